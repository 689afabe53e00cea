#!/usr/bin/env bash
# Build step (run by pom.xml in generate-sources): puts each AAR's classes on the class path,
# links the app's res/ with the AARs' res/ through Debian's aapt (R for the app and every AAR
# package, with the same final ids) and writes Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
aars="$target/aar"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res_args=(-S "$base/src/main/res")
packages=()
for kind in main test; do
    dest="$target/classes"; [ "$kind" = test ] && dest="$target/test-classes"
    for aar in "$aars/$kind"/*.aar; do
        [ -e "$aar" ] || continue
        dir="$aars/x/$(basename "$aar" .aar)"
        if [ ! -e "$dir/.done" ]; then
            rm -rf "$dir"; mkdir -p "$dir"
            unzip -qo "$aar" -d "$dir"
            touch "$dir/.done"
        fi
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d "$dest"
        done
        [ "$kind" = main ] || continue
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res_args+=(-S "$dir/res")
        fi
        pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        [ -n "$pkg" ] && packages+=("$pkg")
    done
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$base/src/main/assets" \
    -I "$framework" --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.sollevex.mom
PROPS
