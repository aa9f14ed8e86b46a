/*
 * Asks NeedShowAlipayLogic whether the Alipay option should be offered, and passes the boolean
 * answer to the view. setView must run first, since the subscriber uses both mView and mContext.
 * Errors are swallowed, so on failure the view gets no call at all.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.domain.service.logic.NeedShowAlipayLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.IZhiFuIsShowBaoView;

public class ZhiFuIsShowBaoPresenter {
	private final NeedShowAlipayLogic mNeedShowAlipayLogic;
	private IZhiFuIsShowBaoView mView;
	private Context mContext;
	
	public ZhiFuIsShowBaoPresenter(NeedShowAlipayLogic needShowAlipayLogic) {
		this.mNeedShowAlipayLogic = needShowAlipayLogic;
	}

	public void setView(IZhiFuIsShowBaoView view,Context ctx){
		this.mView = view;
		this.mContext = ctx;
	}
	
	public void isShowZhiFuBao(){
		mNeedShowAlipayLogic.execute(new NeedShowAlipaySubscriber(mContext));
	}
	
	private class NeedShowAlipaySubscriber extends ShowLoadingSubscriber<Boolean>{
		public NeedShowAlipaySubscriber(Context context) {
			super(context);
		}
		@Override
		public void onCompleted1() {
			
		}
		@Override
		public void onError1(Throwable e) {
			
		}

		@Override
		public void onNext1(Boolean t) {
			// The result is forwarded unchanged; a null Boolean would throw on unboxing here.
			if (t) {
				mView.isShowZhiFuBao(true);
			}else{
				mView.isShowZhiFuBao(false);
			}
		}
		
	}
}
