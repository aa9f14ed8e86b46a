/*
 * A title-less dialog fragment that lists complaint reasons and reports the one tapped. setTitle
 * and setListData store the title and the list before showing. onCreateView inflates the layout,
 * applies the title, attaches an adapter that reads the stored list directly, and wires the quit
 * button to dismiss. Tapping a row dismisses the dialog and then passes that row's
 * ComplaintReasonEntity to the ClickListItemListener, if one is set.
 */
package com.syravel.welifeshop.presentation.view.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.data.user.entity.ComplaintReasonEntity;

import java.util.List;

public class ListRadioSelectDialog extends DialogFragment {
    private TextView mTitle;
    private String mTitleText;
    private ListView mListview;
    private Button mQuit;

    /**
     * Must be non-null by the time the list is laid out, since getCount calls size() on it. Only
     * the reference is stored, not a copy.
     */
    private List<ComplaintReasonEntity> mReasonEntities;

    public void setTitle(String text){
        mTitleText = text;
    }

    public void setListData(List<ComplaintReasonEntity> reasonEntities) {
        mReasonEntities = reasonEntities;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.common_dialog_list_radio_select, container, false);

        mTitle = (TextView) view.findViewById(R.id.common_dialog_list_radio_select_titles);
        mTitle.setText(mTitleText);

        bandList(view);
        setOkListener(view);

        return view;
    }

    private void bandList(View view) {
        mListview = (ListView) view.findViewById(R.id.common_dialog_list_radio_select_list);
        Adapter adapter = new Adapter();
        mListview.setAdapter(adapter);
    }


    /**
     * Shows one row per entry of mReasonEntities, read by position.
     */
    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mReasonEntities.size();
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
            ComplaintReasonEntity reason = mReasonEntities.get(position);
            // A recycled row reuses the HoldView stored in its tag, so each row view inflates its
            // layout only once and afterwards only rebinds its text and click handler.
            if ( null == convertView) {
                HoldView holdView = new HoldView();
                convertView = holdView.initView();
                convertView.setTag(holdView);
            }
            HoldView holdView = (HoldView) convertView.getTag();
            holdView.initValues(reason);
            return convertView;
        }

        /**
         * Caches a row's text view and the entity currently bound to that row.
         */
        private class HoldView {
            private ComplaintReasonEntity mReasonEntity;
            private TextView mText;
            private View mView;

            public View initView() {
                mView = LayoutInflater.from(getActivity()).inflate(R.layout.common_dialog_list_radio_select_list_item, null);
                mText = (TextView) mView.findViewById(R.id.common_dialog_list_radio_select_list_item_text);

                return mView;
            }

            public void initValues(ComplaintReasonEntity reasonEntity) {
                mReasonEntity = reasonEntity;
                mText.setText(mReasonEntity.reason);
                // The handler reads mReasonEntity when the click happens, so a recycled row
                // reports the entity most recently bound to it.
                mText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dismiss comes before the callback, so the listener runs while this
                        // dialog is already closing.
                        dismiss();
                        if (mClickListItemListener != null) {
                            mClickListItemListener.click(mReasonEntity);
                        }
                    }
                });
            }

        }
    }
    private void setOkListener(View view) {
        mQuit = (Button) view.findViewById(R.id.common_dialog_list_radio_select_quit);
        mQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Public, but normally set through setClickListItemListener; while it is null, a tap only
     * closes the dialog.
     */
    public ClickListItemListener mClickListItemListener;

    public void setClickListItemListener(ClickListItemListener clickListItemListener) {
        mClickListItemListener = clickListItemListener;
    }

    public interface ClickListItemListener {
        void click(ComplaintReasonEntity entity);
    }
}
