/*
 * Submits a goods review for an order. setParams stores the goods and order IDs, four rating
 * strings, a content tag and a picture value, and buildUseCaseObservable forwards all eight to the
 * repository's goodsComment call.
 */
package com.syravel.welifeshop.domain.shop.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;

import rx.Observable;

public class GoodsCommentLogic extends BaseShopLogic {

    /**
     * Package-private fields filled only by setParams; none is checked, so any left unset reaches
     * the repository as null.
     */
    String  mGoodsId, mOrderId, mBabyAndDescriptionMatch, mSellerShippingSpeed, mLogisticsCompanyService, mLogisticsPersonService, content_tag, pic;

	public GoodsCommentLogic(ThreadExecutor threadExecutor, PostExecutionThread thread,
			ShopDataRepository dataRepository) {
		super(threadExecutor, thread, dataRepository);
	}

	/**
	 * The argument order must match the repository call below: every parameter is a String, so a
	 * swapped pair would still compile.
	 */
	public void setParams(String goods_id, String order_id, String baby_and_description_match, String seller_shipping_speed, String logistics_company_service, String logistics_person_service, String content_tag, String pic) {
		mGoodsId = goods_id;
		mOrderId = order_id;
		mBabyAndDescriptionMatch = baby_and_description_match;
        mSellerShippingSpeed = seller_shipping_speed;
        mLogisticsCompanyService = logistics_company_service;
        mLogisticsPersonService = logistics_person_service;
        this.content_tag = content_tag;
        this.pic = pic;
	}
	
    @Override
    protected Observable buildUseCaseObservable() {
    	return mDataRepository.goodsComment(mGoodsId, mOrderId, mBabyAndDescriptionMatch, mSellerShippingSpeed, mLogisticsCompanyService, mLogisticsPersonService, content_tag, pic);
    }
}
