/*
 * Lets the user rate one purchased product, pick comment tags and attach images, then submits the
 * comment. onCreate binds the views, wires the submit button, fills the rating list from the
 * launch extras, starts an asynchronous tag fetch and adds the image upload area. On submit, the
 * click handler reads four ratings from the list adapter, the selected tags and the uploaded image
 * addresses. It hands them, with the order and goods ids, to the presenter, which reports back
 * through commentSuccess or commentFailed. Picked images return through onActivityResult to the
 * upload manager created in addUploadImage.
 */
package com.syravel.welifeshop.presentation.view.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.component.ShopComponent;
import com.syravel.welifeshop.data.my_common.entity.GoodsCommentContentTagEntity;
import com.syravel.welifeshop.domain.common.logic.GetGoodsCommentContentTagLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.presenter.SetProductCommentPresenter;
import com.syravel.welifeshop.presentation.view.ISetProductCommentView;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.activity.shop.common.BarterMgrUploadProductImageViewMgr;
import com.syravel.welifeshop.presentation.view.adapter.OrderEvaluateAdapter;
import com.syravel.welifeshop.presentation.view.adapter.OrderSetEvaluateTagAdapter;
import com.syravel.welifeshop.util.NeedRefData;

import java.util.ArrayList;
import java.util.List;

import moon.android.util.logging.Logger;

public class OrderSetEvaluateActivity extends BaseTitleActivity implements ISetProductCommentView {
    private static String LOG_TAG = "OrderSetEvaluateActivity";

    @Bind(R.id.order_activity_order_evaluate_upload_image)
    ViewGroup mViewGroup;
    @Bind(R.id.order_activity_order_evaluate_sure)
    Button mSure;
    @Bind(R.id.order_activity_order_evaluate_tag)
    GridView mTagGridView;
    @Bind(R.id.order_activity_order_evaluate_list)
    ListView mList;

    private BarterMgrUploadProductImageViewMgr mBarterMgrUploadProductImageViewMgr;
    private SetProductCommentPresenter mCommentPresenter = new SetProductCommentPresenter(ShopComponent.goodsCommentLogic());
    private OrderEvaluateAdapter mAdapter;
    private OrderSetEvaluateTagAdapter mOrderSetEvaluateTaAdapter;

    /**
     * The four extras written here are read back under the same keys by bandData, bandTagList and
     * the submit handler, so renaming a key in one place means renaming it in all of them.
     */
    public static Intent getCallingIntent(Context context, String orderID, String goodsID, String image, String productName) {
        Intent intent = new Intent(context, OrderSetEvaluateActivity.class);
        intent.putExtra("orderID", orderID);
        intent.putExtra("goodsID", goodsID);
        intent.putExtra("image", image);
        intent.putExtra("productName", productName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity_order_evaluate);
        // Binding has to come before setListener and the later setup calls, because they
        // dereference the bound views.
        ButterKnife.bind(this);
        setTitleName("商品评价");

        setListener();
        setLineIsShow(true);
        bandData();
        bandTagList();
        // This runs last, and the upload manager it creates is used by the submit handler and by
        // onActivityResult, which only run after onCreate has returned.
        addUploadImage();
    }

    private void addUploadImage() {
        mBarterMgrUploadProductImageViewMgr = new BarterMgrUploadProductImageViewMgr(this);
        // The manager gets one hint string per entry, here three identical add-image hints.
        List<String> mImageList = new ArrayList<String>();
        mImageList.add("添加图片");
        mImageList.add("添加图片");
        mImageList.add("添加图片");
        mBarterMgrUploadProductImageViewMgr.setImageViewHintText(mImageList);
        mViewGroup.addView(mBarterMgrUploadProductImageViewMgr.createView());
    }

    /**
     * 绑定数据，数据从前一个activity中带过来
     */
    private void bandData() {
        // 商品图片路径
        String productImage = getIntent().getStringExtra("image");
        // 商品名称
        String productName = getIntent().getStringExtra("productName");
        Logger.debug(LOG_TAG, "productImage:" + productImage + "productName:" + productName);

        mAdapter = new OrderEvaluateAdapter(this, productName, productImage);
        mList.setAdapter(mAdapter);
    }

    private void setListener() {
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mAdapter is assigned in bandData during onCreate, so this guard only skips
                // submission if that assignment never happened.
                if (mAdapter != null) {
                    // The presenter's view is attached on every click, just before the request is
                    // sent, rather than once in onCreate.
                    mCommentPresenter.setView(OrderSetEvaluateActivity.this, OrderSetEvaluateActivity.this);
                    // 获得评分数据
                    List<Integer> mRatingList = mAdapter.getRatingItem(0);

                    // 订单编号
                    String orderID = getIntent().getStringExtra("orderID");
                    // 商品编号
                    String goodsID = getIntent().getStringExtra("goodsID");

                    // 描述评分
                    String baby_and_description_match = "" + String.valueOf(mRatingList.get(0));
                    // 卖家评分
                    String seller_shipping_speed = "" + String.valueOf(mRatingList.get(1));
                    // 物流公司评分
                    String logistics_company_service = "" + String.valueOf(mRatingList.get(2));
                    // 快送评分
                    String logistics_person_service = "" + String.valueOf(mRatingList.get(3));
                    // 标签编号
                    String content_tag = mOrderSetEvaluateTaAdapter != null ? mOrderSetEvaluateTaAdapter.getCombinationTags() : "";
                    // 评论图片列表
                    String content_image = mBarterMgrUploadProductImageViewMgr.combinationUrlAddressList();

                    // The ratings are read by position 0 to 3, so the adapter's rating list must
                    // hold at least four entries. Each one becomes its decimal text, for example a
                    // rating of 4 becomes "4".
                    Logger.debug(LOG_TAG, "对商品进行评论 orderID:[%s],goodsID:[%s],描述评分:[%s],卖家服务：[%s],物流评分：[%s],快递员评分:[%s]", orderID, goodsID, baby_and_description_match, seller_shipping_speed, logistics_company_service, logistics_person_service);
                    // content_tag is an empty string when the tag request has not yet delivered or
                    // has failed, because the tag adapter is only created in onNext1.
                    mCommentPresenter.setProductComment(goodsID, orderID, baby_and_description_match, seller_shipping_speed, logistics_company_service, logistics_person_service, content_tag, content_image);
                }
            }
        });
    }

    /**
     * Raises the two refresh flags so the order screens can reload, then closes this screen.
     */
    @Override
    public void commentSuccess() {
        Logger.trace(LOG_TAG, "评价成功");
        showToastMessage("评价成功");
        NeedRefData.setOrderBuyProductDecIsRefData(true);
        NeedRefData.setShopOrderActivityIsRefData(true);
        finish();
    }

    @Override
    public void commentFailed(String errorInfo) {
        Logger.trace(LOG_TAG, "评价失败:[%s]", errorInfo);
        showToastMessage(errorInfo);
    }

    /**
     * Requests the tag choices for the goods id from the launch extra, and the callbacks arrive
     * through ShowLoadingSubscriber. Until onNext1 runs, mOrderSetEvaluateTaAdapter stays null.
     */
    private void bandTagList() {
        String goodsID = getIntent().getStringExtra("goodsID");

        GetGoodsCommentContentTagLogic commentContentTagLogic = CommonComponent.GetGoodsCommentContentTagLogic();
        commentContentTagLogic.setParams(goodsID);
        commentContentTagLogic.execute(new ShowLoadingSubscriber<GoodsCommentContentTagEntity>(this) {
            @Override
            public void onNext1(GoodsCommentContentTagEntity t) {
                // The grid only gets an adapter on success; after an error it stays empty and a
                // submission sends no tags.
                mOrderSetEvaluateTaAdapter = new OrderSetEvaluateTagAdapter(OrderSetEvaluateActivity.this, t);
                mTagGridView.setAdapter(mOrderSetEvaluateTaAdapter);
            }

            @Override
            public void onError1(Throwable e) {
                Logger.trace(LOG_TAG, "获取评价标签失败:[%s]", String.valueOf(e));
                showToastMessage("获取评价标签失败");
            }
        });
    }

    /**
     * Results without data are ignored. All others are passed with their request and result codes
     * to the upload manager.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            mBarterMgrUploadProductImageViewMgr.uploadUserSelectImage(requestCode, resultCode, data);
        }
    }
}
