/*
 * Builds a device identifier string from three inputs: the IMEI from SystemInfoTool,
 * Build.FINGERPRINT and Build.SERIAL. Each empty input is replaced by a fixed default. Each input
 * is MD5-hashed with Md5Tool and cut to its first 16 characters, giving 48 hash characters. The
 * result is the raw IMEI, then "0", then those 48 characters, so its length is the IMEI length
 * plus 49. The returned string depends on the device fingerprint, so it changes whenever
 * Build.FINGERPRINT changes.
 */
package com.syravel.welifeshop.util;

import android.os.Build;
import android.text.TextUtils;

import com.syravel.welifeshop.domain.util.Md5Tool;

import moon.android.util.logging.Logger;

/**
 * 获得手机唯一ID (含加密)
 */
public class GetPhoneOnlyIDTool_old {
    /**
     * This is the same tag string GetPhoneOnlyIDTool uses, so the log lines of both classes appear
     * under one tag.
     */
    private final static String TAG_LOG = "GetPhoneOnlyIDTool";

    /** 默认的IMID号 */
    private final static String DefaultIMID = "5201314";
    /** 默认的唯一码 */
    private final static String DefaultUniqueCode = "123456";
    /** 默认的硬盘序列号 */
    private final static String DefaultHdSeqNo = "123456";

    /**
     * 获得手机唯一的ID<br>
     * 一次加密，用IMID+唯一码+硬件序列号，抽出字符串<br>
     * 二次加密，IMID+"0"+第一次加密得到的字符串<br>
     * 
     * @return
     */
    public static String getPhoneOnlyID() {
        SystemInfoTool systemInfoTool = new SystemInfoTool();

        // 手机的IMEI
        String IMID = systemInfoTool.getIMID();

        // 唯一码
        String uniqueCode = Build.FINGERPRINT;

        // 硬件序列号
        String hdSeqNo = Build.SERIAL;

        // 如果为空的话，给一个默认值
        if (TextUtils.isEmpty(IMID)) {
            IMID = DefaultIMID;
        }

        // isEmpty only catches null or zero length; any other value, including one shared by many
        // devices, is hashed unchanged.
        if (TextUtils.isEmpty(uniqueCode)) {
            uniqueCode = DefaultUniqueCode;
        }

        if (TextUtils.isEmpty(hdSeqNo)) {
            hdSeqNo = DefaultHdSeqNo;
        }

        // 获得一次加密String
        String oneString = oneEncryption(IMID, uniqueCode, hdSeqNo);

        // 日志
        Logger.debug(TAG_LOG, "imei:" + IMID + " uniqueCode:" + uniqueCode
                + " hdSeqNo:" + hdSeqNo);

        // 获得二次加密的String并返回
        return secondEncryption(IMID, oneString);
    }

    /**
     * 获得一次加密后得String<br>
     * 用IMID+唯一码+硬件序列号，抽出字符串<br>
     * 各取Md5后字符串的前16位(x*8)
     * 
     * @param imID
     * @param uniqueCode
     * @param hdSeqNo
     * @return
     */
    private static String oneEncryption(String imID, String uniqueCode,
            String hdSeqNo) {
        StringBuilder oneString = new StringBuilder();

        // 取前16位
        int x = 2;

        oneString.append(Md5Tool.md5(imID).substring(0, 8 * x));

        oneString.append(Md5Tool.md5(uniqueCode).substring(0, 8 * x));

        oneString.append(Md5Tool.md5(hdSeqNo).substring(0, 8 * x));

        return oneString.toString();
    }

    /**
     * 二次加密，对一次加密得字符串二次加密<br>
     * 二次加密算法为IMID+秘钥（固定 0 ）+一次加密得到得字符串<br>
     * 
     * @return
     */
    private static String secondEncryption(String imID, String oneEncryptStr) {
        StringBuilder secondString = new StringBuilder();

        // The raw IMEI leads the result, followed by a fixed "0" and the 48 hash characters.
        secondString.append(imID);
        secondString.append("0");
        secondString.append(oneEncryptStr);

        return secondString.toString();
    }
}
