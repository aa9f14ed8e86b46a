/*
 * Shows a list of friends and a count of them. onCreate loads the layout, finds the count label
 * and the list, and then starts the friend-fetch logic with an inner subscriber. When that
 * subscriber gets the friend list, it writes the count into the label and puts a new adapter over
 * the list. The completion and error callbacks do nothing in this class.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.data.user.entity.UserFriendEntity;
import com.syravel.welifeshop.domain.user.logic.GetUserFriendLogic;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.adapter.MemberInfoAdapter;

import java.util.List;

public class MemberManagerActivity extends BaseTitleActivity {

    private static final String LOG_TAG = "_VS_MEM_MANANGER";
    public TextView mMyFriends;
    private ListView mListView;
    private MemberInfoAdapter mMemberInfoAdapter;

    /**
     * The logic is taken from the component when the activity object is built, so it is already
     * there when onCreate runs.
     */
    private final GetUserFriendLogic mUserFriendLogic = UserComponent.getUserFriendLogic();

    public static Intent getCallingIntent(Context c) {
        return new Intent(c, MemberManagerActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.usermanager_member_manager_new);
        setTitleName("我的好友");

        mMyFriends = (TextView) findViewById(R.id.usermanager_member_manager_new_friend_num);
        mListView = (ListView) findViewById(R.id.member_ListView);
        // Both views must be found before this call, because onNext1 writes into mMyFriends and
        // mListView.
        mUserFriendLogic.execute(new UserFriendSubscriber(this));

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private class UserFriendSubscriber extends ShowLoadingSubscriber<List<UserFriendEntity>> {
        public UserFriendSubscriber(Context c) {
            super(c);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {

        }

        @Override
        public void onNext1(List<UserFriendEntity> t) {
            // With three entries in the list, the label reads "共3位好友".
            mMyFriends.setText("共" + t.size() + "位好友");
            // Each result gets its own adapter, which replaces any adapter the list had before.
            mMemberInfoAdapter = new MemberInfoAdapter(MemberManagerActivity.this, t);
            mListView.setAdapter(mMemberInfoAdapter);
        }
    }

}
