/*
 * Gson target for a reply with success, message and a data array of ReferralData entries.
 */
package com.quatetia.model.referral_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReferralModel {
    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Declared as List; Gson fills it with an ArrayList, or leaves it null when data is absent.
     */
    @Expose
    @SerializedName("data")
    private List<ReferralData> data;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<ReferralData> getData() {
        return data;
    }
}
