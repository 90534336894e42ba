/*
 * Holds one withdrawal history record, mapped by Gson from the JSON keys in the @SerializedName
 * annotations. Status, amount, type, mobile, text and timestamp values are all kept as raw
 * Strings, and the getters and setters only read and write fields. The class implements
 * Serializable, so a record can pass whole through Java serialization, for example into an
 * ObjectOutputStream.
 */
package com.quatetia.model.withdraw_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes it, and earlier serialized forms then fail to load with
 * InvalidClassException. Every field is a String, which is Serializable, so no field blocks
 * serialization.
 */
public class WithdrawHistoryData implements Serializable {
    @Expose
    @SerializedName("withdraw_status")
    private String withdraw_status;
    @Expose
    @SerializedName("withdraw_desc")
    private String withdraw_desc;
    @Expose
    @SerializedName("withdraw_image")
    private String withdraw_image;
    @Expose
    @SerializedName("withdraw_type")
    private String withdraw_type;
    /**
     * Kept as text, so Gson reads a JSON number such as 250 as "250"; parse it before doing
     * arithmetic.
     */
    @Expose
    @SerializedName("withdraw_amount")
    private String withdraw_amount;
    @Expose
    @SerializedName("withdraw_id")
    private String withdraw_id;
    @Expose
    @SerializedName("withdraw_mobile")
    private String withdraw_mobile;

    public String getWithdraw_image() {
        return withdraw_image;
    }

    public void setWithdraw_image(String withdraw_image) {
        this.withdraw_image = withdraw_image;
    }

    /**
     * The timestamp fields are stored as sent, with no parsing. Nothing here enforces which of
     * completed_at or cancelled_at is set, and an absent key leaves its field null.
     */
    @Expose
    @SerializedName("withdraw_request_at")
    private String withdraw_request_at;
    @Expose
    @SerializedName("completed_at")
    private String completed_at;
    @Expose
    @SerializedName("cancelled_at")
    private String cancelled_at;
    @Expose
    @SerializedName("cancelled_reason")
    private String cancelled_reason;

    public String getWithdraw_type() {
        return withdraw_type;
    }

    public void setWithdraw_type(String withdraw_type) {
        this.withdraw_type = withdraw_type;
    }

    public String getWithdraw_mobile() {
        return withdraw_mobile;
    }

    public void setWithdraw_mobile(String withdraw_mobile) {
        this.withdraw_mobile = withdraw_mobile;
    }

    public String getWithdraw_id() {
        return withdraw_id;
    }

    public void setWithdraw_id(String withdraw_id) {
        this.withdraw_id = withdraw_id;
    }

    public String getWithdraw_amount() {
        return withdraw_amount;
    }

    public void setWithdraw_amount(String withdraw_amount) {
        this.withdraw_amount = withdraw_amount;
    }

    public String getWithdraw_desc() {
        return withdraw_desc;
    }

    public void setWithdraw_desc(String withdraw_desc) {
        this.withdraw_desc = withdraw_desc;
    }

    public String getWithdraw_status() {
        return withdraw_status;
    }

    public void setWithdraw_status(String withdraw_status) {
        this.withdraw_status = withdraw_status;
    }

    public String getWithdraw_request_at() {
        return withdraw_request_at;
    }

    public void setWithdraw_request_at(String withdraw_request_at) {
        this.withdraw_request_at = withdraw_request_at;
    }

    public String getCompleted_at() {
        return completed_at;
    }

    public void setCompleted_at(String completed_at) {
        this.completed_at = completed_at;
    }

    public String getCancelled_at() {
        return cancelled_at;
    }

    public void setCancelled_at(String cancelled_at) {
        this.cancelled_at = cancelled_at;
    }

    public String getCancelled_reason() {
        return cancelled_reason;
    }

    public void setCancelled_reason(String cancelled_reason) {
        this.cancelled_reason = cancelled_reason;
    }
}
