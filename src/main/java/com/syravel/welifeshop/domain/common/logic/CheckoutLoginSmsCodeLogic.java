/*
 * Asks the repository to check a login SMS code for a phone number, sending a fixed source value
 * along with the code and the phone.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.common.repository.CommonDataRepository;

import rx.Observable;

public class CheckoutLoginSmsCodeLogic extends BaseCommonLogic {
    /**
     * Initialised so that the fields are not null if the observable is built before setParams
     * runs.
     */
    private String source = "";
    private String code = "";
    private String phone = "";
    public CheckoutLoginSmsCodeLogic(ThreadExecutor threadExecutor,
                                     PostExecutionThread postExecutionThread,
                                     CommonDataRepository commonDataRepository) {
        super(threadExecutor, postExecutionThread, commonDataRepository);
    }
    public void setParams(String code, String phone) {
        // The source is fixed by setParams and is not a caller argument, so every check made
        // through this class sends the same source value.
        this.source = "2";
        this.code = code;
        this.phone = phone;
    }
    @Override
    protected Observable buildUseCaseObservable() {
        return mCommonDataRepository.checkoutLoginSmsCode(source, code, phone);
    }
}
