package com.quatetia.model.bidhistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BidHistoryData {
    @Expose
    @SerializedName("bid_id")
    private String bid_id;
    @Expose
    @SerializedName("gt_title")
    private String gt_title;
    @Expose
    @SerializedName("game_title")
    private String game_title;
    @Expose
    @SerializedName("bid_amount")
    private String bid_amount;
    @Expose
    @SerializedName("bid_date")
    private String bid_date;
    @Expose
    @SerializedName("bid_status")
    private String bid_status;

    public String getBid_id() {
        return bid_id;
    }

    public void setBid_id(String bid_id) {
        this.bid_id = bid_id;
    }

    public String getGt_title() {
        return gt_title;
    }

    public void setGt_title(String gt_title) {
        this.gt_title = gt_title;
    }

    public String getGame_title() {
        return game_title;
    }

    public void setGame_title(String game_title) {
        this.game_title = game_title;
    }

    public String getBid_amount() {
        return bid_amount;
    }

    public void setBid_amount(String bid_amount) {
        this.bid_amount = bid_amount;
    }

    public String getBid_date() {
        return bid_date;
    }

    public void setBid_date(String bid_date) {
        this.bid_date = bid_date;
    }

    public String getBid_status() {
        return bid_status;
    }

    public void setBid_status(String bid_status) {
        this.bid_status = bid_status;
    }
}
