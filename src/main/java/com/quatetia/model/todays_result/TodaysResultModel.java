/*
 * Gson target for a reply that combines a list of results, one separate result object and several
 * text fields. Each field is null when its key is missing, and the getters return exactly what
 * Gson stored.
 */
package com.quatetia.model.todays_result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TodaysResultModel {
    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Result entries as a list; null rather than empty when absent.
     */
    @Expose
    @SerializedName("data")
    private List<DataItem> data;
    /**
     * A single DataItem read from its own key, separate from the entries in data.
     */
    @Expose
    @SerializedName("today_result")
    private DataItem todayResult;
    /**
     * homeText and homeTextClick are two independent text values from the reply; nothing here
     * links or checks them.
     */
    @Expose
    @SerializedName("home_text")
    private String homeText;
    @Expose
    @SerializedName("home_text_click")
    private String homeTextClick;
    /**
     * A second group of label and text values, kept as text like the rest.
     */
    @Expose
    @SerializedName("home_label1")
    private String home_label1;
    @Expose
    @SerializedName("home_text1")
    private String home_text1;
    @Expose
    @SerializedName("home_text1_click")
    private String home_text1_click;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<DataItem> getData() {
        return data;
    }

    public DataItem getTodayResult() {
        return todayResult;
    }

    public String getHomeText() {
        return homeText;
    }

    public String getHomeTextClick() {
        return homeTextClick;
    }

    public String getHome_label1() {
        return home_label1;
    }

    public String getHome_text1() {
        return home_text1;
    }

    public String getHome_text1_click() {
        return home_text1_click;
    }
}
