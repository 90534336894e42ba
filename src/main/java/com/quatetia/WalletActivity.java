/*
 * Shows the user's wallet: the total, credit and debit amounts and a list of transactions.
 * getWalletHistory first fills the screen from the copy kept in SessionManager, if there is one,
 * and then posts the user id to the server. A successful reply replaces what is shown and is
 * stored back in the session for later loads. refreshData builds that request on open and on
 * pull-to-refresh, and the scroll listener allows the pull only while the list is at its top.
 */
package com.quatetia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quatetia.adapter.WalletHistoryAdapter;
import com.quatetia.model.wallet_history.WalletHistory;
import com.quatetia.model.wallet_history.WalletHistoryModel;
import com.quatetia.retrofit.APIClient;
import com.quatetia.retrofit.APIInterface;
import com.quatetia.utils.AndroidLogger;
import com.quatetia.utils.CommonUtils;
import com.quatetia.utils.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletActivity extends BaseActivity {
    /**
     * Created in onCreate before refreshData, which sends its request through it.
     */
    public APIInterface apiInterface;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created in onCreate; it supplies the user id and the cached wallet data.
     */
    public SessionManager sessionManager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txtStatus)
    TextView txtStatus;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.progressBar)
    ContentLoadingProgressBar progressBar;
    @BindView(R.id.txtBalance)
    TextView txtBalance;
    @BindView(R.id.txtCredit)
    TextView txtCredit;
    @BindView(R.id.txtdebit)
    TextView txtdebit;
    private FirebaseAnalytics mFirebaseAnalytics;

    @OnClick(R.id.btnAddMoney)
    public void onAddMoneyClick() {
        // Opens the web page screen with "Add Money" as its title extra.
        startActivity(new Intent(this, PageDetailWebViewActivity.class).putExtra("title","Add Money"));
    }

    @OnClick(R.id.btnWithdrawMoney)
    public void onWithdrawMoneyClick() {
        // Opens AddMoneyActivity with isWithdraw set to true; the title extra here is also "Add
        // Money".
        startActivity(new Intent(this, AddMoneyActivity.class).putExtra("isWithdraw",true).putExtra("title","Add Money"));
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.my_wallet);
            CommonUtils.applyFontForToolbarTitle(this, toolbar);
        }
        // sessionManager and apiInterface must exist before refreshData below, which reads the
        // user id and queues the request.
        sessionManager = new SessionManager(this);
        toolbar.setVisibility(View.VISIBLE);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setCurrentScreen(this, "MyTransactionsActivity", null);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        // The first load runs before the refresh listener is attached.
        refreshData();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A zero delay posts the work to the main thread's queue, so it runs after
                // onRefresh returns rather than inside it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //This is the refresh function
                        swipeRefreshLayout.setRefreshing(true);
                        // refreshData sets refreshing back to false as soon as the request is
                        // queued, so the spinner stops before the reply arrives.
                        refreshData();
                    }
                }, 0);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // getChildAt(0) is the first visible row. A top of 0 or more with nothing above it
                // means the list sits at its start, and an empty list counts as 0, so
                // pull-to-refresh is allowed only there.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0 && !recyclerView.canScrollVertically(-1));
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through onBackPressed, the same path as the back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Wraps the user id as {"data":{"user_id":…}} and hands it to getWalletHistory.
     */
    private void refreshData() {
        Map<String, Object> jsonParams = new HashMap<String, Object>();
        jsonParams.put("user_id", sessionManager.getUserModel().getData().getUserId());
        Map<String, Object> jsonParamsData = new HashMap<String, Object>();
        jsonParamsData.put("data", jsonParams);
        getWalletHistory(jsonParamsData);
        // The request is asynchronous, so this runs right after it is queued, not after the reply.
        swipeRefreshLayout.setRefreshing(false);
    }


    public void getWalletHistory(Map<String, Object> jsonParams) {
        // Cached data from an earlier successful reply is shown at once, so the screen is not
        // blank while the request runs; with no cache, only the progress bar shows.
        if (sessionManager != null && sessionManager.getWalletTransactions() != null) {
            ArrayList<WalletHistory> list = sessionManager.getWalletTransactions().getWallet_history();
            // Amounts are shown as stored, after the currency symbol. Credit gets a "+ " prefix
            // and debit a "- " prefix, so a credit of 250 reads "+ " followed by the symbol and
            // 250.
            txtBalance.setText(getString(R.string.currency_symbol) + sessionManager.getWalletTransactions().getWallet_total_amount());
            txtCredit.setText("+ " + getString(R.string.currency_symbol) + sessionManager.getWalletTransactions().getWallet_credit_amount());
            txtdebit.setText("- " + getString(R.string.currency_symbol) + sessionManager.getWalletTransactions().getWallet_debit_amount());
            linear.setVisibility(View.GONE);
            txtBalance.setVisibility(View.VISIBLE);
            // An empty cached list leaves the list, status and progress views as they are until
            // the reply.
            if (list.size() > 0) {
                progressBar.setVisibility(View.GONE);
                txtStatus.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(new WalletHistoryAdapter(this, list));
            }
        } else {
            progressBar.setVisibility(View.VISIBLE);
            txtStatus.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            linear.setVisibility(View.GONE);
            txtBalance.setVisibility(View.GONE);
        }
        // The request is sent in both cases; the cache only covers the wait.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                (new JSONObject(jsonParams)).toString());
        Call<WalletHistoryModel> response = apiInterface.getWalletHistory(body);
        response.enqueue(new Callback<WalletHistoryModel>() {
            @Override
            public void onResponse(Call<WalletHistoryModel> call, Response<WalletHistoryModel> rawResponse) {
                try {
                    AndroidLogger.debug("RetroFit2.0 :RetroGetLogin: " + rawResponse.body());
                    WalletHistoryModel walletHistoryModel = rawResponse.body();
                    if (walletHistoryModel.getSuccess().equalsIgnoreCase("1")) {
                        // Stored before drawing, so the next getWalletHistory starts from this
                        // reply.
                        sessionManager.storeWalletTransactions(walletHistoryModel.getData());
                        ArrayList<WalletHistory> list = walletHistoryModel.getData().getWallet_history();
                        txtBalance.setText(getString(R.string.currency_symbol) + walletHistoryModel.getData().getWallet_total_amount());
                        txtCredit.setText("+ " + getString(R.string.currency_symbol) + walletHistoryModel.getData().getWallet_credit_amount());
                        txtdebit.setText("- " + getString(R.string.currency_symbol) + walletHistoryModel.getData().getWallet_debit_amount());
                        linear.setVisibility(View.GONE);
                        txtBalance.setVisibility(View.VISIBLE);
                        if (list.size() > 0) {
                            progressBar.setVisibility(View.GONE);
                            txtStatus.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            recyclerView.setAdapter(new WalletHistoryAdapter(WalletActivity.this, list));
                        } else {
                            progressBar.setVisibility(View.GONE);
                            txtStatus.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            txtStatus.setText(walletHistoryModel.getMessage());
                        }
                    } else if (walletHistoryModel.getSuccess().equalsIgnoreCase("2")) {
                        // Status "2" logs out and closes this screen.
                        sessionManager.logoutUser();
                        finish();
                    } else {
                        // Any other status shows zero for all three amounts, with neither the list
                        // nor a message.
                        linear.setVisibility(View.GONE);
                        txtBalance.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        txtStatus.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        txtBalance.setText(getString(R.string.currency_symbol) + "0");
                        txtCredit.setText("+ " + getString(R.string.currency_symbol) + "0");
                        txtdebit.setText("- " + getString(R.string.currency_symbol) + "0");
                    }
                } catch (Exception e) {
                    // Any exception while handling the reply, such as a reply with no body, ends
                    // on the no-network text with the list hidden.
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    txtStatus.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    txtStatus.setText(R.string.alert_no_network);
                }
            }

            @Override
            public void onFailure(Call<WalletHistoryModel> call, Throwable throwable) {
                AndroidLogger.error("exception", throwable + "");
                // A failed call shows the no-network text and hides the list.
                call.cancel();
                progressBar.setVisibility(View.GONE);
                txtStatus.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                txtStatus.setText(R.string.alert_no_network);
            }

        });
    }

}
