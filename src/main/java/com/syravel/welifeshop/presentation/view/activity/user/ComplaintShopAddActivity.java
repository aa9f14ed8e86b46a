/*
 * Files a complaint about a specific order, using the form from BaseComplaintAddActivity and
 * sending it through OrderComplaintManager's add logic. A success shows a dialog, and confirming
 * it closes the screen. A false result or an error shows a toast and keeps the form open for
 * another try.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.domain.common.logic.OrderComplaintManager;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.dialog.SureOrQuitDialogFragment;

public class ComplaintShopAddActivity extends BaseComplaintAddActivity {
    /**
     * Packs the order, company and product identifiers plus the company name as string extras
     * under exactly these keys.
     */
    public static Intent getCallingIntent(Context context, String orderID, String companyID, String companyName,String productID) {
        Intent intent = new Intent(context, ComplaintShopAddActivity.class);
        intent.putExtra("orderID", orderID);
        intent.putExtra("companyID", companyID);
        intent.putExtra("companyName", companyName);
        intent.putExtra("productID",productID);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("订单投诉");
    }

    private OrderComplaintManager.AddOrderComplaintLogic mAddOrderComplaintLogic;

    @Override
    protected void Submit() {
        mAddOrderComplaintLogic = CommonComponent.AddOrderComplaintLogic();
        mAddOrderComplaintLogic.setParams(orderID, companyID, mNote.getText().toString(), mPhone.getText().toString().trim(),productID);
        mAddOrderComplaintLogic.execute(new AddOrderComplaintResult(this));
    }


    /**
     * An error toasts only the exception message, while a false result shows a fixed failure
     * toast.
     */
    private class AddOrderComplaintResult extends ShowLoadingSubscriber<Boolean> {

        public AddOrderComplaintResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(Boolean aBoolean) {
            if (aBoolean) {
                showDialogMessage("投诉成功","ComplaintShopAddActivity", new SureOrQuitDialogFragment.ClickSureListener() {
                    @Override
                    public void clickSure() {
                        finish();
                    }
                });
            } else {
                showToastMessage("投诉失败！");
            }
        }
    }
}
