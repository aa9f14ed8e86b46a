/*
 * Implements UserDataSource by forwarding each call to the UserRestApi it receives at
 * construction. Every method passes its arguments unchanged, in the same order, to the UserRestApi
 * method of the same name, and returns that Observable as is. No caching, mapping, retrying or
 * error handling is added here. What UserRestApi does therefore decides when work happens and what
 * subscribers receive. The class keeps no state beyond that one final reference, so it imposes no
 * order on calls.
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
import com.syravel.welifeshop.data.user.net.UserRestApi;

import java.util.List;

import rx.Observable;

/**
 * {@link UserDataSource} 接口实现类，主要用户请求对应的数据
 * 通过 {@link UserRestApi} 从服务器接口获取数据
 */
public class UserDataSourceCloudImpl implements UserDataSource {
    /**
     * Assigned once in the constructor and never changed. Every method goes through it, and it is
     * the class's only collaborator.
     */
    private final UserRestApi mUserRestApi;

    /**
     * There is no null check. Passing null still constructs the object, and the
     * NullPointerException appears only at the first method call.
     */
    public UserDataSourceCloudImpl(UserRestApi userRestApi) {
        mUserRestApi = userRestApi;
    }

    /**
     * 用户注册
     * @param phone 手机
     * @param username 用户名
     * @param password 密码
     * @param registerType 注册类型
     * @param smsCode 短信验证码
     * @param recommendPhone 推荐人手机号
     * @param score score
     * @param recommendUserId 推荐人id
     * @param areaPhoneCode 手机区号
     * @return 注册成功? true: false
     */
    @Override
    public Observable<Boolean> userRegister(String phone, String username, String password, String registerType, String smsCode, String recommendPhone, String score, String recommendUserId, String areaPhoneCode) {
        // Forwards all nine arguments by position. Because every one is a String, reordering them
        // here would compile and send values under the wrong parameter, for example recommendPhone
        // in the place of recommendUserId.
        return mUserRestApi.userRegister(phone,username,password,registerType,smsCode,recommendPhone,score,recommendUserId, areaPhoneCode);
    }

    @Override
    public Observable<UserBehalfRegisterParamsEntity> getBehalfRegisterParams() {
        return mUserRestApi.getBehalfRegisterParams();
    }

    @Override
    public Observable<UserEntity> userLogin(String username,String password, String type, String md5UniqueCode, String signmsg, String new_unique_code) {
        // type, md5UniqueCode, signmsg and new_unique_code pass through untouched. This layer
        // computes nothing from them, so their values must already be in final form when they
        // reach this method.
        return mUserRestApi.userLogin(username,password, type, md5UniqueCode, signmsg, new_unique_code);
    }

    @Override
    public Observable<UserQRCodeEntity> getUserQRCodeInfo() {
        return mUserRestApi.getUserQRCodeInfo();
    }

    @Override
    public Observable<UserEntity> getUserInfo() {
        return mUserRestApi.getUserInfo();
    }

    @Override
    public Observable<UserPointEntity> getUserPoints() {
        return mUserRestApi.getUserPoints();
    }

    @Override
    public Observable<UserLogEntity> getUserLogInfo(int page, int days, String target, String limit, String start_day, String end_day) {
        // page and days stay ints. start_day, end_day and limit pass through as Strings, with no
        // range or date check at this layer.
        return mUserRestApi.getUserLogInfo(page, days, target, limit,start_day,end_day);
    }

    @Override
    public Observable<Boolean> updateUserInfo(String phone, String username, String pwd, String nickname, String email, String oldPwd, String id) {
        // Both pwd and oldPwd are forwarded. This layer neither compares them nor checks them for
        // empty values.
        return mUserRestApi.updateUserInfo(phone,username,pwd,nickname,email,oldPwd,id);
    }

    @Override
    public Observable<List<UserFriendEntity>> getUserFriends() {
        return mUserRestApi.getUserFriends();
    }

    @Override
    public Observable<UserAddressEntity> addUserAddress(String address, String ctp, String tel, String isDefault, String provinceID, String cityID, String areaID) {
        // Emits whatever UserAddressEntity UserRestApi produces for the new address. Nothing is
        // merged into a local list here.
        return mUserRestApi.addUserAddress(address,ctp,tel,isDefault,provinceID,cityID,areaID);
    }

    @Override
    public Observable<List<UserAddressEntity>> getUserAddressList() {
        return mUserRestApi.getUserAddressList();
    }

    @Override
    public Observable<String> setUserDefaultAddress(String addressId) {
        // The String result is returned unchanged, so the caller decides how to read it.
        // removeUserAddress works the same way.
        return mUserRestApi.setUserDefaultAddress(addressId);
    }

    @Override
    public Observable<String> removeUserAddress(String addressId) {
        return mUserRestApi.removeUserAddress(addressId);
    }

    @Override
    public Observable<Boolean> findPassword(String telephone, String smsCode, String newPassword, String country_code) {
        // country_code is the last argument, after the new password. Keep this order when editing,
        // because all four are Strings.
        return mUserRestApi.findPassword(telephone,smsCode,newPassword,country_code);
    }

    @Override
    public Observable<Boolean> verifyPassword() {
        return mUserRestApi.verifyPassword();
    }

    @Override
    public Observable<Boolean> needSetPassword() {
        return mUserRestApi.needSetPassword();
    }

    @Override
    public Observable<Boolean> setPayPassword(String newPassword, String phone, String oldPassword) {
        // Same three arguments in the same order as modifyPayPassword. Only the target method
        // differs, so copying one method into the other also requires changing the call name.
        return mUserRestApi.setPayPassword(newPassword,phone,oldPassword);
    }

    @Override
    public Observable<Boolean> modifyPayPassword(String newPassword, String phone, String oldPassword) {
        return mUserRestApi.modifyPayPassword(newPassword,phone,oldPassword);
    }

    @Override
    public Observable<UserAddressEntity> setUserAddress(String id, String contact_person, String contact_tel, String address, String is_default, String provinceID, String cityID, String areaID) {
        // Eight Strings with the address id first. addUserAddress has no id and names its fields
        // differently, so the two argument lists do not line up position by position.
        return mUserRestApi.setUserAddress(id,contact_person, contact_tel,address,is_default,provinceID,cityID,areaID);
    }

    @Override
    public Observable<String> uploadUserAvatar(String file_name, String file_content, String checksum) {
        // file_content and checksum are forwarded as given. No encoding or checksum computation
        // happens here, so the caller must supply a checksum that matches the content.
        return mUserRestApi.uploadUserAvatar(file_name,file_content,checksum);
    }

    @Override
    public Observable<Boolean> modifyLoginPassword(String telphone, String password, String repassword, String oldpassword) {
        // password and repassword are both forwarded. This method does not check that they are
        // equal.
        return mUserRestApi.modifyLoginPassword(telphone,password,repassword,oldpassword);
    }

    @Override
    public Observable<String> isComplainted() {
        return mUserRestApi.isComplainted();
    }

    @Override
    public Observable<ComplaintParamsEntity> getComplaintParams() {
        return mUserRestApi.getComplaintParams();
    }

    @Override
    public Observable<ComplaintCountEntity> getComplaintCount() {
        return mUserRestApi.getComplaintCount();
    }

    @Override
    public Observable<List<ComplaintReasonEntity>> getComplaintReason(String type) {
        return mUserRestApi.getComplaintReason(type);
    }

    @Override
    public Observable<Boolean> addComplaint(String complaint_phone, String be_register_number, String reason, String type, String note) {
        // Five Strings, with note last. An empty or null note reaches UserRestApi unchanged.
        return mUserRestApi.addComplaint(complaint_phone,be_register_number,reason,type,note);
    }

    @Override
    public Observable<ComplaintContextEntity> getComplaintList(String type, String page, String limit) {
        // page and limit stay Strings. A non-numeric value is not caught here.
        return mUserRestApi.getComplaintList(type,page,limit);
    }

    @Override
    public Observable<Boolean> cancelComplaint(String id) {
        return mUserRestApi.cancelComplaint(id);
    }

    @Override
    public Observable<Boolean> bandOnlyPhoneID(String paypassword, String loginPassword, String uniqueCode, String app_type, String sign_msg) {
        // This has the same argument list as removeOnlyPhoneID. Only the UserRestApi method that
        // is called decides which of the two operations is requested.
        return mUserRestApi.bandOnlyPhoneID(paypassword,loginPassword,uniqueCode,app_type,sign_msg);
    }

    @Override
    public Observable<Boolean> removeOnlyPhoneID(String paypassword, String loginPassword, String uniqueCode, String app_type, String sign_msg) {
        return mUserRestApi.removeOnlyPhoneID(paypassword,loginPassword,uniqueCode,app_type,sign_msg);
    }

    @Override
    public Observable<IsBounudOnlyEntity> isBounudOnlyID() {
        return mUserRestApi.isBounudOnlyID();
    }

    @Override
    public Observable<RedPackageParamsEntity> redPackageParams() {
        return mUserRestApi.redPackageParams();
    }

    @Override
    public Observable<Boolean> redPackageSend(String paypw, String score, String red_packet_num, String terminalType, String reqTime, String signMsg) {
        // score, red_packet_num and reqTime arrive as Strings and are neither parsed nor checked
        // here. A value such as "abc" for score reaches UserRestApi as is.
        return mUserRestApi.redPackageSend(paypw,score,red_packet_num,terminalType,reqTime,signMsg);
    }

    @Override
    public Observable<RedPackageRobResultEntity> redPackageRob(String id) {
        // Takes only the red package id. The same id form is used by redPackageInfo.
        return mUserRestApi.redPackageRob(id);
    }

    @Override
    public Observable<RedPackageRecordGetEntity> redPackageRecordGet(String page, String limit) {
        // The record and rob-list calls below all forward page and limit unchanged, as Strings.
        return mUserRestApi.redPackageRecordGet(page,limit);
    }

    @Override
    public Observable<RedPackageRecordSendEntity> redPackageRecordSend(String page, String limit) {
        return mUserRestApi.redPackageRecordSend(page,limit);
    }

    @Override
    public Observable<RedPackageInfoEntity> redPackageInfo(String id) {
        return mUserRestApi.redPackageInfo(id);
    }

    @Override
    public Observable<PackageRobListEntity> redPackageRobList(String page, String limit) {
        return mUserRestApi.redPackageRobList(page,limit);
    }

    @Override
    public Observable<Boolean> resetPayPassword(String telphone, String sms_code) {
        // Forwards only the phone and SMS code.
        return mUserRestApi.resetPayPassword(telphone,sms_code);
    }
}
