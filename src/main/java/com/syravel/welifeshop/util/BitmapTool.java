/*
 * Scales a bitmap by separate width and height factors through a Matrix and returns a new,
 * filtered bitmap.
 */
package com.syravel.welifeshop.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 图片工具
 */
public class BitmapTool {

    /**
     * 按宽高比例放大或缩小图片, 例如 1.5f 为放大一倍半
     */
    public static Bitmap getZoomOrSmall(Bitmap bitmap, float scaleWidth, float scaleHeight) {
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // A 100x200 bitmap with factors 1.5 and 0.5 comes out about 150x100.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
