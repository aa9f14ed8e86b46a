/*
 * Implementations return a QR image as a Bitmap from create, which takes no input.
 */
package com.syravel.welifeshop.presentation.view.activity.publicbusiness.common;

import android.graphics.Bitmap;

/**
 * 生成二维码图片
 */
public interface ICreateQR {
    Bitmap create();
}
