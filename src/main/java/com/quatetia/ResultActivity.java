package com.quatetia;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatetia.adapter.HomeResultAdapter;
import com.quatetia.model.result.ResultModel;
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
 * Today's results from result.php, drawn as the home screen's result grid.
 */
public class ResultActivity extends BaseActivity implements HomeResultAdapter.OnGameClick {

    RecyclerView recyclerView;
    TextView txtStatus;
    ContentLoadingProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.todays_results);
        recyclerView = findViewById(R.id.recyclerView);
        txtStatus = findViewById(R.id.txtStatus);
        progressBar = findViewById(R.id.progressBar);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        Map<String, Object> jsonParams = new HashMap<String, Object>();
        jsonParams.put("user_id", sessionManager.getUserModel().getData().getUserId());
        Map<String, Object> jsonParamsData = new HashMap<String, Object>();
        jsonParamsData.put("data", jsonParams);
        getResults(jsonParamsData);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCardClick(int pos) {
    }

    private void getResults(Map<String, Object> jsonParams) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(jsonParams)).toString());
        apiInterface.getResultList(body).enqueue(new Callback<ResultModel>() {
            @Override
            public void onResponse(Call<ResultModel> call, Response<ResultModel> rawResponse) {
                ResultModel resultModel = rawResponse.body();
                progressBar.setVisibility(View.GONE);
                if (resultModel != null && resultModel.getSuccess().equalsIgnoreCase("2")) {
                    sessionManager.logoutUser();
                    finish();
                } else if (resultModel != null && resultModel.getSuccess().equalsIgnoreCase("1")
                        && resultModel.getData() != null && resultModel.getData().size() > 0) {
                    recyclerView.setAdapter(new HomeResultAdapter(ResultActivity.this, resultModel.getData(), ResultActivity.this));
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    txtStatus.setText(resultModel == null ? getString(R.string.alert_try_again) : resultModel.getMessage());
                    txtStatus.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ResultModel> call, Throwable throwable) {
                AndroidLogger.error("exception", "" + throwable);
                progressBar.setVisibility(View.GONE);
                txtStatus.setText(R.string.alert_no_network);
                txtStatus.setVisibility(View.VISIBLE);
            }
        });
    }
}
