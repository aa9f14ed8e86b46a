/*
 * Shows one red packet for the user to grab and, once a grab succeeds, switches the same screen to
 * a result panel. The packet id, an advert image URL and a name arrive as intent extras built by
 * getCallingIntent, and onCreate fills the grab panel from them and shows it. A button click runs
 * rob, which passes the id to the grab logic. On success the subscriber swaps the panels and fills
 * the result from the returned entity, and on failure it only toasts the error message.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.data.user.entity.RedPackageRobResultEntity;
import com.syravel.welifeshop.domain.user.logic.RedPackageLogic;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;

public class RedPackageRobActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Format templates with one %s slot each, which bandResult fills from the entity, so a
     * countNum of 3 lands in the slot of GetRedPackageCount.
     */
    private static final String TotalScore = "合计可用折扣券%s";
    private static final String GetRedPackageCount = "已领取红包%s个";
    @Bind(R.id.usermanager_activity_red_package_can_rob_result)
    View mRobResultMode;
    @Bind(R.id.usermanager_activity_red_package_can_rob_result_image)
    ImageView mPeople;
    @Bind(R.id.usermanager_activity_red_package_can_rob_adv)
    ImageView mRobAdv;
    @Bind(R.id.usermanager_activity_red_package_can_rob_result_count)
    TextView mGetRedPackageCount;
    @Bind(R.id.usermanager_activity_red_package_can_rob_result_score)
    TextView mGetScore;
    @Bind(R.id.usermanager_activity_red_package_can_rob_result_total)
    TextView mTotalScore;
    @Bind(R.id.usermanager_activity_red_package_can_rob_name)
    TextView mRobName;
    @Bind(R.id.usermanager_activity_red_package_can_rob_result_name)
    TextView mName;
    @Bind(R.id.usermanager_activity_red_package_can_rob)
    View mRobMode;

    /**
     * The keys "id", "adv" and "name" must match the getStringExtra calls in initRobMode and rob.
     */
    public static Intent getCallingIntent(Context context, String id, String adv, String name) {
        Intent intent = new Intent(context, RedPackageRobActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("adv", adv);
        intent.putExtra("name", name);
        return intent;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usermanager_activity_red_package_can_rob);
        // Binding has to follow setContentView, and both initRobMode and changeUIByParams depend
        // on the bound fields.
        ButterKnife.bind(this);
        setTitleName("抢红包");
        initRobMode();
        // Starts in grab mode, with the grab panel visible and the result panel gone.
        changeUIByParams(true);
    }

    private void initRobMode() {
        ImageLoaderManager.loaderFromUrl(getIntent().getStringExtra("adv"), mRobAdv);
        mRobName.setText(getIntent().getStringExtra("name"));
    }

    @Override
    @OnClick(R.id.usermanager_activity_red_package_can_rob_btn)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.usermanager_activity_red_package_can_rob_btn:
                rob();
                break;


            default:
                break;
        }

    }

    private void rob() {
        RedPackageLogic.RedPackageRobLogic redPackageRobLogic = UserComponent.redPackageRobLogic();
        redPackageRobLogic.setParams(getIntent().getStringExtra("id"));
        // Every click issues a new request with the same id, and the subscriber uses this activity
        // for its loading display and callbacks.
        redPackageRobLogic.execute(new RedPackageRobResult(this));
    }


    private class RedPackageRobResult extends ShowLoadingSubscriber<RedPackageRobResultEntity> {

        public RedPackageRobResult(Context context) {
            super(context);
        }

        public void onError1(Throwable e) {
            showToastMessage(e.getMessage());
        }

        public void onNext1(RedPackageRobResultEntity t) {
            changeUIByParams(false);

            bandResult(t);
        }

    }

    /**
     * true shows the grab panel and hides the result panel, and false does the reverse, so exactly
     * one of the two is visible after each call.
     */
    public void changeUIByParams(boolean isRobMmode) {
        if (isRobMmode) {
            mRobMode.setVisibility(View.VISIBLE);
            mRobResultMode.setVisibility(View.GONE);
        } else {
            mRobMode.setVisibility(View.GONE);
            mRobResultMode.setVisibility(View.VISIBLE);
        }

    }

    public void bandResult(RedPackageRobResultEntity t) {
        ImageLoaderManager.loaderFromUrl(t.avatar, mPeople);
        mName.setText(t.nickname);
        mGetRedPackageCount.setText(String.format(GetRedPackageCount, t.countNum));
        mTotalScore.setText(String.format(TotalScore, t.countScore));

        // getScore is set directly, unlike the two formatted totals above.
        mGetScore.setText(t.getScore);
    }

}
