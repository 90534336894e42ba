/*
 * Gson target for a reply whose data array holds CMSPagesModel entries, each a page title and
 * description.
 */
package com.quatetia.model.pages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CMSModel {
    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Null rather than empty when the reply omits data.
     */
    @Expose
    @SerializedName("data")
    private ArrayList<CMSPagesModel> data;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<CMSPagesModel> getData() {
        return data;
    }
}
