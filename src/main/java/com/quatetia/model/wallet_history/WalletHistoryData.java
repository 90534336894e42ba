package com.quatetia.model.wallet_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WalletHistoryData {
    @Expose
    @SerializedName("wallet_total_amount")
    private String wallet_total_amount;
    @Expose
    @SerializedName("wallet_credit_amount")
    private String wallet_credit_amount;
    @Expose
    @SerializedName("wallet_debit_amount")
    private String wallet_debit_amount;
    @Expose
    @SerializedName("wallet_history")
    private ArrayList<WalletHistory> wallet_history;

    public String getWallet_total_amount() {
        return wallet_total_amount;
    }

    public void setWallet_total_amount(String wallet_total_amount) {
        this.wallet_total_amount = wallet_total_amount;
    }

    public String getWallet_credit_amount() {
        return wallet_credit_amount;
    }

    public void setWallet_credit_amount(String wallet_credit_amount) {
        this.wallet_credit_amount = wallet_credit_amount;
    }

    public String getWallet_debit_amount() {
        return wallet_debit_amount;
    }

    public void setWallet_debit_amount(String wallet_debit_amount) {
        this.wallet_debit_amount = wallet_debit_amount;
    }

    public ArrayList<WalletHistory> getWallet_history() {
        return wallet_history;
    }

    public void setWallet_history(ArrayList<WalletHistory> wallet_history) {
        this.wallet_history = wallet_history;
    }
}
