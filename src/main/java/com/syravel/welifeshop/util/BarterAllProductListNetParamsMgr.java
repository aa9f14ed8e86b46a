/*
 * Sends one of four kinds of barter product list requests and passes the result to a listener. The
 * caller picks a kind with setNetMode, then calls selectRunMode with the full set of arguments.
 * selectRunMode passes only the arguments that kind needs to a command from CommonComponent. Every
 * command runs with the same subscriber class, whose success and error hooks forward to the
 * optional listener, so all four kinds report through the same two callbacks.
 */
package com.syravel.welifeshop.util;

import android.content.Context;

import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.BarterProductListEntity;
import com.syravel.welifeshop.domain.common.logic.BarterProductMgrLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;

import moon.android.util.logging.Logger;

public class BarterAllProductListNetParamsMgr {
    public static final String NetModeMainProduct="NetModeMainProduct";
    public static final String NetModeChildProduct="NetModeChildProduct";
    public static final String NetModeSerchProduct="NetModeSerchProduct";
    public static final String NetModeShopProduct="NetModeShopProduct";
    /**
     * This field is static, so the mode is shared by every instance: setNetMode on one manager
     * changes what all others run. The empty default matches no mode, so selectRunMode only logs
     * until a mode is set.
     */
    private static String NetMode="";
    private Context mContext;
    private BarterAllProductListResultListener mBarterAllProductListResultListener;
    private static final String LOG_TAG=null;

    public BarterAllProductListNetParamsMgr(Context context) {
        mContext = context;
    }

    public void setBarterAllProductListResultListener(BarterAllProductListResultListener barterAllProductListResultListener) {
        mBarterAllProductListResultListener = barterAllProductListResultListener;
    }

    /**
     * With no listener set, the result is dropped.
     */
    private void runGetProductListDataSuccess(BarterProductListEntity barterMainCategories){
        if (mBarterAllProductListResultListener!=null){
            mBarterAllProductListResultListener.getProductListDataSuccess(barterMainCategories);
        }
    }

    private void runGetProductListDataFailed(String error){
        if (mBarterAllProductListResultListener!=null){
            mBarterAllProductListResultListener.getProductListDataFailed(error);
        }
    }

    public  void setNetMode(String netMode){
        NetMode=netMode;
    }

    /**
     * Arguments a mode does not use are ignored. The main mode takes categoryId, and the child
     * mode sends secondary_category as its category id. Search takes both of those plus keywords,
     * and the shop mode takes registser_number and sends no consignee. page, limit and consignee
     * are passed through unchanged.
     */
    public void selectRunMode(
            String categoryId,
            String secondary_category,
            String keywords,
            String registser_number,
            String page,
            String limit,
            String consignee) {
        if (NetMode.equals(NetModeMainProduct)){
            getMainCategoryProduct(categoryId,page,limit,consignee);
        }else if (NetMode.equals(NetModeChildProduct)){
            getChildCategoryProduct(secondary_category,page,limit,consignee);
        }else if (NetMode.equals(NetModeSerchProduct)){
            getSerchProduct(categoryId,secondary_category,keywords,page,limit,consignee);
        }else if (NetMode.equals(NetModeShopProduct)){
            getShopProduct(registser_number,page,limit);
        }else{
            // An unknown mode sends no request and calls no listener method, so the caller gets no
            // feedback beyond this log line.
            Logger.debug(LOG_TAG,"NetMode Error");
        }
    }

    private void getMainCategoryProduct(
            String categoryId, String page, String limit, String consignee) {
        BarterProductMgrLogic.GetBarterMainCategoryProductLogic cmd = CommonComponent
                .getBarterMainCategoryProduct();
        cmd.setParams(categoryId,page,limit,consignee);
        cmd.execute(new GetBarterChildCategoryProductResult(mContext));
    }

    private void getChildCategoryProduct(
            String categoryId, String page, String limit, String consignee) {
        BarterProductMgrLogic.GetBarterChildCategoryProductLogic cmd = CommonComponent
                .getBarterChildCategoryProduct();
        cmd.setParams(categoryId,page,limit, consignee);
        cmd.execute(new GetBarterChildCategoryProductResult(mContext));
    }

    private void getSerchProduct(
            String categoryId,
            String secondary_category,
            String keywords,
            String page,
            String limit,
            String consignee
            ) {
        BarterProductMgrLogic.GetBarterSearchProductLogic cmd = CommonComponent
                .getBarterSearchProduct();
        cmd.setParams(categoryId,secondary_category,keywords,page,limit, consignee);
        cmd.execute(new GetBarterChildCategoryProductResult(mContext));
    }

    private void getShopProduct(
            String registser_number,
            String page,
            String limit
            ) {
        BarterProductMgrLogic.GetBarterShopProductLogic cmd = CommonComponent
                .getBarterShopProduct();
        cmd.setParams(registser_number,page,limit);
        cmd.execute(new GetBarterChildCategoryProductResult(mContext));
    }

    private class GetBarterChildCategoryProductResult extends
            ShowLoadingSubscriber<BarterProductListEntity> {

        public GetBarterChildCategoryProductResult(Context context) {
            super(context);
        }

        @Override
        public void onNext1(BarterProductListEntity t) {
            runGetProductListDataSuccess(t);
        }

        @Override
        public void onError1(Throwable e) {
            // Only the message is forwarded, and it may be null when the throwable carries none.
            runGetProductListDataFailed(e.getMessage());
        }
    }

    /**
     * Implemented by the caller to receive either the parsed list or an error message for each
     * request started by selectRunMode.
     */
    public interface BarterAllProductListResultListener {
        void getProductListDataSuccess(BarterProductListEntity barterMainCategories);

        void getProductListDataFailed(String error);
    }
}
