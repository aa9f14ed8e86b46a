/*
 * Shows notifications in a pull-to-refresh list that loads more items when the user pulls up from
 * the bottom, eight at a time, through GetNotificationLogic. A tap on an item opens its content in
 * the detail screen through Navigator. bandData picks the start offset: 0 before any adapter
 * exists, otherwise the adapter's getStart(). It then runs the logic with
 * GetNotificationSubscriber. The subscriber stops the refresh indicator, appends the page to
 * mNewsEntities, and either creates the adapter on the first result or pushes the whole
 * accumulated list into it afterwards.
 */
package com.syravel.welifeshop.presentation.view.activity.publicbusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.PublicbusinessComponent;
import com.syravel.welifeshop.data.publicbusiness.entity.NewsEntity;
import com.syravel.welifeshop.domain.publicbusiness.logic.GetNotificationLogic;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.adapter.NoticeAdapter;
import com.syravel.welifeshop.util.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseTitleActivity {

    private final GetNotificationLogic mGetNotificationLogic =
            PublicbusinessComponent.getNotificationLogic();

    public static Intent getCallingIntent(Context context){
        Intent intent = new Intent(context, NoticeActivity.class);

        return intent;
    }

    private PullToRefreshListView mListView;
    private NoticeAdapter mNotificationAdapter;
    private List<NewsEntity> mNewsEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usermanager_activity_notice);

        setTitleName("通知");

        setLineIsShow(true);

        mListView = (PullToRefreshListView)findViewById(R.id.usermanager_activity_notice_list);
        // PULL_FROM_END lets only an upward pull at the bottom trigger onRefresh, so the gesture
        // always means "load the next page".
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
               bandData();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is shifted by one because the pull-to-refresh list places its own
                // header row before the adapter's items, so the first notification arrives as
                // position 1.
                new Navigator().navigateToNoticeDEc(NoticeActivity.this, mNotificationAdapter.getNewsEntity(position - 1).getContent());
            }
        });
        bandData();
    }

    private void bandData(){
        // No adapter means nothing has loaded yet, so the first page starts at offset 0. Later
        // pages take their offset from the adapter.
        if(mNotificationAdapter == null){
            mGetNotificationLogic.setParams(0, 8);
        }else{
            mGetNotificationLogic.setParams(mNotificationAdapter.getStart(),8);
        }
        mGetNotificationLogic.execute(new GetNotificationSubscriber(this));

    }

    private class GetNotificationSubscriber extends ShowLoadingSubscriber<List<NewsEntity>>{

        public GetNotificationSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            // The refresh must be completed on failure too, or the loading footer stays visible
            // and no further pull can start.
            mListView.onRefreshComplete();
            ErrorHandler.toastShort(NoticeActivity.this, e.getMessage());
        }

        @Override
        public void onNext1(List<NewsEntity> t) {
            mListView.onRefreshComplete();
            // Results accumulate here across pages. For example, a first page of 8 and a second of
            // 8 leave 16 entries, and all 16 are passed to updateData.
            mNewsEntities.addAll(t);
            if(mNotificationAdapter == null) {
                // The first adapter is built from the first page alone, which at that moment holds
                // the same items as mNewsEntities.
                mNotificationAdapter = new NoticeAdapter(t,NoticeActivity.this);
                mListView.setAdapter(mNotificationAdapter);
            }else{
                mNotificationAdapter.updateData(mNewsEntities);
            }
        }
    }
}
