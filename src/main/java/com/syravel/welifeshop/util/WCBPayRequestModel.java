/*
 * Converts a payment request between fields and a pipe-separated line,
 * version|appMark|orderNo|amount|, with a trailing pipe and null strings written as empty.
 * createModel reads the first field as the version and parses only version 1, which needs exactly
 * four fields; anything else gives null.
 */
package com.syravel.welifeshop.util;

class WCBPayRequestModel {
    public int version = VERSION_COEE1;
    public int appMark = APP_MARK_YUN_JIA_SHU;
    public String orderNo;
    public String amount;

    private static final int VERSION_COEE1 = 1;
    private static final int APP_MARK_YUN_JIA_SHU = 101;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        append(sb, version);
        append(sb, appMark);
        append(sb, orderNo);
        append(sb, amount);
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

    public static WCBPayRequestModel createModel(String str) {
        WCBPayRequestModel requestModel = null;
        if (str != null) {
            // String.split drops trailing empty fields, so "1|101|A42|9.90|" yields four parts and
            // parses, while a null amount gives "1|101|A42||", three parts, and therefore null.
            String[] parmes = str.split("\\|");
            if (parmes.length >= 1) {
                int version = toInt(parmes[0]);
                switch (version) {
                    case VERSION_COEE1:
                        requestModel = createModelWithVersion1(parmes);
                        break;
                }
            }
        }
        return requestModel;
    }

    private static WCBPayRequestModel createModelWithVersion1(String[] parames) {
        WCBPayRequestModel requestModel = null;
        if (parames.length != 4) {
        } else {
            requestModel = new WCBPayRequestModel();
            requestModel.version = VERSION_COEE1;
            requestModel.appMark = toInt(parames[1]);
            requestModel.orderNo = parames[2];
            requestModel.amount = parames[3];
        }
        return requestModel;
    }

    private static int toInt(String str) {
        // Returns -1 for null or non-numeric text, so an unreadable version matches no case.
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
