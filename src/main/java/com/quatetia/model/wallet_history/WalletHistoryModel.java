/*
 * Gson target for a reply whose data is one WalletHistoryData summary, next to success and
 * message.
 */
package com.quatetia.model.wallet_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletHistoryModel {
    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("data")
    private WalletHistoryData data;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public WalletHistoryData getData() {
        return data;
    }
}
