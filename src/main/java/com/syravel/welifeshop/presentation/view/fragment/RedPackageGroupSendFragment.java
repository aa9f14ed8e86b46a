/*
 * Collects a score, a red packet count and a password from a form and sends them as one red packet
 * request. Views are bound by ButterKnife in onCreateView. A click on the send button runs the
 * send logic with a loading subscriber. A true result shows a success toast and closes the hosting
 * activity, while false or an error shows a toast and leaves the form open.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.CommonComponent;
import com.syravel.welifeshop.data.user.entity.RedPackageParamsEntity;
import com.syravel.welifeshop.domain.common.logic.RedPackageLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.user.RedPackageSendMainActivity;

public class RedPackageGroupSendFragment extends BaseFragment implements View.OnClickListener {
    private static final String RedPackageSendResult_Success = "红包已发送成功！";
    private static final String RedPackageSendResult_Failed = "红包发送失败！";

    public static Intent getCallingIntent(Context context) {
        // The form is shown by its host screen, whose first tab it is.
        Intent intent = new Intent(context, RedPackageSendMainActivity.class);
        return intent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.usermanager_activity_red_package_group_send, container, false);
        // Must run after inflation and before any click, because onClick reads the bound
        // EditTexts.
        ButterKnife.bind(this, view);
        return view;
    }

    @Bind(R.id.usermanager_activity_red_package_send_count)
    EditText mRedPackageCount;
    @Bind(R.id.usermanager_activity_red_package_send_password)
    EditText mPassword;
    @Bind(R.id.usermanager_activity_red_package_send_score)
    EditText mScore;
    @Bind(R.id.usermanager_activity_red_package_send_get_score)
    TextView mGetScore;
    private RedPackageParamsEntity mPackageParamsEntity;

    @OnClick(R.id.usermanager_activity_red_package_send_btn)
    @Override
    public void onClick(View v) {
        // Values are trimmed but not checked here; empty or non-numeric text is passed on as it
        // is.
        String score = mScore.getText().toString().trim();
        String redPackageCount = mRedPackageCount.getText().toString().trim();
        String password = mPassword.getText().toString().trim();
        RedPackageLogic.RedPackageSendLogic redPackageSendLogic = CommonComponent.RedPackageSendLogic();
        // Arguments go in the order password, score, count, then two empty strings, which differs
        // from the order the fields are read above.
        redPackageSendLogic.setParams(password, score, redPackageCount, "", "");
        // Each click creates its own subscriber and starts its own request.
        redPackageSendLogic.execute(new RedPackageSendResult(getActivity()));
    }


    private class RedPackageSendResult extends ShowLoadingSubscriber<Boolean> {

        public RedPackageSendResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(Boolean t) {
            if (t) {
                showToastMessage(RedPackageSendResult_Success);
                // Finishing the activity closes the whole host screen, not only this form.
                getActivity().finish();
            } else {
                showToastMessage(RedPackageSendResult_Failed);
            }
        }
    }
}
