package com.quatetia;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quatetia.adapter.WithdrawHistoryAdapter;
import com.quatetia.model.withdraw_history.WithdrawHistoryModel;
import com.quatetia.utils.AndroidLogger;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the user's withdraw requests from withdrawhistory.php, as AddMoneyRequestActivity lists
 * add-money requests: loaded on every resume, on pull-to-refresh and on retry; "2" logs out.
 */
public class WithdrawHistoryActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private ImageView imgError;
    private Button btnRetry;
    private SwipeRefreshLayout swipeRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.withdraw_history);
        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressBar);
        imgError = findViewById(R.id.imgError);
        btnRetry = findViewById(R.id.btnRetry);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefresh.setOnRefreshListener(this::callAPI);
        btnRetry.setOnClickListener(v -> callAPI());
    }

    @Override
    protected void onResume() {
        super.onResume();
        callAPI();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void callAPI() {
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("user_id", sessionManager.getUserModel().getData().getUserId());
        Map<String, Object> jsonParamsData = new HashMap<>();
        jsonParamsData.put("data", jsonParams);
        if (!swipeRefresh.isRefreshing()) {
            setView(progressBar);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(jsonParamsData).toString());
        apiInterface.getWithdrawHistory(body).enqueue(new Callback<WithdrawHistoryModel>() {
            @Override
            public void onResponse(Call<WithdrawHistoryModel> call, Response<WithdrawHistoryModel> response) {
                swipeRefresh.setRefreshing(false);
                WithdrawHistoryModel model = response.body();
                if (model == null) {
                    setView(btnRetry);
                } else if ("1".equals(model.getSuccess())) {
                    recyclerView.setAdapter(new WithdrawHistoryAdapter(WithdrawHistoryActivity.this, model.getData()));
                    setView(recyclerView);
                } else if ("2".equals(model.getSuccess())) {
                    sessionManager.logoutUser();
                    finish();
                } else {
                    setView(imgError);
                }
            }

            @Override
            public void onFailure(Call<WithdrawHistoryModel> call, Throwable t) {
                AndroidLogger.error("exception", "" + t);
                swipeRefresh.setRefreshing(false);
                setView(btnRetry);
            }
        });
    }

    /** Shows one state: the progress bar, the list, the error image, or the error image with retry. */
    private void setView(View shown) {
        progressBar.setVisibility(shown == progressBar ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(shown == recyclerView ? View.VISIBLE : View.GONE);
        imgError.setVisibility(shown == imgError || shown == btnRetry ? View.VISIBLE : View.GONE);
        btnRetry.setVisibility(shown == btnRetry ? View.VISIBLE : View.GONE);
    }
}
