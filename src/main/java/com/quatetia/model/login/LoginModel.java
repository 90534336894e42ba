/*
 * Gson target for a login reply: success, message, a single LoginData object under data, and
 * dashboard_status at the top level.
 */
package com.quatetia.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginModel {
    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("data")
    private LoginData data;
    /**
     * Sits beside data rather than inside it, so it is read even when data is null.
     */
    @Expose
    @SerializedName("dashboard_status")
    private String dashboard_status;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public LoginData getData() {
        return data;
    }

    public String getDashboard_status() {
        return dashboard_status;
    }
}
