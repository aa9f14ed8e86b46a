/*
 * Declares, as an interface, the user operations the domain layer calls: login and registration,
 * profile, points and logs, addresses, login and pay passwords, complaints, binding and unbinding
 * of a unique phone code, and red packets. Every method returns an RxJava 1 Observable of a model,
 * an entity, a list, a String or a Boolean, so callers subscribe to get the result. Apart from the
 * int page and days of getUserLogInfo, every parameter is a String, so numbers such as scores,
 * counts and pages are passed as text.
 */
package com.syravel.welifeshop.domain.user.repository;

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
import com.syravel.welifeshop.data.user.entity.UserFriendEntity;
import com.syravel.welifeshop.data.user.entity.UserLogEntity;
import com.syravel.welifeshop.data.user.entity.UserPointEntity;
import com.syravel.welifeshop.data.user.entity.UserQRCodeEntity;
import com.syravel.welifeshop.domain.user.model.UserBehalfRegisterParamsModel;
import com.syravel.welifeshop.domain.user.model.UserModel;

import java.util.List;

import rx.Observable;

/**
 * 用户数据仓库: 登录、注册、账户、地址、密码、投诉、绑定手机和红包。
 */
public interface UserDataRepository {
    Observable<UserModel> userLogin(String username, String password, String type, String md5UniqueCode, String signmsg, String new_unique_code);
    /**
     * Nine String parameters in a fixed order, so swapping phone, username or the recommender
     * fields still compiles and passes the wrong values.
     */
    Observable<Boolean> userRegister(String phone, String username, String password, String registerType, String smsCode, String recommendPhone, String score, String recommendUserId, String areaPhoneCode);
    Observable<UserBehalfRegisterParamsModel> getBehalfRegisterParams();
    Observable<UserQRCodeEntity> getUserQRCodeInfo();
    Observable<UserModel> getUserInfo();
    Observable<UserPointEntity> getUserPoints();
    /**
     * Takes page as an int, unlike getComplaintList and the red-packet records, which take page
     * and limit as Strings; limit here is also a String.
     */
    Observable<UserLogEntity> getUserLogInfo(int page, int days, String target, String limit, String start_day, String end_day);
    Observable<Boolean> updateUserInfo(String phone, String username, String pwd, String nickname, String email, String oldPwd, String id);
    Observable<List<UserFriendEntity>> getUserFriends();
    /**
     * Takes no id and puts address first, while setUserAddress takes the id first and the address
     * fourth, so the two parameter orders differ.
     */
    Observable<UserAddressEntity> addUserAddress(String address, String ctp, String tel, String isDefault, String provinceID, String cityID, String areaID);
    Observable<List<UserAddressEntity>> getUserAddressList();
    /**
     * Both address changes take only the id and emit a String rather than an updated list.
     */
    Observable<String> setUserDefaultAddress(String addressId);
    Observable<String> removeUserAddress(String addressId);
    Observable<Boolean> findPassword(String telephone, String smsCode, String newPassword, String country_code);
    Observable<Boolean> verifyPassword();
    Observable<Boolean> needSetPassword();
    /**
     * setPayPassword and modifyPayPassword share the order newPassword, phone, oldPassword;
     * modifyLoginPassword instead puts telphone first and oldpassword last.
     */
    Observable<Boolean> setPayPassword(String newPassword, String phone, String oldPassword);
    Observable<Boolean> resetPayPassword(String telphone, String sms_code);
    Observable<Boolean> modifyPayPassword(String newPassword, String phone, String oldPassword);
    Observable<UserAddressEntity> setUserAddress(String id, String contact_person, String contact_tel, String address, String is_default, String provinceID, String cityID, String areaID);
    Observable<String> uploadUserAvatar(String file_name, String file_content, String checksum);
    Observable<Boolean> modifyLoginPassword(String telphone, String password, String repassword, String oldpassword);
    Observable<String> isComplainted();
    Observable<ComplaintParamsEntity> getComplaintParams();
    Observable<ComplaintCountEntity> getComplaintCount();
    Observable<List<ComplaintReasonEntity>> getComplaintReason(String type);
    Observable<Boolean> addComplaint(String complaint_phone, String be_register_number, String reason, String type, String note);
    Observable<ComplaintContextEntity> getComplaintList(String type, String page, String limit);
    Observable<Boolean> cancelComplaint(String id);
    /**
     * bandOnlyPhoneID and removeOnlyPhoneID take the same five parameters in the same order.
     */
    Observable<Boolean> bandOnlyPhoneID(String paypassword, String loginPassword, String uniqueCode, String app_type, String sign_msg);
    Observable<Boolean> removeOnlyPhoneID(String paypassword, String loginPassword, String uniqueCode, String app_type, String sign_msg);
    Observable<IsBounudOnlyEntity> isBounudOnlyID();
    Observable<RedPackageParamsEntity> redPackageParams();
    /**
     * reqTime is text; DateTool.getCurrentTime is documented as the source of a request's reqTime.
     */
    Observable<Boolean> redPackageSend(String paypw, String score, String red_packet_num, String terminalType, String reqTime, String signMsg);
    Observable<RedPackageRobResultEntity> redPackageRob(String id);
    Observable<RedPackageRecordGetEntity> redPackageRecordGet(String page, String limit);
    Observable<RedPackageRecordSendEntity> redPackageRecordSend(String page, String limit);
    Observable<RedPackageInfoEntity> redPackageInfo(String id);
    Observable<PackageRobListEntity> redPackageRobList(String page, String limit);
}
