/*
 * Holds user_mobile from a reply; Serializable, so it can be put into an Intent or Bundle as one
 * object.
 */
package com.quatetia.model.forgotpw;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ForgotPWData implements Serializable {
    @Expose
    @SerializedName("user_mobile")
    private String user_mobile;

    public String getUser_mobile() {
        return user_mobile;
    }
}
