/*
 * Asks the shop repository whether the given goods can be paid by bank. Callers set the goods ids,
 * and optionally an amount, through one of two setParams overloads. buildUseCaseObservable then
 * passes both stored strings to BuyProductIsCanBankPay.
 */
package com.syravel.welifeshop.domain.shop.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;

import java.util.List;

import rx.Observable;

public class BuyProductIsCanBankPayLogic extends BaseShopLogic {

    private String mGoodsId;
    private String mGoods_amount;

    public BuyProductIsCanBankPayLogic(ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread,
                               ShopDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    /**
     * Set up parameters for use case
     *
     * @param goodID 商品id(拼接被换成下划线)
     * @param goods_amount 商品数量(拼接被换成下划线)
     */
    public void setParams(String goodID, String goods_amount) {
        this.mGoodsId = goodID;
        this.mGoods_amount = goods_amount;
    }

    /**
     * Joins the ids into mGoodsId and leaves mGoods_amount as it was, which is null unless the
     * other overload ran earlier.
     */
    public void setParams(List<String> goodIDs) {
        this.mGoodsId = listToString(goodIDs);
    }

    /**
     * Joins with underscores and adds none at either end, so ["a","b","c"] gives "a_b_c". A null
     * list throws NullPointerException at size().
     */
    private String listToString(List<String> goodIDs) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < goodIDs.size(); i++) {
            if (i == 0) {
                sb.append(goodIDs.get(i));
            } else {
                sb.append("_" + goodIDs.get(i));
            }
        }
        return sb.toString();
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mDataRepository.BuyProductIsCanBankPay(this.mGoodsId, this.mGoods_amount);
    }
}
