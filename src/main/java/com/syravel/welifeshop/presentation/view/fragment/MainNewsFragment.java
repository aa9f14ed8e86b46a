/*
 * Shows a one-line news ticker that cycles through headlines and opens the news list when tapped.
 * onCreateView binds the views, requests news through GetNewsListLogic and sets the click
 * listener. When data arrives, the subscriber stores the list and starts a TimerManager. Its
 * background TimerTask posts the current index to a Handler after one second and then every four
 * seconds, and the handler calls bandNews to write that headline into mNews. onDestroyView cancels
 * the timer.
 */
package com.syravel.welifeshop.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.PublicbusinessComponent;
import com.syravel.welifeshop.data.publicbusiness.entity.NewsEntity;
import com.syravel.welifeshop.domain.publicbusiness.logic.GetNewsListLogic;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainNewsFragment extends BaseFragment {
    private View mView;
    @Bind(R.id.base_activity_mainpage_news_context)
    TextView mNews;
    private GetNewsListLogic mGetNewsListLogic;
    private List<NewsEntity> mNewsEntities;
    private TimerManager mTimerManager;
    private ViewGroup mGroup;

    public MainNewsFragment() {
        // The logic is fetched once per fragment instance and reused across view recreations,
        // which is why bandData sets its parameters again before every execute.
        mGetNewsListLogic = PublicbusinessComponent.getNewsListLogic();
    }

    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup container, Bundle savedInstanceState) {
        mView = inflate.inflate(R.layout.publicbusiness_main_news, container, false);
        mGroup = (ViewGroup) mView.findViewById(R.id.publicbusiness_main_news_group);
        ButterKnife.bind(this, mView);
        bandData();
        setListener();
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTimerManager != null) {
            mTimerManager.cancel();
        }
    }

    private void bandData() {
        mGetNewsListLogic.setParams("1", 0, 5);
        mGetNewsListLogic.execute(new GetNewsListSubscriber(getActivity()));
    }

    private void setListener() {
        mGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator navigator = new Navigator();
                navigator.navigateToNewsList(getActivity());
            }
        });
    }

    private class GetNewsListSubscriber extends ShowLoadingSubscriber<List<NewsEntity>> {
        public GetNewsListSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable e) {

        }

        @Override
        public void onNext1(List<NewsEntity> newsEntities) {
            mNewsEntities = newsEntities;
            // If the view is already gone when data arrives, the list is still stored but no timer
            // is started.
            if (getView() == null) {
                return;
            }
            // The count is fixed at the list size at this moment; with an empty list the count is
            // 0 and bandNews returns early on every tick.
            mTimerManager = new TimerManager(newsEntities.size());
            mTimerManager.startTimer();
        }
    }

    private void bandNews(int index) {
        if (mNewsEntities == null || mNewsEntities.isEmpty()) {
            return;
        }
        // Wraps an index past the end back to the first headline.
        if (index >= mNewsEntities.size()) {
            index = 0;
        }
        String newsName = mNewsEntities.get(index).getTitle();
        mNews.setText(newsName);
        // Records the index of the shown headline on the clickable group; the click listener set
        // here does not read it.
        mGroup.setTag(index);
    }

    private class TimerManager {
        Timer mTimer;
        int currentPosition = 0;
        int mNewsCount;

        /**
         * The no-argument Handler attaches to the looper of the thread that constructs
         * TimerManager, so bandNews runs there and not on the Timer's own thread.
         */
        Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int index = msg.what;
                bandNews(index);
            }
        };

        public TimerManager(int newsCount){
            mNewsCount = newsCount;
        }

        public void startTimer(){
            // Timer(true) runs on a daemon thread; schedule(task, 1000, 4000) fires the first tick
            // after 1 second and then every 4 seconds.
            mTimer = new Timer(true);
            mTimer.schedule(task,1000,4000);
        }

        public void cancel(){
            // mTimer is set here because onNext1 calls startTimer right after constructing the
            // manager.
            mTimer.cancel();
        }

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                // Sends the current index and then advances it. With 3 headlines the sent values
                // are 0, 1, 2, 0, 1 and so on. With a count of 0 the else branch keeps the value
                // at 0.
                message.what = currentPosition;
                handler.sendMessage(message);
                if (currentPosition < mNewsCount-1) {
                    currentPosition++;
                } else {
                    currentPosition = 0;
                }
            }
        };
    }
}
