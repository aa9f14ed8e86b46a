/*
 * Sends a ZeKouQuan trade request built from an input number, a register number and two passwords.
 * setParams encrypts both passwords through DecEncryption, and buildUseCaseObservable then passes
 * all four values to smallChangeTradeZeKouQuan. setParams has to run first, since the fields are
 * read only at build time.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.common.repository.CommonDataRepository;
import com.syravel.welifeshop.domain.util.DecEncryption;

import rx.Observable;

public class SmallChangeTradeZeKouQuanLogic extends BaseCommonLogic{

    private String input_number;
    private String register_number;
    private String login_pwd;
    private String pay_pwd;

    public SmallChangeTradeZeKouQuanLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CommonDataRepository commonDataRepository) {
        super(threadExecutor, postExecutionThread, commonDataRepository);
    }

    public void setParams(String input_number, String register_number, String login_pwd, String pay_pwd) {
        this.input_number = input_number;
        this.register_number = register_number;
        // Both encryptions share one try block: if the first throws, pay_pwd is not encrypted
        // either, and both keep their previous values, null on a new instance; the error is only
        // printed.
        try {
            this.login_pwd = DecEncryption.encrypt(login_pwd, "DES_KEY_PLACEHOLDER");
            this.pay_pwd = DecEncryption.encrypt(pay_pwd, "DES_KEY_PLACEHOLDER");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mCommonDataRepository.smallChangeTradeZeKouQuan(input_number , register_number , login_pwd , pay_pwd);
    }
}
