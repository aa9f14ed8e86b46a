/*
 * Validates the seven address fields held by the instance and, only if they pass, asks the user
 * repository to add the address. setParams must run before the use case builds its observable.
 * buildUseCaseObservable calls verifyParams, which stores a message in mErrorMessage at the first
 * failed check. A failure is returned as an Observable error carrying that message, not thrown.
 */
package com.syravel.welifeshop.domain.user.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.user.repository.UserDataRepository;

import rx.Observable;

/**
 * 增加收获地址
 */
public class AddUserAddressLogic extends BaseUserLogic {

    private String mAddress;
    private String mContactName;
    private String mTelephone;
    private String mIsDefault;
    private String mProvinceID;
    private String mCityID;
    private String mAreaID;

    /**
     * Set only by verifyParams when a check fails, and read only right after such a failure.
     */
    private String mErrorMessage;

    public AddUserAddressLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
        super(threadExecutor, postExecutionThread, userDataRepository);
    }

    public void setParams(String address, String contactName, String telephone, String isDefault, String provinceID, String cityID, String areaID) {
        this.mAddress = address;
        this.mContactName = contactName;
        this.mTelephone = telephone;
        this.mIsDefault = isDefault;
        this.mProvinceID = provinceID;
        this.mCityID = cityID;
        this.mAreaID = areaID;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Validation runs at build time, so values changed by a later setParams call are checked
        // again on the next build.
        return !verifyParams() ?
                Observable.error(new IllegalArgumentException(mErrorMessage)) :
                mUserDataRepository.addUserAddress(
                        mAddress, mContactName, mTelephone, mIsDefault, mProvinceID, mCityID, mAreaID);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one message is reported;
     * mIsDefault is never checked. Example: address "A", contact "B" and a 10-character telephone
     * fail the length test, which yields "电话号码错误" before any region ID is looked at.
     */
    private boolean verifyParams() {
        boolean result = false;

        if(null == mAddress || mAddress.isEmpty()) {
            mErrorMessage = "联系人地址不能为空";
        } else {
            if(null == mContactName || mContactName.isEmpty()) {
                mErrorMessage = "联系人信息不能为空";
            } else {
                // Only the length is tested, so any 11-character string passes, digits or not.
                if(null == mTelephone || mTelephone.length() != 11) {
                    mErrorMessage = "电话号码错误";
                } else {
                    // The string "0" is rejected just like null, and the same message is used for
                    // province, city and area.
                    if(null == mProvinceID || mProvinceID.equals("0")) {
                        mErrorMessage = "请选择省市区";
                    } else {
                        if(null == mCityID || mCityID.equals("0")) {
                            mErrorMessage = "请选择省市区";
                        } else {
                            if(null == mAreaID || mAreaID.equals("0")) {
                                mErrorMessage = "请选择省市区";
                            } else {
                                result = true;
                            }
                        }
                    }
                }
            }
        }

        return result;

    }
}
