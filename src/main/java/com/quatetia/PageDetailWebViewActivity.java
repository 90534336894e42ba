package com.quatetia;

import android.webkit.WebView;

/**
 * Shows in a WebView the CMS page whose title is the "title" extra, found as PageDetailActivity
 * finds it; with no such page the view stays empty.
 */
public class PageDetailWebViewActivity extends PageDetailActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_page_web_view;
    }

    @Override
    protected void showPage(String html) {
        if (html != null) {
            ((WebView) findViewById(R.id.webView)).loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }
}
