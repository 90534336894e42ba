/*
 * Gson target for a reply with success, message and a data array read as WithdrawHistoryData
 * entries.
 */
package com.quatetia.model.withdraw_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WithdrawHistoryModel {
    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Null rather than an empty list when data is missing.
     */
    @Expose
    @SerializedName("data")
    private ArrayList<WithdrawHistoryData> data;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<WithdrawHistoryData> getData() {
        return data;
    }
}
