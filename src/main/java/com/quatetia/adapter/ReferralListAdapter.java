/*
 * Fills a RecyclerView with ReferralData rows. Each row is inflated from item_referral and shows
 * the name, mobile and created date exactly as the getters return them, with no formatting. The
 * Activity is used only as the context for the inflater.
 */
package com.quatetia.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quatetia.R;
import com.quatetia.model.referral_list.ReferralData;

import java.util.ArrayList;

/**
 * The user's referrals: each friend's name, mobile and joining date.
 */
public class ReferralListAdapter extends RecyclerView.Adapter<ReferralListAdapter.ViewHolder> {
    private Activity activity;
    /**
     * Kept by reference, so the caller must call a notify method after changing it. It must be
     * non-null, because getItemCount reads its size without a check.
     */
    private ArrayList<ReferralData> list;

    public ReferralListAdapter(Activity activity, ArrayList<ReferralData> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_referral, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ReferralData data = list.get(position);
        holder.txtName.setText(data.getUser_name());
        holder.txtMobile.setText(data.getUser_mobile());
        holder.txtDate.setText(data.getCreated_date());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The views are looked up once per holder, so binding only sets text and does not search
         * the view tree again.
         */
        TextView txtName, txtMobile, txtDate;

        ViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtReferralName);
            txtMobile = itemView.findViewById(R.id.txtReferralMobile);
            txtDate = itemView.findViewById(R.id.txtReferralDate);
        }
    }
}
