/*
 * Shows a dialog for picking a start date and an end date with year, month and day spinners, and
 * hands both dates as strings to a callback supplied by the caller. onCreateView inflates the
 * layout. bindViews then finds the spinners and buttons, bandData fills them and preselects thirty
 * days ago as the start and today as the end, and setListener wires the buttons and the day-list
 * refresh. Changing a year or month rebuilds that row's day list so it holds only days the month
 * has. On OK both dates are joined as "year-month-day" strings and checked for order, then either
 * passed to the GetDateListener or reported in a long toast.
 */
package com.syravel.welifeshop.presentation.view.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.domain.util.DateTool;
import com.syravel.welifeshop.util.ErrorHandler;

import java.text.ParseException;
import java.util.ArrayList;

import moon.android.util.logging.Logger;

/**
 * Holds no state of its own; it only groups the dialog fragment and the callback interface that
 * the fragment reports to.
 */
public class OperationDateSelectMgrDialog {
    /**
     * Public and static, because the framework must be able to create a fragment class without an
     * enclosing instance.
     */
    static public class OperationDateSelectDialog extends DialogFragment {

        private TextView mUser_layout_operation_date_select_quit;
        private TextView mUser_layout_operation_date_select_ok;
        protected static final String LOG_TAG = "OperationDateSelectDialog";

        Spinner mUser_layout_operation_date_select_start_y;
        Spinner mUser_layout_operation_date_select_start_m;
        Spinner mUser_layout_operation_date_select_start_d;
        Spinner mUser_layout_operation_date_select_end_y;
        Spinner mUser_layout_operation_date_select_end_m;
        Spinner mUser_layout_operation_date_select_end_d;
        /**
         * Receives the chosen range. When it is null, a valid OK press only logs the two dates.
         */
        GetDateListener mListener;
        /**
         * Set by the order check when the start falls after the end, then shown in the toast.
         */
        String mErrorMessage;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Requested before the view is returned and the dialog sets its content, because
            // window features can't be requested after that.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = inflater.inflate(R.layout.user_layout_operation_date_select,
                    container, false);
            this.bindViews(view);
            // The order matters. bandData gives every spinner an adapter, and the day-list
            // listener attached by setListener reads the year and month selections, so the
            // adapters must exist first.
            this.bandData();
            this.setListener();
            return view;
        }

        /**
         * Public setter for callers. The private no-argument setListener below is a separate
         * method that wires the views.
         */
        public void setListener(GetDateListener listener) {
            this.mListener = listener;
        }

        private void setListener() {
            this.bindDayList(this.mUser_layout_operation_date_select_start_y,
                    this.mUser_layout_operation_date_select_start_m,
                    this.mUser_layout_operation_date_select_start_d);
            this.bindDayList(this.mUser_layout_operation_date_select_end_y,
                    this.mUser_layout_operation_date_select_end_m,
                    this.mUser_layout_operation_date_select_end_d);
            this.mUser_layout_operation_date_select_quit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OperationDateSelectDialog.this.dismiss();
                }
            });

            this.mUser_layout_operation_date_select_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both ends come from createDate, so each is an unpadded string such as
                    // "2015-3-7", the form that checkDateIsOK parses.
                    String start = createDate(mUser_layout_operation_date_select_start_y,
                            mUser_layout_operation_date_select_start_m,
                            mUser_layout_operation_date_select_start_d);
                    String end = createDate(mUser_layout_operation_date_select_end_y,
                            mUser_layout_operation_date_select_end_m,
                            mUser_layout_operation_date_select_end_d);

                    // The dialog is not dismissed in either branch.
                    if (!this.checkDateIsOK(start, end)) {
                        ErrorHandler.toastLong(getActivity(), mErrorMessage);
                    } else {
                        Logger.debug(LOG_TAG, "start：%s，end：%s", start, end);
                        if (mListener != null) {
                            mListener.getDate(start, end);
                        }
                    }
                }

                // Parses both strings with DateTool.StringToDate and gets the gap from
                // DateTool.daysBetween. A negative result is taken to mean the start lies after
                // the end, and it returns false. A parse failure also returns false.
                private boolean checkDateIsOK(String start, String end) {
                    try {
                        int betweenDate = DateTool.daysBetween(DateTool.StringToDate(start), DateTool.StringToDate(end));
                        if (betweenDate < 0) {
                            mErrorMessage = "开始时间不能大于结束时间，";
                            return false;
                        }

                        return true;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });
        }

        /**
         * Joins the three selected strings with dashes; for example, year "2016", month "2" and
         * day "9" give "2016-2-9". Each spinner must already hold an adapter of String items,
         * because the selections are cast to String.
         */
        protected String createDate(Spinner year, Spinner mouth, Spinner date) {
            String yearString = (String) year.getSelectedItem();
            String mouthString = (String) mouth.getSelectedItem();
            String dateString = (String) date.getSelectedItem();

            return yearString + "-" + mouthString + "-" + dateString;
        }

        /**
         * Looks up the six date spinners and the two button views by id. It must run before
         * bandData and setListener, which use these fields.
         */
        private void bindViews(View view) {
            this.mUser_layout_operation_date_select_start_y = (Spinner) view
                    .findViewById(R.id.user_layout_operation_date_select_start_y);
            this.mUser_layout_operation_date_select_start_m = (Spinner) view
                    .findViewById(R.id.user_layout_operation_date_select_start_m);
            this.mUser_layout_operation_date_select_start_d = (Spinner) view
                    .findViewById(R.id.user_layout_operation_date_select_start_d);
            this.mUser_layout_operation_date_select_end_y = (Spinner) view
                    .findViewById(R.id.user_layout_operation_date_select_end_y);
            this.mUser_layout_operation_date_select_end_m = (Spinner) view
                    .findViewById(R.id.user_layout_operation_date_select_end_m);
            this.mUser_layout_operation_date_select_end_d = (Spinner) view
                    .findViewById(R.id.user_layout_operation_date_select_end_d);
            this.mUser_layout_operation_date_select_quit = (TextView) view
                    .findViewById(R.id.user_layout_operation_date_select_quit);
            this.mUser_layout_operation_date_select_ok = (TextView) view
                    .findViewById(R.id.user_layout_operation_date_select_ok);
        }

        /**
         * Fills both rows in the same order: year and month lists, then a day list sized for the
         * default month, then the defaults selected by value. The start row defaults to thirty
         * days before today and the end row to today.
         */
        private void bandData() {
            this.mUser_layout_operation_date_select_start_y.setAdapter(createtYearAdapterList());
            this.mUser_layout_operation_date_select_start_m.setAdapter(createMonthAdapterList());
            int currectStartyear = DateTool.getYearByDate(DateTool.getDayByAgoOrAfter(-30));
            // Plus one, so that the value lines up with the "1" to "12" strings of the month list.
            int currectStartMonth = DateTool.getMonthByDate(DateTool.getDayByAgoOrAfter(-30)) + 1;
            int currectStartDay = DateTool.getDayByDate(DateTool.getDayByAgoOrAfter(-30));
            // The day list is first sized for the default year and month. setListener rebuilds it
            // whenever the year or month spinner changes.
            this.mUser_layout_operation_date_select_start_d.setAdapter(createDateAdapterList(currectStartyear, currectStartMonth));
            // Selection goes by text rather than by index, because the year list starts at 2014
            // and the month and day lists start at 1. If a default year falls before 2014, nothing
            // matches and the spinner keeps its current item.
            this.setSpinnerItemSelectedByValue(this.mUser_layout_operation_date_select_start_y, currectStartyear + "");
            this.setSpinnerItemSelectedByValue(this.mUser_layout_operation_date_select_start_m, currectStartMonth + "");
            this.setSpinnerItemSelectedByValue(this.mUser_layout_operation_date_select_start_d, currectStartDay + "");

            this.mUser_layout_operation_date_select_end_y.setAdapter(createtYearAdapterList());
            this.mUser_layout_operation_date_select_end_m.setAdapter(createMonthAdapterList());
            int currectEndyear = DateTool.getYearByDate(DateTool.getCurrentDataObj());
            int currectEndMonth = DateTool.getMonthByDate(DateTool.getCurrentDataObj()) + 1;
            int currectEndDay = DateTool.getDayByDate(DateTool.getCurrentDataObj());
            this.mUser_layout_operation_date_select_end_d.setAdapter(createDateAdapterList(currectEndyear, currectEndMonth));
            this.setSpinnerItemSelectedByValue(this.mUser_layout_operation_date_select_end_y, currectEndyear + "");
            this.setSpinnerItemSelectedByValue(this.mUser_layout_operation_date_select_end_m, currectEndMonth + "");
            this.setSpinnerItemSelectedByValue(this.mUser_layout_operation_date_select_end_d, currectEndDay + "");
        }

        /**
         * The years run from 2014 to the current year.
         */
        private ArrayAdapter<String> createtYearAdapterList() {
            ArrayList<String> start_y_list = new ArrayList<String>();
            // The current year is read again on each pass. In 2016 the list would be "2014",
            // "2015", "2016".
            for (int year = 2014; year <= DateTool.getYearByDate(DateTool.getCurrentDataObj()); year++) {
                start_y_list.add(year + "");
            }
            ArrayAdapter<String> start_y = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, start_y_list);
            return start_y;
        }

        private ArrayAdapter<String> createMonthAdapterList() {
            // Months are the strings "1" to "12", one-based and unpadded, matching what createDate
            // joins and what bandData selects.
            ArrayList<String> start_m_list = new ArrayList<String>();
            start_m_list.add("1");
            start_m_list.add("2");
            start_m_list.add("3");
            start_m_list.add("4");
            start_m_list.add("5");
            start_m_list.add("6");
            start_m_list.add("7");
            start_m_list.add("8");
            start_m_list.add("9");
            start_m_list.add("10");
            start_m_list.add("11");
            start_m_list.add("12");
            ArrayAdapter<String> start_m = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, start_m_list);
            return start_m;
        }

        /**
         * Makes one entry per day that DateTool.getDaysByYearMonth reports for the month, which is
         * one-based as it comes from the month list. For a 30-day month the list is "1" to "30".
         */
        private ArrayAdapter<String> createDateAdapterList(int year, int month) {
            ArrayList<String> start_d_list = new ArrayList<String>();
            for (int i = 1; i <= DateTool.getDaysByYearMonth(year, month); i++) {
                start_d_list.add(i + "");
            }
            ArrayAdapter<String> start_d = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, start_d_list);
            return start_d;
        }

        /**
         * Attaches one shared listener to a row's year and month spinners, so a change to either
         * rebuilds that row's day list for the new month length. The old day position is read
         * before setAdapter, because the new adapter resets the selection, and it is then clamped
         * to the new list. For example, day 31 (position 30) in a month changed to 30 days gives
         * min(30, 29) = 29, so day 30 ends up selected. The max with 0 covers an empty list.
         */
        private void bindDayList(final Spinner year, final Spinner month, final Spinner day) {
            AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    int selected = day.getSelectedItemPosition();
                    day.setAdapter(createDateAdapterList(Integer.parseInt((String) year.getSelectedItem()),
                            Integer.parseInt((String) month.getSelectedItem())));
                    day.setSelection(Math.max(0, Math.min(selected, day.getAdapter().getCount() - 1)), true);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            };
            year.setOnItemSelectedListener(listener);
            month.setOnItemSelectedListener(listener);
        }

        /**
         * Scans the spinner's adapter and selects the first item whose toString equals value. If
         * nothing matches, the selection is left as it was. The spinner must already have an
         * adapter.
         */
        public static void setSpinnerItemSelectedByValue(Spinner spinner, String value) {
            SpinnerAdapter apsAdapter = spinner.getAdapter(); //得到SpinnerAdapter对象
            int k = apsAdapter.getCount();
            for (int i = 0; i < k; i++) {
                if (value.equals(apsAdapter.getItem(i).toString())) {
                    spinner.setSelection(i, true);// 默认选中项
                    break;
                }
            }
        }
    }

    /**
     * Callback for the OK button. It gets the start and end in the "year-month-day" form that
     * createDate builds, and only after the order check passes.
     */
    public interface GetDateListener {
        public void getDate(String start, String end);
    }
}
