/*
 * Gson target for one wallet entry: amount, type, description and date. All four are kept as text;
 * type is not an enum, so any value the reply sends is accepted.
 */
package com.quatetia.model.wallet_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletHistory {
    /**
     * The amount is text; it has to be parsed before any arithmetic.
     */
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

    public String getWallet_amount() {
        return wallet_amount;
    }

    public String getWallet_type() {
        return wallet_type;
    }

    public String getWallet_desc() {
        return wallet_desc;
    }

    public String getWallet_date() {
        return wallet_date;
    }
}
