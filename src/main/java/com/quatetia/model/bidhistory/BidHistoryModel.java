/*
 * Gson target for a reply with success, message and a data array whose items are read as
 * BidHistoryData objects.
 */
package com.quatetia.model.bidhistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BidHistoryModel {
    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Stays null, not empty, when the reply has no data key.
     */
    @Expose
    @SerializedName("data")
    private ArrayList<BidHistoryData> data;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<BidHistoryData> getData() {
        return data;
    }
}
