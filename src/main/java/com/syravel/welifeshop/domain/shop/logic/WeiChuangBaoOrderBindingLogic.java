/*
 * Binds an order to a WeiChuangBao order ID. Either setter stores the order ID, the WeiChuangBao
 * order ID and the request time, fixes the order type, and then computes an MD5 signature over
 * them. buildUseCaseObservable sends all five values to the repository's weiChuangBaoOrderBinding
 * call.
 */
package com.syravel.welifeshop.domain.shop.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.shop.repository.ShopDataRepository;
import com.syravel.welifeshop.domain.util.Md5Tool;

import rx.Observable;

/**
 * 微创保订单同步
 */
public class WeiChuangBaoOrderBindingLogic extends BaseShopLogic {

	/**
	 * 订单ID
	 */
	private String mOrderid;

	/**
	 * 微创保订单ID
	 */
	private String mWcbordersid;

	/**
	 * 请求时间
	 */
	private String mReqtime;

	/**
	 * MD5签名信息
	 */
	private String mSignmsg;

	/**
	 * 类型
	 */
	private String mOrdertype;

	public WeiChuangBaoOrderBindingLogic(ThreadExecutor threadExecutor, PostExecutionThread thread,
			ShopDataRepository dataRepository) {
		super(threadExecutor, thread, dataRepository);
	}

	public void setParamsNor(String orderid, String wcbordersid, String reqtime) {
		mOrderid = orderid;
		mWcbordersid = wcbordersid;
		mReqtime = reqtime;
		// The type is "9" here and "11" in setParamsWangWuWuLiang; it must be set before
		// getSignmsg because it is part of the signed text.
		mOrdertype = "9";

		mSignmsg = getSignmsg();
	}

	public void setParamsWangWuWuLiang(String orderid, String wcbordersid, String reqtime) {
		mOrderid = orderid;
		mWcbordersid = wcbordersid;
		mReqtime = reqtime;
		mOrdertype = "11";

		mSignmsg = getSignmsg();

	}

	private String getSignmsg() {

		// Example: orderid A1, wcbordersid W2 and reqtime T hash the text
		// "ordersid=A1&wcbordersid=W2&reqtime=T&ordertype=9"; the field order matters for the
		// hash.
		StringBuffer sb = new StringBuffer();
		sb.append("ordersid=" + mOrderid);
		sb.append("&wcbordersid=" + mWcbordersid);
		sb.append("&reqtime=" + mReqtime);
		sb.append("&ordertype=" + mOrdertype);

		return Md5Tool.md5(sb.toString());

	}

	@Override
	protected Observable buildUseCaseObservable() {
		return mDataRepository.weiChuangBaoOrderBinding(mOrderid, mWcbordersid, mReqtime, mSignmsg, mOrdertype);
	}
}
