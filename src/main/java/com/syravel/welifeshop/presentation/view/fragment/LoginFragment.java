/*
 * Shows the logged-in user's profile card: avatar, name, registration number, level and three
 * balances. Each text is a fixed label joined to a value read from the UserSession singleton's
 * user model. onCreateView inflates the layout, caches the views and fills them at once from
 * whatever model the session already holds. onResume then asks GetUserInfoLogic for fresh data,
 * and its subscriber stores the result back into the session before repainting through the same
 * bandData path.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.domain.user.logic.GetUserInfoLogic;
import com.syravel.welifeshop.domain.user.model.UserModel;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.DefaultSubscriber;

public class LoginFragment extends Fragment {
    private ImageView mPeopleHead;
    private TextView mPeopleName;
    private TextView mPeopleNumber;
    private TextView mPeopleLevel;
    private TextView mScore;
    private TextView mPeopleLingQiang;
    private TextView mYunBaoMa;
    /**
     * Label prefixes placed in front of the matching model value in bandData, so the visible text
     * is label followed by value.
     */
    private static final String HINT_YUN_BAO_MA = "匀宝码数量:";
    private static final String HINT_LING_QIANG = "小钱包余额:";
    private static final String HINT_Score = "折扣券余额:";
    private static final String HINT_PEOPLENUMBER = "ID : ";
    private static final String HINT_PEOPLENAME = "";
    private static final String HINT_PEOPLELEVEL = "";

    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup container, Bundle savedInstanceState) {
        mView = inflate.inflate(R.layout.usermanager_layout_login, container, false);
        mPeopleHead = (ImageView) mView.findViewById(R.id.usermanager_layout_login_people_head);
        mPeopleName = (TextView) mView.findViewById(R.id.usermanager_layout_login_people_name);
        mPeopleNumber = (TextView) mView.findViewById(R.id.usermanager_layout_login_people_number);
        mPeopleLevel = (TextView) mView.findViewById(R.id.usermanager_layout_login_people_level);
        mScore = (TextView) mView.findViewById(R.id.usermanager_layout_login_people_score);
        mPeopleLingQiang = (TextView) mView.findViewById(R.id.usermanager_layout_login_people_ling_qiang);
        mYunBaoMa = (TextView) mView.findViewById(R.id.usermanager_layout_login_people_yun_bao_ma);
        // bandData writes to all seven views, so it must run only after every findViewById above
        // has filled its field; calling it here paints the card before the network refresh from
        // onResume arrives.
        bandData();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen fetches the user info again.
        GetUserInfoLogic getUserInfoLogic = UserComponent.getUserInfoLogic();
        getUserInfoLogic.execute(new GetUserInfoSubscriber());
    }

    /**
     * Reads the session's user model once per field and relies on it being set; a null model would
     * make the first getter call throw a NullPointerException.
     */
    private void bandData() {
        ImageLoaderManager.loaderFromUrl(UserSession.getInstance().getUserModel().getAvatar(), mPeopleHead, R.drawable.common_logo);
        mPeopleName.setText(HINT_PEOPLENAME + UserSession.getInstance().getUserModel().getUsername());
        // String concatenation turns each value into text, so a null field shows as the word null
        // after its label.
        mPeopleNumber.setText(HINT_PEOPLENUMBER + UserSession.getInstance().getUserModel().getRegisterNumber());
        mPeopleLevel.setText(HINT_PEOPLELEVEL + UserSession.getInstance().getUserModel().getMemberLevel());
        mScore.setText(HINT_Score + UserSession.getInstance().getUserModel().getScore());
        mPeopleLingQiang.setText(HINT_LING_QIANG + UserSession.getInstance().getUserModel().getLingQing());
        mYunBaoMa.setText(HINT_YUN_BAO_MA + UserSession.getInstance().getUserModel().getChain_num());
    }

    private class GetUserInfoSubscriber extends DefaultSubscriber<UserModel>{
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(UserModel userModel) {
            // The session is updated before repainting because bandData reads only from the
            // session and never from the model passed in here.
            UserSession.getInstance().setUserData(userModel);
            bandData();
        }
    }
}
