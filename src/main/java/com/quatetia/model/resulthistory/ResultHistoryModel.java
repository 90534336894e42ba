/*
 * Gson target for a reply whose data is a JSON array of arrays of strings, read as nested lists.
 */
package com.quatetia.model.resulthistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultHistoryModel {
    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Each inner list is one row of text; Gson does not require the rows to be the same length.
     */
    @Expose
    @SerializedName("data")
    private List<List<String>> data;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<List<String>> getData() {
        return data;
    }
}
