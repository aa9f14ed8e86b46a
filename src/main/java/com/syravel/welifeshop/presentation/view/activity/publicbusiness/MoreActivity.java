/*
 * Presents a fixed menu of three entries, each with an icon and a label, and routes taps to other
 * screens. The adapter fills its list once in its constructor, and onItemClick maps the clicked
 * position to an action by index. The two must therefore stay in the same order. Position 0 opens
 * the QR screen, 1 opens registration and 2 shows the app download dialog.
 */
package com.syravel.welifeshop.presentation.view.activity.publicbusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.dialog.APPDownLoadDialog;

import java.util.ArrayList;

/**
 * The activity is its own item click listener, registered in initView.
 */
public class MoreActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {

    private ListView mListView;

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, MoreActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usermanager_activity_more);
        setTitleName("我要推荐");
        initView();
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.usermanager_more_gridview);
        MoreItemAdapter adapter = new MoreItemAdapter(this);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
        switch (postion) {
            case 0:
                // A new Navigator is made for each tap; the activity holds none.
                new Navigator().navigateToMyQr(this);
                break;
            case 1:
                new Navigator().navigateToUserRegisterNor(this);
                break;
            case 2:
                // The dialog is created on every tap and shown straight away; the activity keeps
                // no reference to it.
                APPDownLoadDialog dialog = new APPDownLoadDialog(this);
                dialog.showMyDialog();
                break;
        }
    }


    /**
     * Static, so it holds no implicit reference to the activity, only the inflater and its own
     * item list.
     */
    private static class MoreItemAdapter extends BaseAdapter {

        private ArrayList<MoreItem> mMoreItemList = new ArrayList<>();
        private LayoutInflater      mInflater;


        public MoreItemAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            initMoreItemList();
        }

        /**
         * The order of these three adds sets both the rows shown and the positions onItemClick
         * acts on.
         */
        private void initMoreItemList() {
            mMoreItemList.add(new MoreItem(R.drawable.usermanager_more_girdview_item_qr,
                    R.string.usermanager_more_qr_code));
            mMoreItemList.add(
                    new MoreItem(R.drawable.usermanager_more_girdview_item_general_register,
                            R.string.usermanager_more_regis));
            mMoreItemList.add(
                    new MoreItem(R.drawable.usermanager_more_girdview_item_app_download,
                            R.string.usermanager_more_app_download));
        }

        @Override
        public int getCount() {
            return mMoreItemList.size();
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
            // A row is inflated and its holder built only for a new view. A recycled view already
            // has its HoldView in the tag, so only the icon and text are set again below.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.usermanager_layout_more_girdview_item,
                        null);
                HoldView holdView = new HoldView();
                holdView.mMoreImageItem = (ImageView) convertView
                        .findViewById(R.id.usermanager_more_gridview_item_image);
                holdView.mMoreItemTextItem = (TextView) convertView
                        .findViewById(R.id.usermanager_more_gridview_item_text);
                convertView.setTag(holdView);
            }
            HoldView holdView = (HoldView) convertView.getTag();
            holdView.mMoreImageItem.setImageResource(mMoreItemList.get(position).mMoreItemImage);
            holdView.mMoreItemTextItem.setText(mMoreItemList.get(position).mMoreItemMenuText);
            return convertView;
        }

        private class HoldView {
            ImageView mMoreImageItem;
            TextView  mMoreItemTextItem;
        }

        /**
         * Pairs a drawable resource id with a string resource id for one menu row.
         */
        private class MoreItem {
            int mMoreItemImage;
            int mMoreItemMenuText;

            public MoreItem(int MoreItemImage, int MoreItemMenuText) {
                mMoreItemImage = MoreItemImage;
                mMoreItemMenuText = MoreItemMenuText;
            }

        }
    }

}
