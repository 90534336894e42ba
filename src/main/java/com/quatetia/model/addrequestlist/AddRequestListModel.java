/*
 * Gson target for a reply with a success flag, a message and a data array of AddRequestListData
 * entries, all exposed only through getters.
 */
package com.quatetia.model.addrequestlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AddRequestListModel {
    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Null, not an empty list, when the reply carries no data key.
     */
    @Expose
    @SerializedName("data")
    private ArrayList<AddRequestListData> data;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<AddRequestListData> getData() {
        return data;
    }
}
