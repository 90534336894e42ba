/*
 * Lists WalletHistory entries, each row showing the description, the date and a signed amount. The
 * wallet type alone decides both the sign and the colour. Only "Credit", in any letter case,
 * counts as a credit; every other value, including null, is shown as a debit.
 */
package com.quatetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quatetia.R;
import com.quatetia.model.wallet_history.WalletHistory;

import java.util.ArrayList;

/**
 * The wallet's transactions: description, date and the amount, "+" in green for a credit and "-"
 * in red for a debit.
 */
public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<WalletHistory> list;

    public WalletHistoryAdapter(Context context, ArrayList<WalletHistory> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wallet_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WalletHistory item = list.get(position);
        // The constant comes first, so a null type gives false instead of an exception. For
        // example, "CREDIT" is a credit, while "Debit" or "refund" shows "-".
        boolean credit = "Credit".equalsIgnoreCase(item.getWallet_type());
        holder.txtDesc.setText(item.getWallet_desc());
        holder.txtDate.setText(item.getWallet_date());
        // The amount is appended exactly as the getter returns it. A credit with amount "50" shows
        // "+ ", then the currency_symbol string, then "50".
        holder.txtAmount.setText((credit ? "+ " : "- ") + context.getString(R.string.currency_symbol) + item.getWallet_amount());
        // The colour is set on every bind because a recycled holder keeps the previous row's
        // colour.
        holder.txtAmount.setTextColor(ContextCompat.getColor(context, credit ? R.color.green : R.color.red));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView txtDesc;
        final TextView txtDate;
        final TextView txtAmount;

        ViewHolder(View view) {
            super(view);
            txtDesc = view.findViewById(R.id.txtDesc);
            txtDate = view.findViewById(R.id.txtDate);
            txtAmount = view.findViewById(R.id.txtAmount);
        }
    }
}
