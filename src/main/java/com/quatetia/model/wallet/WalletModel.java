/*
 * Gson target for a reply whose data is one WalletData object, not an array, next to success and
 * message.
 */
package com.quatetia.model.wallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletModel {
    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Null when the reply has no data key.
     */
    @Expose
    @SerializedName("data")
    private WalletData data;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public WalletData getData() {
        return data;
    }
}
