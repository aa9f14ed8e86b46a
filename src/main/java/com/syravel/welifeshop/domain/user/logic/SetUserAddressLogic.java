/*
 * Creates or edits a delivery address. setParams collects the id, contact, phone, address text,
 * default flag and province, city and area ids. buildUseCaseObservable checks them in verifyParams
 * and then forwards all eight fields to the repository. On a failed check the observable errors
 * with an IllegalArgumentException holding mErrorMessage.
 */
package com.syravel.welifeshop.domain.user.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.user.repository.UserDataRepository;

import rx.Observable;

public class SetUserAddressLogic extends BaseUserLogic {

    /**
     * The address id and the default flag are never validated, so either may be null or empty and
     * is passed through as given.
     */
    private String mId;
    private String mContact_person;
    private String mContact_tel;
    private String mAddress;
    private String mIsDefault;
    private String mProvinceID;
    private String mCityID;
    private String mAreaID;
    /**
     * Set by the failing check in verifyParams immediately before it returns false; the build
     * reads it only in that case.
     */
    private String mErrorMessage;

    public SetUserAddressLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
        super(threadExecutor, postExecutionThread, userDataRepository);
    }

    /**
     * The argument order must match the field order here, because all eight parameters are strings
     * and the compiler cannot catch a swap.
     */
    public void setParams(String id, String contact_person, String contact_tel, String address, String is_default, String provinceID, String cityID, String areaID) {
        this.mId = id;
        this.mContact_person = contact_person;
        this.mContact_tel = contact_tel;
        this.mAddress = address;
        this.mIsDefault = is_default;
        this.mProvinceID = provinceID;
        this.mCityID = cityID;
        this.mAreaID = areaID;
    }

    @Override
    protected Observable buildUseCaseObservable() {


        if (verifyParams()) {
            return mUserDataRepository.setUserAddress(mId, mContact_person, mContact_tel, mAddress, mIsDefault,
                    mProvinceID,mCityID,mAreaID);
        }

        return Observable.error(new IllegalArgumentException(mErrorMessage));
    }

    /**
     * Stops at the first failure, in this order: address, contact person, phone, province, city,
     * area. An empty address is reported even if every other field is also bad.
     */
    private boolean verifyParams() {

        if (mAddress == null || mAddress.isEmpty()) {
            mErrorMessage = "联系人地址不能为空";
            return false;
        }

        if (mContact_person == null || mContact_person.isEmpty()) {
            mErrorMessage = "联系人信息不能为空";
            return false;
        }

        // A phone number must be exactly 11 characters; e.g. "1380013800" has 10 and is rejected.
        if (mContact_tel == null || mContact_tel.length() != 11) {
            mErrorMessage = "电话号码错误";
            return false;
        }

        // A region id of "0" counts as not selected, the same as null. All three region levels
        // share one message, so the user is not told which level is missing.
        if(mProvinceID == null || mProvinceID.equals("0")){
            mErrorMessage = "请选择省市区";
            return false;
        }

        if(mCityID == null || mCityID.equals("0")){
            mErrorMessage = "请选择省市区";
            return false;
        }

        if(mAreaID == null || mAreaID.equals("0")){
            mErrorMessage = "请选择省市区";
            return false;
        }

        return true;
    }

}
