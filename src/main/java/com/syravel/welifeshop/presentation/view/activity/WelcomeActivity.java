/*
 * Splash screen: onCreate sets up a disc cache under the app's files directory. Whether that
 * succeeds or fails, it starts a timer, after which it fetches service info, opens the main page
 * and finishes itself in both outcomes. mNavigationPending marks a started but unfinished wait so
 * the sequence can restart when the activity comes back.
 */
package com.syravel.welifeshop.presentation.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.presentation.view.activity.publicbusiness.update.UpdateLogic;
import com.syravel.welifeshop.util.TimerTool;

import java.io.File;

import moon.android.cache.disc.DiscCacheConfiguration;
import moon.android.cache.disc.DiscCacheManager;
import moon.android.util.logging.Logger;

public class WelcomeActivity extends BaseActivity {
    private final String LOG_TAG = "MainActivity";

    private TimerTool mTimerTool = new TimerTool();

    /**
     * True from the moment the timer starts until it completes; onStop cancels the timer, so
     * onRestart uses this flag to start it again.
     */
    private boolean mNavigationPending = false;

    public WelcomeActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        initDiscCache();
    }


    @Override
    protected void onStop() {
        super.onStop();
        mTimerTool.cancel();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mNavigationPending) {
            navigateToMainPage();
        }
    }

    @SuppressLint("SdCardPath")
    private void initDiscCache() {
        DiscCacheConfiguration.Builder builder = new DiscCacheConfiguration.Builder();
        File cacheDir = new File(getFilesDir(), "disc_cache");
        Logger.debug(LOG_TAG, "Disc cache dir:" + cacheDir.getAbsolutePath());
        builder.setCacheDir(cacheDir);
        builder.setMaxFileCount(200);

        // Both callbacks lead to navigateToMainPage, so a failed cache init is only logged and
        // does not stop the splash from moving on.
        DiscCacheManager.getInstance().init(builder.build(), new DiscCacheManager.InitializeListener() {
            @Override
            public void onSuccess() {
                Logger.debug(LOG_TAG, "本地磁盘缓存机制初始化成功");

                navigateToMainPage();
            }

            @Override
            public void onFailure(String reason) {
                Logger.error(LOG_TAG, "本地磁盘缓存机制初始化失败:", reason);

                navigateToMainPage();
            }
        });
    }


    protected void navigateToMainPage() {
        mNavigationPending = true;
        mTimerTool.start(0, 3200, 1, new TimerTool.onTimerListener() {

            @Override
            public void timer() {

            }

            @Override
            public void complete() {
                mNavigationPending = false;
                // Both results of the service-info request open the main page and finish the
                // splash, so a failed request does not stop startup.
                new UpdateLogic().getServiceInfo(new UpdateLogic.onGetUpdateListener() {
                    @Override
                    public void getUpdateSuccess() {
                        getNavigator().navigateToMainPage(context());
                        finish();
                    }

                    @Override
                    public void getUpdateFailed(String reason) {
                        getNavigator().navigateToMainPage(context());
                        finish();
                    }
                });
            }
        });
    }

}
