/*
 * Gson target for a reply whose data key is a single ForgotPWData object, not an array, next to
 * success and message.
 */
package com.quatetia.model.forgotpw;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgotPWModel {
    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Null when the reply omits data, for example alongside a failure message.
     */
    @Expose
    @SerializedName("data")
    private ForgotPWData data;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ForgotPWData getData() {
        return data;
    }
}
