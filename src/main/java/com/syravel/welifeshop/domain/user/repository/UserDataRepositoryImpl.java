/*
 * Implements the user repository by delegating every call to the UserDataSource given at
 * construction. Exactly three methods (userLogin, getBehalfRegisterParams and getUserInfo) add a
 * map step that turns data-layer entities into domain models through the static mappers. Every
 * other method returns the source's observable as is, so callers receive data-layer entity types.
 * No state is kept beyond the source reference.
 */
package com.syravel.welifeshop.domain.user.repository;

import com.syravel.welifeshop.data.user.UserDataSource;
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
import com.syravel.welifeshop.domain.user.model.UserBehalfRegisterParamsModel;
import com.syravel.welifeshop.domain.user.model.UserModel;
import com.syravel.welifeshop.domain.user.model.mapper.UserBehalfRegisterParamsMapper;
import com.syravel.welifeshop.domain.user.model.mapper.UserMapper;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class UserDataRepositoryImpl implements UserDataRepository {
    /**
     * The only collaborator. It is final and set once, and no method null-checks it, so it must be
     * non-null.
     */
    private final UserDataSource mUserDataSource;

    public UserDataRepositoryImpl(UserDataSource userDataSource) {
        mUserDataSource = userDataSource;
    }

    @Override
    public Observable<UserModel> userLogin(String username, String password, String type, String md5UniqueCode, String signmsg,String new_unique_code) {
        // Each emitted entity is mapped through UserMapper.transform, so a null entity becomes a
        // null UserModel rather than an error. Errors from the source pass through map unchanged.
        return mUserDataSource.userLogin(username, password, type, md5UniqueCode, signmsg,new_unique_code)
                .map(new Func1<UserEntity, UserModel>() {
                    @Override
                    public UserModel call(UserEntity userEntity) {
                        return UserMapper.transform(userEntity);
                    }
                });
    }

    /**
     * @param registerType 注册类型: 1-普通注册(默认值); 2-代替注册; 3-分享注册
     * @param areaPhoneCode 电话区号
     */
    @Override
    public Observable<Boolean> userRegister(String phone, String username, String password, String registerType, String smsCode, String recommendPhone, String score, String recommendUserId,String areaPhoneCode) {
        // Arguments are forwarded in the same order. UserRegisterLogic validates them before
        // calling, but this method itself checks nothing, including the register type.
        return mUserDataSource.userRegister(phone, username, password, registerType, smsCode, recommendPhone, score, recommendUserId,areaPhoneCode);
    }

    @Override
    public Observable<UserBehalfRegisterParamsModel> getBehalfRegisterParams() {
        // Same pattern as login: each entity becomes a model holding only the gold and silver
        // multiples, and a null entity becomes null.
        return mUserDataSource.getBehalfRegisterParams()
                .map(new Func1<UserBehalfRegisterParamsEntity, UserBehalfRegisterParamsModel>() {
                    @Override
                    public UserBehalfRegisterParamsModel call(UserBehalfRegisterParamsEntity userBehalfRegisterParamsEntity) {
                        return UserBehalfRegisterParamsMapper.transform(userBehalfRegisterParamsEntity);
                    }
                });
    }

    @Override
    public Observable<UserQRCodeEntity> getUserQRCodeInfo() {
        // Returns the data-layer QR code entity directly; no domain model is built for it here.
        return mUserDataSource.getUserQRCodeInfo();
    }

    @Override
    public Observable<UserModel> getUserInfo() {
        // Reuses UserMapper, so the profile emitted here has the same shape as the one from
        // userLogin.
        return mUserDataSource.getUserInfo()
                .map(new Func1<UserEntity, UserModel>() {
                    @Override
                    public UserModel call(UserEntity userEntity) {
                        return UserMapper.transform(userEntity);
                    }
                });
    }

    @Override
    public Observable<UserPointEntity> getUserPoints() {
        return mUserDataSource.getUserPoints();
    }

    @Override
    public Observable<UserLogEntity> getUserLogInfo(int page, int days, String target, String limit, String start_day, String end_day) {
        // Page and days are ints, while limit and the day bounds stay strings, exactly as the
        // source takes them.
        return mUserDataSource.getUserLogInfo(page, days, target, limit, start_day, end_day);
    }

    @Override
    public Observable<Boolean> updateUserInfo(String phone, String username, String pwd, String nickname, String email, String oldPwd, String id) {
        // Both the new pwd and oldPwd are forwarded; this method compares neither.
        return mUserDataSource.updateUserInfo(phone, username, pwd, nickname, email, oldPwd, id);
    }

    @Override
    public Observable<List<UserFriendEntity>> getUserFriends() {
        return mUserDataSource.getUserFriends();
    }

    @Override
    public Observable<UserAddressEntity> addUserAddress(String address, String ctp, String tel, String isDefault, String provinceID,String cityID,String areaID) {
        // The argument order differs from setUserAddress below. Here the address comes first;
        // there the id leads and the address follows the contact fields.
        return mUserDataSource.addUserAddress(address, ctp, tel, isDefault, provinceID,cityID,areaID);
    }

    @Override
    public Observable<List<UserAddressEntity>> getUserAddressList() {
        return mUserDataSource.getUserAddressList();
    }

    @Override
    public Observable<String> setUserDefaultAddress(String addressId) {
        // Both address mutations take only the address id and emit the source's String result.
        return mUserDataSource.setUserDefaultAddress(addressId);
    }

    @Override
    public Observable<String> removeUserAddress(String addressId) {
        return mUserDataSource.removeUserAddress(addressId);
    }

    @Override
    public Observable<Boolean> findPassword(String telephone, String smsCode, String newPassword, String country_code) {
        // country_code goes last, after the new password, in the same order it arrives.
        return mUserDataSource.findPassword(telephone, smsCode, newPassword,country_code);
    }

    @Override
    public Observable<Boolean> verifyPassword() {
        // No password is passed in, so this call and VerifyPasswordLogic only relay the source's
        // Boolean.
        return mUserDataSource.verifyPassword();
    }

    @Override
    public Observable<Boolean> needSetPassword() {
        return mUserDataSource.needSetPassword();
    }

    @Override
    public Observable<Boolean> setPayPassword(String newPassword, String phone,String oldPassword) {
        // setPayPassword and modifyPayPassword take the same three values in the same order (new
        // password, phone, old password), yet they call separate source methods.
        return mUserDataSource.setPayPassword(newPassword, phone,oldPassword);
    }
    @Override
    public Observable<Boolean> resetPayPassword(String telphone, String sms_code) {
        // Only the phone and SMS code are passed; no new password is supplied by this call.
        return mUserDataSource.resetPayPassword(telphone, sms_code);
    }

    @Override
    public Observable<Boolean> modifyPayPassword(String newPassword, String phone, String oldPassword) {
        return mUserDataSource.modifyPayPassword(newPassword, phone, oldPassword);
    }

    @Override
    public Observable<UserAddressEntity> setUserAddress(String id, String contact_person, String contact_tel, String address, String is_default, String provinceID,String cityID,String areaID) {
        // The id leads, and the region ids come last as in addUserAddress.
        return mUserDataSource.setUserAddress(id, contact_person, contact_tel, address, is_default, provinceID,cityID,areaID);
    }

    @Override
    public Observable<String> uploadUserAvatar(String file_name, String file_content, String checksum) {
        // File content and checksum are forwarded as given; nothing is encoded or computed here.
        return mUserDataSource.uploadUserAvatar(file_name, file_content, checksum);
    }

    @Override
    public Observable<Boolean> modifyLoginPassword(String telphone, String password, String repassword, String oldpassword) {
        // Both password and repassword are forwarded. Unlike UserRegisterLogic, this layer does
        // not compare them.
        return mUserDataSource.modifyLoginPassword(telphone, password, repassword, oldpassword);
    }

    @Override
    public Observable<String> isComplainted() {
        // The complaint calls from here to cancelComplaint are plain pass-throughs with no
        // mapping.
        return mUserDataSource.isComplainted();
    }

    @Override
    public Observable<ComplaintParamsEntity> getComplaintParams() {
        return mUserDataSource.getComplaintParams();
    }

    @Override
    public Observable<ComplaintCountEntity> getComplaintCount() {
        return mUserDataSource.getComplaintCount();
    }

    @Override
    public Observable<List<ComplaintReasonEntity>> getComplaintReason(String type) {
        return mUserDataSource.getComplaintReason(type);
    }

    @Override
    public Observable<Boolean> addComplaint(String complaint_phone, String be_register_number, String reason, String type, String note) {
        return mUserDataSource.addComplaint(complaint_phone, be_register_number, reason, type, note);
    }

    @Override
    public Observable<ComplaintContextEntity> getComplaintList(String type, String page, String limit) {
        // Page and limit are strings here, unlike the int page of getUserLogInfo.
        return mUserDataSource.getComplaintList(type, page, limit);
    }

    @Override
    public Observable<Boolean> cancelComplaint(String id) {
        return mUserDataSource.cancelComplaint(id);
    }

    @Override
    public Observable<Boolean> bandOnlyPhoneID(String paypassword,String loginPassword,String uniqueCode,String app_type,String sign_msg) {
        // bandOnlyPhoneID and removeOnlyPhoneID take the same five arguments in the same order.
        // The sign message must come from the caller, since nothing here computes it.
        return mUserDataSource.bandOnlyPhoneID(paypassword,loginPassword,uniqueCode,app_type,sign_msg);
    }

    @Override
    public Observable<Boolean> removeOnlyPhoneID(String paypassword,String loginPassword,String uniqueCode,String app_type,String sign_msg) {
        return mUserDataSource.removeOnlyPhoneID(paypassword,loginPassword,uniqueCode,app_type,sign_msg);
    }

    @Override
    public Observable<IsBounudOnlyEntity> isBounudOnlyID() {
        // The bound-state entity is returned as the source builds it.
        return mUserDataSource.isBounudOnlyID();
    }

    @Override
    public Observable<RedPackageParamsEntity> redPackageParams() {
        return mUserDataSource.redPackageParams();
    }

    @Override
    public Observable<Boolean> redPackageSend(String paypw, String score, String red_packet_num,String terminalType,String reqTime,String signMsg) {
        // The request time and sign message for sending a red packet come from the caller. Score
        // and packet count stay strings.
        return mUserDataSource.redPackageSend(paypw, score, red_packet_num,terminalType,reqTime,signMsg );
    }

    @Override
    public Observable<RedPackageRobResultEntity> redPackageRob(String id) {
        return mUserDataSource.redPackageRob(id);
    }

    @Override
    public Observable<RedPackageRecordGetEntity> redPackageRecordGet(String page, String limit) {
        // The record and rob-list calls below all take string page and limit values and return the
        // source's entities unchanged.
        return mUserDataSource.redPackageRecordGet(page, limit);
    }

    @Override
    public Observable<RedPackageRecordSendEntity> redPackageRecordSend(String page, String limit) {
        return mUserDataSource.redPackageRecordSend(page, limit);
    }

    @Override
    public Observable<RedPackageInfoEntity> redPackageInfo(String id) {
        return mUserDataSource.redPackageInfo(id);
    }

    @Override
    public Observable<PackageRobListEntity> redPackageRobList(String page, String limit) {
        return mUserDataSource.redPackageRobList(page, limit);
    }
}
