/*
 * Lets the user file a complaint against either a member or a shop, picking a reason from one of
 * two server-supplied reason lists. onCreate binds the views and starts two asynchronous fetches,
 * one per list. The member fetch also makes its first reason the default selection. Every click
 * stays inert until both lists have arrived non-empty. After that, the checkboxes swap the active
 * list, the reason row opens a picker over it, and submit sends the complaint with the chosen
 * reason; a success raises a shared refresh flag, and confirming either result dialog closes the
 * screen.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.data.user.entity.ComplaintReasonEntity;
import com.syravel.welifeshop.domain.user.logic.ComplaintLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.dialog.ListRadioSelectDialog;
import com.syravel.welifeshop.presentation.view.dialog.SureOrQuitDialogFragment;
import com.syravel.welifeshop.util.ErrorHandler;
import com.syravel.welifeshop.util.NeedRefData;

import java.util.List;

import moon.android.util.logging.Logger;

public class ComplaintAddActivity extends BaseTitleActivity {


    /**
     * Reason lists for each target. Each stays null until its fetch returns a non-empty list, and
     * MyClickListener treats null in either as not ready.
     */
    private List<ComplaintReasonEntity> mReasonEntitiesByMember;
    private List<ComplaintReasonEntity> mReasonEntitiesByShop;

    //当前选中的投诉原因
    private List<ComplaintReasonEntity> mCurrectSelectReasonList;
    /**
     * The reason that submit sends. It is set to the first entry whenever a list becomes active,
     * and replaced when the user picks from the dialog.
     */
    private ComplaintReasonEntity mCurrectCheckItem;

    /**
     * Takes no extras, so the screen needs nothing from its caller.
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, ComplaintAddActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usermanager_complaint_add);
        setTitleName("添加投诉");
        isHaveErrorCatch();
    }

    /**
     * The steps run in this order: views are bound before the fetches so mReasonText exists before
     * any callback writes to it, and listeners attach last. An exception in any step is printed
     * and swallowed, which leaves the screen open with only the earlier steps done.
     */
    private void isHaveErrorCatch() {
        try {
            initMyView();
            getReasonByMember();
            getReasonByShop();
            setListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private EditText mPhone;
    private EditText mNumber;
    private View mReason;
    private CheckBox mMember;
    private CheckBox mShop;
    private Button mComplaint;
    private TextView mReasonText;
    EditText mComplaintNote;

    private void initMyView() {
        mPhone = (EditText) findViewById(R.id.usermanager_complaint_add_phone);
        mNumber = (EditText) findViewById(R.id.usermanager_complaint_add_number);
        mReason = findViewById(R.id.usermanager_complaint_add_reason);
        mComplaint = (Button) findViewById(R.id.usermanager_complaint_add_submit);
        mReasonText = (TextView) findViewById(R.id.usermanager_complaint_add_reason_text);
        mMember = (CheckBox) findViewById(R.id.usermanager_complaint_add_check_member);
        mShop = (CheckBox) findViewById(R.id.usermanager_complaint_add_check_shop);
        mComplaintNote = (EditText) findViewById(R.id.usermanager_complaint_add_note);
    }

    /**
     * Configures the logic for member reasons and hands the result to
     * GetComplaintReasonByMemberLogiclistener, which also sets the default selection.
     */
    private void getReasonByMember() {
        ComplaintLogic.GetComplaintReasonLogic complaintReasonLogic = UserComponent.getComplaintReasonLogic();
        complaintReasonLogic.setParamsBuMember();
        complaintReasonLogic.execute(new GetComplaintReasonByMemberLogiclistener(this));
    }

    /**
     * Configures the logic for shop reasons. Its listener only stores the list, so shop reasons
     * never become the default on their own.
     */
    private void getReasonByShop() {
        ComplaintLogic.GetComplaintReasonLogic complaintReasonLogic = UserComponent.getComplaintReasonLogic();
        complaintReasonLogic.setParamsBuShop();
        complaintReasonLogic.execute(new GetComplaintReasonByShopLogiclistener(this));
    }

    /**
     * One listener class serves all four views and dispatches on the view id.
     */
    private void setListener() {
        mReason.setOnClickListener(new MyClickListener());
        mComplaint.setOnClickListener(new MyClickListener());
        mMember.setOnClickListener(new MyClickListener());
        mShop.setOnClickListener(new MyClickListener());

    }

    /**
     * Does nothing while no list is active. The picker shows the active list, and a pick updates
     * both the item that submit will send and the displayed reason text.
     */
    public void selectReason() {
        if (mCurrectSelectReasonList != null) {
            ListRadioSelectDialog listRadioSelectDialog = new ListRadioSelectDialog();
            listRadioSelectDialog.setTitle(Text_Title);
            listRadioSelectDialog.setListData(mCurrectSelectReasonList);
            listRadioSelectDialog.setClickListItemListener(new ListRadioSelectDialog.ClickListItemListener() {
                @Override
                public void click(ComplaintReasonEntity item) {
                    mCurrectCheckItem = item;
                    mReasonText.setText(item.reason);
                }
            });
            listRadioSelectDialog.show(getSupportFragmentManager(), ComplaintAddActivity.class.getName());
        }
    }


    /**
     * Makes the two boxes act as a radio pair and resets the reason to the first member reason,
     * discarding any earlier pick. get(0) cannot fail here, because MyClickListener only calls
     * this after both lists are stored, and a list is only stored when it is non-empty.
     */
    public void checkMember() {
        mMember.setChecked(true);
        mShop.setChecked(false);
        mCurrectSelectReasonList = mReasonEntitiesByMember;
        mCurrectCheckItem = mCurrectSelectReasonList.get(0);
        mReasonText.setText(mCurrectSelectReasonList.get(0).reason);

    }

    /**
     * Mirror of checkMember for the shop list: unchecks member, checks shop and resets the reason
     * to the first shop reason.
     */
    public void checkShop() {
        mMember.setChecked(false);
        mShop.setChecked(true);

        mCurrectSelectReasonList = mReasonEntitiesByShop;
        mCurrectCheckItem = mCurrectSelectReasonList.get(0);
        mReasonText.setText(mCurrectSelectReasonList.get(0).reason);
    }

    private static final String LOG_TAG = "ComplaintAddActivity";

    /**
     * Phone and number are trimmed, but the note is sent as typed. mCurrectCheckItem is non-null
     * here, because the member list that sets it must have arrived before a click reaches submit.
     */
    private void submit() {
        String phone = mPhone.getText().toString().trim();
        String number = mNumber.getText().toString().trim();

        Logger.debug(LOG_TAG, "reasonID=" + mCurrectCheckItem.id + " reasonName=" + mCurrectCheckItem.reason);

        String reasonID = mCurrectCheckItem.id;
        String note = mComplaintNote.getText().toString();
        ComplaintLogic.AddComplaintLogic addComplaintLogic = UserComponent.addComplaintLogic();

        // The target follows the member box alone: any state other than member checked sends a
        // shop complaint.
        if (mMember.isChecked()) {
            addComplaintLogic.setParamsByMember(phone, number, reasonID, note);
        } else {
            addComplaintLogic.setParamsByShop(phone, number, reasonID, note);
        }

        addComplaintLogic.execute(new AddComplaintListener(this));
    }

    private static final String Text_Title = "选择投诉理由";
    private static final String Hint_Add_Failed = "投诉失败!";
    private static final String Hint_Add_Success = "投诉成功";


    /**
     * Handles the add-complaint result. An error shows the failure text with the exception message
     * appended, and a false result shows the failure text alone.
     */
    private class AddComplaintListener extends ShowLoadingSubscriber<Boolean> {

        public AddComplaintListener(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            showDialog(Hint_Add_Failed + e.getMessage(), false);
        }

        @Override
        public void onNext1(Boolean aBoolean) {
            if (aBoolean) {
                // Raises the shared flag that ComplaintInfoActivity reads in onResume.
                NeedRefData.setComplaintInfoActivityIsRefData(true);
                showDialog(Hint_Add_Success, true);
            } else {
                showDialog(Hint_Add_Failed, false);
            }
        }

        /**
         * Every dialog, whether it reports success or failure, gets a SureListener, so confirming
         * it closes this screen either way.
         */
        public void showDialog(String message, boolean isok) {
            final SureOrQuitDialogFragment sureOrQuitDialogFragment = new SureOrQuitDialogFragment();
            sureOrQuitDialogFragment.setTitle("提示");
            sureOrQuitDialogFragment.setMessage(message);
            sureOrQuitDialogFragment.setMode(2);
            sureOrQuitDialogFragment.setOkListener(new SureListener());
            sureOrQuitDialogFragment.show(getSupportFragmentManager(), ComplaintAddActivity.class.getName());
        }

        private class SureListener implements
                SureOrQuitDialogFragment.ClickSureListener {

            @Override
            public void clickSure() {
                finish();
            }
        }


    }


    /**
     * If fetching member reasons fails, this shows a toast and closes the screen. An empty list is
     * ignored, which leaves mReasonEntitiesByMember null and keeps every click blocked.
     */
    private class GetComplaintReasonByMemberLogiclistener extends ShowLoadingSubscriber<List<ComplaintReasonEntity>> {


        public GetComplaintReasonByMemberLogiclistener(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            String msg = "获取数据失败，请重新打开该界面" + e.getMessage();
            ErrorHandler.toastShort(ComplaintAddActivity.this, msg);
            finish();
        }

        @Override
        public void onNext1(List<ComplaintReasonEntity> complaintReasonEntities) {
            if (complaintReasonEntities.size() != 0) {
                mReasonEntitiesByMember = complaintReasonEntities;

                //默认选中
                mCurrectSelectReasonList = mReasonEntitiesByMember;
                // Item 0 becomes the default, so submit has a reason even if the user never opens
                // the picker.
                mCurrectCheckItem = mReasonEntitiesByMember.get(0);

                mReasonText.setText(mReasonEntitiesByMember.get(0).reason);
            }
        }
    }


    /**
     * Error handling matches the member listener. On success it only stores the list and leaves
     * the current selection alone, and an empty list again keeps clicks blocked.
     */
    private class GetComplaintReasonByShopLogiclistener extends ShowLoadingSubscriber<List<ComplaintReasonEntity>> {


        public GetComplaintReasonByShopLogiclistener(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            String msg = "获取数据失败，请重新打开该界面" + e.getMessage();
            ErrorHandler.toastShort(ComplaintAddActivity.this, msg);
            finish();
        }

        @Override
        public void onNext1(List<ComplaintReasonEntity> complaintReasonEntities) {
            if (complaintReasonEntities.size() != 0) {
                mReasonEntitiesByShop = complaintReasonEntities;
            }
        }

    }

    private class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Both lists must be present before any action. This guards get(0) in checkMember and
            // checkShop and keeps mCurrectCheckItem non-null in submit. Until both are present,
            // each click shows a toast and writes a debug log line.
            if (mReasonEntitiesByMember != null && mReasonEntitiesByShop != null) {
                switch (v.getId()) {
                    case R.id.usermanager_complaint_add_submit:
                        submit();
                        break;
                    case R.id.usermanager_complaint_add_reason:
                        selectReason();
                        break;
                    case R.id.usermanager_complaint_add_check_member:
                        checkMember();
                        break;
                    case R.id.usermanager_complaint_add_check_shop:
                        checkShop();
                        break;
                }
            } else {
                showToastMessage("获取投诉理由失败！请检查网络，再重新打开该界面");
                Logger.debug(LOG_TAG, "mReasonEntitiesByMember==null or mReasonEntitiesByShop==null");
            }
        }
    }
}
