/*
 * Chooses an IDecodeQr implementation for a scanned or app-requested QR type.
 * createQrInfoByAppType maps a known type name directly. createQrInfoByType inspects the raw
 * string: meeting URLs first, then plain web URLs, otherwise it decodes the base64 JSON payload
 * and switches on its "type" field. Unrecognised or undecodable input yields null rather than an
 * exception.
 */
package com.syravel.welifeshop.presentation.view.activity.publicbusiness.common;

import android.content.Context;
import android.text.TextUtils;

import com.syravel.welifeshop.presentation.view.activity.service.qr.decode.DecodeOrGoWeb;
import com.syravel.welifeshop.presentation.view.activity.service.qr.decode.DecodeOrRegister;
import com.syravel.welifeshop.presentation.view.activity.service.qr.decode.DecodeOrSettlement;

import moon.android.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二维码解析工厂
 *
 */
public class DecodeQrFactory {
    private static final String LOG_TAG = "DecodeQrFactory";

    /**
     * The marker a string must contain to be treated as a web address in checkIsGotoWeb.
     */
    private final static String Domain = "http://";
    public final static String TypeSettlement = "Settlement";
    public final static String TypeTransfer = "Transfer";
    public final static String TypeProduct = "ProductBuy";
    public final static String TypeGotoWeb = "Web";
    public final static String TypeRegister = "Register";
    public final static String TypeScoreBuy = "ScoreBuy";
    /**
     * 根据传递的二维码参数类别的不同去解析二维码
     * @param type  二维码类别
     * @param context  上下文
     * @return  解析二维码工具类
     */
    public static IDecodeQr createQrInfoByAppType(String type,Context context){
        IDecodeQr qrInfo = null;
        // Only the settlement type produces a decoder here. A null type would throw, which is why
        // the settlement scan screen checks for an empty value first.
        if(type.equals(TypeSettlement)){
            qrInfo =  new DecodeOrSettlement(context);
        }
        return qrInfo;
    }

    /**
     * 根据扫描到的二维码内容选择解析工具类
     * @param originalQr  原始二维码字符串
     * @param context  上下文
     * @return  解析二维码工具类,无法识别时为null
     */
    public static IDecodeQr createQrInfoByType(String originalQr,Context context){
        IDecodeQr qrInfo = null;

        try{
            // The two URL checks come before JSON parsing because such strings carry no base64
            // payload and would fail to decode.
            if (checkIsMerting(originalQr)) {
                return new DecodeOrMeeting(context);
            }
            if (checkIsGotoWeb(originalQr)) {
                return new DecodeOrGoWeb(context);
            }

            Logger.debug(LOG_TAG, "Original qrString:" + originalQr);

            JSONObject jsonObject = new JSONObject(QrCombinedTool.getJsonStr(originalQr));

            Logger.debug(LOG_TAG, "Original json:" + jsonObject.toString());

            // getString throws JSONException when "type" is absent, which is caught below and
            // leaves the result null.
            String type = jsonObject.getString("type");
            if(type.equals(TypeProduct)){//普通商品购物二维码解析
               qrInfo = new DecodeOrByProductBuy(context);
            }else if(type.equals(TypeTransfer)){ //互转
               // Transfer, settlement and score-purchase payloads, as well as any unlisted type,
               // all return null from this method.
               qrInfo = null;
            }else if(type.equals(TypeSettlement)){//结算支付二维码解析
                qrInfo = null;
            }else if(type.equals( TypeScoreBuy )){ //积分购物

            }else if(type.equals(TypeRegister)){       // 注册
                qrInfo = new DecodeOrRegister(context);
            }

        }catch (JSONException ex){
            ex.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return qrInfo;
    }

    /**
     * 判断是否是网址
     * @param qrString 二维码
     * @return true: 是  false:否
     */
    private static boolean checkIsGotoWeb(String qrString){
        if (TextUtils.isEmpty(qrString))
            return false;
        else if (qrString.indexOf(Domain) == -1)
            return false;
        else if (qrString.indexOf("json") != -1)
            return false;
        else
            return true;
    }

    /**
     * 是否为会议二维码
     */
    private static boolean checkIsMerting(String qrString){
        // Plain substring test on the raw scan. It throws for null input, and its caller catches
        // that.
        return qrString.contains("company.example/signin/detail");
    }

}
