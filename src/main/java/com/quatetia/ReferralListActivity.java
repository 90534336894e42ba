package com.quatetia;

import android.os.Bundle;

import com.quatetia.fragment.ReferralListFragment;

/**
 * Hosts ReferralListFragment, which brings its own toolbar and list.
 */
public class ReferralListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new ReferralListFragment()).commit();
        }
    }
}
