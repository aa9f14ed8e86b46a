/*
 * Renders the top bar of the around screens, with a location label, a type title and a search
 * icon, and reports type choices to a listener. onCreateView finds the views, restores the stored
 * city and type name, and starts fetching the type list. On success the first type becomes the
 * title and the whole list goes to the listener's getTypeSuccess. Tapping the title shows a popup
 * of those types, and a selection there updates the title and calls the listener's onClick.
 * Tapping the location opens the city list, passing isMyAroundListActivity, and tapping the search
 * icon opens the search screen.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.MyAroundTerminalTypeEntity;
import com.syravel.welifeshop.domain.common.logic.MyAroundManager;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.service.common.MyAcoundShopTypePopuWindow;
import com.syravel.welifeshop.util.ErrorHandler;

import java.util.List;

public class MyAroundTopFragment extends BaseFragment {
    private TextView mLocation, mTitle;
    private ImageView mSerch;
    private MyAcoundShopTypePopuWindow mShopTypePopuWindow = new MyAcoundShopTypePopuWindow();
    private List<MyAroundTerminalTypeEntity> mItems;
    /**
     * Kept so that values set before the view exists can be applied in initViews.
     */
    private String mCurrentCity,mCurrentTypeName;
    public MyAroundTopFragmentClickListener mListener;
    private Boolean isMyAroundListActivity=false;

    public void setIsMyAroundListActivity(boolean isMyAroundListActivity) {
        this.isMyAroundListActivity = isMyAroundListActivity;
    }

    /**
     * Can be called before or after onCreateView: the name is always stored, and it is applied now
     * only if the view already exists.
     */
    public void setTitle(String cityName) {
        this.mCurrentCity = cityName;
        if (mLocation != null) {
            mLocation.setText(cityName);
        }
    }

    public void setTitleByTypeName(String name) {
        this.mCurrentTypeName = name;
        if (mTitle != null) {
            mTitle.setText(name);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.service_layout_my_around_top, container, false);
        initViews(mView);
        // The type fetch starts on every view creation and after the views exist, because its
        // result writes to mTitle.
        bandTypeData();
        return mView;
    }

    private void initViews(View view) {
        mLocation = (TextView) view.findViewById(R.id.service_activity_my_around_location);
        mTitle = (TextView) view.findViewById(R.id.service_activity_my_around_title);
        mSerch = (ImageView) view.findViewById(R.id.service_activity_my_around_serch);
        mLocation.setOnClickListener(new MyOnclickListener());
        mTitle.setOnClickListener(new MyOnclickListener());
        mSerch.setOnClickListener(new MyOnclickListener());
        mLocation.setText(mCurrentCity);
        mTitle.setText(mCurrentTypeName);
    }

    private void bandTypeData() {
        MyAroundManager.GetMyAroundTerminalTypeLogic getMyAroundTerminalTypeLogic = CommonComponent.GetMyAroundTerminalTypeLogic();
        getMyAroundTerminalTypeLogic.execute(new GetMyAroundTerminalTypeResult(getActivity()));
    }

    private class GetMyAroundTerminalTypeResult extends ShowLoadingSubscriber<List<MyAroundTerminalTypeEntity>> {
        public GetMyAroundTerminalTypeResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            ErrorHandler.toastShort(getActivity(), e.getMessage());
        }

        /**
         * Stores the list for the popup, then shows the first type's name as the title, so the
         * list is expected to hold at least one entry; this overrides any name set by
         * setTitleByTypeName.
         */
        @Override
        public void onNext1(List<MyAroundTerminalTypeEntity> t) {
            mItems = t;
            mTitle.setText(mItems.get(0).mName);
            runGetTypeSuccessListener(mItems);
        }
    }

    /**
     * One listener class dispatches by view id, so all three views share its logic.
     */
    private class MyOnclickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.service_activity_my_around_location) {
                // Passes the flag on so that the city list screen knows which around screen to
                // open for a chosen city.
                new Navigator().navigateToMyAroundMyAroundCityListActivity(getActivity(),isMyAroundListActivity);
            } else if (v.getId() == R.id.service_activity_my_around_title) {
                showPopuWindow();
            } else if (v.getId() == R.id.service_activity_my_around_serch) {
                new Navigator().navigateToMyAcoundCompanySerchActivity(getActivity());
            }
        }
    }

    private void showPopuWindow() {
        // mItems stays null until the type fetch succeeds; until then a toast is shown instead of
        // the popup.
        if (mItems == null) {
            showToastMessage("请检查网络是否可用，并重启该界面");
        } else {
            mShopTypePopuWindow.showViewByAtLocationParent(getActivity(), mItems);
            // The selection listener is set again each time the popup is shown, and each choice
            // sets the title and notifies mListener.
            mShopTypePopuWindow.setClassificationSortPopuWindowListener(new MyAcoundShopTypePopuWindow.MyAcoundShopTypePopuWindowListener() {
                @Override
                public void type(MyAroundTerminalTypeEntity item) {
                    mTitle.setText(item.mName);
                    runOnClickListener(item);

                }
            });
        }
    }

    public void setMyAroundTopFragmentClickListener(MyAroundTopFragmentClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Both notifiers do nothing while no listener is set, so a result that arrives before
     * setMyAroundTopFragmentClickListener is called is not delivered.
     */
    public void runOnClickListener(MyAroundTerminalTypeEntity item) {
        if (mListener != null) {
            mListener.onClick(item);
        }
    }

    public void runGetTypeSuccessListener(List<MyAroundTerminalTypeEntity> items) {
        if (mListener != null) {
            mListener.getTypeSuccess(items);
        }
    }

    public interface MyAroundTopFragmentClickListener {
        void onClick(MyAroundTerminalTypeEntity item);

        void getTypeSuccess(List<MyAroundTerminalTypeEntity> items);
    }
}
