/*
 * Asks the repository to buy points with a pay type, score and script stored beforehand through
 * setParams. The fields are read when the observable is built, and null is sent for any that were
 * never set.
 */
package com.syravel.welifeshop.domain.pointbusiness.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.pointbusiness.repository.PointBusinessDataRepository;

import rx.Observable;

public class BuyPointLogic extends BasePointBusinessLogic {

    /**
     * String codes offered for the payType argument of setParams. setParams accepts any string and
     * does not compare it against them.
     */
    public static final String Bank = "1";
    public static final String WinXin = "2";
    public static final String ZhiFuBao = "3";

    private String mPayType;
    private String mScore;
    private String mScript;

    public BuyPointLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, PointBusinessDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    public void setParams(String payType, String score, String script) {
        mPayType = payType;
        mScore = score;
        mScript = script;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mDataRepository.buyPoint(mPayType, mScore, mScript);
    }
}
