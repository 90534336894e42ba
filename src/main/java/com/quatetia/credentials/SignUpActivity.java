/*
 * onSignUpClick trims and validates the form fields in order, then builds the parameters and wraps
 * them under "data". doSignUp posts them as JSON while a progress dialog blocks the screen. On
 * success it opens OTPActivity with the mobile number. A missing response body gives a toast, a
 * refusal from the server shows the server's message in lbError, and a network failure gives a
 * toast.
 */
package com.quatetia.credentials;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quatetia.BaseActivity;
import com.quatetia.R;
import com.quatetia.model.login.LoginModel;
import com.quatetia.utils.AndroidLogger;
import com.quatetia.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-up screen: name, mobile, email, password and an optional referral code go to signup.php;
 * the server sends an OTP, which OTPActivity verifies.
 */
public class SignUpActivity extends BaseActivity {

    /**
     * etReferral is read but never validated; the other four fields must pass the checks in
     * onSignUpClick.
     */
    EditText etName, etMobile, etEmail, etPassword, etReferral;
    TextView lbError;
    ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.create_account);
        etName = findViewById(R.id.etName);
        etMobile = findViewById(R.id.etMobile);
        etEmail = findViewById(R.id.etEmail);
        etPassword = findViewById(R.id.etPassword);
        etReferral = findViewById(R.id.etReferral);
        lbError = findViewById(R.id.lbError1);
        findViewById(R.id.btnSignUp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSignUpClick();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    void onSignUpClick() {
        CommonUtils.hideKeyboard(this);
        // All inputs are trimmed, so a name or password made only of spaces counts as empty.
        String name = etName.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String error = null;
        // The checks run in order and only the first failure is shown. With a name given, an
        // invalid mobile number shows the mobile message even if the email is also wrong.
        if (TextUtils.isEmpty(name)) {
            error = "Please enter your name.";
        } else if (!CommonUtils.isValidMobile(mobile)) {
            error = "Please enter valid mobile number.";
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            error = "Please enter your valid email address.";
        } else if (TextUtils.isEmpty(password)) {
            error = "Please enter your password.";
        }
        if (error != null) {
            lbError.setText(error);
            lbError.setVisibility(View.VISIBLE);
            return;
        }
        // Clears any earlier error before the request starts.
        lbError.setVisibility(View.GONE);
        Map<String, Object> jsonParams = new HashMap<String, Object>();
        jsonParams.put("user_name", name);
        jsonParams.put("user_mobile", mobile);
        jsonParams.put("user_email", email);
        jsonParams.put("user_password", password);
        // The referral code is always sent, as an empty string when the field is left blank.
        jsonParams.put("referral_code", etReferral.getText().toString().trim());
        // The device ID comes from BaseActivity's getDeviceIMEI, and the platform is sent as
        // "android".
        jsonParams.put("device_id", getDeviceIMEI());
        jsonParams.put("device_type", "android");
        // The server expects every field nested under a single "data" key.
        Map<String, Object> jsonParamsData = new HashMap<String, Object>();
        jsonParamsData.put("data", jsonParams);
        // The trimmed mobile number is passed separately so the success callback can hand it to
        // OTPActivity.
        doSignUp(jsonParamsData, mobile);
    }

    private void doSignUp(Map<String, Object> jsonParams, final String mobile) {
        // The dialog is not cancelable, so the form cannot be submitted twice while waiting; every
        // callback dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_msg));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // JSONObject turns the nested map into {"data": {...}}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(jsonParams)).toString());
        apiInterface.doSignUp(body).enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> rawResponse) {
                progressDialog.dismiss();
                LoginModel loginModel = rawResponse.body();
                // The body is null on an HTTP error or when the response cannot be parsed, so this
                // branch shows only a generic toast.
                if (loginModel == null) {
                    CommonUtils.toastShort(SignUpActivity.this, R.string.alert_try_again);
                } else if (loginModel.getSuccess().equalsIgnoreCase("1")) {
                    Intent i = new Intent(SignUpActivity.this, OTPActivity.class);
                    i.putExtra("user_mobile", mobile);
                    // This screen is not finished, so Back from the OTP screen returns to the
                    // filled-in form.
                    startActivity(i);
                } else {
                    // A refusal from the server, such as a rejected number, is shown inline using
                    // the server's own message.
                    lbError.setText(loginModel.getMessage());
                    lbError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable throwable) {
                // A network failure is logged, then reported with a toast.
                AndroidLogger.error("exception", "" + throwable);
                progressDialog.dismiss();
                CommonUtils.toastShort(SignUpActivity.this, R.string.alert_no_network);
            }
        });
    }
}
