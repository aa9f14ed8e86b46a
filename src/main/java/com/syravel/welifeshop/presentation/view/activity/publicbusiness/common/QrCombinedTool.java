/*
 * Converts between QR strings and their JSON payloads and renders QR bitmaps. getQrInfo
 * base64-encodes JSON and appends it to a fixed URL as "?K=". getJsonStr reverses this by decoding
 * everything after the first '='. createCode draws any string as a black-on-white square bitmap
 * with ZXing.
 */
package com.syravel.welifeshop.presentation.view.activity.publicbusiness.common;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syravel.welifeshop.external.tool.Base64Utils;

public class QrCombinedTool {

    private  static String Url = "http://www.company.example/login/index.html";

    /**
     * 根据二维码解析出原始的json编码基础
     * @throws Exception
     */
    public static String getJsonStr(String qrinfo) throws Exception{
        //指定第一个简易分隔符从后续开始
        int indedSplit = qrinfo.indexOf("=") + "=".length();
        // Only the first '=' counts, so trailing base64 padding is kept in the payload. With no
        // '=', indexOf gives -1, the split index becomes 0 and the whole string is decoded.
        return Base64Utils.decryptBASE64(qrinfo.substring(indedSplit));
    }


    /**
     * 根据原始的json 编码生成Base64二维码
     */
    public static String getQrInfo(String jsonStr){
        // The result has the form "<Url>?K=<base64>", whose single '=' before the payload is what
        // getJsonStr splits on.
        String handleStr = Base64Utils.encode(jsonStr);
        StringBuffer  qrInfoString = new StringBuffer();
        qrInfoString.append(Url);
        qrInfoString.append("?");
        qrInfoString.append("K=");
        qrInfoString.append(handleStr);
        return qrInfoString.toString();
    }

    /**
     * 生成边长为 imageSize 的 contentString 二维码图片, 字符串为空时返回null
     */
    public static Bitmap createCode(String contentString,int imageSize) {
        Bitmap bitmap = null;
        try {
            // An empty string returns null. A null string throws here and, once caught, also
            // returns null.
            if (!contentString.equals("")) {
                BitMatrix matrix = new QRCodeWriter().encode(contentString, BarcodeFormat.QR_CODE, imageSize, imageSize);
                int[] pixels = new int[imageSize * imageSize];
                for (int i = 0; i < pixels.length; i++) {
                    // Pixels are laid out row by row: index i is column i % imageSize and row i /
                    // imageSize. With imageSize 200, i = 401 is column 1, row 2.
                    pixels[i] = matrix.get(i % imageSize, i / imageSize) ? Color.BLACK : Color.WHITE;
                }
                bitmap = Bitmap.createBitmap(pixels, imageSize, imageSize, Bitmap.Config.ARGB_8888);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return bitmap;
    }
}
