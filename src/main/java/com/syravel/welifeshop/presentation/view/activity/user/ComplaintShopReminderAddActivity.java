/*
 * Sends a reminder complaint about a specific order, using the form from BaseComplaintAddActivity
 * and sending it through OrderComplaintManager's reminder logic. Unlike the order complaint
 * screen, it sends no phone number. A success shows a dialog, and confirming it closes the screen.
 * A failure toasts and leaves the form open.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.domain.common.logic.OrderComplaintManager;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.dialog.SureOrQuitDialogFragment;

public class ComplaintShopReminderAddActivity extends BaseComplaintAddActivity{
    /**
     * Uses the same extras and keys as ComplaintShopAddActivity, so both screens can be opened
     * with identical arguments.
     */
    public static Intent getCallingIntent(Context context, String orderID, String companyID, String companyName,String productID) {
        Intent intent = new Intent(context, ComplaintShopReminderAddActivity.class);
        intent.putExtra("orderID", orderID);
        intent.putExtra("companyID", companyID);
        intent.putExtra("companyName", companyName);
        intent.putExtra("productID",productID);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("催单投诉");
    }

    @Override
    protected void Submit() {
        OrderComplaintManager.OrderReminderLogic orderReminderLogic=CommonComponent.OrderReminderLogic();
        orderReminderLogic.setParams(orderID, companyID, mNote.getText().toString(),productID);
        orderReminderLogic.execute(new OrderReminderResult(this));
    }

    /**
     * An error toasts the exception message, and a false result toasts a fixed failure text.
     */
    private class OrderReminderResult extends ShowLoadingSubscriber<Boolean> {

        public OrderReminderResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(Boolean aBoolean) {
            if (aBoolean) {
                showDialogMessage("催单成功","ComplaintShopAddActivity", new SureOrQuitDialogFragment.ClickSureListener() {
                    @Override
                    public void clickSure() {
                        finish();
                    }
                });
            } else {
                showToastMessage("催单失败!");
            }
        }
    }
}
