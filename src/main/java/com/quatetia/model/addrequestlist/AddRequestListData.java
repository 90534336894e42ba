/*
 * Holds one add-money request record as Gson maps it from JSON. Each field takes the JSON key
 * named in its @SerializedName. Every value, amounts and dates included, is kept as a raw String
 * with no parsing or checks. The getters and setters only read and write those fields, so any
 * conversion to numbers or dates falls to the caller.
 */
package com.quatetia.model.addrequestlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddRequestListData {
    @Expose
    @SerializedName("payment_title")
    private String payment_title;
    /**
     * The cancelled and completed pairs are independent fields. Nothing here ties a date to its
     * description or to money_status, so a record can hold any mix of them.
     */
    @Expose
    @SerializedName("cancelled_date")
    private String cancelled_date;
    @Expose
    @SerializedName("cancelled_desc")
    private String cancelled_desc;
    @Expose
    @SerializedName("completed_date")
    private String completed_date;
    @Expose
    @SerializedName("completed_desc")
    private String completed_desc;
    @Expose
    @SerializedName("created_date")
    private String created_date;
    @Expose
    @SerializedName("payment_id")
    private String payment_id;
    @Expose
    @SerializedName("money_id")
    private String money_id;
    @Expose
    @SerializedName("txn_id")
    private String txn_id;
    @Expose
    @SerializedName("money_name")
    private String money_name;
    /**
     * Kept as text because Gson's String adapter also accepts a JSON number: both "500" and 500
     * arrive as "500", and callers must parse the value before doing arithmetic.
     */
    @Expose
    @SerializedName("money_amount")
    private String money_amount;
    @Expose
    @SerializedName("money_image")
    private String money_image;
    @Expose
    @SerializedName("money_status")
    private String money_status;

    public String getPayment_title() {
        return payment_title;
    }

    public void setPayment_title(String payment_title) {
        this.payment_title = payment_title;
    }

    public String getMoney_id() {
        return money_id;
    }

    public void setMoney_id(String money_id) {
        this.money_id = money_id;
    }

    public String getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }

    public String getTxn_id() {
        return txn_id;
    }

    public void setTxn_id(String txn_id) {
        this.txn_id = txn_id;
    }

    public String getMoney_name() {
        return money_name;
    }

    public void setMoney_name(String money_name) {
        this.money_name = money_name;
    }

    public String getMoney_amount() {
        return money_amount;
    }

    public void setMoney_amount(String money_amount) {
        this.money_amount = money_amount;
    }

    public String getMoney_image() {
        return money_image;
    }

    public void setMoney_image(String money_image) {
        this.money_image = money_image;
    }

    public String getMoney_status() {
        return money_status;
    }

    public void setMoney_status(String money_status) {
        this.money_status = money_status;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getCompleted_date() {
        return completed_date;
    }

    public void setCompleted_date(String completed_date) {
        this.completed_date = completed_date;
    }

    public String getCompleted_desc() {
        return completed_desc;
    }

    public void setCompleted_desc(String completed_desc) {
        this.completed_desc = completed_desc;
    }

    public String getCancelled_date() {
        return cancelled_date;
    }

    public void setCancelled_date(String cancelled_date) {
        this.cancelled_date = cancelled_date;
    }

    public String getCancelled_desc() {
        return cancelled_desc;
    }

    public void setCancelled_desc(String cancelled_desc) {
        this.cancelled_desc = cancelled_desc;
    }
}
