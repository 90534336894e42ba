/*
 * Shows withdrawal records in a RecyclerView, one row per entry of the list passed in.
 * onCreateViewHolder inflates the row layout, and the ViewHolder binds its views through
 * ButterKnife. onBindViewHolder then hands the record at that position to bindData. bindData
 * writes the amount, request date, description, type and mobile number, and uses the status code
 * to choose the status label, its background and which date and reason views show. The activity
 * supplies strings and drawables and starts the full-page image screen.
 */
package com.quatetia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetia.FullPageImageView;
import com.quatetia.R;
import com.quatetia.model.withdraw_history.WithdrawHistoryData;

import java.util.ArrayList;

public class WithdrawHistoryAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it on every call, so
     * it must not change without the adapter being told.
     */
    private ArrayList<WithdrawHistoryData> list;

    private OnHistoryClick onHistoryClick;

    /**
     * Source of string and drawable resources, and the context that starts the image screen from a
     * row tap.
     */
    private Activity activity;

    public WithdrawHistoryAdapter(Activity activity, ArrayList<WithdrawHistoryData> list) {
        this.activity = activity;
        this.list = list;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_withdraw_history, parent, false);
        return new ViewHolder(v);
    }

    /**
     * The cast is sound because onCreateViewHolder only ever creates this ViewHolder type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).bindData(list.get(position), position, (ViewHolder) holder);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The id is simply the row's position, so an item's id changes whenever rows above it are
     * added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtCancelReason)
        TextView txtCancelReason;

        @BindView(R.id.txtDesc)
        TextView txtDesc;

        @BindView(R.id.txtRDate)
        TextView txtRDate;

        @BindView(R.id.txtDate)
        TextView txtDate;

        @BindView(R.id.txtAmount)
        TextView txtAmount;

        @BindView(R.id.linearDate)
        LinearLayout linearDate;

        @BindView(R.id.lbDate)
        TextView lbDate;

        @BindView(R.id.txtStatus)
        TextView txtStatus;

        @BindView(R.id.lbReason)
        TextView lbReason;

        @BindView(R.id.txtMob)
        TextView txtMob;

        @BindView(R.id.txtImg)
        TextView txtImg;

        public ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }

        /**
         * Each status branch sets the visibility of the date block and the reason views, because a
         * recycled row still shows whatever the previous record left there.
         */
        void bindData(final WithdrawHistoryData withdrawHistoryData, final int position, final ViewHolder holder) {

            // The amount is trimmed and then appended to the currency symbol, so a raw " 250 "
            // shows as the symbol directly followed by 250; a null amount would throw here.
            txtAmount.setText(activity.getString(R.string.currency_symbol) + withdrawHistoryData.getWithdraw_amount().trim());
            txtRDate.setText(withdrawHistoryData.getWithdraw_request_at());
            txtDesc.setText(withdrawHistoryData.getWithdraw_desc());
            // Type and mobile share one view, joined with " | ", so "X" and "Y" show as "X | Y".
            txtMob.setText(withdrawHistoryData.getWithdraw_type()+" | "+withdrawHistoryData.getWithdraw_mobile());
            // Status "1" is completed, with the completion date; "2" is cancelled, with the cancel
            // date and reason; any other value is pending, with the date block and reason hidden.
            // Matching ignores case, and a null status throws.
            if (withdrawHistoryData.getWithdraw_status().equalsIgnoreCase("1")) {
                linearDate.setVisibility(View.VISIBLE);
                lbDate.setText(R.string.com_date);
                txtDate.setText(withdrawHistoryData.getCompleted_at());
                lbReason.setVisibility(View.GONE);
                txtCancelReason.setVisibility(View.GONE);
                txtStatus.setText("Completed");
                txtStatus.setBackground(ContextCompat.getDrawable(activity, R.drawable.fill_green));
            } else if (withdrawHistoryData.getWithdraw_status().equalsIgnoreCase("2")) {
                linearDate.setVisibility(View.VISIBLE);
                lbDate.setText(R.string.can_date);
                txtDate.setText(withdrawHistoryData.getCancelled_at());
                lbReason.setVisibility(View.VISIBLE);
                txtCancelReason.setVisibility(View.VISIBLE);
                txtCancelReason.setText(withdrawHistoryData.getCancelled_reason());
                txtStatus.setText("Cancelled");
                txtStatus.setBackground(ContextCompat.getDrawable(activity, R.drawable.fill_red));
            } else {
                lbReason.setVisibility(View.GONE);
                txtCancelReason.setVisibility(View.GONE);
                linearDate.setVisibility(View.GONE);
                // The label is reset even though the date block is hidden, so the row stays
                // consistent if its visibility changes later.
                lbDate.setText(R.string.com_date);
                txtStatus.setText("Pending");
                txtStatus.setBackground(ContextCompat.getDrawable(activity, R.drawable.fill_pending));
            }

            txtRDate.setText(withdrawHistoryData.getWithdraw_request_at());

            // The listener is attached only when an image exists; otherwise txtImg is hidden, so a
            // listener left on a recycled row can't be tapped.
            if (!TextUtils.isEmpty(withdrawHistoryData.getWithdraw_image())){
                txtImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens FullPageImageView with the image value under the "img" extra.
                        activity.startActivity(new Intent(activity, FullPageImageView.class).putExtra("img",withdrawHistoryData.getWithdraw_image()));
                    }
                });
                txtImg.setVisibility(View.VISIBLE);
            }else {
                txtImg.setVisibility(View.GONE);
            }

        }
    }

    public interface OnHistoryClick {
        void onCardClick(int position);
    }
}
