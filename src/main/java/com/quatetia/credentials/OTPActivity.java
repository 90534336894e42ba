/*
 * onCreate reads the mode and the mobile number from the intent, and in reset mode shows the
 * password fields. onVerifyClick validates the input, shows a progress dialog, then calls
 * verifyOTP or resetPassword. Both of those dismiss the dialog on every outcome and report
 * failures through showError. Every request is built by body, which wraps the parameters under
 * "data" as JSON. The resend link posts only the mobile number and toasts the server's message.
 */
package com.quatetia.credentials;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quatetia.BaseActivity;
import com.quatetia.MainActivityNew;
import com.quatetia.R;
import com.quatetia.model.ChangePasswordModel;
import com.quatetia.model.forgotpw.ForgotPWData;
import com.quatetia.model.login.LoginModel;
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

/**
 * Verifies the OTP the server sent. After sign-up ("user_mobile" extra) a right OTP logs the user
 * in; after forgot password ("isFromForget", "forgotData") it comes with the new password for
 * resetPassword.php, and success sets Constants.isResetCompleted so the reset screens close.
 */
public class OTPActivity extends BaseActivity {

    /**
     * etNPW and etNCPW are read in onVerifyClick in both modes, but they are checked and sent only
     * when isFromForget is true.
     */
    EditText etOTP, etNPW, etNCPW;
    TextView lbError;
    /**
     * A new dialog is created for each verify attempt, and the callbacks dismiss the latest one.
     */
    ProgressDialog progressDialog;
    /**
     * Set once in onCreate. It decides both which fields are shown and which endpoint is called.
     */
    private boolean isFromForget;
    /**
     * The mobile number sent with the verify, reset and resend requests.
     */
    private String mobile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.verify_otp);
        etOTP = findViewById(R.id.etOTP);
        etNPW = findViewById(R.id.etNPW);
        etNCPW = findViewById(R.id.etNCPW);
        lbError = findViewById(R.id.lbError1);
        isFromForget = getIntent().getBooleanExtra("isFromForget", false);
        if (isFromForget) {
            // In reset mode the number comes from the ForgotPWData extra, not from "user_mobile".
            mobile = ((ForgotPWData) getIntent().getSerializableExtra("forgotData")).getUser_mobile();
            // The new-password fields are made visible here only in reset mode.
            etNPW.setVisibility(View.VISIBLE);
            etNCPW.setVisibility(View.VISIBLE);
        } else {
            mobile = getIntent().getStringExtra("user_mobile");
        }
        findViewById(R.id.btnVerify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onVerifyClick();
            }
        });
        findViewById(R.id.txtResend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resend sends only the mobile number and shows no dialog. Only a response with a
                // body is toasted, so an HTTP error with no body passes silently.
                Map<String, Object> jsonParams = new HashMap<String, Object>();
                jsonParams.put("user_mobile", mobile);
                apiInterface.doResendOTP(body(jsonParams)).enqueue(new Callback<LoginModel>() {
                    @Override
                    public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                        if (response.body() != null) {
                            CommonUtils.toastShort(OTPActivity.this, response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginModel> call, Throwable throwable) {
                        CommonUtils.toastShort(OTPActivity.this, R.string.alert_no_network);
                    }
                });
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    void onVerifyClick() {
        CommonUtils.hideKeyboard(this);
        String otp = etOTP.getText().toString().trim();
        // The input is trimmed, so a password made only of spaces counts as empty and gets the
        // second error.
        String newPW = etNPW.getText().toString().trim();
        String error = null;
        // The checks run in order and only the first failure is shown. With the OTP filled but no
        // new password in reset mode, the user sees "Please enter a new password."
        if (TextUtils.isEmpty(otp)) {
            error = "Please enter the OTP.";
        } else if (isFromForget && TextUtils.isEmpty(newPW)) {
            error = "Please enter a new password.";
        } else if (isFromForget && !CommonUtils.checkPassWordAndConfirmPassword(newPW, etNCPW.getText().toString().trim())) {
            error = "New password and confirm password are not same.";
        }
        if (error != null) {
            lbError.setText(error);
            lbError.setVisibility(View.VISIBLE);
            return;
        }
        // Hides any earlier error before the request starts.
        lbError.setVisibility(View.GONE);
        Map<String, Object> jsonParams = new HashMap<String, Object>();
        jsonParams.put("user_mobile", mobile);
        jsonParams.put("otp", otp);
        // The dialog is not cancelable, so the user cannot resubmit while a request is running;
        // each callback dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_msg));
        progressDialog.setCancelable(false);
        progressDialog.show();
        if (isFromForget) {
            // The new password is added only in reset mode. Otherwise the same map, holding only
            // the mobile and OTP, goes to verifyOTP.
            jsonParams.put("new_password", newPW);
            resetPassword(jsonParams);
        } else {
            verifyOTP(jsonParams);
        }
    }

    /**
     * Produces a UTF-8 JSON body of the form {"data": {"user_mobile": ..., "otp": ...}}, with the
     * parameters nested one level down.
     */
    private RequestBody body(Map<String, Object> jsonParams) {
        Map<String, Object> jsonParamsData = new HashMap<String, Object>();
        jsonParamsData.put("data", jsonParams);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(jsonParamsData)).toString());
    }

    private void verifyOTP(Map<String, Object> jsonParams) {
        apiInterface.doOTPVerify(body(jsonParams)).enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> rawResponse) {
                progressDialog.dismiss();
                LoginModel loginModel = rawResponse.body();
                // Only a success value of "1", compared ignoring case, counts as verified;
                // anything else falls through to showError.
                if (loginModel != null && loginModel.getSuccess().equalsIgnoreCase("1")) {
                    // Stores the dashboard status, marks the session as logged in and saves the
                    // login model, all before the main screen is launched.
                    sessionManager.storeDashboardStatus(loginModel.getDashboard_status());
                    sessionManager.createLoginSession();
                    sessionManager.storeLoginModel(loginModel);
                    Intent i = new Intent(OTPActivity.this, MainActivityNew.class);
                    // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from the
                    // main screen does not return to sign-up or OTP.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    finish();
                } else {
                    // Shows the server's message if there is one, otherwise the generic retry
                    // text.
                    showError(loginModel == null ? null : loginModel.getMessage());
                }
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable throwable) {
                // Reached on a network or parsing failure. The error is logged, then the generic
                // retry text is shown.
                AndroidLogger.error("exception", "" + throwable);
                progressDialog.dismiss();
                showError(null);
            }
        });
    }

    private void resetPassword(Map<String, Object> jsonParams) {
        apiInterface.doResetPW(body(jsonParams)).enqueue(new Callback<ChangePasswordModel>() {
            @Override
            public void onResponse(Call<ChangePasswordModel> call, Response<ChangePasswordModel> rawResponse) {
                progressDialog.dismiss();
                ChangePasswordModel model = rawResponse.body();
                if (model != null && model.getSuccess().equalsIgnoreCase("1")) {
                    CommonUtils.toastShort(OTPActivity.this, model.getMessage());
                    // This static flag is set before finish(), so it is already true when the
                    // previous screen comes back.
                    Constants.isResetCompleted = true;
                    finish();
                } else {
                    showError(model == null ? null : model.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ChangePasswordModel> call, Throwable throwable) {
                AndroidLogger.error("exception", "" + throwable);
                progressDialog.dismiss();
                showError(null);
            }
        });
    }

    /**
     * A null message falls back to alert_try_again.
     */
    private void showError(String message) {
        lbError.setText(message == null ? getString(R.string.alert_try_again) : message);
        lbError.setVisibility(View.VISIBLE);
    }
}
