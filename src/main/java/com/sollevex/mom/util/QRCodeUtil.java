/*
 * Encodes text into a QR BitMatrix with zxing, paints each module into an ARGB pixel array, then
 * may draw a logo over the center. Hints are added only for non-empty arguments, so null or empty
 * strings leave zxing's defaults. Empty content, a non-positive size or an encoding error all give
 * null instead of an exception.
 */
package com.sollevex.mom.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码图片（zxing）。
 */
public class QRCodeUtil {

    /**
     * @param characterSet    编码，如 "UTF-8"
     * @param errorCorrection 容错级别 "L" "M" "Q" "H"
     * @param margin          白边宽度（模块数）
     * @param logo            画在中间的 logo，null 不画
     * @param logoPercent     logo 宽度占二维码宽度的比例（0-1）
     * @param blackBitmap     不为 null 时，黑色模块取这张图（缩放到二维码大小）对应位置的颜色
     * @return 生成失败返回 null
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height, String characterSet,
                                            String errorCorrection, String margin, int colorBlack, int colorWhite,
                                            Bitmap logo, float logoPercent, Bitmap blackBitmap) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        if (!TextUtils.isEmpty(characterSet)) hints.put(EncodeHintType.CHARACTER_SET, characterSet);
        if (!TextUtils.isEmpty(errorCorrection)) hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
        if (!TextUtils.isEmpty(margin)) hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix;
        try {
            // The returned matrix is at least width × height, so every pixel below can be looked
            // up.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        if (blackBitmap != null) {
            // Scaled to exactly the code size so getPixel(x, y) lines up with the matrix; the
            // caller's bitmap is not changed.
            blackBitmap = Bitmap.createScaledBitmap(blackBitmap, width, height, false);
        }
        // Row-major: pixel (x, y) sits at y * width + x, e.g. x 3, y 2 at width 100 lands at 203.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = blackBitmap != null ? blackBitmap.getPixel(x, y) : colorBlack;
                } else {
                    pixels[y * width + x] = colorWhite;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A stride of width matches the row-major layout of pixels.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            addLogo(bitmap, logo, logoPercent);
        }
        return bitmap;
    }

    /**
     * 把 logo 缩放后画在二维码正中间。
     */
    private static void addLogo(Bitmap qrCode, Bitmap logo, float logoPercent) {
        // A zero-sized logo would make the scale infinite, so it is skipped.
        if (logo.getWidth() <= 0 || logo.getHeight() <= 0) {
            return;
        }
        // Out-of-range percentages fall back to 0.2, a logo one fifth the width of the code.
        if (logoPercent <= 0 || logoPercent > 1) {
            logoPercent = 0.2f;
        }
        float centerX = qrCode.getWidth() / 2f;
        float centerY = qrCode.getHeight() / 2f;
        // E.g. a 500-pixel code, 0.2 and a 200-pixel logo give scale 0.5, so the logo is drawn 100
        // pixels wide.
        float scale = qrCode.getWidth() * logoPercent / logo.getWidth();
        Canvas canvas = new Canvas(qrCode);
        // Scaling about the center lets the logo be drawn at its unscaled centered position and
        // still land in the middle.
        canvas.scale(scale, scale, centerX, centerY);
        // Draws into the code bitmap itself, changing it in place.
        canvas.drawBitmap(logo, centerX - logo.getWidth() / 2f, centerY - logo.getHeight() / 2f, null);
    }
}
