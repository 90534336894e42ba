package com.quatetia;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.quatetia.model.pages.CMSPagesModel;

import java.util.ArrayList;

/**
 * Shows in a WebView the CMS page whose title is the "title" extra, from the pages list stored at
 * the app's start. Titles are compared ignoring case; with no such page the view stays empty.
 */
public class PageDetailWebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_web_view);
        String title = getIntent().getStringExtra("title");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);
        ArrayList<CMSPagesModel> pageList = sessionManager.getPagesList();
        if (pageList != null) {
            for (CMSPagesModel page : pageList) {
                if (page.getPage_title().equalsIgnoreCase(title)) {
                    ((WebView) findViewById(R.id.webView)).loadDataWithBaseURL(null, page.getPage_desc(), "text/html", "UTF-8", null);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
