/*
 * Shows the user's published barter items in a paged pull-to-refresh list and handles the actions
 * raised from each row. onCreateView binds the views, shows the common name set beforehand and
 * loads the first page. Each pull from the end loads the next page tracked by PageTool: the first
 * result creates the adapter and later results append to it. Row actions either open an edit
 * screen or call logic objects from CommonComponent. A successful republish, delete or
 * take-delivery calls refData, which resets paging and the adapter and reloads from page one.
 * Upload and wei dian are allowed only when mIsCertified is "1".
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.BarterConsigneeGoodsBuyEntity;
import com.syravel.welifeshop.data.my_common.entity.PublishEntity;
import com.syravel.welifeshop.domain.common.logic.BarterConsigneeGoodsBuyLogic;
import com.syravel.welifeshop.domain.common.logic.BarterProductMgrLogic;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.adapter.BarterMgrMainShopInfoListAdapter;
import com.syravel.welifeshop.presentation.view.dialog.PayPassWordDialog;
import com.syravel.welifeshop.presentation.view.dialog.SureOrQuitDialogFragment;
import com.syravel.welifeshop.util.PageTool;

public class BarterMgrMainShopInfoFragment extends BaseFragment {

    @Bind(R.id.shop_layout_barter_mgr_main_shop_info_pull_list)
    PullToRefreshListView mListView;
    /**
     * While null, the next page result builds a new adapter; otherwise results are appended.
     * refData nulls it so that a reload replaces the rows.
     */
    BarterMgrMainShopInfoListAdapter mAdapter;
    @Bind(R.id.shop_layout_barter_mgr_main_shop_info_common_name)
    TextView mCommonName;
    /**
     * Applied to mCommonName only in onCreateView, so setCommonName must be called before the view
     * is created to be shown.
     */
    private String mCommonNameText;

    /**
     * Kept in a field so takeProduct can read the password entered in the dialog whose OK was
     * pressed.
     */
    private PayPassWordDialog mPayPassWordDialog;
    public void setCommonName(String commonName){
        mCommonNameText = commonName;
    }

    /**
     * Defaults to "" so the equals checks in the click handlers do not fail before a value is set.
     * It must not be set to null.
     */
    private String mIsCertified = "";
    public void setIsCertified(String isCertified){
        mIsCertified = isCertified;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate( R.layout.shop_layout_barter_mgr_main_shop_info,container,false );
        ButterKnife.bind( this, view );
        // Only pulling up at the bottom is enabled; that gesture means "load the next page", not
        // "refresh from the top".
        mListView.setMode( PullToRefreshBase.Mode.PULL_FROM_END );
        mListView.setOnRefreshListener( new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                bandDataByNet();
            }
        } );
        mCommonName.setText(mCommonNameText);
        bandDataByNet();
        return view;
    }

    /**
     * Holds the current page, page size and total pages. It is advanced in onNext1 and reset by
     * refData.
     */
    private PageTool pageTool = new PageTool();
    private void bandDataByNet() {
        BarterProductMgrLogic.BarterMyPublishLogic recordSendLogic = CommonComponent.BarterMyPublishLogic();
        // The page and limit are sent as strings built from PageTool's numbers.
        recordSendLogic.setParams(""+pageTool.getPage(), ""+pageTool.getLimit());
        recordSendLogic.execute(new BarterMyPublishResult(getActivity()));
    }
    private class BarterMyPublishResult extends ShowLoadingSubscriber<PublishEntity> {
        public BarterMyPublishResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            // The refresh must be completed on both the error and success paths, or the list stays
            // in its refreshing state.
            mListView.onRefreshComplete();
            showToastMessage( e.getMessage() );
        }

        @Override
        public void onNext1(PublishEntity t) {
            mListView.onRefreshComplete();
            // Advances the page before recording the total. totalPage is parsed with
            // Integer.valueOf, so a non-numeric value throws here.
            pageTool.nextPage();
            pageTool.setTotalPage( Integer.valueOf(t.totalPage) );
            if(mAdapter == null){
                mAdapter = new BarterMgrMainShopInfoListAdapter(getActivity(),t);
                mAdapter.setBarterMgrMainShopInfoListAdapterListener( new AdapterListener() );
                mListView.setAdapter( mAdapter );
                // With no pages left, pulling is disabled so no further requests are made. refData
                // switches the mode back on.
                if(!checkIsHaveMoreData())mListView.setMode( PullToRefreshBase.Mode.DISABLED);
            }else{
                mAdapter.addData(t);
                if(!checkIsHaveMoreData())mListView.setMode( PullToRefreshBase.Mode.DISABLED);
            }
        }

        private boolean checkIsHaveMoreData(){
            return pageTool.isHaveMoreData();
        }
    }
    private class AdapterListener implements BarterMgrMainShopInfoListAdapter.BarterMgrMainShopInfoListAdapterListener{

        @Override
        public void clickEdit(String productID, String type,String danWei) {
            // Editing a published item and editing an uploading item open the same edit screen
            // with the same arguments.
            new Navigator().navigateToBarterMgrUploadProductActivityByEdit( getActivity(), productID,type,danWei );
        }

        @Override
        public void clickAgainUpLoad(String productID) {
            BarterProductMgrLogic.BarterGoodsRepublishLogic barterGoodsRepublishLogic = CommonComponent.barterGoodsRepublish();
            barterGoodsRepublishLogic.setParams( productID );
            barterGoodsRepublishLogic.execute( new BarterGoodsRepublishResult(getActivity()) );
        }

        @Override
        public void clickUploadEdit(String productID, String type,String danWei) {
            new Navigator().navigateToBarterMgrUploadProductActivityByEdit( getActivity(), productID,type,danWei );
        }

        @Override
        public void clcikUploadDeleteProduct(String productID) {
            BarterProductMgrLogic.BarterMgrdeleteUploadIngProductLogic barterMgrdeleteUploadIngProductLogic = CommonComponent.getBarterMgrdeleteUploadIngProductLogic();
            barterMgrdeleteUploadIngProductLogic.setParams( productID );
            barterMgrdeleteUploadIngProductLogic.execute( new BarterMgrdeleteUploadIngProductResult(getActivity()) );
        }

        @Override
        public void clickTakeProduct(final PublishEntity.PublishItem item) {
            // Taking delivery needs two confirmations: the hint dialog, then the pay password
            // dialog, and only then takeProduct.
            showHintDialog( item );
        }
    }

    private void showHintDialog(final PublishEntity.PublishItem item){
        // The dialog is tagged with this class's name, and pressing sure opens the password
        // prompt.
        showDialogMessage("将没有售出的商品一次性全部按照默认收货地址进行提货，无需其他费用。\n提货后本条信息自动下架不可再次上架。",
                getClass().getName(), new SureOrQuitDialogFragment.ClickSureListener() {
                    @Override
                    public void clickSure() {
                        showPasswordDialog(item);
                    }
                },true);
    }
    private void showPasswordDialog(final PublishEntity.PublishItem item){
        // A new dialog replaces the field each time, so takeProduct reads the password from the
        // dialog that was just confirmed.
        mPayPassWordDialog = new PayPassWordDialog( getActivity() );
        mPayPassWordDialog.showPassword( new PayPassWordDialog.OnPayPassWordDialogClickOkListener() {
            @Override
            public void onClick() {
                takeProduct(item);
            }
        } );
    }
    private void takeProduct(PublishEntity.PublishItem item){
        BarterConsigneeGoodsBuyLogic barterConsigneeGoodsBuyLogic = CommonComponent.BarterConsigneeGoodsBuyLogic();
        // The item id and the entered password are sent together as the take-delivery request.
        barterConsigneeGoodsBuyLogic.setParamsByTakeProduct(item.id,mPayPassWordDialog.getPassword());
        barterConsigneeGoodsBuyLogic.execute(new ShowLoadingSubscriber<BarterConsigneeGoodsBuyEntity>( getActivity() ) {
            @Override
            public void onError1(Throwable e) {
                showToastMessage( e.getMessage() );
            }

            @Override
            public void onNext1(BarterConsigneeGoodsBuyEntity t) {
                showToastMessage( "提货成功" );
                // Reloads from page one so the list reflects the item's new state.
                refData();
            }
        });
    }

    private class BarterGoodsRepublishResult extends ShowLoadingSubscriber<Boolean> {
        public BarterGoodsRepublishResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            showToastMessage( e.getMessage() );
        }

        @Override
        public void onNext1(Boolean t) {
            // Only a true result counts as success and triggers a reload; false shows the failure
            // message without changing the list.
            if(t){
                showToastMessage( "重新发布成功" );
                refData();
            }else{
                showToastMessage( "重新发布失败" );
            }
        }
    }

    private class BarterMgrdeleteUploadIngProductResult extends ShowLoadingSubscriber<Boolean> {
        public BarterMgrdeleteUploadIngProductResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            showToastMessage( e.getMessage() );
        }


        @Override
        public void onNext1(Boolean t) {
            // As with republish, the list is reloaded only when the server reports true.
            if(t){
                showToastMessage( "下架信息成功" );
                refData();
            }else{
                showToastMessage( "下架信息失败" );
            }
        }
    }

    /**
     * Order matters: reset paging, drop the adapter so the first page replaces the old rows
     * instead of being appended, and re-enable pulling, which may have been disabled after the
     * last page, before fetching.
     */
    public void refData(){
        pageTool.initPage();
        mAdapter = null;
        mListView.setMode( PullToRefreshBase.Mode.PULL_FROM_END );
        bandDataByNet();
    }

    @OnClick(R.id.shop_layout_barter_mgr_main_shop_info_look)
    void goToLookShopInfo(){
        new Navigator().navigateToBarterMgrLookShopInfoActivity( getActivity() );
    }
    @OnClick(R.id.shop_layout_barter_mgr_main_shop_info_upload_product)
    void uploadProduct(){
        // Only the exact string "1" counts as certified; the default "" or any other value shows
        // the certification hint.
        if(! mIsCertified.equals( "1" )){
            showToastMessage( "请先到实体店信息那里，认证身份证和营业执照，认证通过，才可以发布商品" );
        }else{
            new Navigator().navigateToBarterMgrUploadProductActivityByAdd( getActivity() );
        }
    }

    @OnClick(R.id.shop_layout_barter_mgr_main_no_shop_info_wei_dian)
    void goWeiDian(){
        // Uses the same certification check as uploadProduct before opening the wei dian product
        // list.
        if(! mIsCertified.equals( "1" )){
            showToastMessage( "请先到实体店信息那里，认证身份证和营业执照，认证通过，才可以进入微店货源" );
        }else{
            new Navigator().navigateToBarterMgrWeiShopProductListActivity( getActivity() );
        }
    }
    @OnClick(R.id.shop_layout_barter_mgr_main_shop_info_back)
    void back(){
        // Closes the host activity, as the no-shop-info fragment's back does.
        getActivity().finish();
    }
}
