package com.quatetia;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quatetia.model.pages.CMSPagesModel;

import java.util.List;

/**
 * Shows the CMS page whose title is the extra "title", from the pages list the app stored at its
 * start, as HTML text. Titles are compared ignoring case.
 */
public class PageDetailActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        String title = getIntent().getStringExtra("title");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);
        showPage(null);
        List<CMSPagesModel> pages = sessionManager.getPagesList();
        if (pages != null) {
            for (CMSPagesModel page : pages) {
                if (page.getPage_title() != null && page.getPage_title().equalsIgnoreCase(title)) {
                    showPage(page.getPage_desc() == null ? "" : page.getPage_desc());
                }
            }
        }
    }

    protected int getLayout() {
        return R.layout.activity_page_detail;
    }

    /** Shows the page's HTML; null before a page is found. */
    protected void showPage(String html) {
        TextView txtDesc = findViewById(R.id.txtDesc);
        if (html == null) {
            txtDesc.setText(R.string.page_not_found);
        } else {
            txtDesc.setText(Html.fromHtml(html));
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
