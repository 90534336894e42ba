package com.quatetia;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.quatetia.retrofit.APIClient;
import com.quatetia.retrofit.APIInterface;
import com.quatetia.utils.SessionManager;

/**
 * Every screen's base: the session store and the API are ready once onCreate has run.
 */
public class BaseActivity extends AppCompatActivity {

    protected SessionManager sessionManager;

    protected APIInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new SessionManager(this);
        apiInterface = APIClient.getClient().create(APIInterface.class);
    }

    /**
     * The device's id sent with a login; Android no longer hands apps the IMEI.
     */
    @SuppressLint("HardwareIds")
    public String getDeviceIMEI() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
