/*
 * Signs a user in with a mobile number or an email address plus a password. On creation it starts
 * two background tasks: one fetches a push token into the token field, and one loads banner and
 * page settings that are cached in sessionManager and control the support link. A login tap runs
 * loginLogic, which checks both fields and builds the request map, including device details and
 * the token. It hands the map to doLogin(Map), which posts it. On success "1" it stores the
 * session and opens MainActivityNew in a fresh task. Errors appear in lbError1 to lbError3 beside
 * red input frames.
 */
package com.quatetia.credentials;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.quatetia.BaseActivity;
import com.quatetia.MainActivityNew;
import com.quatetia.R;
import com.quatetia.model.banner.BannerData;
import com.quatetia.model.banner.BannerModel;
import com.quatetia.model.login.LoginModel;
import com.quatetia.utils.AndroidLogger;
import com.quatetia.utils.CommonUtils;
import com.quatetia.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";
    @BindView(R.id.etNumber)
    EditText etNumber;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.lbError1)
    TextView lbError1;
    @BindView(R.id.lbError2)
    TextView lbError2;
    @BindView(R.id.lbError3)
    TextView lbError3;
    @BindView(R.id.lbCCode)
    TextView lbCCode;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.linearPass)
    LinearLayout linearPass;
    @BindView(R.id.txtSupport)
    TextView txtSupport;
    @BindView(R.id.linearSupport)
    LinearLayout linearSupport;
    /**
     * A new dialog replaces this one on each login request, and the callbacks check it before
     * dismissing.
     */
    ProgressDialog progressDialog;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * This is filled in the background by the instance-ID task in onCreate and stays null until
     * that task succeeds. loginLogic sends whatever it holds at the moment of the tap.
     */
    private String token;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setCurrentScreen(this, "LoginActivity", null /* class override */);


        // The lookup runs in the background. A failure is only logged and leaves token unset.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            AndroidLogger.warn(TAG, "getInstanceId failed" + task.getException());
                            return;
                        }

                        // Get new Instance ID token
                        token = task.getResult().getToken();
                        AndroidLogger.debug(TAG, token);

                    }


                });

        // An empty map still becomes the JSON body {} for the banner request.
        Map<String, Object> jsonParamsData = new HashMap<String, Object>();
        getBanners(jsonParamsData);
        // The support number cached from an earlier banner response is shown at once, before the
        // new response arrives.
        if (!TextUtils.isEmpty(sessionManager.getPagesData("support_number"))) {
            txtSupport.setText(sessionManager.getPagesData("support_number"));
            linearSupport.setVisibility(View.VISIBLE);
        } else {
            linearSupport.setVisibility(View.GONE);
        }
    }

    public void getBanners(Map<String, Object> jsonParams) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(jsonParams)).toString());
        Call<BannerModel> response = apiInterface.getBanners(body);
        response.enqueue(new Callback<BannerModel>() {
            @Override
            public void onResponse(Call<BannerModel> call, Response<BannerModel> rawResponse) {
                try {
                    AndroidLogger.debug("RetroFit2.0 :RetroGetLogin: " + rawResponse.body());
                    BannerModel bannerModel = rawResponse.body();
                    // These page values are stored before success is checked, so they are saved
                    // whatever the success field holds. A null body throws here, and the catch
                    // only prints the trace.
                    sessionManager.storePagesData("refer_commission_text", bannerModel.getRefer_commission_text());
                    sessionManager.storePagesData("how_to_refer_friend", bannerModel.getHow_to_refer_friend());
                    sessionManager.storePagesData("add_money_minimum_amount", bannerModel.getAdd_money_minimum_amount());
                    sessionManager.storePagesData("support_number", bannerModel.getSupport_number());
                    sessionManager.storePagesData("support_number_link", bannerModel.getSupport_number_link());
                    // The stored banner list is replaced only when success is "1".
                    if (bannerModel.getSuccess().equalsIgnoreCase("1")) {
                        ArrayList<BannerData> bannerList = bannerModel.getData();
                        AndroidLogger.error(bannerList.size() + "<>");
                        sessionManager.storeBannerList(bannerList);
                    }
                    // This check runs again with the newly stored number, so the support card
                    // shows or hides according to the latest response.
                    if (!TextUtils.isEmpty(sessionManager.getPagesData("support_number"))) {
                        txtSupport.setText(sessionManager.getPagesData("support_number"));
                        linearSupport.setVisibility(View.VISIBLE);
                    } else {
                        linearSupport.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<BannerModel> call, Throwable throwable) {
                AndroidLogger.error("exception", "" + throwable);
                // A failure leaves the page values cached by earlier responses as they were.
                call.cancel();
            }
        });
    }

    @OnClick(R.id.cardSupport)
    public void onSUpportClick() {
        // The link comes from page data cached by getBanners, so it exists only after some banner
        // response has been saved.
        String number = sessionManager.getPagesData("support_number_link");
        Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);
        whatsappIntent.setData(Uri.parse(number));
        try {
            startActivity(whatsappIntent);
        } catch (ActivityNotFoundException ex) {
            CommonUtils.toastLong(LoginActivity.this, "WhatsApp is not installed.");
        }
    }

    @OnClick(R.id.txtCreateAc)
    public void onCreateAcClick() {
        startActivity(new Intent(this, SignUpActivity.class));
    }

    @OnClick(R.id.txtForgotPW)
    public void onFPWClick() {
        startActivity(new Intent(this, ForgotPassword.class));
    }

    @OnClick(R.id.btnLogin)
    public void onLoginClick() {
        doLogin();
    }

    public void doLogin(Map<String, Object> jsonParams) {
        // The dialog cannot be cancelled, so the user stays on it until a callback dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_msg));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(jsonParams)).toString());
        Call<LoginModel> response = apiInterface.doLogin(body);
        response.enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> rawResponse) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                try {
                    AndroidLogger.debug("RetroFit2.0 :RetroGetLogin: " + rawResponse.body());
                    LoginModel loginModel = rawResponse.body();
                    // Dashboard status is stored before success is checked, so it is kept even
                    // when the login fails.
                    sessionManager.storeDashboardStatus(loginModel.getDashboard_status());
                    if (loginModel.getSuccess().equalsIgnoreCase("1")) {
                        // The session flag and login model are saved before navigating, so they
                        // are stored before the next screen starts.
                        sessionManager.createLoginSession();
                        sessionManager.storeLoginModel(loginModel);
                        Intent i = new Intent(LoginActivity.this, MainActivityNew.class);
                        // CLEAR_TASK together with NEW_TASK starts MainActivityNew in a fresh task
                        // with the earlier activities removed, so Back cannot return to this
                        // screen.
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);

                        finish();
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // A result other than "1" shows the server's message under the form.
                        lbError3.setVisibility(View.VISIBLE);
                        lbError3.setText(loginModel.getMessage());
                    }
                } catch (Exception e) {
                    // A null body or success field throws into this catch, which shows the generic
                    // try-again text.
                    e.printStackTrace();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    lbError3.setVisibility(View.VISIBLE);
                    lbError3.setText(R.string.alert_try_again);
                }

            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable throwable) {
                // Network or conversion failures only log and close the dialog; no message is
                // shown.
                AndroidLogger.error("exception", "" + throwable);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                call.cancel();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, finishAffinity also closes the activities below this
        // one in the task, so the app exits instead of showing earlier screens.
        finishAffinity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the flag that ForgotPassword checks, so a later visit to that screen is not
        // closed at once.
        if (Constants.isResetCompleted) {
            Constants.isResetCompleted = false;
        }
    }

    private void doLogin() {
        loginLogic();
    }

    private void loginLogic() {
        CommonUtils.hideKeyboard(LoginActivity.this);
        String un = etNumber.getText().toString().trim();
        String pw = etPassword.getText().toString().trim();

        // This becomes true only when the identifier passes the phone or email check below.
        boolean flag = false;
        lbError1.setVisibility(View.GONE);
        lbError2.setVisibility(View.GONE);
        lbError3.setVisibility(View.GONE);
        linear.setBackgroundResource(R.drawable.et_bg);
        linearPass.setBackgroundResource(R.drawable.et_bg);
        // When both fields are empty, both are flagged at once. lbError2 keeps whatever text its
        // layout gives it.
        if (TextUtils.isEmpty(un) && TextUtils.isEmpty(pw)) {

            lbError1.setText("Please enter your mobile number.");
            lbError1.setVisibility(View.VISIBLE);
            linear.setBackgroundResource(R.drawable.et_bg_error);

            lbError2.setVisibility(View.VISIBLE);
            linearPass.setBackgroundResource(R.drawable.et_bg_error);

        } else if (TextUtils.isEmpty(un)) {
            lbError1.setText("Please enter your mobile number.");
            lbError1.setVisibility(View.VISIBLE);
            linear.setBackgroundResource(R.drawable.et_bg_error);
        } else if (TextUtils.isEmpty(pw)) {
            lbError2.setVisibility(View.VISIBLE);
            linearPass.setBackgroundResource(R.drawable.et_bg_error);
        } else {
            if (un.matches("[0-9]+")) {
                if (un.length() < 10 || un.length() > 10) {
                    lbError1.setText("Please enter your valid mobile number.");
                    lbError1.setVisibility(View.VISIBLE);
                    etNumber.requestFocus();
                    linear.setBackgroundResource(R.drawable.et_bg_error);
                } else {
                    flag = true;
                }
            } else {
                if (Patterns.EMAIL_ADDRESS.matcher(un).matches()) {
                    flag = true;
                } else {
                    lbError1.setText("Please enter your valid email address.");
                    lbError1.setVisibility(View.VISIBLE);
                    etNumber.requestFocus();
                    linear.setBackgroundResource(R.drawable.et_bg_error);
                }
            }

            if (flag) {
                Map<String, Object> jsonParams = new HashMap<String, Object>();
                jsonParams.put("user_mobile", un);
                jsonParams.put("user_password", pw);
                // Besides the credentials, the request carries the device fields and the push
                // token, all nested under data as {"data":{"user_mobile":..., "user_password":...,
                // ...}}.
                jsonParams.put("device_id", getDeviceIMEI());
                jsonParams.put("device_type", "android");
                jsonParams.put("device_token", token);
                jsonParams.put("app_type", "0");
                Map<String, Object> jsonParamsData = new HashMap<String, Object>();
                jsonParamsData.put("data", jsonParams);
                doLogin(jsonParamsData);
            }
        }
    }
}
