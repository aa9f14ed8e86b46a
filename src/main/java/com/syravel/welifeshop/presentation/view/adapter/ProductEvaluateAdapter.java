/*
 * Binds a list of product comments to rows that show the commenter's avatar, name and time, the
 * comment's photos, a grid of read-only tags and four star ratings. getView inflates a row only
 * when no recycled view is offered, caches its child views in a HoldView stored as the row's tag,
 * then runs bandImage, bandTags and addRating on every call. Each helper first resets what a
 * recycled row may still show, then fills it from the current comment. The comment list is held by
 * reference, so the row count follows whatever that list holds.
 */
package com.syravel.welifeshop.presentation.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.shop.entity.GoodsCommentEntity;
import com.syravel.welifeshop.external.view.CircleImageView;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.external.view.MyRatingBar;
import com.syravel.welifeshop.presentation.Navigator;

import java.util.ArrayList;
import java.util.List;

public class ProductEvaluateAdapter extends BaseAdapter {

    private Context mContext = null;
    /**
     * Held by reference: getCount and getView read this same list, so any change the caller makes
     * to it changes which rows are produced.
     */
    private List<GoodsCommentEntity> mGoodsCommentEntities;


    public ProductEvaluateAdapter(Context context, List<GoodsCommentEntity> goodsCommentEntities) {
        this.mContext = context;
        this.mGoodsCommentEntities = goodsCommentEntities;
    }



    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, ProductEvaluateAdapter.class);
        return intent;
    }

    @Override
    public int getCount() {
        // Row count is the size of the comment list; an empty list yields no rows.
        return mGoodsCommentEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsCommentEntity item = mGoodsCommentEntities.get(position);

        // A null convertView means no recycled row is available, so the layout is inflated and its
        // children are looked up once; a recycled row reuses the HoldView already stored in its
        // tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.shop_product_evaluate_list_item, null);

            HoldView holdView = new HoldView();

            holdView.mPeople = (CircleImageView) convertView.findViewById(R.id.shop_product_evaluate_list_item_people);
            holdView.mName = (TextView) convertView.findViewById(R.id.shop_product_evaluate_list_item_people_name);
            holdView.mTime = (TextView) convertView.findViewById(R.id.shop_product_evaluate_list_item_time);
            holdView.mRating1 = (ViewGroup) convertView.findViewById(R.id.shop_product_evaluate_list_item_rating1);
            holdView.mRating2 = (ViewGroup) convertView.findViewById(R.id.shop_product_evaluate_list_item_rating2);
            holdView.mRating3 = (ViewGroup) convertView.findViewById(R.id.shop_product_evaluate_list_item_rating3);
            holdView.mRating4 = (ViewGroup) convertView.findViewById(R.id.shop_product_evaluate_list_item_rating4);

            holdView.mImageView1 = (ImageView) convertView.findViewById(R.id.shop_product_evaluate_list_item_image1);
            holdView.mImageView2 = (ImageView) convertView.findViewById(R.id.shop_product_evaluate_list_item_image2);
            holdView.mImageView3 = (ImageView) convertView.findViewById(R.id.shop_product_evaluate_list_item_image4);

            holdView.mTags = (GridView) convertView.findViewById(R.id.shop_product_evaluate_list_item_tag);
            holdView.mClickImageShowBigHint = (TextView)convertView.findViewById(R.id.shop_product_evaluate_list_item_click_image_hint);

            // Storing the holder as the tag lets every later bind of this view, including after
            // recycling, reach the children without searching the hierarchy again.
            convertView.setTag(holdView);

        }

        HoldView holdView = (HoldView) convertView.getTag();

        // Avatar, name and time are overwritten on each call, which keeps a recycled row from
        // showing the previous comment's values.
        ImageLoaderManager.loaderFromUrl(item.getmUserImage(), holdView.mPeople);
        holdView.mName.setText(item.getmUserName());
        holdView.mTime.setText(item.getmAddTime());

        // The three helpers touch separate views (photos and hint, tag grid, rating containers),
        // so their order does not affect one another.
        bandImage(holdView, item);

        bandTags(holdView, item);

        addRating(holdView, item);

        return convertView;
    }


    /**
     * Caches one row's child views so binding need not call findViewById again; one instance lives
     * in the tag of each inflated row.
     */
    private class HoldView {
        CircleImageView mPeople;
        TextView mName;
        TextView mTime;
        ViewGroup mRating1;
        ViewGroup mRating2;
        ViewGroup mRating3;
        ViewGroup mRating4;
        ImageView mImageView1;
        ImageView mImageView2;
        ImageView mImageView3;
        GridView mTags;
        TextView mClickImageShowBigHint; //点一下图像，弹出大图
    }



    /**
     * Hides the three photo slots and the enlarge hint first, because a recycled row may still
     * show photos from a comment that had more of them; the loop then reveals one slot per picture
     * URL.
     */
    private void bandImage(HoldView holdView, GoodsCommentEntity item) {
        holdView.mImageView1.setVisibility(View.GONE);
        holdView.mImageView2.setVisibility(View.GONE);
        holdView.mImageView3.setVisibility(View.GONE);
        holdView.mClickImageShowBigHint.setVisibility(View.GONE);
        // Picture i goes to slot i, so a comment with two URLs shows the first two slots and
        // leaves the third hidden. The loop indexes this list directly, so it relies on mPic
        // having no more entries than these three slots.
        List<ImageView> imageViews = new ArrayList<ImageView>();
        imageViews.add(holdView.mImageView1);
        imageViews.add(holdView.mImageView2);
        imageViews.add(holdView.mImageView3);

        for (int i = 0; i < item.mPic.size(); i++) {
            holdView.mClickImageShowBigHint.setVisibility(View.VISIBLE); //只要有一张数据就显示图片提示
            imageViews.get(i).setVisibility(View.VISIBLE);
            imageViews.get(i).setTag(item.mPic.get(i)); //标记,下来可以用于跳转界面
            ImageLoaderManager.loaderFromUrl(item.mPic.get(i), imageViews.get(i));
            // The listener reads the URL back from the clicked view's tag, which is reset on every
            // bind, so a recycled slot opens the picture it was last bound to.
            imageViews.get(i).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String pic = (String) v.getTag();
                    //图片放大
                    new Navigator().navgateToProductEvaluateBigImageActivity(mContext, pic);
                }
            });

        }


    }

    /**
     * A new tag adapter is built on every bind, so the grid shows exactly the current comment's
     * tags even when the row is recycled.
     */
    private void bandTags(HoldView holdView, GoodsCommentEntity item) {
        ProductEvaluateTagAdapter adapter = new ProductEvaluateTagAdapter(mContext, item);
        holdView.mTags.setAdapter(adapter);
    }


    /**
     * Builds four new rating bars per bind and swaps them into the four rating containers.
     */
    private void addRating(HoldView holdView, GoodsCommentEntity item) {
        MyRatingBar ratingBar1 = new MyRatingBar(mContext);
        MyRatingBar ratingBar2 = new MyRatingBar(mContext);
        MyRatingBar ratingBar3 = new MyRatingBar(mContext);
        MyRatingBar ratingBar4 = new MyRatingBar(mContext);

        // The four scores are parsed from strings in order inside one try. If the rate object is
        // null or a score is not an integer, the exception is swallowed and that bar and every bar
        // after it is left without setRating; for example scores "5", "x", "4", "3" set only the
        // first bar.
        try {
            ratingBar1.setRating(Integer.valueOf(item.getmRate().getmBabyAndDescriptionMatch()));
            ratingBar2.setRating(Integer.valueOf(item.getmRate().getmSellerShippingSpeed()));
            ratingBar3.setRating(Integer.valueOf(item.getmRate().getmLogisticsCompanyService()));
            ratingBar4.setRating(Integer.valueOf(item.getmRate().getmLogisticsPersonService()));
        } catch (Exception ex) {
        }
        // 复用的条目先清掉旧的评分
        holdView.mRating1.removeAllViews();
        holdView.mRating2.removeAllViews();
        holdView.mRating3.removeAllViews();
        holdView.mRating4.removeAllViews();
        // 添加第一个评分
        holdView.mRating1.addView(ratingBar1.getView());
        // Bars go into containers in the same order their scores were read, so container n always
        // shows score n.
        holdView.mRating2.addView(ratingBar2.getView());
        holdView.mRating3.addView(ratingBar3.getView());
        holdView.mRating4.addView(ratingBar4.getView());
    }

}
