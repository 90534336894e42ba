/*
 * Gson target for a reply with success, message and a data array read as PaymentMethodData
 * entries.
 */
package com.quatetia.model.payment_method;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PaymentMethodModel {
    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Null, not an empty list, when the data key is missing.
     */
    @Expose
    @SerializedName("data")
    private ArrayList<PaymentMethodData> data;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<PaymentMethodData> getData() {
        return data;
    }
}
