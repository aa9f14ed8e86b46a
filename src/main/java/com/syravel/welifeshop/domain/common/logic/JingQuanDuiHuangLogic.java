/*
 * Submits a JingQuanDuiHuang exchange. setParams encrypts the password with DecEncryption before
 * storing it with type and input number, so the plain password is not kept, and
 * buildUseCaseObservable passes the three values to the repository.
 */
package com.syravel.welifeshop.domain.common.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.common.repository.CommonDataRepository;
import com.syravel.welifeshop.domain.util.DecEncryption;

import rx.Observable;

/**
 * 精权兑换
 */

public class JingQuanDuiHuangLogic extends BaseCommonLogic {
    /**
     * Holds the encrypted password, or null if no encryption has succeeded yet.
     */
    private String password;
    private String type;
    private String input_number;

    public JingQuanDuiHuangLogic(ThreadExecutor threadExecutor,
                                 PostExecutionThread postExecutionThread,
                                 CommonDataRepository commonDataRepository) {
        super(threadExecutor, postExecutionThread, commonDataRepository);
    }

    public void setParams(String password, String type, String input_number) {
        // If encryption throws, the stack trace is printed and password keeps its previous value
        // (null on first use), while type and input number are still set.
        try {
            this.password = DecEncryption.encrypt(password, "KEY_HERE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.type = type;
        this.input_number = input_number;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mCommonDataRepository.jingQuanDuiHuang(password, type, input_number);
    }
}
