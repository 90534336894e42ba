/*
 * Gson target for a reply with success, message and a data array of DataItem entries.
 */
package com.quatetia.model.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.quatetia.model.todays_result.DataItem;

import java.util.ArrayList;

public class ResultModel {
    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Reuses DataItem from todays_result, so every entry has the same four fields as the entries
     * in TodaysResultModel.
     */
    @Expose
    @SerializedName("data")
    private ArrayList<DataItem> data;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<DataItem> getData() {
        return data;
    }
}
