/*
 * Entry screen for barter management that picks which fragment fills its content area based on a
 * store detail fetch. The fetch starts in onCreate, and again in onResume when NeedRefData asks
 * for it. A successful result builds a BarterMgrMainShopInfoFragment from the store name and auth
 * status. One specific error message selects BarterMgrMainNoShopInfoFragment instead.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.AccountStoreDetailEntity;
import com.syravel.welifeshop.domain.common.logic.BarterProductMgrLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseActivity;
import com.syravel.welifeshop.presentation.view.fragment.BarterMgrMainNoShopInfoFragment;
import com.syravel.welifeshop.presentation.view.fragment.BarterMgrMainShopInfoFragment;
import com.syravel.welifeshop.util.NeedRefData;

public class BarterMgrMainActivity extends BaseActivity {

    /**
     * Static store name written on each successful fetch, so it holds the last value loaded by any
     * instance of this activity.
     */
    public static String companyName;

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, BarterMgrMainActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.shop_activity_barter_mgr_main);

        bandFragmentByNet();
    }

    private void bandFragmentByNet() {
        BarterProductMgrLogic.GetBarterAccountStoreDetailLogic getBarterAccountStoreDetailLogic = CommonComponent.getBarterAccountStoreDetail();
        getBarterAccountStoreDetailLogic.execute(new GetBarterAccountStoreDetailResult(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, so when the flag is true at first launch a
        // second fetch starts alongside the first.
        if (NeedRefData.getBarterMgrMainActivityIsRefData()) {
            bandFragmentByNet();
        }
    }

    private class GetBarterAccountStoreDetailResult extends ShowLoadingSubscriber<AccountStoreDetailEntity> {

        public GetBarterAccountStoreDetailResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            // Only an error whose message equals this exact string swaps in the no-shop fragment.
            // Any other failure shows its message as a toast and leaves the content area
            // unchanged.
            if ("请求处理失败:00".equals(e.getMessage())) {
                replaceFragment(R.id.shop_activity_barter_mgr_main_context, new BarterMgrMainNoShopInfoFragment());

            } else {
                showToastMessage(e.getMessage());
            }
        }

        @Override
        public void onNext1(AccountStoreDetailEntity t) {
            BarterMgrMainShopInfoFragment barterMgrMainShopInfoFragment = new BarterMgrMainShopInfoFragment();
            // The new fragment receives the store name and auth status before it is swapped into
            // the container, and companyName keeps the same name.
            barterMgrMainShopInfoFragment.setCommonName(t.store_name);
            barterMgrMainShopInfoFragment.setIsCertified(t.auth_status);
            companyName = t.store_name;

            replaceFragment(R.id.shop_activity_barter_mgr_main_context, barterMgrMainShopInfoFragment);
        }
    }
}
