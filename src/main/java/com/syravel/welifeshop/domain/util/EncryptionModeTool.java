/*
 * Derives the hashed passwords and request signatures sent with server calls. Each method either
 * hashes a password or joins its arguments into a fixed key=value&... string and returns its MD5
 * through Md5Tool. Some methods also add the key constant or a fixed salt before hashing. Field
 * names, their order and any appended text must match what the receiving side expects, so
 * reordering, renaming or adding a field changes every resulting signature.
 */
package com.syravel.welifeshop.domain.util;

import android.text.TextUtils;

import moon.android.util.logging.Logger;

public class EncryptionModeTool {
    // 前后端约定的秘钥
    private final static String key="YOUR_SIGN_KEY";
    private final static String TAG_LOG="EncryptionModeTool";
    /**
     * 登录密码加密
     * */
    public static String encryptionPassword(String password){

        // The MD5 text is copied back to front; for example, a hash ending in "9f" yields text
        // starting with "f9". That reversed text is then Base64-encoded.
        StringBuffer stringBuffer=new StringBuffer();
        String md5EncryptionPassword=Md5Tool.md5(password);
        char[] md5EncryptionPasswordChars=md5EncryptionPassword.toCharArray();
        for(int index=md5EncryptionPasswordChars.length-1;index>=0;index--){
            stringBuffer.append(md5EncryptionPasswordChars[index]);
        }
        // trim removes any leading or trailing whitespace from the encoded text.
        String base64EncryptionPassword=BitmapFileAndBase64Conversion.StringencodeBase64(stringBuffer.toString()).trim();
        return base64EncryptionPassword;
    }
    /**
     * 登录页面获取展示信息参数加密
     *
     * @param type 类型
     * @param version_code 传递version_code
     * @param source 传递source
     * */
    public static String encryptionLoginParams(String type,String version_code,String source){
       String  beforeFormatString="type=%s&version_code=%s&source=%s";
        // Arguments are inserted as given, so a null argument appears as the text "null" in the
        // string.
        String afterFormatString=String.format(beforeFormatString, type, version_code,source);
        return  Md5Tool.md5(afterFormatString);
    }
    /**
     * 支付密码加密
     *
     * @param payPassword 后台接受的是二次MD5加密后的密码
     * */
    public static String encryptionPayPassword(String payPassword){
        StringBuffer sb=new StringBuffer();
        sb.append(payPassword);
        // The salt follows the password, and the result is hashed twice: md5(md5(password +
        // salt)).
        sb.append("YOUR_PAY_SALT");
        String oneMd5=Md5Tool.md5(sb.toString());
        String towMd5=Md5Tool.md5(oneMd5);
        return towMd5;

    }

    /**
     *签名秘钥加密
     *
     * @param paypassWord 支付密码
     * @param loginPassword 登录密码
     * @param uniquecode 唯一码
     * @param appType 用于区分android和ios
     *
     *
     * 注意支付密码，login密码，uniquecode，必须全部参与加密，不能少
     *
     * */
    public static  String toSignMsg(String paypassWord,String loginPassword,String uniquecode,String appType){
        String beforeString="paypw=%s&pw=%s&unique_code=%s&app_type=%s";
        String beforeFormarString=String.format(beforeString,paypassWord,loginPassword,uniquecode,appType);
        // Calls Md5Tool.MD5, a different method from the md5 used by the other signatures, so this
        // result takes that method's output format.
        return Md5Tool.MD5(beforeFormarString);
    }
    /**
     * 创建订单加密算法
     *
     * 1、将参数拼接后进行MD5加密
     *
     * */
    public static  String toCreateOrderEncryption(String goods_id,String cart_info,
                                                  String receiver_phone,String password,String  good_list_pay,String sourceApp,String reqTime){
        // Null or empty values become "", giving e.g. goods_id=&cart_info=... instead of "null".
        // sourceApp and reqTime are not normalised this way.
        goods_id=TextUtils.isEmpty(goods_id)?"":goods_id;
        cart_info=TextUtils.isEmpty(cart_info)?"":cart_info;
        receiver_phone=TextUtils.isEmpty(receiver_phone)?"":receiver_phone;
        password=TextUtils.isEmpty(password)?"":password;
        good_list_pay=TextUtils.isEmpty(good_list_pay)?"":good_list_pay;
        String signMsgString="goods_id=%s&cart_info=%s&receiver_phone=%s&password=%s&good_list_pay=%s&sourceApp=%s&reqTime=%s";
        String signMsg=String.format(signMsgString, goods_id, cart_info, receiver_phone, password, good_list_pay, sourceApp, reqTime);
        String result=Md5Tool.md5(signMsg);
        return result;
    }
    /**
     *发送红包加密算法
     *paypw:支付密码
     *score:赠送金额
     *red_packet_num：个数
     *terminalType:模板类型
     *reqTime:请求时间
     * */
    public static  String redPackageSendEncryption(String paypw,String score,
                                                   String red_packet_num,String terminalType,String reqTime){
        String beforeFormat="paypw=%s&score=%s&red_packet_num=%s&terminalType=%s&reqTime=%s";
        // For example, paypw=p&score=5&red_packet_num=2&terminalType=t&reqTime=r is hashed as one
        // string.
        String aftarFormat=String.format(beforeFormat, paypw,score,red_packet_num,terminalType,reqTime);
        return Md5Tool.md5(aftarFormat);
    }
    /**
     * 赢娃娃和夺宝判断支付密码加密
     * */
    public static String winsBabyParamsEncryption(String paypw,String snatch_id,
                                                  String curr_periods,String buy_people_num,String reqTime,String terminalType){
        // Here reqTime comes before terminalType, the reverse of the order in
        // redPackageSendEncryption.
        String beforeFormat="paypw=%s&snatch_id=%s&curr_periods=%s&buy_people_num=%s&reqTime=%s&terminalType=%s";
        String aftarFormat=String.format(beforeFormat, paypw, snatch_id, curr_periods, buy_people_num, reqTime, terminalType);
        String result=Md5Tool.md5(aftarFormat);
        return result;
    }
    /**
     * 以货易货填写用户资料加密算法
     * */
    public static String barterMgrFillShopInfoEncryption(String type,String phone,String createTime){
        // The key is joined to the pattern before formatting, so it sits directly after the
        // reqTime value with no separator.
        String beforeFormat="t=%s&p=%s&reqTime=%s"+key;
        String aftarFormat=String.format(beforeFormat, type, phone, createTime);
        // The hash is computed once for the log and again for the result; both are the same value.
        Logger.debug(TAG_LOG,"barterMgrFillShopInfoEncryption,md5="+Md5Tool.md5(aftarFormat));
        return Md5Tool.md5(aftarFormat);
    }
    /**
     * 以货易货确认订单加密
     * */
    public static String ConfirmBarterOrderEncryption(String orders_id,String pay_password,String reqTime){
        String beforeFormat="orders_id=%s&pay_password=%s&reqTime=%s";
        String aftarFormat=String.format(beforeFormat, orders_id, pay_password, reqTime);
        // Here the key is appended after formatting and also ends up directly after the reqTime
        // value, the same layout barterMgrFillShopInfoEncryption reaches by a different route.
        return Md5Tool.md5(aftarFormat+key);
    }

    /***
     * 拨货创建订单参数加密算法
     *
     * @param  user_id 用户ID
     * @param goods_id 商品ID
     * @param goods_version 商品版本
     * @param goods_amount 商品金额
     * @param goods_tag 商品标签
     * @param req_time 访问时间
     * */
    public static String CreateAllotmentOrderLogicEncryption(String user_id,String goods_id,String goods_version,
                                                            String goods_amount,String goods_tag,String req_time){
        // Uses the name req_time with an underscore, unlike the reqTime used by the order and
        // red-packet signatures.
        String beforeFormat="user_id=%s&goods_id=%s&goods_version=%s&goods_amount=%s&goods_tag=%s&req_time=%s";
        String aftarFormat=String.format(beforeFormat, user_id, goods_id, goods_version, goods_amount, goods_tag, req_time);
        return Md5Tool.md5(aftarFormat);
    }
    /**
     * 创建 单车套餐订购订单参数加密
     * @param user_id 用户ID
     * @param bike_no 车牌号
     * @param req_time 访问时间
     * @param pay_type 支付类型
     * @param is_subscribe 是否是预约
     * @param subscribe_time 预约时长
     * @param use_time 使用时长
     *
     * */
    public static String BicycleCreateOrderLogicEncryption(String user_id,String bike_no,String req_time,
                                                          String pay_type,String is_subscribe, String subscribe_time, String  use_time){
        // Seven fields in the fixed order user_id, bike_no, req_time, pay_type, is_subscribe,
        // subscribe_time, use_time; any change of order changes the hash.
        String beforeFormat="user_id=%s&bike_no=%s&req_time=%s&pay_type=%s&is_subscribe=%s&subscribe_time=%s&use_time=%s";
        String aftarFormat=String.format(beforeFormat,user_id,bike_no,req_time,pay_type,is_subscribe,subscribe_time,use_time);
        Logger.debug(TAG_LOG,"md5前"+aftarFormat);
        Logger.debug(TAG_LOG,"md5后"+Md5Tool.md5(aftarFormat));
        return Md5Tool.md5(aftarFormat);
    }
    /**
     * 创建单车预约支付加密
     *
     * @param req_time 访问时间
     * @param id 预约订单
     * */
    public static String BicyclePayForSubscribeLogicEncryption(String id,String req_time){
        String beforeFormat="id=%s&req_time=%s";
        // For example, id=42 and req_time=1700000000 give the string id=42&req_time=1700000000,
        // whose MD5 is returned.
        String aftarFormat=String.format(beforeFormat, id,req_time);
        Logger.debug(TAG_LOG,"md5前"+aftarFormat);
        Logger.debug(TAG_LOG,"md5后"+Md5Tool.md5(aftarFormat));
        return Md5Tool.md5(aftarFormat);
    }
}
