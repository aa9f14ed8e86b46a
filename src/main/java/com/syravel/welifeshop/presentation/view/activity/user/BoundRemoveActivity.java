/*
 * Shows the device id already bound to the account in masked form and lets the user remove the
 * binding. The id arrives as the "onlyID" intent extra set by getCallingIntent. Tapping the remove
 * button opens a BoundRemoveDialog. When the user confirms, the pay and login passwords from the
 * dialog, together with the raw id, go to a RemoveOnlyPhoneIDLogic. Its loading subscriber toasts
 * the outcome and closes the screen on success.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.domain.user.logic.BoundPhoneMgrLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.dialog.BoundRemoveDialog;
import com.syravel.welifeshop.util.ErrorHandler;

public class BoundRemoveActivity extends BaseTitleActivity {
    private static final String HINT_ERROR1 = "出现异常!";
    @Bind(R.id.usermanager_bound_phone_bound_remove_only_id) TextView mOnlyId;
    @Bind(R.id.usermanager_bound_phone_bound_remove) Button mRemoveBound;

    /**
     * Raw id from the intent, sent unmasked with the remove request; it is a different field from
     * mOnlyId, the label view.
     */
    private String mOnlyID;

    /**
     * The "onlyID" key must match the one read in mayBeError; passing a null id leaves the label
     * showing only its prefix.
     */
    public static Intent getCallingIntent(Context context, String onlyID) {
        Intent intent = new Intent(context, BoundRemoveActivity.class);
        intent.putExtra("onlyID", onlyID);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usermanager_bound_phone_bound_remove);
        // Needs the layout set first, and must run before mayBeError, which uses both bound
        // fields.
        ButterKnife.bind(this);
        setTitleName("绑定手机");
        mayBeError();
    }

    private void mayBeError() {
        try {
            // A missing extra yields null, which encryption() turns into an empty string. If any
            // step here throws, the remaining steps are skipped, so the button may be left without
            // a listener, and the error is shown as a toast.
            mOnlyID = getIntent().getStringExtra("onlyID");
            mOnlyId.setText("已绑定手机："+encryption());
            mRemoveBound.setOnClickListener(new OnClick());
        } catch (Exception e) {
            e.printStackTrace();
            ErrorHandler.toastShort(this, HINT_ERROR1+e.getMessage());
        }
    }

    // Masks characters 4-6 of the id and shows at most its first 16 characters
    private String encryption() {
        // Example: "ABCDE" becomes "ABCD*"; a 20-character id keeps indexes 0-3 and 7-15, so 16
        // characters come out with three stars.
        if (!TextUtils.isEmpty(mOnlyID)) {
            char[] strs=mOnlyID.toCharArray();
            StringBuffer sb=new StringBuffer();
            for (int i=0;i<strs.length;i++) {
                if (i!=16) {
                    if (i==4||i==5||i==6) {
                        sb.append("*");
                    } else {
                        sb.append(strs[i]);
                    }
                } else {
                    break;
                }
            }
            return sb.toString();
        }
        return "";
    }

    private class OnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Because the switch checks the view id, this listener acts only for the remove button
            // and ignores any other view it might be attached to.
            switch (v.getId()) {
                case R.id.usermanager_bound_phone_bound_remove:
                    removeBound();
                    break;
            }
        }
    }

    /**
     * Only opens the dialog; the removal itself waits for the dialog's confirm callback. The class
     * name serves as the fragment tag.
     */
    public void removeBound() {
        BoundRemoveDialog boundRemoveDialog = new BoundRemoveDialog();
        boundRemoveDialog.setClickSureListener(new DialogClickSure());
        boundRemoveDialog.show(getSupportFragmentManager(), BoundRemoveActivity.class.getName());
    }

    private class DialogClickSure implements BoundRemoveDialog.ClickSureListener {

        @Override
        public void clickSure(String payPassword, String loginPassword) {
            // A new logic object is created for each confirm, with the same parameter order as
            // binding: pay password, login password, id.
            BoundPhoneMgrLogic.RemoveOnlyPhoneIDLogic removeOnlyPhoneIDLogic=UserComponent.removeOnlyPhoneIDLogic();
            removeOnlyPhoneIDLogic.setLoginLogParams(payPassword, loginPassword, mOnlyID);
            removeOnlyPhoneIDLogic.execute(new RemoveOnlyPhoneIDResult(BoundRemoveActivity.this));
        }

        private class RemoveOnlyPhoneIDResult extends ShowLoadingSubscriber<Boolean> {

            public RemoveOnlyPhoneIDResult(Context context) {
                super(context);
            }

            @Override
            public void onError1(Throwable e) {
                // The failure toast includes the throwable's message.
                ErrorHandler.toastLong(BoundRemoveActivity.this, "解除绑定失败："+e.getMessage());
            }

            @Override
            public void onNext1(Boolean t) {
                // On false, no toast appears and the screen stays open.
                if (t) {
                    ErrorHandler.toastLong(BoundRemoveActivity.this, "解除绑定成功！");
                    finish();
                }
            }
        }
    }
}
