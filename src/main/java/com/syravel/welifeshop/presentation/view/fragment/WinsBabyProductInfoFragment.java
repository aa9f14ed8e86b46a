/*
 * Renders a product's info header: name, current period, total periods, participant count, a
 * status badge and a looping image carousel. The entity must be supplied through the setter before
 * onCreateView, because bandData reads it as soon as the views are found. A tap on a carousel item
 * or on the image container opens the owning shop when link_belong is non-empty. Otherwise it
 * shows a toast.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.shop.entity.WinsBabyProductInfoEntity;
import com.syravel.welifeshop.external.loop_viewpager.LoopViewpagerManage;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.util.constant.StringConstant;

import java.util.ArrayList;
import java.util.List;

public class WinsBabyProductInfoFragment extends BaseFragment {
    private WinsBabyProductInfoEntity mWinsBabyProductInfoEntity;
    private LoopViewpagerManage mLoopViewpagerManage;
    private ImageView mStatus;
    private TextView mName;
    private TextView mPeriods;
    private TextView mTotal;
    private TextView mTotalPeriods;

    private View mView;

    public void setWinsBabyProductInfoEntity(WinsBabyProductInfoEntity mWinsBabyProductInfoEntity) {
        this.mWinsBabyProductInfoEntity = mWinsBabyProductInfoEntity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because bandProductImageList and clickProductImageGoShopMain look up the
        // image container from it later.
        mView = inflater.inflate(R.layout.product_layout_wins_baby_product_info, container, false);

        mStatus = (ImageView)mView.findViewById(R.id.product_layout_wins_baby_product_info_product_status);
        mName = (TextView) mView.findViewById(R.id.product_layout_wins_baby_product_info_product_name);
        mPeriods = (TextView) mView.findViewById(R.id.product_layout_wins_baby_product_info_product_periods);
        mTotal = (TextView) mView.findViewById(R.id.product_layout_wins_baby_product_progress_total_people);
        mTotalPeriods = (TextView) mView.findViewById(R.id.product_layout_wins_baby_product_info_product_total_periods);

        bandData();
        clickProductImageGoShopMain();

        return mView;
    }

    private void bandData() {
        //设置名称
        mName.setText(mWinsBabyProductInfoEntity.name);
        //期号
        mPeriods.setText("期号：" + mWinsBabyProductInfoEntity.curr_periods);
        //共几期
        mTotalPeriods.setText("共" + mWinsBabyProductInfoEntity.periods + "期");
        //多少人参与
        mTotal.setText(mWinsBabyProductInfoEntity.people_num);
        //设置图片轮播数据
        bandProductImageList();
        //换个状况背景
        changeStatus();
    }

    private void bandProductImageList() {
        ViewGroup mProductImageListGroup = (ViewGroup) mView.findViewById(R.id.product_purchase_image_group);
        List<String> productImageUrlList = mWinsBabyProductInfoEntity.other_image;
        // Puts the main image in front of the other images, so the carousel starts with it. For
        // example, other_image [b, c] with image a gives [a, b, c]. The insert goes into the
        // entity's own other_image list, not a copy.
        productImageUrlList.add(0, mWinsBabyProductInfoEntity.image);

        // getProductImageListView turns the URL list into the carousel's page views.
        mLoopViewpagerManage = new LoopViewpagerManage(getActivity(), getProductImageListView(productImageUrlList));
        mLoopViewpagerManage.setLoopViewpagerListener(new LoopViewpagerManage.LoopViewpagerListener() {
            @Override
            public void clickItem(int position) {
                // TextUtils.isEmpty treats both null and "" as empty, so either case shows the
                // toast instead of navigating.
                if (TextUtils.isEmpty(mWinsBabyProductInfoEntity.link_belong)) {
                    showToastMessage(StringConstant.暂时没有所属店铺);
                } else {
                    new Navigator().navgateToShopInfo(getActivity(), mWinsBabyProductInfoEntity.link_belong);
                }
            }
        });

        // The -1 width and height are MATCH_PARENT, so the carousel fills the image container.
        mProductImageListGroup.addView(mLoopViewpagerManage.getContextView(), -1, -1);
    }

    /**
     * Copies the URLs into a new list, then builds one carousel view per URL through
     * LoopViewpagerManage.initViewList.
     */
    private List<View> getProductImageListView(List<String> productImageUrlList) {
        List<String> mImageUrl = new ArrayList<>();

        for (int i=0; i<productImageUrlList.size(); i++) {
            mImageUrl.add(productImageUrlList.get(i));
        }

        return LoopViewpagerManage.initViewList(mImageUrl, getActivity());
    }

    private void changeStatus() {
        // Status "3" shows the ended badge; any other value shows the ongoing badge. status must
        // be non-null, since equals is called on it.
        if (mWinsBabyProductInfoEntity.status.equals("3")) {
            mStatus.setImageResource(R.drawable.product_layout_wins_baby_main_context_nav2_left_list_item_end);
        } else  {
            mStatus.setImageResource(R.drawable.product_layout_wins_baby_main_context_nav2_left_list_item_donging);
        }
    }

    /**
     * Taps on the container itself follow the same shop-or-toast rule as carousel item taps.
     */
    private void clickProductImageGoShopMain() {
        ViewGroup mProductImageListGroup = (ViewGroup) mView.findViewById(R.id.product_purchase_image_group);
        mProductImageListGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mWinsBabyProductInfoEntity.link_belong)) {
                    showToastMessage(StringConstant.暂时没有所属店铺);
                } else {
                    new Navigator().navgateToShopInfo(getActivity(), mWinsBabyProductInfoEntity.link_belong);
                }
            }
        });
    }

}
