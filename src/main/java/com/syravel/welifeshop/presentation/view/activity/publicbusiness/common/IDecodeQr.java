/*
 * ScanCodeActivity passes each non-empty scanned string to decodeQr on the implementation chosen
 * for it.
 */
package com.syravel.welifeshop.presentation.view.activity.publicbusiness.common;

/**
 * 解析扫描到的二维码并执行对应的操作
 */
public interface IDecodeQr {
    void decodeQr(String qrString);
}
