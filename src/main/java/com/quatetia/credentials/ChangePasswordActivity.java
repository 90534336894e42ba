/*
 * Lets the signed-in user change their password. onCreate binds the views, sets up the toolbar,
 * analytics, session and API client, and attaches a button handler. The handler checks the three
 * inputs in a fixed order and builds the request only when every check passes. doChangePassword
 * sends the request as JSON. A success reply ends the session and closes the screen, and other
 * replies show text under lbError4. sessionManager and apiInterface are set in onCreate and must
 * be ready before the button is tapped.
 */
package com.quatetia.credentials;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quatetia.BaseActivity;
import com.quatetia.R;
import com.quatetia.model.ChangePasswordModel;
import com.quatetia.retrofit.APIClient;
import com.quatetia.retrofit.APIInterface;
import com.quatetia.utils.AndroidLogger;
import com.quatetia.utils.CommonUtils;
import com.quatetia.utils.SessionManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends BaseActivity {

    /**
     * Old, new and confirm-password inputs; the button handler reads them in that order and trims
     * each value.
     */
    @BindView(R.id.etOPW)
    EditText etOPW;

    @BindView(R.id.etNPW)
    EditText etNPW;

    @BindView(R.id.etNCPW)
    EditText etNCPW;

    /**
     * lbError1 to lbError3 flag an empty old, new or confirm field, and lbError4 carries the
     * mismatch message and any server or retry message.
     */
    @BindView(R.id.lbError1)
    TextView lbError1;

    @BindView(R.id.lbError2)
    TextView lbError2;

    @BindView(R.id.lbError3)
    TextView lbError3;

    @BindView(R.id.lbError4)
    TextView lbError4;

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    private FirebaseAnalytics mFirebaseAnalytics;


    /**
     * The up arrow hides the keyboard before finishing so it doesn't stay open over the previous
     * screen; the item still goes on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                CommonUtils.hideKeyboard(this);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pw);

        // Must follow setContentView, because binding looks the ids up in the layout just set.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setCurrentScreen(this, "ChangePasswordActivity", null);

        // The session supplies the user id and mobile number for the request, so it has to exist
        // before any tap.
        sessionManager = new SessionManager(ChangePasswordActivity.this);

        apiInterface = APIClient.getClient().create(APIInterface.class);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.change_pw);
            CommonUtils.applyFontForToolbarTitle(this, toolbar);
        }

        etOPW.setText("");
        etNPW.setText("");
        etNCPW.setText("");

        Button btnChange = findViewById(R.id.btnChange);
        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyboard(ChangePasswordActivity.this);
                String oldPW = etOPW.getText().toString().trim();
                String newPW = etNPW.getText().toString().trim();
                String newConfirmPW = etNCPW.getText().toString().trim();

                // Every tap first resets all four labels and all three backgrounds, so only the
                // errors from this attempt show.
                lbError1.setVisibility(View.GONE);
                lbError2.setVisibility(View.GONE);
                lbError3.setVisibility(View.GONE);
                lbError4.setVisibility(View.GONE);

                etOPW.setBackground(ContextCompat.getDrawable(ChangePasswordActivity.this, R.drawable.et_bg));
                etNPW.setBackground(ContextCompat.getDrawable(ChangePasswordActivity.this, R.drawable.et_bg));
                etNCPW.setBackground(ContextCompat.getDrawable(ChangePasswordActivity.this, R.drawable.et_bg));

                // The checks stop at the first match. When all three fields are empty, all three
                // are flagged at once; otherwise only the first empty field is flagged. For
                // example, old filled with new and confirm empty flags only the new field.
                if (TextUtils.isEmpty(oldPW) && TextUtils.isEmpty(newPW) && TextUtils.isEmpty(newConfirmPW)) {
                    lbError1.setVisibility(View.VISIBLE);
                    lbError2.setVisibility(View.VISIBLE);
                    lbError3.setVisibility(View.VISIBLE);

                    etOPW.setBackground(ContextCompat.getDrawable(ChangePasswordActivity.this, R.drawable.et_bg_error));
                    etNPW.setBackground(ContextCompat.getDrawable(ChangePasswordActivity.this, R.drawable.et_bg_error));
                    etNCPW.setBackground(ContextCompat.getDrawable(ChangePasswordActivity.this, R.drawable.et_bg_error));

                } else if (TextUtils.isEmpty(oldPW)) {
                    lbError1.setVisibility(View.VISIBLE);
                    etOPW.setBackground(ContextCompat.getDrawable(ChangePasswordActivity.this, R.drawable.et_bg_error));

                } else if (TextUtils.isEmpty(newPW)) {
                    lbError2.setVisibility(View.VISIBLE);
                    etNPW.setBackground(ContextCompat.getDrawable(ChangePasswordActivity.this, R.drawable.et_bg_error));

                } else if (TextUtils.isEmpty(newConfirmPW)) {
                    lbError3.setVisibility(View.VISIBLE);
                    etNCPW.setBackground(ContextCompat.getDrawable(ChangePasswordActivity.this, R.drawable.et_bg_error));

                } else if (!CommonUtils.checkPassWordAndConfirmPassword(newPW, newConfirmPW)){
                    // Reached only when all three fields are filled and
                    // checkPassWordAndConfirmPassword rejects the pair.
                    lbError4.setVisibility(View.VISIBLE);
                    lbError4.setText("New password and confirm password are not same.");

                } else {
                    // The request nests its fields under a "data" key, as
                    // {"data":{"user_id":…,"user_mobile":…,"current_password":…,"new_password":…}};
                    // new_password takes the confirm value, which has just been checked against
                    // the new one.
                    Map<String, Object> jsonParams = new HashMap<>();
                    jsonParams.put("user_id", sessionManager.getUserModel().getData().getUserId());
                    jsonParams.put("user_mobile", sessionManager.getUserModel().getData().getUserMobile());
                    jsonParams.put("current_password", oldPW);
                    jsonParams.put("new_password", newConfirmPW);
                    Map<String, Object> jsonParamsData = new HashMap<>();
                    jsonParamsData.put("data", jsonParams);
                    doChangePassword(jsonParamsData);
                }
            }
        });

    }



    /**
     * Shows a non-cancelable progress dialog that blocks the screen until one of the two callbacks
     * dismisses it, then posts the request asynchronously.
     */
    public void doChangePassword(Map<String, Object> jsonParams) {
        final ProgressDialog progressDialog = new ProgressDialog(ChangePasswordActivity.this);
        progressDialog.setMessage(ChangePasswordActivity.this.getString(R.string.progress_msg));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The map is turned into a JSONObject, which converts the nested "data" map into a nested
        // JSON object, and is sent as a UTF-8 JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(jsonParams)).toString());
        Call<ChangePasswordModel> response = apiInterface.doChangePassword(body);
        response.enqueue(new Callback<ChangePasswordModel>() {
            @Override
            public void onResponse(Call<ChangePasswordModel> call, Response<ChangePasswordModel> rawResponse) {
                // The dialog is dismissed before parsing, so a parse exception can't leave it on
                // screen.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                try {

                    AndroidLogger.debug("RetroFit2.0 :RetroGetLogin: " + rawResponse.body());
                    ChangePasswordModel changePasswordModel = rawResponse.body();

                    // Success "1" clears the fields, shows the server message, ends the session
                    // and closes the screen. Any other value shows the server message under
                    // lbError4. A null body or success field throws, and the catch shows a
                    // try-again error there.
                    if (changePasswordModel.getSuccess().equalsIgnoreCase("1")) {
                        etOPW.setText("");
                        etNPW.setText("");
                        etNCPW.setText("");
                        etOPW.requestFocus();
                        CommonUtils.toastShort(ChangePasswordActivity.this, changePasswordModel.getMessage());
                        // After a successful change the stored session is cleared before the
                        // screen closes.
                        sessionManager.logoutUser();
                        ChangePasswordActivity.this.finish();
                    } else {
                        lbError4.setVisibility(View.VISIBLE);
                        lbError4.setText(changePasswordModel.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    lbError4.setVisibility(View.VISIBLE);
                    lbError4.setText(R.string.alert_try_again);
                }
            }

            @Override
            public void onFailure(Call<ChangePasswordModel> call, Throwable throwable) {
                // A network or conversion failure is only logged and the dialog dismissed; nothing
                // is shown under the error labels.
                AndroidLogger.error("exception", "" + throwable);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                call.cancel();
            }
        });
    }
}
