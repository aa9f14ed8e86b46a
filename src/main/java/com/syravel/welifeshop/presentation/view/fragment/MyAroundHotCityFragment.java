/*
 * Shows a grid of hot cities fetched through a logic object from CommonComponent, and opens a city
 * screen when a name is tapped. onCreateView inflates the layout, starts the fetch and hands it an
 * AroundHotCityResult subscriber. When the list arrives, onNext1 builds a MyAroundHotCityAdapter
 * over it and binds it to the grid. Each row's holder forwards taps to a listener set by the
 * subscriber, which reads isMyAroundListActivity to pick the destination, so
 * setIsMyAroundListActivity has to be called before a city is tapped.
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
import com.syravel.welifeshop.data.my_common.entity.MyAroundCityEntity;
import com.syravel.welifeshop.domain.common.logic.MyAroundManager;
import com.syravel.welifeshop.external.view.my.MyGridView;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;

import java.util.List;

import moon.android.util.logging.Logger;

public class MyAroundHotCityFragment extends BaseFragment{
    /**
     * Chooses which screen a tapped city opens: false (the default) targets the around activity,
     * true the around list activity.
     */
    private boolean isMyAroundListActivity=false;
    public void setIsMyAroundListActivity(boolean isMyAroundListActivity){
        this.isMyAroundListActivity=isMyAroundListActivity;
    }

    protected final static String LOG_TAG = "MyAroundHotCityFragment";
    /**
     * Set in onCreateView and read later in onNext1, when the adapter is attached.
     */
    private MyGridView myGridView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView=inflater.inflate(R.layout.service_fragment_my_around_city_list_hot_city,container,false);
        myGridView= (MyGridView) mView.findViewById(R.id.service_fragment_my_around_city_list_hot_city_girdview);
        // The fetch starts each time the view is created, so recreating the view requests the list
        // again.
        MyAroundManager.GetMyAroundHotCityLogic getMyAroundHotCityLogic=CommonComponent.GetMyAroundHotCityLogic();
        getMyAroundHotCityLogic.execute(new AroundHotCityResult(getActivity()));
        return mView;
    }

    /**
     * Receives the result of the hot city fetch: an error shows a toast with the exception's
     * message, and a success replaces the grid's adapter with one over the new list.
     */
    private class AroundHotCityResult extends ShowLoadingSubscriber<List<MyAroundCityEntity>> {

        public AroundHotCityResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(List<MyAroundCityEntity> t) {
            // The new adapter keeps the delivered list itself, so getCount and getView read that
            // list directly.
            MyAroundHotCityAdapter adapter=new MyAroundHotCityAdapter(getActivity(),t);
            adapter.setMyAroundHotCityAdapterListener(new MyAroundHotCityAdapter.MyAroundHotCityAdapterListener() {
                @Override
                public void clickCityName(MyAroundCityEntity item) {
                    Logger.debug(LOG_TAG,"onclick item");
                    // The flag is read when the city is tapped, not when the adapter is built, so
                    // a later setter call still takes effect.
                    if(isMyAroundListActivity){
                        new Navigator().navigateToMyAroundListActivity(getActivity(),item.id,item.name);
                    }else{
                        new Navigator().navigateToMyAroundActivity(getActivity(),item.id,item.name);
                    }
                }
            });
            myGridView.setAdapter(adapter);
        }
    }

    public static class MyAroundHotCityAdapter extends BaseAdapter{
        private Context mContext;
        private List<MyAroundCityEntity> mMyAroundCityEntities;
        public MyAroundHotCityAdapterListener mListener;
        public MyAroundHotCityAdapter(Context context, List<MyAroundCityEntity> myAroundCityEntities){
            mContext=context;
            mMyAroundCityEntities=myAroundCityEntities;
        }

        /**
         * Only asks the grid to redraw; the adapter keeps the list reference from its constructor,
         * so new data has to go into that same list.
         */
        public void addData(){
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return mMyAroundCityEntities.size();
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
            MyAroundCityEntity item=mMyAroundCityEntities.get(position);
            // A recycled row already carries its HoldView as a tag, so only new rows are inflated,
            // and every row is then rebound to the item at its position.
            if(convertView==null){
                HoldView holdView=new HoldView();
                convertView=holdView.initView();
                convertView.setTag(holdView);
            }
            HoldView holdView= (HoldView) convertView.getTag();
            holdView.initValues(item);
            return convertView;
        }

        public void setMyAroundHotCityAdapterListener(MyAroundHotCityAdapterListener listener){
            mListener=listener;
        }

        /**
         * Holds the text view of one row; mItem is replaced on each bind, so a click reports the
         * city currently shown rather than the one the row showed first.
         */
        class HoldView{
            private View mView;
            private TextView mCityName;
            MyAroundCityEntity mItem;
            public View initView(){
               mView= LayoutInflater.from(mContext).inflate(R.layout.service_fragment_my_around_city_list_hot_city_item,null);
                mCityName=(TextView)mView.findViewById(R.id.service_fragment_my_around_city_list_hot_city_item_city_name);
              return mView;
            }

            public void initValues(MyAroundCityEntity item){
                mItem=item;
                mCityName.setText(item.name);
                // A fresh click listener is set on each bind; while the adapter listener is null,
                // taps do nothing.
                mCityName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mListener!=null){
                            mListener.clickCityName(mItem);
                        }
                    }
                });
            }
        }

        public interface MyAroundHotCityAdapterListener{
            void clickCityName(MyAroundCityEntity item);
        }
    }
}
