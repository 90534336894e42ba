package com.quatetia.model.game_time;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GameTimeData implements Serializable {
    @Expose
    @SerializedName("gt_id")
    private String gt_id;
    @Expose
    @SerializedName("gt_title")
    private String gt_title;
    @Expose
    @SerializedName("gt_start_time")
    private String gt_start_time;
    @Expose
    @SerializedName("gt_end_time")
    private String gt_end_time;
    @Expose
    @SerializedName("gt_expire")
    private String gt_expire;

    public String getGt_id() {
        return gt_id;
    }

    public void setGt_id(String gt_id) {
        this.gt_id = gt_id;
    }

    public String getGt_title() {
        return gt_title;
    }

    public void setGt_title(String gt_title) {
        this.gt_title = gt_title;
    }

    public String getGt_start_time() {
        return gt_start_time;
    }

    public void setGt_start_time(String gt_start_time) {
        this.gt_start_time = gt_start_time;
    }

    public String getGt_end_time() {
        return gt_end_time;
    }

    public void setGt_end_time(String gt_end_time) {
        this.gt_end_time = gt_end_time;
    }

    public String getGt_expire() {
        return gt_expire;
    }

    public void setGt_expire(String gt_expire) {
        this.gt_expire = gt_expire;
    }
}
