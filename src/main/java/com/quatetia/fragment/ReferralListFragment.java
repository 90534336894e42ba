/*
 * Shows the signed-in user's referral list fetched from the server, switching between a loading
 * state, the list, an error image and an error with a retry button. onActivityCreated runs init to
 * set up the list and its listeners, then callAPI. callAPI builds the request map and hands it to
 * getReferralList, which posts it through Retrofit; the callback either installs a fresh adapter
 * or picks a state through setView. Pull-to-refresh and the retry button both re-enter callAPI.
 * isSwipe is shared between the refresh listener and getReferralList and only affects the next
 * load.
 */
package com.quatetia.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetia.MainActivityNew;
import com.quatetia.R;
import com.quatetia.adapter.ReferralListAdapter;
import com.quatetia.model.referral_list.ReferralData;
import com.quatetia.model.referral_list.ReferralModel;
import com.quatetia.retrofit.APIClient;
import com.quatetia.retrofit.APIInterface;
import com.quatetia.utils.AndroidLogger;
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

public class ReferralListFragment extends Fragment {
    public SessionManager sessionManager;
    public APIInterface apiInterface;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.imgError)
    ImageView imgError;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    ReferralListAdapter adapter;
    /**
     * Replaced with the response data on each successful load rather than appended to.
     */
    private ArrayList<ReferralData> list;
    /**
     * Set by a pull-to-refresh for the load it starts, so that load skips the full-screen progress
     * state; later loads, retries included, show it again.
     */
    private boolean isSwipe = false;
    private int page = 1;

    public ReferralListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_referals, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must run first, because callAPI reads sessionManager and apiInterface, and init
        // creates both.
        init();
        callAPI();
    }

    private void init() {

        apiInterface = APIClient.getClient().create(APIInterface.class);
        list = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);

        sessionManager = new SessionManager(getActivity());

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isSwipe = true;
                swipeProgress(swipeRefresh, true);
                // The load starts 500 ms after the gesture; a Handler built with no arguments
                // posts to the calling thread's Looper, which here is the main thread.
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
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // pull-to-refresh is only enabled while the list is at its top
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ?
                        0 : recyclerView.getChildAt(0).getTop();
                // canScrollVertically(-1) is false only when the list cannot scroll further up.
                // For example, a first child whose top is at -12 px is partly scrolled off, so
                // refresh stays disabled until the top reaches 0.
                swipeRefresh.setEnabled(topRowVerticalPosition >= 0 && !recyclerView.canScrollVertically(-1));
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    //---------------------------> CALL API <-----------------------------//

    public void callAPI() {
        page = 1;
        Map<String, Object> jsonParams = new HashMap<String, Object>();
        jsonParams.put("user_id", sessionManager.getUserModel().getData().getUserId());
        jsonParams.put("current_version", "1.0.2");

        // The body sent is {"data":{"user_id":…,"current_version":"1.0.2"}}, with the user fields
        // nested one level under "data".
        Map<String, Object> jsonParamsData = new HashMap<String, Object>();
        jsonParamsData.put("data", jsonParams);
        getReferralList(jsonParamsData);
    }

    public void getReferralList(Map<String, Object> jsonParams) {
        // State 0 hides the list, so skipping it for a pull-to-refresh keeps the current rows
        // visible under the refresh spinner.
        if (!isSwipe)
            setView(0);
        isSwipe = false;
        // The nested map is turned into a JSON string with org.json and sent as a UTF-8 JSON body.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), (new JSONObject(jsonParams)).toString());

        Call<ReferralModel> response = apiInterface.getReferralList(body);

        // Asynchronous; on Android, Retrofit delivers both callbacks on the main thread, so views
        // can be touched directly.
        response.enqueue(new Callback<ReferralModel>() {
            @Override
            public void onResponse(Call<ReferralModel> call, Response<ReferralModel> response) {
                // The spinner is stopped before the body is inspected, so it ends whatever the
                // outcome.
                swipeProgress(swipeRefresh, false);
                // A null body, such as Retrofit returns for a non-2xx response, a null success
                // code, or a data list that is not an ArrayList all throw here. Each of these
                // lands in the catch and shows the retry state.
                try {
                    AndroidLogger.debug("RetroFit2.0 :RetroGetLogin: " + response.body());
                    ReferralModel model = response.body();

                    if (model.getSuccess().equals("1")) {
                        list = (ArrayList<ReferralData>) model.getData();
                        // A new adapter is built for every successful load, so the previous rows
                        // are dropped rather than merged.
                        adapter = new ReferralListAdapter(getActivity(), list);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        setView(1);
                    } else if(model.getSuccess().equals("2")) {
                        sessionManager.logoutUser();
                        MainActivityNew activity = (MainActivityNew) getActivity();
                        activity.finish();
                    } else {
                        // Any other success code shows the error image without the retry button.
                        setView(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setView(3);
                }
            }

            @Override
            public void onFailure(Call<ReferralModel> call, Throwable t) {
                AndroidLogger.error("exception", "" + t);
                call.cancel();
                swipeProgress(swipeRefresh, false);
                setView(3);
            }
        });
    }

    /**
     * Hiding the spinner takes effect immediately, while showing it is posted to the layout's
     * message queue and applied on a later pass.
     */
    private void swipeProgress(final SwipeRefreshLayout swipeRefreshLayout, final boolean show) {
        if (!show) {
            swipeRefreshLayout.setRefreshing(show);
            return;
        }
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(show);
            }
        });
    }

    /**
     * Every call first hides the retry button, error image and list, so each state starts from the
     * same base. Value 0 shows only the progress bar. Values 3 and 4 give the same result. Any
     * value outside 0–4 leaves all three hidden and the progress bar as it was.
     */
    private void setView(int value) {
        btnRetry.setVisibility(View.GONE);
        imgError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        if (value == 0) {//progressbar
            progressBar.setVisibility(View.VISIBLE);
        } else if (value == 1) {//list
            progressBar.setVisibility(View.GONE);
            btnRetry.setVisibility(View.GONE);
            imgError.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else if (value == 2) {//error image only
            progressBar.setVisibility(View.GONE);
            btnRetry.setVisibility(View.GONE);
            imgError.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else if (value == 3) {//error with retry
            progressBar.setVisibility(View.GONE);
            btnRetry.setVisibility(View.VISIBLE);
            imgError.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else if (value == 4) {
            progressBar.setVisibility(View.GONE);
            btnRetry.setVisibility(View.VISIBLE);
            imgError.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * A retry never follows a swipe, so isSwipe is false and the full-screen progress state is
     * shown again.
     */
    @OnClick(R.id.btnRetry)
    public void onRetryClick() {
        callAPI();
    }
}
