/*
 * Shows the details of one red packet. It fetches the packet by the "id" extra, then fills a list
 * through RedPackageInfoAdapter and sets the avatar, the name and a claim summary. The result
 * callback writes to the @Bind fields, so ButterKnife.bind, done through
 * RedPackageInfoActivity$$ViewBinder, has to run after setContentView and before the request
 * starts.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.data.user.entity.RedPackageInfoEntity;
import com.syravel.welifeshop.domain.user.logic.RedPackageLogic;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.adapter.RedPackageInfoAdapter;

public class RedPackageInfoActivity extends BaseTitleActivity {
    @Bind(R.id.usermanager_activity_red_package_info_list)
    ListView mListView;

    @Bind(R.id.usermanager_activity_red_package_info_image)
    ImageView mPeople;

    @Bind(R.id.usermanager_activity_red_package_info_name)
    TextView mName;

    @Bind(R.id.usermanager_activity_red_package_info_dec)
    TextView mDec;

    private static final String TOName = "来自%s的红包";
    /**
     * The four %s slots are filled in bandOtherData in the order yetGet, count, yetGetScore,
     * score. For example, the values 3, 10, 30 and 100 give "已领取3/10,共30/100折扣券".
     */
    private static final String DEC = "已领取%s/%s,共%s/%s折扣券";

    private RedPackageInfoAdapter mAdapter;

    public RedPackageInfoActivity() {

    }

    public static Intent getCallingIntent(Context context, String id) {
        Intent callingIntent = new Intent(context, RedPackageInfoActivity.class);
        callingIntent.putExtra("id", id);
        return callingIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usermanager_activity_red_package_info);
        // Binding must follow setContentView, because the views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);


        initNav();

        // A logic instance is taken on each onCreate. Its params are set to the packet id before
        // execute.
        RedPackageLogic.RedPackageInfoLogic packageInfoLogic = UserComponent.redPackageInfoLogic();
        packageInfoLogic.setParams(getIntent().getStringExtra("id"));
        packageInfoLogic.execute(new RedPackageInfoResult(RedPackageInfoActivity.this));
    }

    private class RedPackageInfoResult extends ShowLoadingSubscriber<RedPackageInfoEntity> {
        public RedPackageInfoResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            // The exception's own message is shown as the toast text.
            showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(RedPackageInfoEntity t) {
            // Both calls read the same entity: the adapter gets the whole object, and the header
            // views get its avatar, username and counts.
            bandAdapter(t);
            bandOtherData(t);
        }
    }

    private void initNav() {
        setTitleName("红包详情");
        setTitleColor("#e14538");
        setTextColor("#ffffff");
        setArrowColor(false);
    }

    /**
     * Each call builds a new adapter around the given entity and replaces whatever the list had
     * before.
     */
    public void bandAdapter(RedPackageInfoEntity t) {
        mAdapter = new RedPackageInfoAdapter(RedPackageInfoActivity.this, t);
        mListView.setAdapter(mAdapter);
    }

    public void bandOtherData(RedPackageInfoEntity t) {
        ImageLoaderManager.loaderFromUrl(t.avatar, mPeople);
        mName.setText(t.username);
        // String.format fills DEC with the entity's counts in slot order.
        mDec.setText(String.format(DEC, t.yetGet, t.count, t.yetGetScore, t.score));
    }

}
