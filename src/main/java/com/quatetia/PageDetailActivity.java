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
 * start, as HTML text.
 */
public class PageDetailActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_detail);
        String title = getIntent().getStringExtra("title");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);
        TextView txtDesc = findViewById(R.id.txtDesc);
        txtDesc.setText(R.string.page_not_found);
        List<CMSPagesModel> pages = sessionManager.getPagesList();
        if (pages != null) {
            for (CMSPagesModel page : pages) {
                if (page.getPage_title() != null && page.getPage_title().equalsIgnoreCase(title)) {
                    txtDesc.setText(Html.fromHtml(page.getPage_desc() == null ? "" : page.getPage_desc()));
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
