/*
 * Shows the user's result history one month at a time, starting at the current month. The Calendar
 * in today holds the month on screen: the arrows step it one month and the picker sets it. After
 * the first load, every change goes through updateLabel, which sets the arrows, the label and the
 * 1-based month and year, then calls callAPI. callAPI posts that month to the server through
 * getResultList, which cancels any request still in flight so only the latest month fills the
 * list. Each reply leads to the list, a status message or a logout.
 */
package com.quatetia;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quatetia.adapter.ResultHistoryAdapter;
import com.quatetia.model.resulthistory.ResultHistoryModel;
import com.quatetia.utils.AndroidLogger;
import com.quatetia.utils.CommonUtils;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewAllResultActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txtStatus)
    TextView txtStatus;
    @BindView(R.id.progressBar)
    ContentLoadingProgressBar progressBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.imgNext)
    ImageView imgNext;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    /**
     * Holds the month on screen, not the clock: it starts at the current time, and the arrows and
     * picker move it while keeping its day of month and time of day where Calendar allows.
     */
    Calendar today;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * The 1-based month and the year last sent to the server; init and updateLabel recompute them
     * from today before each request.
     */
    private int todayMonth, todayYear;
    /**
     * The month request in flight; a newer one cancels it, so a late reply can't show another
     * month under the label.
     */
    private Call<ResultHistoryModel> historyCall;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all_result);
        // Binding must run before init, which uses the toolbar, the list and the other bound
        // views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.result_chart);
            CommonUtils.applyFontForToolbarTitle(this, toolbar);
        }
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setCurrentScreen(this, "ViewAllResultActivity", null);
        // Rows stack vertically with a divider between them, and the list is not fixed in size
        // because each month brings a different number of rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setHasFixedSize(false);
        today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so March reads as 2 and is sent as 3.
        todayMonth = today.get(Calendar.MONTH) + 1;
        todayYear = today.get(Calendar.YEAR);
        // The first load calls callAPI directly, so arrow visibility is first set by updateLabel
        // on the first month change.
        callAPI(todayMonth + "", todayYear + "");
    }

    @OnClick(R.id.rlResults)
    public void onResultClick() {
        // Opens ResultActivity on top of this screen, which stays in the back stack.
        startActivity(new Intent(this, ResultActivity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen; every item still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.cardDate)
    public void onCardClick() {
        // The picker opens on the month held in today.
        MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(this, new MonthPickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(int selectedMonth, int selectedYear) {
                Log.d("TAG", "selectedMonth : " + selectedMonth + " selectedYear : " + selectedYear);
                // The picker also reports zero-based months; the chosen month becomes the one on
                // screen, so the arrows step from it.
                today.set(selectedYear, selectedMonth, 1);
                updateLabel();
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH));
        // The picker's range starts in 2020, and its upper year and month are read from today when
        // the dialog opens, so they follow the displayed month.
        builder.setMinYear(2020).setMaxYear(today.get(Calendar.YEAR)).setMaxMonth(today.get(Calendar.MONTH)).build().show();
    }

    /**
     * Moves today one month forward in place and returns its new time. Calendar.add rolls the
     * year, so December steps to January of the next year, and it clamps the day, so the 31st
     * becomes the last day of a shorter month.
     */
    public Date incrementDateByOne(Date currentDate) {
        today.setTime(currentDate);
        today.add(Calendar.MONTH, 1);
        return today.getTime();
    }

    /**
     * Same as incrementDateByOne but one month back; January steps to December of the previous
     * year.
     */
    public Date decrementDateByOne(Date currentDate) {
        today.setTime(currentDate);
        today.add(Calendar.MONTH, -1);
        return today.getTime();
    }

    @OnClick(R.id.imgNext)
    public void onNextClick() {
        // The return value is not needed, because today itself has moved and updateLabel reads it.
        incrementDateByOne(today.getTime());
        updateLabel();
    }

    @OnClick(R.id.imgBack)
    public void onBackClick() {
        decrementDateByOne(today.getTime());
        updateLabel();
    }
    /**
     * Hides the next arrow once today is past the start of the current month and the back arrow at
     * January 2020, shows the month as, for example, "Mar, 2020", and then requests that month's
     * results.
     */
    private void updateLabel() {
        if (isDateGreater()) {
            imgNext.setVisibility(View.GONE);
        } else {
            imgNext.setVisibility(View.VISIBLE);
        }
        if (isDateMinimum()) {
            imgBack.setVisibility(View.GONE);
        } else {
            imgBack.setVisibility(View.VISIBLE);
        }
        AndroidLogger.error(isDateMinimum()+"");
        String myFormat = "MMM, yyyy";
        // Locale.US keeps English month abbreviations whatever the device language is.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        String date = sdf.format(today.getTime());
        // callAPI sets this label again from its own month text.
        txtDate.setText(date);
        todayMonth = today.get(Calendar.MONTH) + 1;
        todayYear = today.get(Calendar.YEAR);
        callAPI(todayMonth + "", todayYear + "");
    }

    /**
     * Tells whether today lies after the first moment of the current month. Formatting the clock
     * as "MMM, yyyy" and parsing it back drops the day and time, so a time in mid-March becomes
     * midnight on March 1. A time later in the current month is after that and hides next, while
     * any earlier month is before it and keeps next visible.
     */
    private boolean isDateGreater() {
        final Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("MMM, yyyy");
        String date = sdf.format(calendar.getTime());
        Date strDate = null;
        try {
            strDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (today.getTime().after(strDate)) {
            return true;
        }
        return false;
    }

    /**
     * Only January 2020 counts as the minimum. That matches setMinYear(2020) in the picker.
     */
    private boolean isDateMinimum() {
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        AndroidLogger.error(year+"<>"+month);
        // Calendar.JANUARY is 0, on the same scale as the month read above.
        return (year == 2020 && month == Calendar.JANUARY);
    }

    /**
     * Takes a 1-based month string such as "3" and a year string, sets the label from them, and
     * nests user_id, month and year inside a data object, as
     * {"data":{"user_id":…,"month":"3","year":…}}.
     */
    public void callAPI(String month, String year) {
        txtDate.setText(CommonUtils.getMonth(month) + ", " + year);
        Map<String, Object> jsonParams = new HashMap<String, Object>();
        // Reads the user id from the login stored in the session.
        jsonParams.put("user_id", sessionManager.getUserModel().getData().getUserId());
        jsonParams.put("month", month);
        jsonParams.put("year", year);
        Map<String, Object> jsonParamsData = new HashMap<String, Object>();
        jsonParamsData.put("data", jsonParams);
        getResultList(jsonParamsData);
    }
    public void getResultList(Map<String, Object> jsonParams) {
        // Hides the old list and status before loading, so the next thing shown belongs to the
        // requested month.
        recyclerView.setVisibility(View.GONE);
        txtStatus.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // The JSON is built from the map, so the nested data map becomes a nested object.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                (new JSONObject(jsonParams)).toString());
        if (historyCall != null) {
            // Cancelling makes the old call end in onFailure with isCanceled() true, which that
            // method ignores.
            historyCall.cancel();
        }
        Call<ResultHistoryModel> response = apiInterface.getResultHistoryList(body);
        historyCall = response;
        response.enqueue(new Callback<ResultHistoryModel>() {
            @Override
            public void onResponse(Call<ResultHistoryModel> call, Response<ResultHistoryModel> rawResponse) {
                try {
                    AndroidLogger.debug("RetroFit2.0 :RetroGetLogin: " + rawResponse.body());
                    ResultHistoryModel resultModel = rawResponse.body();
                    // Status "1" with rows fills the list; a null or empty data list still counts
                    // as "1" and shows the server's message instead.
                    if (resultModel.getSuccess().equalsIgnoreCase("1")) {
                        List<List<String>> resultHistoryData = resultModel.getData();
                        if (resultHistoryData != null && resultHistoryData.size() > 0) {
                            AndroidLogger.error(resultHistoryData.size() + "");
                            // A new adapter for each reply replaces the previous month's rows.
                            recyclerView.setAdapter(new ResultHistoryAdapter(ViewAllResultActivity.this, resultHistoryData));
                            recyclerView.setVisibility(View.VISIBLE);
                            txtStatus.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            txtStatus.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            txtStatus.setText(resultModel.getMessage());
                        }
                    } else if (resultModel.getSuccess().equalsIgnoreCase("2")) {
                        // Status "2" ends the session and closes this screen.
                        sessionManager.logoutUser();
                        finish();
                    } else {
                        // Any other status shows the server's message with the list hidden.
                        recyclerView.setVisibility(View.GONE);
                        txtStatus.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        txtStatus.setText(resultModel.getMessage());
                    }
                } catch (Exception e) {
                    // An error status has no body: the list waits no longer and says so.
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    txtStatus.setVisibility(View.VISIBLE);
                    txtStatus.setText(R.string.alert_try_again);
                }
            }

            @Override
            public void onFailure(Call<ResultHistoryModel> call, Throwable throwable) {
                AndroidLogger.error("exception", throwable + "");
                // A request cancelled for a newer month leaves the screen to that one.
                if (call.isCanceled()) {
                    return;
                }
                call.cancel();
                progressBar.setVisibility(View.GONE);
                txtStatus.setVisibility(View.VISIBLE);
                txtStatus.setText(R.string.alert_no_network);
            }

        });
    }

}
