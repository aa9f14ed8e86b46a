/*
 * Lists news articles in pages of twelve and opens the detail screen for a tapped article.
 * onCreate loads the first page, and pulling up at the end loads the next, using the start value
 * the adapter reports as the offset. The first response creates and attaches the adapter, and
 * later ones are appended to it. A null adapter therefore marks the state before any page arrives.
 */
package com.syravel.welifeshop.presentation.view.activity.publicbusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.PublicbusinessComponent;
import com.syravel.welifeshop.data.publicbusiness.entity.NewsEntity;
import com.syravel.welifeshop.domain.publicbusiness.logic.GetNewsListLogic;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.presentation.view.adapter.NewsAdapter;
import com.syravel.welifeshop.util.ErrorHandler;

import java.util.List;

public class NewsReleaseActivity extends BaseTitleActivity {

    /**
     * One logic instance is reused for every page, with its parameters set before each execute.
     */
    private GetNewsListLogic mGetNewsListLogic = PublicbusinessComponent.getNewsListLogic();


    private PullToRefreshListView mListNews;
    private NewsAdapter           mAdapter;

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, NewsReleaseActivity.class);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.additional_activity_news_release);
        setTitleName("新闻资讯");
        initView();
        bandData();
        setListener();
    }


    private void initView() {
        mListNews = (PullToRefreshListView) findViewById(R.id.additional_news_listview);
        mListNews.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ILoadingLayout endLabels = mListNews.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉更多");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在载入...");// 刷新时
        endLabels.setReleaseLabel("放开加载更多");// 上拉达到一定距离时，显示的提示
    }


    /**
     * The first argument is the same fixed "1" for every page. Only the offset changes, starting
     * at 0 before the adapter exists.
     */
    private void bandData() {
        if (mAdapter == null) {
            mGetNewsListLogic.setParams("1", 0, 12);
        } else {
            mGetNewsListLogic.setParams("1", mAdapter.getStart(), 12);
        }
        mGetNewsListLogic.execute(new GetNewsListSubscriber(this));
    }

    private void setListener() {

        mListNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is shifted down by one before indexing the adapter, so the
                // first reported row is not treated as an article. The content, id and title are
                // then passed on to the detail screen.
                String dec = mAdapter.getNewsItem(position - 1).getContent();
                String id1 = mAdapter.getNewsItem(position - 1).getId();
                String name = mAdapter.getNewsItem(position - 1).getTitle();
                new Navigator().navigateToNewsDec(NewsReleaseActivity.this, dec,id1,name);
            }
        });

        mListNews.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                bandData();
            }
        });
    }


    public class GetNewsListSubscriber extends ShowLoadingSubscriber<List<NewsEntity>> {

        public GetNewsListSubscriber(Context _context) {
            super(_context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {
            // Stops the loading indicator before toasting the error message.
            mListNews.onRefreshComplete();
            ErrorHandler.toastShort(NewsReleaseActivity.this, e.getMessage());
        }

        @Override
        public void onNext1(List<NewsEntity> data) {
            // Unlike the video grid, an empty page gets no special handling: it either creates an
            // adapter with no rows or appends nothing.
            mListNews.onRefreshComplete();
            if (mAdapter == null) {
                mAdapter = new NewsAdapter(data,NewsReleaseActivity.this);
                mListNews.setAdapter(mAdapter);
            } else {
                mAdapter.addData(data);
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
