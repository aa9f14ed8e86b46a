/*
 * Shows a shop's products in a grid and opens a product's details when one is tapped. setShopInfo
 * stores the shop entity and id. onCreateView then runs a voucher-mode network check, and its
 * callback starts GetProductByCompanyLogic for that shop id; ProductSubscriber puts the returned
 * list into the grid. The inner LooperViewM builds slide views from the shop entity's mSlides and,
 * for two or more slides, hands them to a LoopViewpagerManage. Both grid clicks and slide clicks
 * navigate to product info.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.data.shop.entity.ProductEntity;
import com.syravel.welifeshop.data.shop.entity.ShopInfoEntity;
import com.syravel.welifeshop.domain.shop.logic.GetProductByCompanyLogic;
import com.syravel.welifeshop.external.loop_viewpager.LoopViewpagerManage;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.external.view.my.MyGridView;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.adapter.CompanyInfoLeftAdapter;
import com.syravel.welifeshop.util.NetCheckIsShowVoucherModeView;

import java.util.ArrayList;
import java.util.List;

public class CompanyInfoLeftFragment extends BaseFragment {

    private ViewGroup mLooperGroup;
    private MyGridView mGridView;
    /**
     * One logic instance serves the fragment's whole life; setParams and then execute are called
     * on it each time products are loaded.
     */
    private final GetProductByCompanyLogic mProductLogic = ShopComponent.getProductByCompanyLogic();

    private ShopInfoEntity mShopInfoEntity;
    private List<ProductEntity> mProductEntities;
    private CompanyInfoLeftAdapter mAdapter;
    private String mShopID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shop_company_info_left, container, false);

        mLooperGroup = (ViewGroup) view.findViewById(R.id.shop_company_info_left_loop);
        mGridView = (MyGridView) view.findViewById(R.id.shop_company_info_left_list);
        mGridView.setOnItemClickListener(new onClickProduct());
        bandData();
        return view;
    }

    /**
     * The product request reads mShopID only when the voucher check's callback runs, and
     * LooperViewM reads mShopInfoEntity. Both should therefore be set before onCreateView starts
     * the load.
     */
    public void setShopInfo(ShopInfoEntity shopInfoEntity, String shopId) {
        mShopInfoEntity = shopInfoEntity;
        mShopID = shopId;
    }


    private void bandData(){
        NetCheckIsShowVoucherModeView mNetCheckIsShowVoucherModeView = new NetCheckIsShowVoucherModeView();
        // The product load starts only from this callback, after the voucher check has reported
        // back.
        mNetCheckIsShowVoucherModeView.netCheckIsShow(new NetCheckIsShowVoucherModeView.GetIsShowVoucherMode() {
            @Override
            public void reslut() {
                bandDataAfterChenkVoucher();
            }
        });
    }
    private void bandDataAfterChenkVoucher() {
        // Requests products for the stored shop id with the fixed values 0 and 6, then hands the
        // result to a new loading subscriber.
        mProductLogic.setParams(mShopID, 0, 6);
        mProductLogic.execute(new ProductSubscriber(getActivity()));
    }


    private class ProductSubscriber extends ShowLoadingSubscriber<List<ProductEntity>> {

        public ProductSubscriber(Context param) {
            super(param);
        }

        /**
         * Completion does nothing. A failed load leaves the grid as it was and shows a short
         * message.
         */
        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(List<ProductEntity> t) {
            // The list is kept so grid clicks can look up an item by position. Every result
            // replaces the adapter rather than appending to it.
            mProductEntities = t;
            mAdapter = new CompanyInfoLeftAdapter(getActivity(), t);
            mGridView.setAdapter(mAdapter);
        }
    }

    private class onClickProduct implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position from the grid indexes the list stored by onNext1, and that product's id
            // is sent to the navigator.
            new Navigator().navigateToProductInfo(getActivity(), mProductEntities.get(position).getId());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    private class LooperViewM {

        private LoopViewpagerManage mLoopViewpagerManage;

        public void looper() {
            if (checkParams()) {
                // A single slide is added as a plain view; two or more are wrapped in a
                // LoopViewpagerManage. In both cases the view is added with full width and a
                // height of 255. With no slides, checkParams fails and nothing is added.
                if (mShopInfoEntity.mSlides.size() == 1) {
                    View view = initViews().get(0);
                    mLooperGroup.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, 255);
                } else {
                    mLoopViewpagerManage = new LoopViewpagerManage(getActivity(), initViews());
                    mLooperGroup.addView(mLoopViewpagerManage.getContextView(), LinearLayout.LayoutParams.MATCH_PARENT, 255);
                }

            }
        }

        private boolean checkParams() {
            return mShopInfoEntity.mSlides.size() != 0;
        }


        private List<View> initViews() {
            List<View> views = new ArrayList<>();

            for (int i = 0; i < mShopInfoEntity.mSlides.size(); i++) {
                ShopInfoEntity.Slides slides = mShopInfoEntity.mSlides.get(i);
                // Each slide view stores its index as a tag so the shared click logic can find its
                // slide. For example, the third slide gets tag 2 and opens mSlides.get(2).link.
                View item = LayoutInflater.from(getActivity()).inflate(R.layout.shop_company_info_left_looper, null);
                item.setTag(i);
                ImageView image = (ImageView) item.findViewById(R.id.shop_company_info_left_looper_image);
                ImageLoaderManager.loaderFromUrl(slides.image, image);

                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag();
                        // The slide's link is passed where the grid click passes a product id.
                        new Navigator().navigateToProductInfo(getActivity(), mShopInfoEntity.mSlides.get(position).link);

                    }
                });
                views.add(item);
            }
            return views;
        }

        public void stop() {
            // Only the multi-slide case creates a pager, so with zero or one slide there is
            // nothing to stop.
            if (mLoopViewpagerManage != null) {
                mLoopViewpagerManage.stop();
            }
        }
    }
}
