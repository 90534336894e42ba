/*
 * Gson target for one result entry: title, number, time and date, each kept as text. The camelCase
 * Java names map to snake_case JSON keys through @SerializedName, so the annotations, not the
 * field names, decide what is read.
 */
package com.quatetia.model.todays_result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataItem {
    @Expose
    @SerializedName("gt_title")
    private String gtTitle;
    @Expose
    @SerializedName("result_number")
    private String resultNumber;
    @Expose
    @SerializedName("result_time")
    private String resultTime;
    @Expose
    @SerializedName("result_date")
    private String resultDate;

    public String getGtTitle() {
        return gtTitle;
    }

    public String getResultNumber() {
        return resultNumber;
    }

    public String getResultTime() {
        return resultTime;
    }

    public String getResultDate() {
        return resultDate;
    }
}
