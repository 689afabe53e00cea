/*
 * Static device queries: screen size in pixels, the app's version code, the Android ID, the wlan0
 * MAC address and the model name, plus a call that wakes the screen and lifts the keyguard.
 * Several lookups fall back to fixed values: 0 for the version code, an empty ID, and a
 * placeholder MAC string.
 */
package com.sollevex.mom.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.util.Collections;

public class SystemUtils {

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * {width, height} in pixels.
     */
    public static int[] getDeviceWh(Context context) {
        return new int[]{getDisplayWidth(context), context.getResources().getDisplayMetrics().heightPixels};
    }

    public static int getVersionCode(Context context) {
        try {
            // versionCode is the integer from the app's own package info.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Lights the screen and lifts the keyguard, for an incoming call.
     */
    public static void wakeUpAndUnlock(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A wake lock is taken only when the screen is off, and its 10-second timeout releases it
        // by itself.
        if (!powerManager.isInteractive()) {
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                    PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "mom:call");
            wakeLock.acquire(10 * 1000L);
        }
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // Runs even when the screen was already on.
        keyguardManager.newKeyguardLock("mom").disableKeyguard();
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null becomes an empty string so callers always get text.
        return id == null ? "" : id;
    }

    public static String getMacAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = networkInterface.getHardwareAddress();
                // Only the interface named wlan0 with a hardware address is used; all others are
                // passed over.
                if (!"wlan0".equals(networkInterface.getName()) || mac == null) {
                    continue;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes two uppercase hex digits and a colon; the trailing colon
                    // is cut below, so 6 bytes give 17 characters.
                    builder.append(String.format("%02X:", b));
                }
                return builder.substring(0, builder.length() - 1);
            }
        } catch (Exception ignored) {
        }
        // Returned when no wlan0 address is found or the lookup throws.
        return "02:00:00:00:00:00";
    }

    public static String getSystemModel() {
        // String.valueOf turns a null MODEL into the text "null" instead of a null reference.
        return String.valueOf(Build.MODEL);
    }
}
