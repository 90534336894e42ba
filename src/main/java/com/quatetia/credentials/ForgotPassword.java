/*
 * Lets a user ask for a password reset by mobile number. A tap on the reset button checks the
 * typed number, sends it as JSON to the forgot-password endpoint and, when the server answers with
 * success "1", opens OTPActivity with the returned data. Input errors show in lbError1, and the
 * input frame switches to its error background. Server and parsing errors show in lbError2. A
 * blocking progress dialog covers the request, and both callbacks dismiss it. The screen closes
 * itself on resume once the shared flag Constants.isResetCompleted is set.
 */
package com.quatetia.credentials;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quatetia.BaseActivity;
import com.quatetia.R;
import com.quatetia.model.forgotpw.ForgotPWModel;
import com.quatetia.utils.AndroidLogger;
import com.quatetia.utils.CommonUtils;
import com.quatetia.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPassword extends BaseActivity {

    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.lbError1)
    TextView lbError1;
    @BindView(R.id.lbError2)
    TextView lbError2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.linear)
    LinearLayout linear;
    /**
     * A new dialog is created for each request, and the callbacks null-check it before dismissing.
     */
    ProgressDialog progressDialog;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and just closes this screen,
        // returning to whatever opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pw);
        // This must follow setContentView, because binding looks up the annotated views in the
        // layout that was just inflated.
        ButterKnife.bind(this);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setCurrentScreen(this, "ForgotPassword", null /* class override */);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Forgot Password");
            CommonUtils.applyFontForToolbarTitle(this, toolbar);
        }
    }

    @OnClick(R.id.btnFPW)
    public void onFPWClick() {
        CommonUtils.hideKeyboard(this);
        String un = etMobile.getText().toString().trim();

        // Errors and the red frame from an earlier attempt are cleared before checking again, so
        // only the current problem shows.
        lbError1.setVisibility(View.GONE);
        lbError2.setVisibility(View.GONE);
        linear.setBackground(ContextCompat.getDrawable(this, R.drawable.et_bg));
        // The input was trimmed above, so input made only of spaces counts as empty here.
        if (TextUtils.isEmpty(un)) {
            lbError1.setText("Please enter your mobile number.");
            lbError1.setVisibility(View.VISIBLE);
            linear.setBackgroundResource(R.drawable.et_bg_error);
        } else {
            if (CommonUtils.isValidMobile(un)) {
                // The number is nested under a data key, giving the body
                // {"data":{"user_mobile":"<number>"}}.
                Map<String, Object> jsonParams = new HashMap<String, Object>();
                jsonParams.put("user_mobile", un);
                Map<String, Object> jsonParamsData = new HashMap<String, Object>();
                jsonParamsData.put("data", jsonParams);
                doForgotPW(jsonParamsData);
            } else {

                lbError1.setVisibility(View.VISIBLE);
                lbError1.setText("Please enter valid mobile number.");
                linear.setBackgroundResource(R.drawable.et_bg_error);
            }
        }
    }

    public void doForgotPW(Map<String, Object> jsonParams) {
        // The dialog cannot be cancelled, so the user stays on it until one of the callbacks
        // dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_msg));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // JSONObject turns the nested map into the JSON text, which is sent with a UTF-8 JSON
        // media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(jsonParams)).toString());
        Call<ForgotPWModel> response = apiInterface.doForgotPW(body);
        // enqueue runs the call in the background, and Retrofit on Android delivers these
        // callbacks on the main thread, so they can change views directly.
        response.enqueue(new Callback<ForgotPWModel>() {
            @Override
            public void onResponse(Call<ForgotPWModel> call, Response<ForgotPWModel> rawResponse) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                try {
                    AndroidLogger.debug("RetroFit2.0 :RetroGetLogin: " + rawResponse.body());
                    ForgotPWModel forgotPWModel = rawResponse.body();
                    // A null body or null success field throws here, and the catch shows a
                    // try-again error.
                    if (forgotPWModel.getSuccess().equalsIgnoreCase("1")) {
                        Intent i = new Intent(ForgotPassword.this, OTPActivity.class);
                        i.putExtra("forgotData", forgotPWModel.getData());
                        i.putExtra("isFromForget", true);
                        startActivity(i);
                    } else {
                        // Any success value other than "1" shows the server's own message instead.
                        lbError2.setVisibility(View.VISIBLE);
                        lbError2.setText(forgotPWModel.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    lbError2.setVisibility(View.VISIBLE);
                    lbError2.setText(R.string.alert_try_again);
                }

            }

            @Override
            public void onFailure(Call<ForgotPWModel> call, Throwable throwable) {
                // Network or conversion failures only log and close the dialog; no error text
                // appears to the user.
                AndroidLogger.error("exception", "" + throwable);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                call.cancel();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the shared flag is set when the user returns here, the screen closes instead of
        // showing again. LoginActivity clears this flag in its own onResume.
        if (Constants.isResetCompleted) {
            finish();
        }
    }
}
