/*
 * Combines two repository flags into one MultipleParamsModel, requesting the second flag only
 * after the first has emitted. The result is emitted once the second flag arrives.
 */
package com.syravel.welifeshop.domain.pointbusiness.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.pointbusiness.model.MultipleParamsModel;
import com.syravel.welifeshop.domain.pointbusiness.repository.PointBusinessDataRepository;

import rx.Observable;
import rx.functions.Func1;

public class GetMultipleParamsLogic extends BasePointBusinessLogic {

    /**
     * One model per instance, mutated on every run and emitted each time. A result held from an
     * earlier run therefore changes when the use case runs again.
     */
    private MultipleParamsModel mMultipleParamsModel;

    public GetMultipleParamsLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, PointBusinessDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
        mMultipleParamsModel = new MultipleParamsModel();
    }

    @Override
    protected Observable<MultipleParamsModel> buildUseCaseObservable() {

        // flatMap chains the calls: each isShowTwoMultiple value starts an isShowThreeMultiple
        // request. If the first call errors, the second request is never made and the error
        // reaches the subscriber.
        return mDataRepository.isShowTwoMultiple().flatMap(new Func1<Boolean, Observable<? extends MultipleParamsModel>>() {
            @Override
            public Observable<? extends MultipleParamsModel> call(Boolean isShowTwoMultiple) {
                mMultipleParamsModel.isShowTwoMultiple = isShowTwoMultiple;

                return mDataRepository.isShowThreeMultiple().map(new Func1<Boolean, MultipleParamsModel>() {
                    @Override
                    public MultipleParamsModel call(Boolean isShowThreeMultiple) {
                        mMultipleParamsModel.isShowThreeMultiple = isShowThreeMultiple;

                        return mMultipleParamsModel;
                    }
                });
            }
        });
    }
}
