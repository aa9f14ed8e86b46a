/*
 * Parses and writes a payment response as a pipe-separated line of six fields (version, appMark,
 * orderNo, amount, resultCode and payTrackNo), each followed by a pipe, with nulls written as
 * empty. createModel accepts only version 1 with exactly six fields, logging the count and
 * returning null otherwise. A new model starts with the cancelled code, so it reads as cancelled
 * until parsed.
 */
package com.syravel.welifeshop.util;

import moon.android.util.logging.Logger;

class WCBPayResponseModel {
    public static final String CODE_SUCCESS = "00";
    public static final String CODE_CANCELLED = "C0";

    public int version = VERSION_COEE1;
    public int appMark = APP_MARK_YUN_JIA_SHU;
    public String orderNo;
    public String amount;
    public String resultCode = CODE_CANCELLED;
    public String payTrackNo;

    private static final String TAG_LOG = "WCBPayResponseModel";

    private static final int VERSION_COEE1 = 1;
    private static final int APP_MARK_YUN_JIA_SHU = 101;

    /**
     * "00" means success and "C0" means cancelled; any other code makes both checks false.
     */
    public boolean isPaySuccess() {
        return CODE_SUCCESS.equals(resultCode);
    }

    public boolean isPayCancelled() {
        return CODE_CANCELLED.equals(resultCode);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        append(sb, version);
        append(sb, appMark);
        append(sb, orderNo);
        append(sb, amount);
        append(sb, resultCode);
        append(sb, payTrackNo);
        return sb.toString();
    }

    private static void append(StringBuilder sb, String str) {
        if (str == null) {
            str = "";
        }
        sb.append(str + "|");
    }

    private static void append(StringBuilder sb, int str) {
        sb.append(str + "|");
    }

    public static WCBPayResponseModel createModel(String str) {
        WCBPayResponseModel responseModel = null;
        if (str != null) {
            // Trailing empty fields vanish in split: "1|101|A42|9.90|00|T7" gives six parts and a
            // successful model, but a null payTrackNo, written as "...|00||", gives five parts and
            // fails to parse.
            String[] parmes = str.split("\\|");
            if (parmes.length >= 1) {
                int version = toInt(parmes[0]);
                switch (version) {
                    case VERSION_COEE1:
                        responseModel = createModelWithVersion1(parmes);
                        break;
                }
            }
        }
        return responseModel;
    }

    private static WCBPayResponseModel createModelWithVersion1(String[] parames) {
        WCBPayResponseModel responseModel = null;
        if (parames.length != 6) {
            Logger.debug(TAG_LOG, "array.legth:" + parames.length);
        } else {
            responseModel = new WCBPayResponseModel();
            responseModel.version = VERSION_COEE1;
            responseModel.appMark = toInt(parames[1]);
            responseModel.orderNo = parames[2];
            responseModel.amount = parames[3];
            responseModel.resultCode = parames[4];
            responseModel.payTrackNo = parames[5];
        }
        return responseModel;
    }

    private static int toInt(String str) {
        // Null or non-numeric text becomes -1, which matches no version case.
        int value = -1;
        if (str != null) {
            try {
                value = Integer.parseInt(str);
            } catch(NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return value;
    }
}
