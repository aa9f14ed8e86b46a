package com.syravel.welifeshop.util.view;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Builds a WebView showing either a page by its url or a piece of html. Callers add getView() to
 * their own layout after initWebView.
 */
public class MyWebView {

    private WebView mWebView;

    /**
     * @param content a url when isUrl is true, otherwise the html to show
     */
    public void initWebView(String content, Context context, boolean isUrl) {
        mWebView = new WebView(context);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Links open inside this view rather than in a browser app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        if (isUrl) {
            mWebView.loadUrl(content);
        } else {
            mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    /**
     * Same as above, with a text size level from 1 (smallest) to 5 (largest); 3 is normal.
     */
    public void initWebView(String content, Context context, boolean isUrl, int textSize) {
        initWebView(content, context, isUrl);
        WebSettings.TextSize[] sizes = WebSettings.TextSize.values();
        int level = Math.max(1, Math.min(sizes.length, textSize));
        mWebView.getSettings().setTextSize(sizes[level - 1]);
    }

    public View getView() {
        return mWebView;
    }
}
