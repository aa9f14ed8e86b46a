/*
 * Declares the client-side calls for user account, address, password, complaint, phone binding and
 * red packet requests. Each endpoint address is a static final String built by one of four
 * RestApiUrl builders from a dotted method name such as user.login. These are not compile-time
 * constants, so they are all computed together the first time any of them is read. The builder
 * differs per endpoint even within one group: the complaint params and reason addresses use
 * makePublicUrl, while the other complaint addresses use makePublicUrlNeedToken, so a new constant
 * must pick its builder explicitly. Each operation returns an rx Observable emitting a decoded
 * entity, a List, a Boolean or a String.
 */
package com.syravel.welifeshop.data.user.net;

import com.syravel.welifeshop.data.core.net.RestApiUrl;
import com.syravel.welifeshop.data.user.entity.ComplaintContextEntity;
import com.syravel.welifeshop.data.user.entity.ComplaintCountEntity;
import com.syravel.welifeshop.data.user.entity.ComplaintParamsEntity;
import com.syravel.welifeshop.data.user.entity.ComplaintReasonEntity;
import com.syravel.welifeshop.data.user.entity.IsBounudOnlyEntity;
import com.syravel.welifeshop.data.user.entity.PackageRobListEntity;
import com.syravel.welifeshop.data.user.entity.RedPackageInfoEntity;
import com.syravel.welifeshop.data.user.entity.RedPackageParamsEntity;
import com.syravel.welifeshop.data.user.entity.RedPackageRecordGetEntity;
import com.syravel.welifeshop.data.user.entity.RedPackageRecordSendEntity;
import com.syravel.welifeshop.data.user.entity.RedPackageRobResultEntity;
import com.syravel.welifeshop.data.user.entity.UserAddressEntity;
import com.syravel.welifeshop.data.user.entity.UserBehalfRegisterParamsEntity;
import com.syravel.welifeshop.data.user.entity.UserEntity;
import com.syravel.welifeshop.data.user.entity.UserFriendEntity;
import com.syravel.welifeshop.data.user.entity.UserLogEntity;
import com.syravel.welifeshop.data.user.entity.UserPointEntity;
import com.syravel.welifeshop.data.user.entity.UserQRCodeEntity;

import java.util.List;

import rx.Observable;

/**
 * 用户相关的网络api
 * 用户定义的user相关的网络方法
 *
 */
public interface UserRestApi {

    /**  用户登录 */
    public static final String kApiUrlLogin = RestApiUrl.makePublicUrl("user.login");
    /**  用户注册 */
    public static final String kApiUrlRegister = RestApiUrl.makePublicUrl("register.user");
    /**  用户注册参数 */
    public static final String kApiUrlGetRegisterParams = RestApiUrl.makeUrl("register.params");

    /**   获取我的权限.二维码*/
    public static final String kApiUrlGetUserQRCode = RestApiUrl.makePublicUrlNeedToken("my.qrcodeJson");
    /**  获取我的权限.用户信息 */
    public static final String kApiUrlGetUserInfo = RestApiUrl.makePublicUrlNeedToken("user.info");
    /**  获取我的权限.分数 */
    public static final String kApiUrlGetUserPoint = RestApiUrl.makePublicUrlNeedToken("user.score");
    /**  获取我的权限.日志 */
    public static final String kApiUrlGetUserLog = RestApiUrl.makePublicUrlNeedToken("user.log");

    /**  用户更新用户信息 */
    public static final String kApiUrlUpdateUserInfo = RestApiUrl.makeUrlNeedToken("user.updateProfile");

    /**  获取我的朋友 */
    public static final String kApiUrlGetUserFriends = RestApiUrl.makeUrlNeedToken("user.friend");

    /**  设置地址 */
    public static final String kApiUrlsetUserAddress = RestApiUrl.makeUrlNeedToken("user.editAddress");
    /**  添加地址 */
    public static final String kApiUrlAddAddress = RestApiUrl.makeUrlNeedToken("user.addAddress");
    /**  获取地址列表 */
    public static final String kApiUrlGetAddressList = RestApiUrl.makeUrlNeedToken("user.addressList");
    /**  设定地址为默认地址 */
    public static final String kApiUrlSetDefultAddress = RestApiUrl.makeUrlNeedToken("user.setDefaultAddress");
    /**  删除地址 */
    public static final String kApiUrlRemoveAddress = RestApiUrl.makeUrlNeedToken("user.removeAddress");

    /**  找回密码 */
    public static final String kApiUrlFindPassword = RestApiUrl.makeUrlNeedToken("user.newPassword");
    /**  验证密码 */
    public static final String kApiUrlVerifyPassword = RestApiUrl.makeUrlNeedToken("register.password");

    /**  是否需要设定密码 */
    public static final String kApiUrlNeedSetPayPassword = RestApiUrl.makeUrlNeedToken("user.judgePayPassword");
    /**  设定密码 */
    public static final String kApiUrlSetPayPassword = RestApiUrl.makeUrlNeedToken("user.setPayPassword");
    /**  修改密码 */
    public static final String kApiUrlModifyPayPassword = RestApiUrl.makeUrlNeedToken("user.editPayPassword");

    /** 上传用户头像 */
     public static final String kApiUrlModifyUserAvatar = RestApiUrl.makeUrlNeedToken("utils.avatar");

    /** 修改用户密码 */
    public static final String kApiUrlModifyLoginPassword = RestApiUrl.makePublicUrlNeedToken("user.editPassword");

    /** 是否正在投诉 */
    public static final String kApiUrlIsComplainted = RestApiUrl.makePublicUrlNeedToken("user.isComplainted");
    /** 获取投诉参数 */
    public static final String kApiUrlGetComplaintParams = RestApiUrl.makePublicUrl("user.getComplaintParams");
    /** 获取投诉次数 */
    public static final String kApiUrlGetComplaintCount = RestApiUrl.makePublicUrlNeedToken("user.getComplaintCount");
    /** 获取举报理由 */
    public static final String kApiUrlGetComplaintReason = RestApiUrl.makePublicUrl("user.getComplaintReason");
    /** 提交投诉 */
    public static final String kApiUrlAddComplaint = RestApiUrl.makePublicUrlNeedToken("user.addComplaint");
    /** 投诉历史 */
    public static final String kApiUrlGetComplaintList = RestApiUrl.makePublicUrlNeedToken("user.getComplaintList");
    /** 取消投诉 */
    public static final String kApiUrlCancelComplaint = RestApiUrl.makePublicUrlNeedToken("user.cancelComplaint");

    /** 绑定唯一ID */
    public static final String kApiUrlBoundOnlyID = RestApiUrl.makePublicUrlNeedToken("bind.phone");
    /** 解绑唯一ID */
    public static final String kApiUrlBoundRemoveOnlyID = RestApiUrl.makePublicUrlNeedToken("bind.removePhone");
    /** 用户是否绑定唯一ID */
    public static final String kApiUrlIsBounudOnlyID = RestApiUrl.makePublicUrlNeedToken("bind.ifPhone");

    /** 发送红包参数 */
    public static final String kApiUrlRedPackageParams = RestApiUrl.makePublicUrl("redpacket.params");
    /** 发送红包 */
    public static final String kApiUrlRedPackageSend = RestApiUrl.makePublicUrlNeedToken("redpacket.send");
    /** 抢红包 */
    public static final String kApiUrlRedPackageRob = RestApiUrl.makePublicUrlNeedToken("redpacket.get");
    /** 红包抢记录 */
    public static final String kApiUrlRedPackageRecordGet = RestApiUrl.makePublicUrlNeedToken("redpacket.getLog");
    /** 红包发送记录 */
    public static final String kApiUrlRedPackageRecordSend = RestApiUrl.makePublicUrlNeedToken("redpacket.sendLog");
    /** 红包详细信息 */
    public static final String kApiUrlRedPackageInfo = RestApiUrl.makePublicUrlNeedToken("redpacket.detail");
    /** 领取红包列表 */
    public static final String kApiUrlRedPackageRobList = RestApiUrl.makePublicUrlNeedToken("redpacket.list");

    /**  重置支付密码 */
    public static final String kApiUrlResetPayPassword = RestApiUrl.makePublicUrlNeedToken("user.resetPayPassword");

    /**
     * 用户登录接口
     *
     * @param account  用户名
     * @param password 密码
     * @return User
     */
    public Observable<UserEntity> userLogin(String account, String password,String captcha,String captchaToken,String deviceType,String deviceVersion);


    /**
     * 用户注册接口
     *
     * @param nickName 用户名
     * @param phone    手机号
     * @param password 密码
     * @return 是否成功
     */
    public Observable<Boolean> userRegister(String code, String areaCode, String phone, String nickName,
                                            String password, String repassword, String email,
            String recommendCode, String appName);

    /**
     * 注册参数接口
     * @return UserBehalfRegisterParamsEntity
     */
    public  Observable<UserBehalfRegisterParamsEntity> getBehalfRegisterParams();

    /**
     * 获取我的二维码信息.
     * 我的QR Code信息
     *
     * @return {@link UserQRCodeEntity}
     */
    public Observable<UserQRCodeEntity> getUserQRCodeInfo();
    /**
     * 获取用户帐号信息
     */
    public Observable<UserEntity> getUserInfo();
    /**
     * 获取用户积分，分类积分
     *
     * @return UserPointEntity 用户积分
     */
    public Observable<UserPointEntity> getUserPoints();
    /**
     * 获取用户日志
     *
     * @return Observable<UserLogEntity>
     */
    public Observable<UserLogEntity> getUserLogInfo(int wallet_type, int page, String startTime,
            String endTime, String order_flow_number, String appName);

    /**
     * 更新用户
     *
     * @param nickName  用户名称
     * @param gender    用户性别
     * @param birth     用户生日
     * @param email     邮箱
     * @param mobile    手机
     * @param address   地址
     * @param interests 爱好介绍
     * @return 是否成功
     */
    public Observable<Boolean> updateUserInfo(String nickName, String gender, String birth, String email,
                                              String mobile, String address, String interests
    );

    /**
     * Emits friends as a List of UserFriendEntity and takes no paging arguments, unlike the
     * complaint and red packet listings.
     */
    public Observable<List<UserFriendEntity>> getUserFriends();

    /**
     * Takes the address id first, then the same seven fields in the same order as addUserAddress,
     * and emits the resulting UserAddressEntity.
     */
    public Observable<UserAddressEntity> setUserAddress(String addressId, String userName, String mobile,
                                                        String provinceName, String cityName, String countryName,
                                                        String streetName, String address);

    /**
     * Same field order as setUserAddress without the id; all seven values are Strings, so
     * positional callers must keep province, city, country and street exactly in this order.
     */
    public Observable<UserAddressEntity> addUserAddress(String userName, String mobile,
                                                        String provinceName, String cityName, String countryName,
                                                        String streetName, String address);

    /**
     * Emits a String, as setUserDefaultAddress does, while the password and complaint updates emit
     * Boolean.
     */
    public Observable<String> removeUserAddress(String addressId);

    /**
     * Takes no id or paging argument and emits a List of UserAddressEntity.
     */
    public Observable<List<UserAddressEntity>> getUserAddressList();

    /**
     * Takes a single address id, named id here and addressId in setUserAddress and
     * removeUserAddress.
     */
    public Observable<String> setUserDefaultAddress(String id);


    /**
     * Parameter order is phone, repassword, password, authcode, with the repeated password before
     * the new one; positional callers must follow this order, which differs from
     * modifyPayPassword.
     */
    public Observable<Boolean> findPassword(String phone, String repassword, String password, String authcode);

    /**
     * Takes no arguments and emits a Boolean, the same shape as needSetPassword below.
     */
    public Observable<Boolean> verifyPassword();


    /**
     * Takes no arguments; the two calls after it take different argument sets, with setPayPassword
     * needing an authcode and modifyPayPassword needing the old password.
     */
    public Observable<Boolean> needSetPassword();
    /**
     * Puts repassword before password, like findPassword, and needs an authcode but no existing
     * password.
     */
    public Observable<Boolean> setPayPassword(String repassword, String password, String authcode);
    /**
     * Orders the arguments old, new, repeated new, which reverses the last two compared with
     * setPayPassword, and takes no authcode.
     */
    public Observable<Boolean> modifyPayPassword(String origin_password, String password, String repassword);
    /**
     * Takes the file name, its MIME type and the local path as three separate Strings, and emits a
     * String, not a Boolean.
     */
    public Observable<String> uploadUserAvatar(String fileName, String mimeType, String filePath);

    /**
     * Same first three arguments as modifyPayPassword, in the same order, plus an authcode at the
     * end.
     */
    public Observable<Boolean> modifyLoginPassword(String origin_password, String password, String repassword,
            String authcode);

    /**
     * Emits a String, unlike the other complaint calls, which emit entities, lists or Booleans.
     */
    public Observable<String> isComplainted();
    public Observable<ComplaintParamsEntity> getComplaintParams();
    public Observable<ComplaintCountEntity> getComplaintCount();
    /**
     * Filtered by a type String; addComplaint and getComplaintList also take a type as their first
     * argument.
     */
    public Observable<List<ComplaintReasonEntity>> getComplaintReason(String type);
    /**
     * Images travel as one String and the user id comes last; every argument is text, so this
     * signature enforces no format on any of them.
     */
    public Observable<Boolean> addComplaint(String type, String reason, String desc, String images,
                                            String userID);
    /**
     * Page and page size are Strings in the order page, pagesize, the opposite of the red packet
     * record calls.
     */
    public Observable<ComplaintContextEntity> getComplaintList(String type, String page,
                                                               String pagesize);
    public Observable<Boolean> cancelComplaint(String complaintId);


    /**
     * Binding and removal take identical arguments in identical order, ending with the SMS code
     * and smstoken, so one set of values fits both calls.
     */
    public Observable<Boolean> bandOnlyPhoneID(String code, String areaCode, String phone, String smscode,
            String smstoken);
    public Observable<Boolean> removeOnlyPhoneID(String code, String areaCode, String phone, String smscode,
            String smstoken);
    /**
     * Emits an IsBounudOnlyEntity rather than a Boolean and takes no arguments.
     */
    public Observable<IsBounudOnlyEntity> isBounudOnlyID();

    /**
     * Takes no arguments; redPackageSend does not receive the RedPackageParamsEntity, so callers
     * fetch it separately.
     */
    public Observable<RedPackageParamsEntity> redPackageParams();

    /**
     * uids, moneyArray and totalMoney are all plain Strings, passed with the pay password, a
     * message and the app name; any format they must follow is not expressed in this signature.
     */
    public Observable<Boolean> redPackageSend(String uids,String moneyArray,String totalMoney,String paypass,
            String message,String appName);

    /**
     * Rob, info and rob list are each keyed by an orderid String.
     */
    public Observable<RedPackageRobResultEntity> redPackageRob(String orderid);
    /**
     * Takes pageSize before page, the reverse of getComplaintList; redPackageRecordSend uses the
     * same order.
     */
    public Observable<RedPackageRecordGetEntity> redPackageRecordGet(String pageSize, String page);
    public Observable<RedPackageRecordSendEntity> redPackageRecordSend(String pageSize, String page);
    public Observable<RedPackageInfoEntity> redPackageInfo(String orderid);
    /**
     * Pages by page alone, with no page size argument, unlike the two record calls above.
     */
    public Observable<PackageRobListEntity> redPackageRobList(String orderid,String page);

    /**
     * Takes a password and then newpassword, and needs no authcode, unlike setPayPassword.
     */
    public Observable<Boolean> resetPayPassword(String password, String newpassword);
}
