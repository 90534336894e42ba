/*
 * Shows the user's add-money requests in a list, loading them from the server on every resume, on
 * retry and on pull-to-refresh. callAPI builds the request map, and getAddMoneyRequestList posts
 * it as JSON. Its Retrofit callback replaces the adapter and switches the screen through setView.
 * setView alone decides which of the progress bar, error image, retry button and list are visible,
 * keyed by an int state. Pull-to-refresh is enabled only while the list is scrolled to its top.
 */
package com.quatetia;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetia.adapter.AddMoenyRequestlListAdapter;
import com.quatetia.model.addrequestlist.AddRequestListData;
import com.quatetia.model.addrequestlist.AddRequestListModel;
import com.quatetia.utils.AndroidLogger;
import com.quatetia.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddMoneyRequestActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.imgError)
    ImageView imgError;

    @BindView(R.id.btnRetry)
    Button btnRetry;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * A new adapter instance replaces this one after every successful load.
     */
    AddMoenyRequestlListAdapter adapter;
    private ArrayList<AddRequestListData> list;
    /**
     * Set by the refresh gesture; while true, getAddMoneyRequestList skips the full-screen loading
     * state because the swipe indicator already shows progress.
     */
    private boolean isSwipe = false;
    private int page = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the activity_order_history layout, so every @BindView id above must exist in it
        // or ButterKnife.bind throws.
        setContentView(R.layout.activity_order_history);
        ButterKnife.bind(this);

        init();
    }


    private void init() {
        // toolbar
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.add_money_request));
            CommonUtils.applyFontForToolbarTitle(this, toolbar);
        }

        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isSwipe = true;
                swipeProgress(swipeRefresh, true);
                // The load starts 500 ms after the gesture, posted on a Handler for the current
                // (main) thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callAPI();
                    }
                }, 500);
            }
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recylerView, int dx, int dy) {
                // pull-to-refresh only while the list is scrolled to the top
                int topRowVerticalPosition =
                        (recylerView == null || recylerView.getChildCount() == 0) ? 0 : recylerView.getChildAt(0).getTop();
                // Example: with the first row's top at -12 px, the check is false and refresh is
                // disabled. With the top at 0 and nothing above, it is enabled. An empty list
                // counts as top 0.
                swipeRefresh.setEnabled(topRowVerticalPosition >= 0 && !recylerView.canScrollVertically(-1));
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen; the event still goes to super, whose result is
        // returned.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs right after onCreate on first start and again each time the screen returns to the
        // foreground, so the list is refetched every time.
        callAPI();
    }

    @OnClick(R.id.btnRetry)
    public void onRetryClick() {
        callAPI();
    }

    public void callAPI() {
        page = 1;


        Map<String, Object> jsonParams = new HashMap<String, Object>();
        jsonParams.put("user_id", sessionManager.getUserModel().getData().getUserId());
        jsonParams.put("money_status", "");
        jsonParams.put("current_version", "1.0.2");
        Map<String, Object> jsonParamsData = new HashMap<>();
        // The parameters are nested under a "data" key, giving a body shaped like
        // {"data":{"user_id":...,"money_status":...,"current_version":"1.0.2"}}.
        jsonParamsData.put("data", jsonParams);
        getAddMoneyRequestList(jsonParamsData);
    }


    public void getAddMoneyRequestList(Map<String, Object> params) {

        if (!isSwipe)
            setView(0);
        // JSONObject turns the nested map into a nested JSON object before it is sent as the raw
        // request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(params)).toString());
        Call<AddRequestListModel> response = apiInterface.addMoneyRequestList(body);
        response.enqueue(new Callback<AddRequestListModel>() {
            @Override
            public void onResponse(Call<AddRequestListModel> call, Response<AddRequestListModel> response_body) {
                // Stopping the swipe indicator before reading the result makes it stop in every
                // branch below, including the exception path.
                swipeProgress(swipeRefresh, false);
                try {
                    AndroidLogger.debug("RetroFit2.0 :RetroGetLogin: " + response_body.body());
                    AddRequestListModel model = response_body.body();

                    // Example: success "1" shows the list; "2" logs the user out and closes the
                    // screen; any other value, such as "0", shows the error image without a retry
                    // button. A null body or a null success field throws here and falls to the
                    // catch, showing state 3 with retry.
                    if (model.getSuccess().equals("1")) {
                        list = model.getData();
                        adapter = new AddMoenyRequestlListAdapter(AddMoneyRequestActivity.this, list);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        setView(1);
                    } else if (model.getSuccess().equals("2")) {
                        sessionManager.logoutUser();
                        finish();
                    } else {
                        setView(2);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    setView(3);
                }
            }

            @Override
            public void onFailure(Call<AddRequestListModel> call, Throwable t) {
                AndroidLogger.error("exception", "" + t);
                // On transport failure the call is cancelled, the indicator is stopped, and the
                // retry state is shown.
                call.cancel();
                swipeProgress(swipeRefresh, false);
                setView(3);
            }
        });
    }

    /**
     * Showing the indicator is deferred through post, so it runs after work already queued on the
     * layout; hiding is applied at once.
     */
    private void swipeProgress(final SwipeRefreshLayout swipeRefresh, boolean show) {
        if (!show) {
            swipeRefresh.setRefreshing(show);
            return;
        }
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(show);
            }
        });
    }

    /**
     * States: 0 loading, 1 list shown, 2 error image only, 3 and 4 error image with retry button.
     * Any other value leaves only the resets below applied.
     */
    private void setView(int state) {

        // These resets hide everything except the progress bar, so state 0 ends with just the
        // progress bar visible and the other branches set the progress bar themselves.
        btnRetry.setVisibility(View.GONE);
        imgError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        if (state == 0) {
            progressBar.setVisibility(View.VISIBLE);
        } else if (state == 1) {
            progressBar.setVisibility(View.GONE);
            btnRetry.setVisibility(View.GONE);
            imgError.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else if (state == 2) {
            progressBar.setVisibility(View.GONE);
            btnRetry.setVisibility(View.GONE);
            imgError.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else if (state == 3) {
            progressBar.setVisibility(View.GONE);
            btnRetry.setVisibility(View.VISIBLE);
            imgError.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else if (state == 4) {
            progressBar.setVisibility(View.GONE);
            btnRetry.setVisibility(View.VISIBLE);
            imgError.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }


}
