/*
 * Keeps a scan-pay view and reuses that same object as its Context, so the constructor requires
 * the view to be a Context subclass.
 */
package com.syravel.welifeshop.presentation.presenter;

import android.content.Context;

import com.syravel.welifeshop.presentation.view.IScanPayView;

/**
 * 扫码支付
 */

public class ScanPayPresenter {

    private IScanPayView mIScanScorePayView;

    private Context mContext;

    public ScanPayPresenter(IScanPayView iScanScorePayView) {
        mContext = (Context) iScanScorePayView;
        mIScanScorePayView = iScanScorePayView;
    }


}
