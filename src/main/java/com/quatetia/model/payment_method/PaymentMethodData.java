/*
 * Describes one payment method as Gson reads it from JSON: an id, a title, an image reference, a
 * mobile field, and alert and description texts. Each is kept as a raw String under the key in its
 * @SerializedName, with plain getters and setters and no checks.
 */
package com.quatetia.model.payment_method;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentMethodData {
    @Expose
    @SerializedName("payment_id")
    private String payment_id;
    @Expose
    @SerializedName("payment_title")
    private String payment_title;
    @Expose
    @SerializedName("payment_image")
    private String payment_image;
    @Expose
    @SerializedName("payment_mobile")
    private String payment_mobile;
    @Expose
    @SerializedName("payment_alert")
    private String payment_alert;

    public String getPayment_desc() {
        return payment_desc;
    }

    public void setPayment_desc(String payment_desc) {
        this.payment_desc = payment_desc;
    }

    /**
     * Declared after its accessors. Java allows a field to be used before its declaration in a
     * class body, and Gson matches by key name, not field order, so this placement changes
     * nothing.
     */
    @Expose
    @SerializedName("payment_desc")
    private String payment_desc;

    public String getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }

    public String getPayment_title() {
        return payment_title;
    }

    public void setPayment_title(String payment_title) {
        this.payment_title = payment_title;
    }

    public String getPayment_image() {
        return payment_image;
    }

    public void setPayment_image(String payment_image) {
        this.payment_image = payment_image;
    }

    public String getPayment_mobile() {
        return payment_mobile;
    }

    public void setPayment_mobile(String payment_mobile) {
        this.payment_mobile = payment_mobile;
    }

    public String getPayment_alert() {
        return payment_alert;
    }

    public void setPayment_alert(String payment_alert) {
        this.payment_alert = payment_alert;
    }
}
