/*
 * Builds a country calling-code picker. Inflating the layout starts an asynchronous fetch through
 * GetInternationalPhoneAreaCodeListLogic, and the fetched list becomes both the backing list and
 * the adapter data of a spinner. When the data arrives the first entry is preselected. Later
 * spinner selections replace it by indexing into the same list, so getSelectAreaCode returns null
 * until the fetch succeeds. On failure a long toast shows the error message and the spinner stays
 * empty.
 */
package com.syravel.welifeshop.util.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.my_common.entity.InternationalPhoneAreaCodeEntity;
import com.syravel.welifeshop.domain.common.logic.GetInternationalPhoneAreaCodeListLogic;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.util.ErrorHandler;

import java.util.List;

public class InternationalPhoneView {

    private Context mContext;

    private View mView;

    private Spinner mSpinner;

    private List<InternationalPhoneAreaCodeEntity> mAreaCodeEntities;

    /**
     * This is null before onNext1 runs. After that it holds the first fetched entry, then whatever
     * the spinner last reported as selected.
     */
    private InternationalPhoneAreaCodeEntity mSelectAreaCode;

    public InternationalPhoneAreaCodeEntity getSelectAreaCode() {
        return mSelectAreaCode;
    }

    public View getView() {
        return mView;
    }

    public InternationalPhoneView(Context context) {
        this.mContext = context;
        this.initView();
    }

    /**
     * The spinner must be looked up before the fetch and the listener setup, because both use
     * mSpinner. The view is inflated with a null parent, so the caller must add getView() to a
     * container. Calling this again inflates a new view and starts another fetch, which replaces
     * mView and mSpinner.
     */
    public void initView() {
        this.mView = LayoutInflater.from(mContext).inflate(
                R.layout.common_layout_international_phone, null);
        this.mSpinner = (Spinner) this.mView
                .findViewById(R.id.common_layout_international_phone_spinner);

        // getting Data
        this.getInternationalPhoneList();

        // select list
        this.setSpinnerSelectListener();
    }

    private void setSpinnerSelectListener() {
        this.mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // The position can index mAreaCodeEntities directly because the adapter is built
                // over the same list t. Spinner positions and list indices therefore always match.
                InternationalPhoneView.this.mSelectAreaCode = InternationalPhoneView.this.mAreaCodeEntities
                        .get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void getInternationalPhoneList() {
        GetInternationalPhoneAreaCodeListLogic getInternationalPhoneAreaCodeListLogic = CommonComponent
                .GetInternationalPhoneAreaCodeListLogic();

        getInternationalPhoneAreaCodeListLogic
                .execute(new ShowLoadingSubscriber<List<InternationalPhoneAreaCodeEntity>>(
                        InternationalPhoneView.this.mContext) {

                    @Override
                    public void onError1(Throwable e) {
                        ErrorHandler.toastLong(InternationalPhoneView.this.mContext,
                                e.getMessage());
                    }

                    @Override
                    public void onNext1(
                            List<InternationalPhoneAreaCodeEntity> t) {
                        InternationalPhoneView.this.mAreaCodeEntities = (t);
                        // This needs at least one entry. An empty list makes get(0) throw before
                        // the adapter is set.
                        InternationalPhoneView.this.mSelectAreaCode = t.get(0);

                        // The adapter keeps the same list reference that mAreaCodeEntities holds,
                        // so the rows and the selection lookup share one source.
                        InternationalPhoneViewAdapter adapter = new InternationalPhoneViewAdapter(
                                InternationalPhoneView.this.mContext, t);
                        InternationalPhoneView.this.mSpinner
                                .setAdapter(adapter);

                    }
                });
    }

    // adapter
    public class InternationalPhoneViewAdapter extends BaseAdapter {

        private Context mContext;

        private List<InternationalPhoneAreaCodeEntity> mItems;

        public InternationalPhoneViewAdapter(Context context,
                                             List<InternationalPhoneAreaCodeEntity> items) {
            this.mContext = context;
            this.mItems = items;
        }

        @Override
        public int getCount() {
            return this.mItems.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem returns null and getItemId returns 0. Selection therefore goes through the
            // outer list by position, not through the adapter.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HoldView hold;

            // A new row gets a holder that inflates the item layout and caches its child views in
            // the row's tag.
            if (convertView == null) {
                hold = new HoldView();
                convertView = hold.initView();
                convertView.setTag(hold);
            }
            // The holder is read back for both new and recycled rows. Values are rebound on every
            // call, because a recycled row still shows an earlier item.
            hold = (HoldView) convertView.getTag();
            hold.initValue(this.mItems.get(position));
            return convertView;
        }

        private class HoldView {
            private View mView;
            private ImageView mCountyImage;
            private TextView mPhoneAreaCode;

            public View initView() {
                this.mView = LayoutInflater.from(
                        InternationalPhoneViewAdapter.this.mContext).inflate(
                        R.layout.common_layout_international_phone_item,
                        null);
                this.mCountyImage = (ImageView) this.mView
                        .findViewById(R.id.common_layout_international_phone_item_img);
                this.mPhoneAreaCode = (TextView) this.mView
                        .findViewById(R.id.common_layout_international_phone_item_area);
                return this.mView;
            }

            public void initValue(InternationalPhoneAreaCodeEntity item) {
                ImageLoaderManager.loaderFromUrl(item.icon,
                        this.mCountyImage);
                // A code of 44 is displayed as "+44".
                this.mPhoneAreaCode.setText("+" + item.code);

            }
        }
    }
}
