package com.quatetia.model.wallet_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletHistory {
    @Expose
    @SerializedName("wallet_id")
    private String wallet_id;
    @Expose
    @SerializedName("wallet_amount")
    private String wallet_amount;
    @Expose
    @SerializedName("wallet_type")
    private String wallet_type;
    @Expose
    @SerializedName("wallet_desc")
    private String wallet_desc;
    @Expose
    @SerializedName("wallet_date")
    private String wallet_date;

    public String getWallet_id() {
        return wallet_id;
    }

    public void setWallet_id(String wallet_id) {
        this.wallet_id = wallet_id;
    }

    public String getWallet_amount() {
        return wallet_amount;
    }

    public void setWallet_amount(String wallet_amount) {
        this.wallet_amount = wallet_amount;
    }

    public String getWallet_type() {
        return wallet_type;
    }

    public void setWallet_type(String wallet_type) {
        this.wallet_type = wallet_type;
    }

    public String getWallet_desc() {
        return wallet_desc;
    }

    public void setWallet_desc(String wallet_desc) {
        this.wallet_desc = wallet_desc;
    }

    public String getWallet_date() {
        return wallet_date;
    }

    public void setWallet_date(String wallet_date) {
        this.wallet_date = wallet_date;
    }
}
