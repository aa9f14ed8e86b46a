/*
 * Fetches products for a category, with show, order and sort options. The short setParams overload
 * fills in a fixed scid and the default limit, then delegates to the full overload. The full
 * overload is the only place the seven fields are written. buildUseCaseObservable passes them in
 * declaration order to getProductByCategory.
 */
package com.syravel.welifeshop.domain.shop.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;

import rx.Observable;

public class GetProductByCategoryLogic extends BaseShopLogic {

    /**
     * Page size, used only by the short setParams overload.
     */
    private static final int DEFAULT_LIMIT = 15;

    private String mFcid;
    private String mScid;
    private int mStart;
    private int mLimit;
    private String mShow;
    private String mOrder;
    private String mSort;

    public GetProductByCategoryLogic(ThreadExecutor threadExecutor,
                                  PostExecutionThread postExecutionThread,
                                  ShopDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    /**
     * Set up parameters for use case
     *
     * @param fcid Mandatory,商品分类id，子分类id留空时以此id为准
     * @param start Mandatory,起始位置，不能小于0
     */
    public void setParams(String fcid, int start,  String show, String order, String sort) {
        // The short overload always sends scid "1". For example, setParams("5", 0, show, order,
        // sort) becomes fcid "5", scid "1", start 0, limit 15.
        String isSubCategory = "1";

        setParams(fcid, isSubCategory, start, DEFAULT_LIMIT, show, order, sort);
    }

    /**
     * Set up parameters for use case
     *
     * @param fcid Mandatory,商品分类id，子分类id留空时以此id为准
     * @param scid Mandatory,二级分类id，和子分类id同时成立时以此id为准
     * @param start Mandatory,起始位置，不能小于0
     * @param limit Mandatory,每页显示商品个数
     */
    public void setParams(String fcid, String scid, int start, int limit, String show, String order, String sort) {
        // Stores the arguments as given; show, order and sort are forwarded untouched.
        this.mFcid = fcid;
        this.mScid = scid;
        this.mStart = start;
        this.mLimit = limit;
        this.mShow = show;
        this.mOrder = order;
        this.mSort = sort;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mDataRepository.getProductByCategory(mFcid, mScid, mStart, mLimit, mShow, mOrder, mSort);
    }
}
