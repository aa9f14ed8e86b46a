/*
 * Decodes a product-purchase QR code: the base64 payload after the first '=' is parsed as JSON,
 * its "order_id" is stored, and Navigator opens the product-buy info screen with it.
 */
package com.syravel.welifeshop.presentation.view.activity.publicbusiness.common;

import android.content.Context;

import com.syravel.welifeshop.presentation.Navigator;

import org.json.JSONException;
import org.json.JSONObject;

public class DecodeOrByProductBuy implements IDecodeQr {

    /**
     * A single info object is kept per decoder, so a later decode overwrites the previous order
     * id.
     */
    private DecodeOrByProductBuyInfo info = new DecodeOrByProductBuyInfo();
    private Context mContext;
    public DecodeOrByProductBuy(Context context){
        mContext = context;
    }
    @Override
    public void decodeQr(String str) {
        try {
            JSONObject jsonObject = new JSONObject(QrCombinedTool.getJsonStr(str));
            info.mProductOrder = jsonObject.getString("order_id");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }catch (Exception ex){
            // Any other exception is only printed, and execution falls through to execute() with
            // whatever order id info already held.
            ex.printStackTrace();
        }
        execute();
    }

    private void execute(){
        new Navigator().navigateToQrInfoProductBuy(mContext,info);
    }


    public static class DecodeOrByProductBuyInfo{
        public String mProductOrder;
    }
}
