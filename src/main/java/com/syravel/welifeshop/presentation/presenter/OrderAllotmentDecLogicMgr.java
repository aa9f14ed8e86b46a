/*
 * Loads the details of one allotment order by id and shows its fields as display strings.
 * OrderAllotmentDecPresenter.execute sends the request. On success the response is kept in mResult
 * and onSuccess tells the caller to read it through the getters; errors go to onFailed with the
 * exception message. Every getter reads mResult, so each holds data only after onSuccess. Several
 * getters add StringConstant labels to the values, and the product getters index the order's goods
 * list.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.AllotmentOrderInfoEntioty;
import com.syravel.welifeshop.domain.common.logic.AllotmentMgrLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.util.constant.StringConstant;

public class OrderAllotmentDecLogicMgr {


    public interface IOrderAllotmentDecNetResult{
        void onSuccess();
        void onFailed(String msg);
    }

    /**
     * Keeps the order id given at construction, so each instance serves one order.
     */
    public static class OrderAllotmentDecPresenter implements IOrderAllotmentDecLogic{

        private IOrderAllotmentDecNetResult mOrderAllotmentDecNetResult;
        /**
         * Response of the last successful request, replaced on each success; null before the first
         * one.
         */
        private AllotmentOrderInfoEntioty mResult;
        private String order_id;
        private Context context;

        public OrderAllotmentDecPresenter(String order_id, Context context,IOrderAllotmentDecNetResult orderAllotmentDecNetResult) {
            this.order_id = order_id;
            this.context = context;
            this.mOrderAllotmentDecNetResult = orderAllotmentDecNetResult;
        }

        @Override
        public void execute() {
            AllotmentMgrLogic.AllotmentOrderInfoLogic allotmentOrderInfoLogic =  CommonComponent.AllotmentOrderInfoLogic();
            allotmentOrderInfoLogic.setParams(order_id);
            allotmentOrderInfoLogic.execute(new AllotmentOrderInfoResult(context));
        }

        private class AllotmentOrderInfoResult extends ShowLoadingSubscriber<AllotmentOrderInfoEntioty> {
            public AllotmentOrderInfoResult(Context context) {
                super(context);
            }

            @Override
            public void onError1(Throwable e) {
                mOrderAllotmentDecNetResult.onFailed(e.getMessage());
            }

            @Override
            public void onNext1(AllotmentOrderInfoEntioty t) {
                // Stores the response before notifying, so getters called from onSuccess see it.
                mResult = t;
                mOrderAllotmentDecNetResult.onSuccess();
            }
        }

        @Override
        public String getOrderNumber() {
            return mResult.id;
        }

        @Override
        public String getPayTime() {
            return mResult.pay_time;
        }

        @Override
        public String getPayMode() {
            return mResult.pay_type;
        }

        @Override
        public String getAddressPeopleName() {
            return mResult.receiver;
        }

        @Override
        public String getAddressPeoplePhone() {
            return mResult.receiver_phone;
        }

        @Override
        public String getAddress() {
            return mResult.receiver_address;
        }

        /**
         * Prepends the note label; by Java string concatenation a null note appears as the text
         * null.
         */
        @Override
        public String getNote() {
            return StringConstant.留言+mResult.note;
        }

        @Override
        public String getCompanyName() {
            return mResult.storeName;
        }

        /**
         * Puts the goods count between two labels, so a count of 3 gives StringConstant.共 + 3 +
         * StringConstant.件商品.
         */
        @Override
        public String getProductAllNumber() {
            return StringConstant.共+mResult.total_goods_amount+StringConstant.件商品;
        }

        @Override
        public String getOrderAllPrice() {
            return mResult.total_score;
        }

        /**
         * Positions must be below getProductListSize, since the goods list is indexed directly.
         */
        @Override
        public String getProductImage(int position) {
            return mResult.goods.get(position).goods_image;
        }

        @Override
        public String getProductName(int position) {
            return mResult.goods.get(position).goods_name;
        }

        @Override
        public String getProductNumber(int position) {
            // Prefixes the quantity with StringConstant.x.
            return StringConstant.x+ mResult.goods.get(position).goods_amount;
        }

        @Override
        public String getProductStaus() {
            return mResult.status;
        }

        @Override
        public int getProductListSize() {
            // Row count for the goods list; it needs mResult to have loaded.
            return mResult.goods.size();
        }
    }

    /**
     * Call execute first; the getters return data only after onSuccess has fired.
     */
    public interface IOrderAllotmentDecLogic{
        void execute();
        String getOrderNumber();
        String getPayTime();
        String getPayMode();

        String getAddressPeopleName();
        String getAddressPeoplePhone();
        String getAddress();

        String getNote();

        String getCompanyName();

        String getProductAllNumber();
        String getOrderAllPrice();

        String getProductImage(int position);
        String getProductName(int position);
        String getProductNumber(int position);

        String getProductStaus();

        int getProductListSize();


    }
}
