/*
 * Gson target for one referral entry: name, mobile number and creation date, each kept as text;
 * the date is not parsed here.
 */
package com.quatetia.model.referral_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferralData {
    @Expose
    @SerializedName("user_name")
    private String user_name;
    @Expose
    @SerializedName("user_mobile")
    private String user_mobile;
    @Expose
    @SerializedName("created_date")
    private String created_date;

    public String getUser_name() {
        return user_name;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public String getCreated_date() {
        return created_date;
    }
}
