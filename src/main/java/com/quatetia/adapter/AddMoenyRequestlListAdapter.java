/*
 * Displays add-money requests in a RecyclerView, one row per AddRequestListData, and treats a null
 * entry as a loading placeholder. Both view types inflate the same request layout, and
 * onBindViewHolder fills only non-null rows through the holder's bindData. bindData writes the
 * amount, dates, name and payment title. It shows either the transaction id or a link that opens
 * the attached image full screen. It then sets the date label, the reason line and the status
 * badge from the status text, which can be Completed, Cancelled, or anything else, shown as
 * Pending.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetia.FullPageImageView;
import com.quatetia.R;
import com.quatetia.model.addrequestlist.AddRequestListData;

import java.util.ArrayList;

public class AddMoenyRequestlListAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private ArrayList<AddRequestListData> list;

    /**
     * The view type is 0 for a request row and 1 for a loading placeholder.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;

    public AddMoenyRequestlListAdapter(Activity activity, ArrayList<AddRequestListData> list) {
        this.activity = activity;
        this.list = list;

    }

    @Override
    public int getItemViewType(int position) {
        // A null element is the placeholder, so callers append null to show loading and remove it
        // when the data arrives.
        return list.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used, so a loading row gets this same layout and keeps the text it had
        // from inflation or from an earlier row.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_add_money_request, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // A null entry is the loading row: it has no data to bind.
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            ((ViewHolder) holder).bindData(list.get(position), position, (ViewHolder) holder);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so a row's id changes whenever rows before it are inserted or
        // removed.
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
        @BindView(R.id.txtName)
        TextView txtName;

        public ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
            txtName.setVisibility(View.VISIBLE);
        }

        void bindData(final AddRequestListData data, int position, final AddMoenyRequestlListAdapter.ViewHolder holder) {
            // The amount is trimmed and prefixed with the currency_symbol string, so " 250 " is
            // shown as that symbol followed by 250. The amount must not be null.
            txtAmount.setText(activity.getString(R.string.currency_symbol) + data.getMoney_amount().trim());
            txtRDate.setText(data.getCreated_date());
            txtName.setText(data.getMoney_name());

            // TextUtils.isEmpty is true for both null and "", so either case shows the transaction
            // id.
            if (TextUtils.isEmpty(data.getMoney_image())) {
                txtDesc.setText(data.getTxn_id());
                // Holders are recycled, so the image listener from an earlier row has to be
                // removed here.
                txtDesc.setOnClickListener(null);
            } else {
                txtDesc.setText("View Image");
                txtDesc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens FullPageImageView and passes the image value under the "img"
                        // extra.
                        activity.startActivity(new Intent(activity, FullPageImageView.class).putExtra("img", data.getMoney_image()));
                    }
                });
            }
            txtMob.setText(data.getPayment_title());

            // The status is compared ignoring case, so "completed" also matches, and a null status
            // throws.
            if (data.getMoney_status().equalsIgnoreCase("Completed")) {
                linearDate.setVisibility(View.VISIBLE);
                lbDate.setText(R.string.com_date);
                txtDate.setText(data.getCompleted_date());
                lbReason.setVisibility(View.VISIBLE);
                txtCancelReason.setVisibility(View.VISIBLE);
                lbReason.setText(R.string.desc);
                txtCancelReason.setText(data.getCompleted_desc());
                txtStatus.setText("Completed");
                txtStatus.setBackground(ContextCompat.getDrawable(activity,R.drawable.fill_green));
                // The text colour is set in both date branches, so a recycled row does not keep
                // red text from a cancelled item.
                txtCancelReason.setTextColor(ContextCompat.getColor(activity, R.color.black));
            } else if (data.getMoney_status().equalsIgnoreCase("Cancelled")) {
                linearDate.setVisibility(View.VISIBLE);
                lbDate.setText(R.string.can_date);
                txtDate.setText(data.getCancelled_date());
                lbReason.setVisibility(View.VISIBLE);
                lbReason.setText(R.string.reason);
                txtCancelReason.setVisibility(View.VISIBLE);
                txtCancelReason.setText(data.getCancelled_desc());
                txtStatus.setText("Cancelled");
                txtStatus.setBackground(ContextCompat.getDrawable(activity,R.drawable.fill_red));
                txtCancelReason.setTextColor(ContextCompat.getColor(activity, R.color.red));
            } else {
                lbReason.setVisibility(View.GONE);
                txtCancelReason.setVisibility(View.GONE);
                linearDate.setVisibility(View.GONE);
                lbDate.setText(R.string.com_date);
                txtStatus.setText("Pending");
                txtStatus.setBackground(ContextCompat.getDrawable(activity,R.drawable.fill_pending));
            }

            txtRDate.setText(data.getCreated_date());
        }
    }
}
