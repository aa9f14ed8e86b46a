/*
 * Shows one comment's content tags as a grid of disabled check boxes. Each cell gets a HoldView
 * that inflates the check box layout once and is kept in the cell's tag; initValues then rewrites
 * the text on every bind. The tag list is read from the comment entity on each call, so the count
 * follows that list.
 */
package com.syravel.welifeshop.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.shop.entity.GoodsCommentEntity;

public class ProductEvaluateTagAdapter extends BaseAdapter {

    private Context mContext = null;
    private GoodsCommentEntity mItem ;

    public ProductEvaluateTagAdapter(Context context, GoodsCommentEntity item) {
        this.mContext = context;
        this.mItem = item;
    }

    @Override
    public int getCount() {
        // Count is the size of the comment's tag list; an empty list yields an empty grid.
        return mItem.mContenTag.size();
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

        String item = mItem.mContenTag.get(position);

        if (null == convertView){

            HoldView holdView = new HoldView();
            // initView both inflates the layout and records the check box, so it must run before
            // initValues; initValues is only called on a holder already stored in a tag.
            convertView = holdView.initView();

            convertView.setTag(holdView);

        }

        HoldView holdView = (HoldView)convertView.getTag();
        holdView.initValues(item);

        return convertView;
    }


    private class  HoldView{

        private View mView;

        private String mItem;

        private CheckBox mTag;

        public View initView(){
            mView =  LayoutInflater.from(mContext).inflate(R.layout.order_activity_set_evaluate_tag_item, null);

            mTag = (CheckBox)mView.findViewById(R.id.order_activity_set_evaluate_tag_item_check);

            return mView;
        }

        public void initValues(String item){
            mItem = item;

            mTag.setText(item);

            // Disabling on every bind keeps the tags display-only, so the user cannot toggle them.
            mTag.setEnabled(false);
        }

    }
}
