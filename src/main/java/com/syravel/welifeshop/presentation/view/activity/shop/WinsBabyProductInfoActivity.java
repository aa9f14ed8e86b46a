/*
 * Shows the detail screen for one product period. onCreate sets the title and asks the shop logic
 * for the product info, using PageTool's page and limit plus the "id" and "curr_periods" extras.
 * The result subscriber stores the entity in a field, shows a dialog from its alert fields and
 * records the total page count. Only when the page is still 1 does it advance the page and add
 * fragments chosen by the entity's status. Each add method hands the stored field to a new
 * fragment, so the field must be set before any of them runs. On resume the screen finishes itself
 * when NeedRefData reports the refresh flag.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.data.shop.entity.WinsBabyProductInfoEntity;
import com.syravel.welifeshop.domain.shop.logic.WinsBabyLogicManager;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.dialog.WinningDialogFragment;
import com.syravel.welifeshop.presentation.view.fragment.WinsBabyProductBuyFragment;
import com.syravel.welifeshop.presentation.view.fragment.WinsBabyProductDetailsFragment;
import com.syravel.welifeshop.presentation.view.fragment.WinsBabyProductInfoFragment;
import com.syravel.welifeshop.presentation.view.fragment.WinsBabyProductInfoJoinUserFragment;
import com.syravel.welifeshop.presentation.view.fragment.WinsBabyProductMyJoinInfoFragment;
import com.syravel.welifeshop.presentation.view.fragment.WinsBabyProductProgressFragment;
import com.syravel.welifeshop.presentation.view.fragment.WinsBabyProductWinsUserInfoFragmeent;
import com.syravel.welifeshop.util.NeedRefData;
import com.syravel.welifeshop.util.PageTool;

public class WinsBabyProductInfoActivity extends BaseTitleActivity  {

    /**
     * Page counter shared by the request parameters and checkIsFirstPage; it is advanced once,
     * after the first result arrives.
     */
    private PageTool pageTool =  new PageTool();

    /**
     * Null until onNext1 stores the result; the dialog and every add method read this field rather
     * than a parameter.
     */
    private WinsBabyProductInfoEntity mWinsBabyProductInfoEntity ;

    private WinsBabyProductInfoFragment mProductInfoFragment;
    private WinsBabyProductWinsUserInfoFragmeent mProductWinsUserInfoFragmeent;
    private WinsBabyProductMyJoinInfoFragment mProductMyJoinInfoFragment;
    private WinsBabyProductDetailsFragment mProductDetailsFragment;
    private WinsBabyProductInfoJoinUserFragment mJoinUserFragment;
    private WinsBabyProductBuyFragment mProductBuyFragment;
    private WinsBabyProductProgressFragment mProductProgressFragment;

    /**
     * The extra keys "id" and "curr_periods" must match the keys bandProductInfo reads back.
     */
    public static Intent getCallingIntent(Context context, String id, String curr_periods) {
        Intent intent = new Intent(context, WinsBabyProductInfoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("curr_periods", curr_periods);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragments are added again once the product loads, so saved fragment state is not restored.
        super.onCreate(null);
        setContentView(R.layout.product_activity_wins_baby_product_info);
        initTilte();
        initPullScrollView();
        // Asynchronous request; no fragment exists until the result arrives in
        // WinsBabyProductInfoResult.onNext1.
        bandProductInfo();
    }


    private void initPullScrollView() {

    }

    private void initTilte(){
        setTitleName("商品详情");
        setLineIsShow(true);
    }

    private void bandProductInfo(){
        WinsBabyLogicManager.WinsBabyProductInfoLogic mWinsBabyProductInfoLogic = ShopComponent.winsBabyProductInfoLogic();
        // Request parameters are strings, so page and limit are concatenated with "" (page 1
        // becomes "1").
        mWinsBabyProductInfoLogic.setParams(pageTool.getPage()+"",
                pageTool.getLimit()+"",
                getIntent().getStringExtra("id"),
                getIntent().getStringExtra("curr_periods"));
        mWinsBabyProductInfoLogic.execute(new WinsBabyProductInfoResult(this));
    }

    /**
     * True until onNext1 calls nextPage, so a later result does not add the fragments a second
     * time.
     */
    private boolean checkIsFirstPage(){
        return pageTool.getPage() == 1;
    }


    /**
     * Reads from PageTool whether pages remain, based on the total set in onNext1 and the advanced
     * page.
     */
    private void checkIsHaveMoreData(){
        boolean isHave = pageTool.isHaveMoreData();
        if(!isHave){
        }
    }

    /**
     * Subscriber for the product-info request; the activity reacts through the onError1 and
     * onNext1 hooks of ShowLoadingSubscriber.
     */
    private class WinsBabyProductInfoResult extends ShowLoadingSubscriber<WinsBabyProductInfoEntity> {
        public WinsBabyProductInfoResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            // On error the user sees only a toast with the exception message, and no fragments are
            // added.
            showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(WinsBabyProductInfoEntity t) {
            // Stored first because showWinsingDialog and the add methods all read the field.
            mWinsBabyProductInfoEntity = t;
            // 显示提示
            showWinsingDialog();

            // totalPage arrives as a string; Integer.valueOf throws on a non-numeric value, before
            // any fragment is added.
            pageTool.setTotalPage(Integer.valueOf(t.totalPage));
            if(checkIsFirstPage()){
                // The page is advanced before the fragments are added, so checkIsFirstPage is
                // false for any later result.
                pageTool.nextPage();
                addFragmentByStatus(t);
                checkIsHaveMoreData();
            }
        }
    }

    /**
     * 通过各种不同的状态，显示不同的Fragment
     * @param t
     */
    public void addFragmentByStatus(WinsBabyProductInfoEntity t)
    {
        // Status "1" and "2" add the same six fragments, and "3" adds the ended layout. Any other
        // value adds nothing. A null status passes the first two checks but throws at
        // t.status.equals.
        if("1".equals(t.status)){
            addFragmentsByUserNoBuy();
        } else if("2".equals(t.status)){
            addFragmentsByUserBuy();
        } else if(t.status.equals("3")){
            addFragmentsByEnd();
        }
    }

    /**
     * Adds the same fragments in the same order as addFragmentsByUserBuy.
     */
    private void addFragmentsByUserNoBuy(){
        addProductInfoFragment();
        addProductProgressFragment();
        addWinsBabyProductMyJoinInfoFragment();
        addProductDetailsFragment();
        addProductJoinUserListFragment();
        addProductBuyFragment();
    }

    private void addFragmentsByUserBuy(){
        addProductInfoFragment();
        addProductProgressFragment();
        addWinsBabyProductMyJoinInfoFragment();
        addProductDetailsFragment();
        addProductJoinUserListFragment();
        addProductBuyFragment();
    }

    /**
     * For an ended period, the winner-info fragment takes the place of the progress fragment, and
     * no buy fragment is added.
     */
    private void addFragmentsByEnd(){
        addProductInfoFragment();
        addWinsBabyProductWinsUserInfoFragmeent();
        addWinsBabyProductMyJoinInfoFragment();
        addProductDetailsFragment();
        addProductJoinUserListFragment();
    }

    /**
     * Each add method follows one pattern: a new instance, the stored entity, then addFragment
     * into its own container id. Calling one twice builds another instance and overwrites the
     * field reference.
     */
    public void addProductInfoFragment()
    {
        mProductInfoFragment = new WinsBabyProductInfoFragment();
        mProductInfoFragment.setWinsBabyProductInfoEntity(mWinsBabyProductInfoEntity);
        addFragment(R.id.product_activity_wins_baby_product_info, mProductInfoFragment);
    }

    public void addProductProgressFragment(){
        mProductProgressFragment = new WinsBabyProductProgressFragment();
        mProductProgressFragment.setWinsBabyProductInfoEntity(mWinsBabyProductInfoEntity);
        addFragment(R.id.product_activity_wins_baby_product_info_progress, mProductProgressFragment);
    }

    public void addWinsBabyProductWinsUserInfoFragmeent()
    {
        mProductWinsUserInfoFragmeent = new WinsBabyProductWinsUserInfoFragmeent();
        mProductWinsUserInfoFragmeent.setWinsBabyProductInfoEntity(mWinsBabyProductInfoEntity);
        addFragment(R.id.product_activity_wins_baby_product_info_wins_user, mProductWinsUserInfoFragmeent);
    }

    public void addWinsBabyProductMyJoinInfoFragment()
    {
        mProductMyJoinInfoFragment = new WinsBabyProductMyJoinInfoFragment();
        mProductMyJoinInfoFragment.setWinsBabyProductInfoEntity(mWinsBabyProductInfoEntity);
        addFragment(R.id.product_activity_wins_baby_product_info_join_user_info, mProductMyJoinInfoFragment);
    }

    public void addProductDetailsFragment()
    {
        mProductDetailsFragment = new WinsBabyProductDetailsFragment();
        mProductDetailsFragment.setWinsBabyProductInfoEntity(mWinsBabyProductInfoEntity);
        addFragment(R.id.product_activity_wins_baby_product_info_details, mProductDetailsFragment);
    }

    public void addProductJoinUserListFragment()
    {
        mJoinUserFragment = new WinsBabyProductInfoJoinUserFragment();
        mJoinUserFragment.setWinsBabyProductInfoEntity(mWinsBabyProductInfoEntity);
        addFragment(R.id.product_activity_wins_baby_product_info_join_user_list, mJoinUserFragment);
    }

    public void addProductBuyFragment()
    {
        mProductBuyFragment = new WinsBabyProductBuyFragment();
        mProductBuyFragment.setWinsBabyProductInfoEntity(mWinsBabyProductInfoEntity);
        addFragment(R.id.product_activity_wins_baby_product_info_buy, mProductBuyFragment);
    }

    /**
     * Runs on every result, whatever the page. It reads alert_name and alert_curr_periods from the
     * stored entity and uses the activity class name as the fragment tag.
     */
    private void showWinsingDialog(){
        WinningDialogFragment winningDialogFragment = new WinningDialogFragment();
        winningDialogFragment.setData(mWinsBabyProductInfoEntity.alert_name, mWinsBabyProductInfoEntity.alert_curr_periods);
        winningDialogFragment.show(getSupportFragmentManager(), WinsBabyProductInfoActivity.class.getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen closes instead of reloading when NeedRefData reports that the buy flow
        // requested a refresh.
        if(NeedRefData.getWinsBabyProductBuyActivityIsRefData()){
            finish();
        }
    }
}
