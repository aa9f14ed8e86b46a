/*
 * Static view helpers grouped by widget: rendering an HTML string into a TextView, keeping an
 * activity's soft keyboard hidden, and setting the six pull-to-refresh hint texts. Each call acts
 * directly on the view or activity passed in and keeps no state.
 */
package com.syravel.welifeshop.util;

import android.app.Activity;
import android.text.Html;
import android.view.WindowManager;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

public class ViewSettingTool {
    public static class TextViewSetting{

        /**
         * 给TextView 绑定html标签文本信息
         * **/
        public static void bandHtmlText(String htmlText,TextView tView){
            CharSequence tCharSequence = Html.fromHtml(htmlText);
            tView.setText(tCharSequence);
        }
    }
    
    public static class EditTextSetting{
        public static void noShowKeyboard(Activity activity){
            // Sets the window's soft input mode, so the keyboard is not shown when the activity's
            // window comes up.
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }
    
    public static class PullPullToRefreshView{
        public static void setHintTextByRefAndMore(PullToRefreshAdapterViewBase<?> baseview,
                                                    String startPullLabel,String startRefreshingLabel,String startReleaseLabel,
                                                    String endPullLabel,String endRefreshingLabel,String endReleaseLabel){
            // The (true, false) proxy changes only the pull-down header labels, and (false, true)
            // below changes only the pull-up footer labels, so the two sets do not overwrite each
            // other.
            ILoadingLayout startLabels = baseview
                    .getLoadingLayoutProxy(true, false);
            startLabels.setPullLabel(startPullLabel);//加载前文字提示
            startLabels.setRefreshingLabel(startRefreshingLabel);// 正在静载文字提示
            startLabels.setReleaseLabel(startReleaseLabel);// 释放静载文字提示

            ILoadingLayout endLabels = baseview.getLoadingLayoutProxy(false,
                    true);
            endLabels.setPullLabel(endPullLabel);// 加载前文字提示
            endLabels.setRefreshingLabel(endRefreshingLabel); // 正在加载文字提示
            endLabels.setReleaseLabel(endReleaseLabel); // 释放加载文字提示
        }
    }
    
}
