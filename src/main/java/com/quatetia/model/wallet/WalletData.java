/*
 * Gson target for a wallet object holding only the total amount, as text.
 */
package com.quatetia.model.wallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletData {
    @Expose
    @SerializedName("wallet_total_amount")
    private String wallet_total_amount;

    public String getWallet_total_amount() {
        return wallet_total_amount;
    }
}
