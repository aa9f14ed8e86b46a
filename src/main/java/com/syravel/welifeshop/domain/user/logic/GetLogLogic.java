/*
 * Fetches account log entries through the repository. Each of the three setter methods fills all
 * six request fields, and the setters differ in the target code they store. One of them must run
 * before the build; otherwise page and days are 0 and the strings are null.
 */
package com.syravel.welifeshop.domain.user.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.user.repository.UserDataRepository;

import rx.Observable;

/**
 * 获取账户log
 */
public class GetLogLogic extends BaseUserLogic{

    private int mPage;
    private int mDays;
    private String mTarget;
    private String limit;
    private String start_day;
    private String end_day;


    public GetLogLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
        super(threadExecutor, postExecutionThread, userDataRepository);
    }

    public void setLoginLogParams(int page, int days, String limit, String start_day, String endday) {
        this.mPage = page;
        this.mDays = days;
        // Target "1" here, "2" in setOtherLogParams and "3" in setLoginJingQuangParams.
        this.mTarget = "1";
        this.limit = limit;
        this.start_day = start_day;
        this.end_day = endday;
    }

    /**
     * Unlike the other two setters, this one fixes days at 30, sets target "3" and leaves both day
     * bounds as empty strings.
     */
    public void setLoginJingQuangParams(int page, String limit) {
        this.mPage = page;
        this.mDays = 30;
        this.mTarget = "3";
        this.limit = limit;
        this.start_day = "";
        this.end_day = "";
    }

    public void setOtherLogParams(int page, int days, String limit, String start_day, String endday) {
        this.mPage = page;
        this.mDays = days;
        this.mTarget = "2";
        this.limit = limit;
        this.start_day = start_day;
        this.end_day = endday;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Page and days go to the repository as ints, not strings.
        return mUserDataRepository.getUserLogInfo(mPage, mDays, mTarget, limit, start_day, end_day);
    }
}
