/*
 * Lists red packets the user can grab, one page at a time, from the red packet list logic.
 * bandData requests the page held in pageTool, and on success the subscriber advances pageTool and
 * then creates the adapter or appends to it. Pulling down loads the next page, while pulling up
 * resets the page and the adapter and loads from the start. Tapping a row opens a hint dialog for
 * an expired packet, the grab screen for a packet that can be grabbed, or a rule screen otherwise.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.data.user.entity.PackageRobListEntity;
import com.syravel.welifeshop.domain.user.logic.RedPackageLogic;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.adapter.RedPackageRobListAdapter;
import com.syravel.welifeshop.presentation.view.dialog.SureOrQuitDialogFragment;
import com.syravel.welifeshop.util.PageTool;
import com.syravel.welifeshop.util.ViewSettingTool;

import moon.android.util.logging.Logger;

public class RedPackageRobListActivity extends BaseTitleActivity {

    protected static final String TAG_LOG = "RedPackageRobListActivity";

    private RedPackageRobListAdapter mAdapter;

    /**
     * Shared paging state that bandData reads, a successful response advances and a pull-up
     * resets.
     */
    private PageTool pageTool = new PageTool();

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, RedPackageRobListActivity.class);
        return intent;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usermanager_activity_red_package_rob_list);
        initNav();
        initMyView();
        bandData();
        setListener();
    }

    private void initNav() {
        setTitleName("抢红包");
        setTitleColor("#ed3b3b");
        setTextColor("#ffffff");

        setArrowColor(false);
    }

    private PullToRefreshListView mListView;

    private void initMyView() {
        mListView = (PullToRefreshListView) findViewById(R.id.usermanager_activity_red_package_rob_list);
        // BOTH turns on both pull directions, which setListener maps to loading more and
        // reloading.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        ViewSettingTool.PullPullToRefreshView.setHintTextByRefAndMore(mListView, "下拉加载更多", "加载更多中", "松开加载更多", "上拉刷新", "刷新中", "松开刷新");

    }

    private void bandData() {
        RedPackageLogic.RedPackageRobListLogic redPackageRobListLogic = UserComponent.redPackageRobListLogic();
        // Page and limit are sent as decimal strings.
        redPackageRobListLogic.setParams("" + pageTool.getPage(), "" + pageTool.getLimit());
        redPackageRobListLogic.execute(new RedPackageRobListResult(this));
    }

    private class RedPackageRobListResult extends ShowLoadingSubscriber<PackageRobListEntity> {

        public RedPackageRobListResult(Context context) {
            super(context);
        }

        @Override
        public void onError1(Throwable e) {
            // The refresh indicator is cleared on both paths so a failed pull does not keep
            // spinning. The page is not advanced here, so the next pull asks for the same page
            // again.
            mListView.onRefreshComplete();
            showToastMessage(e.getMessage());
        }

        @Override
        public void onNext1(PackageRobListEntity t) {
            mListView.onRefreshComplete();
            // Advancing first means the next bandData asks for the page after the one just
            // received.
            pageTool.nextPage();
            // A null adapter means a first load or a pull-up reset, so a new adapter replaces the
            // list's data and the selection jumps to the last row, for example row 9 of 10.
            if (mAdapter == null) {
                mAdapter = new RedPackageRobListAdapter(RedPackageRobListActivity.this, t);
                mListView.setAdapter(mAdapter);
                ((ListView) mListView.getRefreshableView()).setSelection(mAdapter.getCount() - 1);
            } else {
                // Otherwise the selection moves to the number of rows just added, so 10 rows
                // before and 20 after selects position 10.
                int beforeAdd = mAdapter.getCount();
                mAdapter.addData(t);
                int afterAdd = mAdapter.getCount();
                ((ListView) mListView.getRefreshableView()).setSelection(afterAdd - beforeAdd);
            }

        }
    }

    private void setListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one greater than the adapter index, so position 1 reads
                // item 0.
                checkParamsAndGotoNewActivity(mAdapter.getItemByPosition(position - 1));
            }

            private void checkParamsAndGotoNewActivity(PackageRobListEntity.PackageRobListItem item) {
                //当红包超过24小时后就给他弹出来
                if (item.expire.equals("0")) {
                    showExpireHintDialog();
                } else {
                    // Only an unexpired item whose can_qiang is "1" opens the grab screen with its
                    // id, avatar and username. Any other value opens the rule screen, which
                    // receives no id.
                    if (item.can_qiang.equals("1")) {
                        Logger.debug(TAG_LOG, "go to new activity :" + "can_qiang=1");
                        new Navigator().navigateToRedPackageRobActivity(RedPackageRobListActivity.this, item.id, item.avatar, item.username);
                    } else {
                        Logger.debug(TAG_LOG, "go to new activity :" + "can_qiang=0");
                        new Navigator().navigateToRedPackageNoCanRuleActivity(RedPackageRobListActivity.this, item.avatar, item.username);
                    }

                }

            }

            private void showExpireHintDialog() {
                SureOrQuitDialogFragment dialogFragment = new SureOrQuitDialogFragment();
                dialogFragment.mode(2);
                dialogFragment.setTitle("提示");
                dialogFragment.setMessage("该红包已超过24小时，如已领取，可在“收到红包”中查看");
                // The dialog is shown under a tag equal to this activity's class name.
                dialogFragment.show(getSupportFragmentManager(), RedPackageRobListActivity.class.getName());
            }
        });
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                bandData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // initPage resets pageTool, and dropping the adapter makes onNext1 build a fresh
                // one instead of appending.
                pageTool.initPage();
                mAdapter = null;
                bandData();
            }
        });
    }

}
