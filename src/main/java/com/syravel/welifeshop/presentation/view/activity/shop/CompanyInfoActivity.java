/*
 * Shows a shop's company page. It reads the shop ID from the launching intent, asks
 * GetShopInfoPresenter for the shop, and on success fills the name, e-mail, phone, complaint
 * count, score, credit badge and collection label, then builds two switchable tabs. The collect
 * button adds or cancels the collection through ShopCollectionOperationPresenter, choosing by the
 * label currently shown, and the presenter's callback flips that label. Both presenters need
 * setView before they are used. The inner FragmentManager keeps a left fragment and a lazily
 * created right fragment in one container, shows one and hides the other, and toggles the selected
 * state of the tab labels and underlines.
 */
package com.syravel.welifeshop.presentation.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.data.shop.entity.ShopInfoEntity;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.presentation.presenter.GetShopInfoPresenter;
import com.syravel.welifeshop.presentation.presenter.ShopCollectionOperationPresenter;
import com.syravel.welifeshop.presentation.view.IGetShopInfoView;
import com.syravel.welifeshop.presentation.view.IShopCollectionOperationView;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.common.ProductBankMarkIsShow;
import com.syravel.welifeshop.presentation.view.dialog.HintDialog;
import com.syravel.welifeshop.presentation.view.fragment.CompanyInfoLeftFragment;
import com.syravel.welifeshop.presentation.view.fragment.CompanyInfoRigthFragment;
import com.syravel.welifeshop.util.NeedRefData;

public class CompanyInfoActivity extends BaseTitleActivity implements IGetShopInfoView, IShopCollectionOperationView, View.OnClickListener{

    @Bind(R.id.shop_company_info_grading)
    TextView mShopScore;

    @Bind(R.id.shop_company_info_complaint_undone_count)
    TextView mComplaintUndoneCount;

    @Bind(R.id.shop_company_info_collect)
    View mCollection;

    @Bind(R.id.shop_company_info_collection_text)
    TextView mCollectionText;

    @Bind(R.id.shop_company_info_nav_context)
    ViewGroup mNavContext;

    @Bind(R.id.shop_company_info_nav_left)
    TextView mShopNavLeft;

    @Bind(R.id.shop_company_info_nav_left_line)
    TextView mLeftLine;

    @Bind(R.id.shop_company_info_nav_rigth)
    TextView mShopNavRigth;

    @Bind(R.id.shop_company_info_nav_rigth_line)
    TextView mRigthLine;

    @Bind(R.id.shop_company_info_logo)
    ImageView mCompanyLogo;

    @Bind(R.id.shop_company_info_name)
    TextView mCompanyName;

    @Bind(R.id.shop_company_info_email)
    TextView mCompanyEmail;

    @Bind(R.id.shop_company_info_phone)
    TextView mCompanyPhone;

    @Bind(R.id.common_company_credit)
    ImageView mCompanyCredit;

    /**
     * Both presenters are created when the activity object is built, before onCreate, and get
     * their logic objects from ShopComponent.
     */
    private GetShopInfoPresenter  mShopInfoPresenter = new GetShopInfoPresenter(ShopComponent.getShopInfoLogic());

    private ShopCollectionOperationPresenter mShopCollectionOperationPresenter =
            new ShopCollectionOperationPresenter(ShopComponent.collectionOperationLogic());

    /**
     * Extra key shared by getCallingIntent and every read of the shop ID below.
     */
    private static final String ID = "id";

    /**
     * Set by checkParams and handed to the left fragment together with the loaded shop.
     */
    private String mShopID;

    /**
     * Holds the last loaded shop; it must be set before FragmentManager.init runs, because init
     * passes it to the left fragment.
     */
    private ShopInfoEntity mShopInfoEntity;

    public static Intent getCallingIntent(Context context,String shopID){
        Intent intent = new Intent(context,CompanyInfoActivity.class);
        intent.putExtra(ID,shopID);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_company_info);
        setTitleName("店铺首页");
        // Binding must follow setContentView, since the bound views exist only after the layout
        // has been inflated.
        ButterKnife.bind(this);
        if(checkParams()){
            // setView must come before getShopInfo so the success and failure callbacks have a
            // view to report to.
            mShopCollectionOperationPresenter.setView(this,this);
            mShopInfoPresenter.setView(this,this);
            String shopID = getIntent().getStringExtra(ID);
            mShopInfoPresenter.getShopInfo(shopID);
        }
    }

    /**
     * getStringExtra returns null rather than throwing when the extra is absent, so this returns
     * true and leaves mShopID null in that case.
     */
    private boolean checkParams(){
        try{
            mShopID = getIntent().getStringExtra(ID);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onGetShopSuccess(ShopInfoEntity shopInfo) {
        mShopInfoEntity = shopInfo;
        mCompanyName.setText(shopInfo.companyName);
        mCompanyEmail.setText(shopInfo.companyEmail);
        mCompanyPhone.setText(shopInfo.companyTel);
        // The count is joined into fixed text; for example, a count of 3 shows as 未处理投诉3条.
        mComplaintUndoneCount.setText("未处理投诉"+shopInfo.complaint_undone_count+"条");
        mShopScore.setText("店铺评分 "+shopInfo.companyScount+"分");
        // isCollection treats "0" as not collected and any other value as collected.
        isCollection(shopInfo.isStoreCollected);

        // getCompanyCredit returns -1 when it has no image for the level, and the badge is then
        // left as the layout defines it.
        int res = ProductBankMarkIsShow.getCompanyCredit(shopInfo.warranty_level);
        if(res!=-1)
            mCompanyCredit.setImageResource(res);
        // Built only after mShopInfoEntity is assigned above, because init hands that entity to
        // the left fragment.
        FragmentManager fragmentManager = new FragmentManager();
        fragmentManager.init();
    }

    /**
     *  是否收藏商家
     */
    public void isCollection(String isCollection){
        // For example, "0" gives the label 收藏 and "1" gives 已收藏. The label doubles as state,
        // because collection() reads it back to decide the next operation.
        if(isCollection.equals("0")){
            mCollectionText.setText("收藏");
        }else{
            mCollectionText.setText("已收藏");
        }
    }

    @Override
    public void onGetShopFailed(String errorInfo) {
        showToastMessage(errorInfo);
    }

    @OnClick(R.id.shop_company_info_collect)
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.shop_company_info_collect:
                // The shown label, not a stored flag, decides whether this click adds or cancels
                // the collection.
                String text = mCollectionText.getText().toString();
                collection(text);
                break;
        }
    }

    private void collection(String text){
        // A guest gets a hint dialog and no request is sent.
        if(!UserSession.getInstance().logined()){
            HintDialog.showDialog(false,"请先登录",this);
            return;
        }
        String shopID = getIntent().getStringExtra(ID);
        // The label 已收藏 means the shop is already collected, so the click cancels; any other label
        // adds it.
        if(text.equals("已收藏")){
            mShopCollectionOperationPresenter.shopCollectioncanle(shopID);
        }else{
            mShopCollectionOperationPresenter.shopCollection(shopID);
        }
    }

    @Override
    public void collectionOperationSuccess(boolean isOk,int operation) {
        // When isOk is false, nothing changes: the label stays as it was and no refresh flag is
        // set.
        if(isOk){
            // Marks data as stale so another screen knows to reload after a collection change.
            NeedRefData.setProductInfoActivityIsRefData(true);
            // Operation 1 sets the label to 已收藏 and operation 2 sets it back to 收藏; any other code
            // leaves the label as it is.
            switch (operation){
                case 1:
                    isCollection("1");
                    break;
                case 2:
                    isCollection("0");
                    break;
            }

        }

    }

    @Override
    public void collectionOperationFailed(String errorInfo) {
        showToastMessage(errorInfo);
    }

    /**
     * A private inner class declared here. It reaches the activity's bound views directly and adds
     * fragments into the R.id.shop_company_info_nav_context container.
     */
    private class FragmentManager{
        private CompanyInfoLeftFragment  mLeftFragment;
        private CompanyInfoRigthFragment mRigthFragment;
        private View mLeft,mRigth;
        public void init(){
            // These are the clickable tab rows, separate from the bound label and underline views
            // whose selected state is toggled.
            mLeft = findViewById(R.id.shop_company_info_nav_left_lin);
            mRigth = findViewById(R.id.shop_company_info_nav_rigth_lin);
            mLeftFragment = new CompanyInfoLeftFragment();
            mLeftFragment.setShopInfo(mShopInfoEntity,mShopID);
            addFragment(R.id.shop_company_info_nav_context,mLeftFragment);
            // The left tab is selected first; the right fragment is created only when its tab is
            // first tapped.
            reft();
            setListener();
        }

        private void setListener(){
            mLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reft();
                }
            });
            mRigth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rigth();
                }
            });
        }

        private void reft(){
            showFragment(mLeftFragment);
            mShopNavLeft.setSelected(true);
            mShopNavRigth.setSelected(false);

            mLeftLine.setSelected(true);
            mRigthLine.setSelected(false);
            // The right fragment is null until the first tap on the right tab, so it is hidden
            // only once it exists.
            if(mRigthFragment!=null)
                hideFragment(mRigthFragment);
        }

        private void rigth(){
            // The first tap creates the right fragment and adds it to the container; later taps
            // reuse it, so its state is kept between switches.
            if(mRigthFragment==null){
                mRigthFragment = new CompanyInfoRigthFragment();
                addFragment(R.id.shop_company_info_nav_context,mRigthFragment);
            }
            hideFragment(mLeftFragment);
            showFragment(mRigthFragment);

            mShopNavLeft.setSelected(false);
            mShopNavRigth.setSelected(true);

            mLeftLine.setSelected(false);
            mRigthLine.setSelected(true);
        }
    }



}
