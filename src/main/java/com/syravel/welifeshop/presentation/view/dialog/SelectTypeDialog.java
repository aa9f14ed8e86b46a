/*
 * Shows a list dialog with no title bar whose row count, row text and click handling all come from
 * a SelectTypeDialogListener. The adapter asks the listener for the count and for each row's text.
 * Tapping a row reports its position to the listener and closes the dialog, and the quit view only
 * closes it. The listener must be set before the view is created, because the adapter calls it as
 * soon as the list lays out.
 */
package com.syravel.welifeshop.presentation.view.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syravel.welifeshop.R;

public class SelectTypeDialog extends DialogFragment {

    private TextView mCommon_layout_select_type_dialog_quit;
    private ListView mCommon_layout_select_type_dialog_list;
    /**
     * Must be set; the adapter uses it without a null check.
     */
    public SelectTypeDialogListener mTypeDialogListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.common_layout_select_type_dialog,
                container, false);
        this.mCommon_layout_select_type_dialog_list = (ListView) view
                .findViewById(R.id.common_layout_select_type_dialog_list);
        this.mCommon_layout_select_type_dialog_quit = (TextView) view
                .findViewById(R.id.common_layout_select_type_dialog_quit);
        this.bandData();
        this.setListener();
        return view;
    }

    private void setListener() {
        this.mCommon_layout_select_type_dialog_quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectTypeDialog.this.dismiss();
            }
        });
    }

    private void bandData() {
        Adapter adapter = new Adapter();
        this.mCommon_layout_select_type_dialog_list.setAdapter(adapter);
    }

    public void setTypeDialogListener(SelectTypeDialogListener typeDialogListener) {
        this.mTypeDialogListener = typeDialogListener;
    }

    /**
     * Reuses row views through a HoldView stored as each view's tag, and inflates a new row only
     * when convertView is null.
     */
    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return SelectTypeDialog.this.mTypeDialogListener.getSize();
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
            HoldView holdView = null;
            if (convertView == null) {
                holdView = new HoldView();
                convertView = holdView.initView();
                convertView.setTag(holdView);
            }
            // Read back from the tag in both cases, so a recycled row gets the holder created when
            // that row was first inflated.
            holdView = (HoldView) convertView.getTag();
            holdView.initValues(position);
            return convertView;
        }

        private class HoldView {
            private View mView;
            private TextView mTxt;
            private int mPosition;

            public View initView() {
                this.mView = LayoutInflater.from(SelectTypeDialog.this.getActivity())
                        .inflate(R.layout.common_layout_select_type_dialog_list_item, null);
                this.mTxt = (TextView) mView.findViewById(R.id.common_layout_select_type_dialog_list_item_txt);
                return mView;
            }

            /**
             * Rebinds a holder to a new position. The text is replaced and a new click listener
             * reports the current mPosition, so a recycled row reports the row it now shows, not
             * the one it first showed.
             */
            public void initValues(int position) {
                this.mPosition = position;
                this.mTxt.setText(SelectTypeDialog.this.mTypeDialogListener.getItem(position));
                this.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelectTypeDialog.this.mTypeDialogListener.onClickItem(mPosition);
                        SelectTypeDialog.this.dismiss();
                    }
                });
            }
        }
    }
    /**
     * Supplies the list contents. Positions run from 0 to getSize() minus one, and onClickItem is
     * called before the dialog dismisses.
     */
    public interface SelectTypeDialogListener {
        int getSize();

        String getItem(int position);

        void onClickItem(int position);
    }
}
