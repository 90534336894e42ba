/*
 * Gson target for a wallet summary: total, credit and debit amounts plus the list of WalletHistory
 * entries.
 */
package com.quatetia.model.wallet_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WalletHistoryData {
    /**
     * The totals are read as the reply gives them; nothing here computes or checks them against
     * the entries in the list.
     */
    @Expose
    @SerializedName("wallet_total_amount")
    private String wallet_total_amount;
    @Expose
    @SerializedName("wallet_credit_amount")
    private String wallet_credit_amount;
    @Expose
    @SerializedName("wallet_debit_amount")
    private String wallet_debit_amount;
    /**
     * Null, not empty, when the wallet_history key is absent.
     */
    @Expose
    @SerializedName("wallet_history")
    private ArrayList<WalletHistory> wallet_history;

    public String getWallet_total_amount() {
        return wallet_total_amount;
    }

    public String getWallet_credit_amount() {
        return wallet_credit_amount;
    }

    public String getWallet_debit_amount() {
        return wallet_debit_amount;
    }

    public ArrayList<WalletHistory> getWallet_history() {
        return wallet_history;
    }
}
