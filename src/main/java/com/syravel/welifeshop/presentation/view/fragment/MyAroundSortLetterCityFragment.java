/*
 * Shows cities grouped under letter headings, with each group's cities in a nested list, and opens
 * a city screen when one is tapped. onCreateView starts the grouped-city fetch with a
 * GetMyAroundCityByZhiMuListener subscriber, and on success that subscriber builds a
 * MyAroundSortLetterCityAdapter over the groups, passing a click listener in. For each group row
 * it binds, the outer adapter creates a MyAroundSortLetterCityItemAdapter over the group's mItems
 * and gives it the same listener, so a tap in any nested row reaches the fragment's clickItem.
 * isMyAroundListActivity, read at tap time, decides between the two destinations.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.GetMyAroundCityByZhiMuEntity;
import com.syravel.welifeshop.data.my_common.entity.MyAroundCityEntity;
import com.syravel.welifeshop.domain.common.logic.MyAroundManager;
import com.syravel.welifeshop.external.view.my.MyListView;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;

import java.util.List;

import moon.android.util.logging.Logger;

public class MyAroundSortLetterCityFragment extends BaseFragment {
    /**
     * When true, a tapped city opens the around list activity; otherwise it opens the around
     * activity.
     */
    private boolean isMyAroundListActivity=false;

    public void setIsMyAroundListActivity(boolean isMyAroundListActivity){
        this.isMyAroundListActivity=isMyAroundListActivity;
    }

    protected final static String LOG_TAG = "MyAroundSortLetterCityFragment";
    private MyListView mListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.service_fragment_my_around_city_list_sort_letter, container, false);
        mListView = (MyListView) mView.findViewById(R.id.service_fragment_my_around_city_list_sort_letter_listview);
        MyAroundManager.GetMyAroundCityByZhiMuLogic getMyAroundCityByZhiMuLogic = CommonComponent.GetMyAroundCityByZhiMuLogic();
        // The fetch runs on every view creation, and its results land in the subscriber below.
        getMyAroundCityByZhiMuLogic.execute(new GetMyAroundCityByZhiMuListener(getActivity()));
        return mView;
    }

    private class GetMyAroundCityByZhiMuListener extends ShowLoadingSubscriber<List<GetMyAroundCityByZhiMuEntity>> {
        public GetMyAroundCityByZhiMuListener(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            showToastMessage(e.getMessage());
        }

        /**
         * Each success builds a fresh outer adapter over the delivered group list and replaces
         * whatever the list view showed before.
         */
        @Override
        public void onNext1(List<GetMyAroundCityByZhiMuEntity> t) {
            // This listener is created once here and shared by every nested adapter, so all city
            // taps route through this one method.
            MyAroundSortLetterCityAdapter adapter = new MyAroundSortLetterCityAdapter(getActivity(), t, new MyAroundSortLetterCityItemAdapter.MyAroundSortLetterCityItemAdapterListener() {
                @Override
                public void clickItem(MyAroundCityEntity item) {
                    Logger.debug(LOG_TAG, "onclick item");
                    if(isMyAroundListActivity){
                        new Navigator().navigateToMyAroundListActivity(getActivity(), item.id, item.name);
                    }else{
                        new Navigator().navigateToMyAroundActivity(getActivity(), item.id, item.name);
                    }
                }
            });
            mListView.setAdapter(adapter);
        }
    }

    /**
     * Outer adapter: one row per letter group, each with a title and its own nested list of
     * cities.
     */
    public static class MyAroundSortLetterCityAdapter extends BaseAdapter {
        private Context mContext;
        private List<GetMyAroundCityByZhiMuEntity> mParent;
        /**
         * The outer rows do not use this listener themselves; it is passed on to each nested
         * adapter in HoldView.initValues.
         */
        private MyAroundSortLetterCityItemAdapter.MyAroundSortLetterCityItemAdapterListener mListener;

        public MyAroundSortLetterCityAdapter(Context context, List<GetMyAroundCityByZhiMuEntity> parent, MyAroundSortLetterCityItemAdapter.MyAroundSortLetterCityItemAdapterListener listener) {
            mContext = context;
            mParent = parent;
            mListener = listener;
        }

        /**
         * Only triggers a redraw; the adapter keeps the list passed to its constructor, so changes
         * must be made to that same list.
         */
        public void addData() {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mParent.size();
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
            GetMyAroundCityByZhiMuEntity item = mParent.get(position);
            // New rows inflate a holder and store it in the tag, recycled rows reuse it, and every
            // row is rebound to its group.
            if (convertView == null) {
                HoldView holdView = new HoldView();
                convertView = holdView.initView();
                convertView.setTag(holdView);
            }
            HoldView holdView = (HoldView) convertView.getTag();
            holdView.initValues(item);
            return convertView;
        }

        /**
         * Holds a group row's title and its nested list; the nested list is looked up on each bind
         * rather than in initView.
         */
        private class HoldView {
            private View mView;
            private TextView mTitle;
            private MyListView mMyListView;

            public View initView() {
                mView = LayoutInflater.from(mContext).inflate(R.layout.service_fragment_my_around_city_list_sort_letter_item, null);
                mTitle = (TextView) mView.findViewById(R.id.service_fragment_my_around_city_list_sort_letter_item_title);
                return mView;
            }

            /**
             * Each bind builds a new nested adapter over the group's cities, so a recycled row
             * drops the cities it showed before. For example, a row that showed group A and is
             * rebound to group B gets an adapter over B's mItems.
             */
            public void initValues(GetMyAroundCityByZhiMuEntity item) {
                mTitle.setText(item.name);
                mMyListView = (MyListView) mView.findViewById(R.id.service_fragment_my_around_city_list_sort_letter_item_list);
                MyAroundSortLetterCityItemAdapter adapter = new MyAroundSortLetterCityItemAdapter(mContext, item.mItems);
                adapter.setMyAroundSortLetterCityItemAdapterListener(mListener);
                mMyListView.setAdapter(adapter);
            }
        }
    }

    /**
     * Inner adapter listing the cities of one group, one text row per city.
     */
    public static class MyAroundSortLetterCityItemAdapter extends BaseAdapter {
        private Context mContext;
        private List<MyAroundCityEntity> mMyAroundCityEntity;
        /**
         * Set through the setter after construction; while it is null, taps are ignored.
         */
        MyAroundSortLetterCityItemAdapterListener mListener;

        public MyAroundSortLetterCityItemAdapter(Context context, List<MyAroundCityEntity> myAroundCityEntity) {
            mContext = context;
            mMyAroundCityEntity = myAroundCityEntity;
        }

        public void addData() {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mMyAroundCityEntity.size();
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
            MyAroundCityEntity item = mMyAroundCityEntity.get(position);
            // Uses the same reuse scheme as the outer adapter: each new row is inflated once, and
            // every row is rebound on each call.
            if (convertView == null) {
                HoldView holdView = new HoldView();
                convertView = holdView.initView();
                convertView.setTag(holdView);
            }
            HoldView holdView = (HoldView) convertView.getTag();
            holdView.initValues(item);
            return convertView;
        }

        public void setMyAroundSortLetterCityItemAdapterListener(MyAroundSortLetterCityItemAdapterListener listener) {
            mListener = listener;
        }

        /**
         * Holds one city row; mItem is updated on each bind, so a click reports the city currently
         * displayed.
         */
        class HoldView {
            private View mView;
            private TextView mCityName;
            MyAroundCityEntity mItem;

            public View initView() {
                mView = LayoutInflater.from(mContext).inflate(R.layout.service_fragment_my_around_city_list_sort_letter_child_item, null);
                mCityName = (TextView) mView.findViewById(R.id.service_fragment_my_around_city_list_sort_letter_child_item_city_name);
                return mView;
            }

            public void initValues(MyAroundCityEntity item) {
                mItem = item;
                mCityName.setText(item.name);
                // A new listener on each bind replaces the previous one on the recycled text view.
                mCityName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.clickItem(mItem);
                        }
                    }
                });
            }
        }

        public interface MyAroundSortLetterCityItemAdapterListener {
            void clickItem(MyAroundCityEntity item);
        }
    }
}
