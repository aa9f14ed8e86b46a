/*
 * Declares every user-account request the app makes: registration and login, profile, points and
 * log queries, addresses, login and pay passwords, complaints, the only-ID binding calls and red
 * packages. Each method returns an rx.Observable, so callers subscribe to receive the result
 * rather than getting a value back from the call. Almost all parameters are Strings, so the
 * compiler cannot catch arguments passed in the wrong order, and callers must follow each
 * declaration exactly. UserDataSourceCloudImpl is the implementation that supplies these results.
 */
package com.syravel.welifeshop.data.user;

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
 * 用户请求数据接口，提供提交数据,返回对应的结果
 */
public interface UserDataSource {
    /**
     * Takes nine Strings in a fixed order. Swapping two of them, for example recommendPhone and
     * recommendUserId, still compiles. The emitted Boolean is the registration outcome.
     */
    Observable<Boolean> userRegister(String phone, String username, String password,
                                     String registerType, String smsCode,
                                     String recommendPhone, String score,
                                     String recommendUserId, String areaPhoneCode);
    Observable<UserBehalfRegisterParamsEntity> getBehalfRegisterParams();
    /**
     * md5UniqueCode, signmsg and new_unique_code are passed together with the credentials. The
     * emitted UserEntity is the same type that getUserInfo returns.
     */
    Observable<UserEntity> userLogin(String username, String password, String type,
                                     String md5UniqueCode, String signmsg, String new_unique_code);
    Observable<UserQRCodeEntity> getUserQRCodeInfo();
    Observable<UserEntity> getUserInfo();
    Observable<UserPointEntity> getUserPoints();
    /**
     * The only method that takes int arguments. page and days are ints, while limit, start_day and
     * end_day stay Strings, so callers convert each group differently.
     */
    Observable<UserLogEntity> getUserLogInfo(int page, int days, String target,
                                             String limit, String start_day, String end_day);
    /**
     * Takes both pwd and oldPwd in one call, with id last. All seven are Strings, so the order
     * must follow this declaration.
     */
    Observable<Boolean> updateUserInfo(String phone,
                   String username, String pwd, String nickname,
                   String email, String oldPwd, String id);
    Observable<List<UserFriendEntity>> getUserFriends();
    /**
     * Emits a UserAddressEntity rather than a Boolean. setUserAddress takes the same kind of
     * fields, but adds a leading id and uses different parameter names.
     */
    Observable<UserAddressEntity> addUserAddress(String address, String ctp, String tel,
                                                 String isDefault, String provinceID, String cityID,
                                                 String areaID);
    Observable<List<UserAddressEntity>> getUserAddressList();
    /**
     * Both address mutations are keyed only by addressId and emit a String rather than a Boolean.
     */
    Observable<String> setUserDefaultAddress(String addressId);
    Observable<String> removeUserAddress(String addressId);
    Observable<Boolean> findPassword(String telephone, String smsCode, String newPassword, String country_code);
    Observable<Boolean> verifyPassword();
    Observable<Boolean> needSetPassword();
    /**
     * setPayPassword and modifyPayPassword have the identical signature (newPassword, phone,
     * oldPassword), so only the method name tells them apart.
     */
    Observable<Boolean> setPayPassword(String newPassword, String phone, String oldPassword);
    Observable<Boolean> modifyPayPassword(String newPassword, String phone, String oldPassword);
    Observable<UserAddressEntity> setUserAddress(String id, String contact_person, String contact_tel, String address,
                                                          String is_default, String provinceID, String cityID,
                                                          String areaID);
    Observable<String> uploadUserAvatar(String file_name, String file_content, String checksum);
    /**
     * Unlike the pay-password methods, this takes the phone first and takes the new password
     * twice, as password and repassword.
     */
    Observable<Boolean> modifyLoginPassword(String telphone, String password, String repassword, String oldpassword);
    Observable<String> isComplainted();
    Observable<ComplaintParamsEntity> getComplaintParams();
    Observable<ComplaintCountEntity> getComplaintCount();
    /**
     * Complaint reasons are filtered by a String type. getComplaintList pages with String page and
     * limit values.
     */
    Observable<List<ComplaintReasonEntity>> getComplaintReason(String type);
    Observable<Boolean> addComplaint(String complaint_phone, String be_register_number, String reason,
                                     String type, String note);
    Observable<ComplaintContextEntity> getComplaintList(String type, String page, String limit);
    Observable<Boolean> cancelComplaint(String id);
    /**
     * bandOnlyPhoneID and removeOnlyPhoneID take the same five Strings in the same order.
     */
    Observable<Boolean> bandOnlyPhoneID(String paypassword, String loginPassword, String uniqueCode,
                                        String app_type, String sign_msg);
    Observable<Boolean> removeOnlyPhoneID(String paypassword, String loginPassword, String uniqueCode,
                                          String app_type, String sign_msg);
    Observable<IsBounudOnlyEntity> isBounudOnlyID();

    Observable<RedPackageParamsEntity> redPackageParams();
    /**
     * score, red_packet_num and reqTime are Strings, and signMsg comes last.
     */
    Observable<Boolean> redPackageSend(String paypw, String score, String red_packet_num,
                                       String terminalType, String reqTime, String signMsg);
    Observable<RedPackageRobResultEntity> redPackageRob(String id);
    /**
     * The red-package record and rob lists page with String page and limit values, unlike the int
     * page of getUserLogInfo.
     */
    Observable<RedPackageRecordGetEntity> redPackageRecordGet(String page, String limit);
    Observable<RedPackageRecordSendEntity> redPackageRecordSend(String page, String limit);
    Observable<RedPackageInfoEntity> redPackageInfo(String id);
    Observable<PackageRobListEntity> redPackageRobList(String page, String limit);

    /**
     * Takes only the phone and an SMS code, with no old or new password.
     */
    Observable<Boolean> resetPayPassword(String telphone, String sms_code);
}
