/*
 * Models the whole response Gson builds for APIInterface.getBanners: a status pair (success,
 * message), a list of BannerData items under the data key, and settings sent alongside. Those
 * settings include support contact details, referral texts and a minimum add-money amount. Every
 * scalar is a String and the accessors only read and write fields, so no value is checked or
 * converted here.
 */
package com.quatetia.model.banner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BannerModel {
    @Expose
    @SerializedName("support_number_link")
    private String support_number_link;
    /**
     * Held as text, so callers must parse it before comparing it against an amount the user
     * enters.
     */
    @Expose
    @SerializedName("add_money_minimum_amount")
    private String add_money_minimum_amount;
    @Expose
    @SerializedName("support_number")
    private String support_number;
    @Expose
    @SerializedName("refer_commission_text")
    private String refer_commission_text;
    @Expose
    @SerializedName("how_to_refer_friend")
    private String how_to_refer_friend;
    @Expose
    @SerializedName("dashboard_status")
    private String dashboard_status;
    /**
     * success is a String, not a boolean, so tests against it must compare text; with Gson a JSON
     * true arrives as "true".
     */
    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Null when the data key is absent, rather than an empty list, so callers should check it
     * before iterating.
     */
    @Expose
    @SerializedName("data")
    private ArrayList<BannerData> data;

    public String getSupport_number_link() {
        return support_number_link;
    }

    public void setSupport_number_link(String support_number_link) {
        this.support_number_link = support_number_link;
    }

    public String getAdd_money_minimum_amount() {
        return add_money_minimum_amount;
    }

    public void setAdd_money_minimum_amount(String add_money_minimum_amount) {
        this.add_money_minimum_amount = add_money_minimum_amount;
    }

    public String getSupport_number() {
        return support_number;
    }

    public void setSupport_number(String support_number) {
        this.support_number = support_number;
    }

    public String getRefer_commission_text() {
        return refer_commission_text;
    }

    public void setRefer_commission_text(String refer_commission_text) {
        this.refer_commission_text = refer_commission_text;
    }

    public String getHow_to_refer_friend() {
        return how_to_refer_friend;
    }

    public void setHow_to_refer_friend(String how_to_refer_friend) {
        this.how_to_refer_friend = how_to_refer_friend;
    }

    public String getDashboard_status() {
        return dashboard_status;
    }

    public void setDashboard_status(String dashboard_status) {
        this.dashboard_status = dashboard_status;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<BannerData> getData() {
        return data;
    }

    /**
     * Stores the list reference as passed, so later changes to that list show through getData.
     */
    public void setData(ArrayList<BannerData> data) {
        this.data = data;
    }
}
