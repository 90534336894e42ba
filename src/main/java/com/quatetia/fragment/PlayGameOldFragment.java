/*
 * Shows a list of game times for the signed-in user, fetched from the server. onCreateView binds
 * the views and creates the session, API and analytics helpers. onActivityCreated then sets up the
 * list and calls refreshData, which wraps the stored user id into a request and hands it to
 * getGameTimeList. That method shows a blocking progress dialog and posts the JSON asynchronously;
 * on reply it fills the list, shows the empty-status text, or logs the user out. Pull-to-refresh
 * reruns the same path, and a scroll listener lets a pull start only when the list is at its top.
 */
package com.quatetia.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quatetia.MainActivityNew;
import com.quatetia.R;
import com.quatetia.adapter.PlayGameOldAdapter;
import com.quatetia.model.game_time.GameTimeData;
import com.quatetia.model.game_time.GameTimeModel;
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

public class PlayGameOldFragment extends Fragment {

    /**
     * Also passed as the analytics screen name, so the screen is reported as PlayGameFragment.
     */
    private static final String TAG = "PlayGameFragment";
    @BindView(R.id.txtStatus)
    TextView txtStatus;
    /**
     * Created in onCreateView; refreshData and the response handler read it, so neither may run
     * before the view exists.
     */
    public SessionManager sessionManager;
    public APIInterface apiInterface;
    private FirebaseAnalytics mFirebaseAnalytics;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private ArrayList<GameTimeData> gameTimeData;
    /**
     * Replaced with an empty list at each request; the response callback adds results to this
     * field, not to a local copy.
     */
    ArrayList<GameTimeData> gameTimeList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_play_game, container, false);
        // Binding must come before the listener setup below, since swipeRefreshLayout and
        // recyclerView are null until it runs.
        ButterKnife.bind(this, view);
        sessionManager = new SessionManager(getActivity());
        apiInterface = APIClient.getClient().create(APIInterface.class);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.setCurrentScreen(getActivity(), TAG, null /* class override */);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent,R.color.colorPrimaryDark);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A zero delay still defers the work to a later turn of the main looper, after the
                // gesture's callback returns; refreshData then turns the spinner off again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                        refreshData();
                    }
                }, 0);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is enabled only when the first laid-out child's top edge is at
                // or below the list's top and no row lies above it. An empty list counts as 0, so
                // refresh stays available.
                // Scrolling down 40px gives a top of -40, which disables it.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0 && !recyclerView.canScrollVertically(-1));
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init gives the RecyclerView its layout manager before any adapter can arrive from the
        // response.
        init();
        refreshData();
    }


    private void refreshData() {
        Map<String, Object> jsonParams = new HashMap<>();
        // The user id is nested under data, so getGameTimeList sends JSON of the form
        // {"data":{"user_id":<id>}}.
        jsonParams.put("user_id", sessionManager.getUserModel().getData().getUserId());

        Map<String, Object> jsonParamsData = new HashMap<>();
        jsonParamsData.put("data", jsonParams);

        getGameTimeList(jsonParamsData);
        // getGameTimeList only enqueues the call, so this spinner stops before the response
        // arrives; the progress dialog covers the wait.
        swipeRefreshLayout.setRefreshing(false);
    }

    private void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        // Not fixed size, so the list re-measures itself as each reply changes the row count.
        recyclerView.setHasFixedSize(false);
    }

    public void getGameTimeList(Map<String, Object> jsonParams) {

        // Not cancelable, so only the callbacks' dismiss calls close it; each one checks isShowing
        // first, which makes a second dismiss harmless.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.progress_msg));
        progressDialog.setCancelable(false);
        progressDialog.show();

        gameTimeList = new ArrayList<>();
        // JSONObject turns the nested map into a nested object, and the media type marks the body
        // as UTF-8 JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),new JSONObject(jsonParams).toString());

        Call<GameTimeModel> call = apiInterface.getGameTimeList(requestBody);
        // enqueue returns at once; Retrofit on Android delivers onResponse or onFailure on the
        // main thread, so the callbacks may touch views.
        call.enqueue(new Callback<GameTimeModel>() {
            @Override
            public void onResponse(Call<GameTimeModel> call, Response<GameTimeModel> response) {
                // The dialog closes before parsing, so it goes away whichever branch follows.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                try {

                    AndroidLogger.debug("RetroFit2.0 :RetroGetLogin: " + response.body());
                    // For a non-2xx response the body is null, and the getSuccess call below
                    // throws into the catch, which asks the user to try again.
                    GameTimeModel gameTimeModel = response.body();

                    // A success value of "1" carries data and "2" ends the session; any other
                    // value leaves the list and status text as they were.
                    if (gameTimeModel.getSuccess().equalsIgnoreCase("1")) {
                        gameTimeList.addAll(gameTimeModel.getData());
                        // A successful reply with zero entries hides the list and shows txtStatus
                        // instead.
                        if (gameTimeList.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            txtStatus.setVisibility(View.GONE);
                            // A new adapter is built on each success over the fresh list rather
                            // than updating the old one.
                            recyclerView.setAdapter(new PlayGameOldAdapter(getActivity(), gameTimeList));
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            txtStatus.setVisibility(View.VISIBLE);
                        }

                    } else if (gameTimeModel.getSuccess().equalsIgnoreCase("2")) {
                        sessionManager.logoutUser();
                        // The cast expects the host to be MainActivityNew; finishing it after
                        // logoutUser closes the screen holding this fragment, and a different host
                        // type falls into the catch below.
                        MainActivityNew mainActivity = (MainActivityNew)getActivity();
                        mainActivity.finish();
                    }
                } catch (Exception e) {
                    // Catches the null body and any failure in the branches above, then shows a
                    // retry toast.
                    e.printStackTrace();
                    CommonUtils.toastShort(getActivity(), R.string.alert_try_again);
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<GameTimeModel> call, Throwable t) {
                // Network or conversion failures land here; they are only logged, the user gets no
                // message, and the dialog is closed.
                AndroidLogger.error("exception", "" + t);
                call.cancel();
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }
}
