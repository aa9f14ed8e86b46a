/*
 * Shows a paged grid of promotional videos, each opening its link when tapped. onCreate requests
 * the first page, and pulling up at the end of the grid requests the next, using the count of
 * items already held as the offset. The subscriber creates the adapter on the first non-empty page
 * and appends later pages to it. So a null mAdapter also serves as the "nothing loaded yet" state
 * that bandData checks. The pending request is unsubscribed in onDestroy.
 */
package com.syravel.welifeshop.presentation.view.activity.publicbusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.PublicbusinessComponent;
import com.syravel.welifeshop.data.publicbusiness.entity.VideoEntity;
import com.syravel.welifeshop.domain.publicbusiness.logic.GetVideoListLogic;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.util.ErrorHandler;
import com.syravel.welifeshop.util.SystemIntentTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业宣传视频
 */
public class AdvertisementVideoActivity extends BaseTitleActivity {

    private Adapter                     mAdapter;
    private PullToRefreshGridView       mMyGridView;
    /**
     * One logic instance serves every page request; its parameters are reset before each execute.
     */
    private GetVideoListLogic mGetVideoListLogic = PublicbusinessComponent
            .getVideoListLogic();

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, AdvertisementVideoActivity.class);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.additional_activity_ad_video);
        setTitleName("企业宣传");
        initView();
        bandData();
        setListener();
    }

    private void initView() {
        mMyGridView = (PullToRefreshGridView) findViewById(R.id.additional_AD_girdview);
        // Only pulling from the end is enabled, so the gesture always loads more rather than
        // reloading from the top.
        mMyGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    /**
     * Chooses the offset for the next page: 0 before anything is loaded, otherwise the number of
     * videos held, with Adapter.Limit as the page size. With 16 videos shown, the request asks for
     * offset 16, size 8. An empty page leaves the count unchanged, so the next pull repeats the
     * same offset.
     */
    private void bandData() {
        if (mAdapter == null) {
            mGetVideoListLogic.setParams(0, Adapter.Limit);
        } else {
            mGetVideoListLogic.setParams(mAdapter.getDataSize(), Adapter.Limit);
        }
        mGetVideoListLogic.execute(new GetVideoListSubscriber(this));
    }

    private void setListener() {
        mMyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is used directly as the index into the adapter's list. Clicks
                // need shown items, so the adapter already exists when this runs.
                SystemIntentTool.gotoInternet(mAdapter.getVideo(position).getLink(),
                        AdvertisementVideoActivity.this);
            }
        });

        mMyGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                bandData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mGetVideoListLogic.unsubscribe();
    }

    private static class Adapter extends BaseAdapter {

        /**
         * Page size sent with every request.
         */
        public static final int                 Limit                   = 8;
        private             List<VideoEntity> mAdvertisementVideoInfos = new ArrayList<>();
        private             LayoutInflater     mInflater;

        public Adapter(Context context, List<VideoEntity> advertisementVideoInfos) {
            mInflater = LayoutInflater.from(context);
            // Keeps the list passed in, replacing the empty one from the field initializer, so
            // later addVideo calls append to that same list.
            this.mAdvertisementVideoInfos = advertisementVideoInfos;
        }

        public VideoEntity getVideo(int position) {
            return mAdvertisementVideoInfos.get(position);
        }

        public void addVideo(List<VideoEntity> videoInfos) {
            mAdvertisementVideoInfos.addAll(videoInfos);
        }

        public int getDataSize() {
            return mAdvertisementVideoInfos.size();
        }

        @Override
        public int getCount() {
            return mAdvertisementVideoInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            VideoEntity info = mAdvertisementVideoInfos.get(position);
            // A row is inflated and its holder built only when no recycled view is supplied;
            // reused views already carry a HoldView in their tag.
            if (convertView == null) {
                convertView = mInflater.inflate(
                        R.layout.additional_layout_advertisement_video_gridview_item, null);
                HoldView holdView = new HoldView();
                holdView.mDec = (TextView) convertView
                        .findViewById(R.id.additional_ad_gridview_item_dec);
                holdView.mImageView = (ImageView) convertView
                        .findViewById(R.id.additional_ad_gridview_item_image);
                convertView.setTag(holdView);
            }
            HoldView holdView = (HoldView) convertView.getTag();
            holdView.mDec.setText(info.getName());
            ImageLoaderManager.loaderFromUrl(info.getImage(), holdView.mImageView);
            return convertView;
        }

        private class HoldView {
            public TextView  mDec;
            public ImageView mImageView;
        }
    }


    private class GetVideoListSubscriber extends ShowLoadingSubscriber<List<VideoEntity>> {

        public GetVideoListSubscriber(Context _context) {
            super(_context);
        }

        @Override
        public void onCompleted1() {

        }

        @Override
        public void onError1(Throwable t) {
            // Stops the pull indicator before showing the error message.
            mMyGridView.onRefreshComplete();
            ErrorHandler.toastShort(AdvertisementVideoActivity.this, t.getMessage());
        }

        @Override
        public void onNext1(List<VideoEntity> data) {
            // An empty page only shows the no-data hint. A non-empty page either creates and
            // attaches the adapter or appends to it and notifies the grid.
            mMyGridView.onRefreshComplete();
            if (data.size() == 0) {
                ErrorHandler.toastShort(AdvertisementVideoActivity.this
                        , getString(R.string.common_hint_noData));
            } else {
                if (mAdapter == null) {
                    mAdapter = new Adapter(AdvertisementVideoActivity.this, data);
                    mMyGridView.setAdapter(mAdapter);
                } else {
                    mAdapter.addVideo(data);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }


}
