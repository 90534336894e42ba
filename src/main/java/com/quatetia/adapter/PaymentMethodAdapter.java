/*
 * Binds a list of PaymentMethodData into a RecyclerView grid. onCreateViewHolder inflates
 * item_payment_method, and onBindViewHolder sets the title and, when there is an image URL, loads
 * it with Picasso. Each tap reports the current adapter position and the bound item through
 * OnGameClick. The list is kept by reference, so the caller changes it and then calls a notify
 * method to refresh the grid.
 */
package com.quatetia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quatetia.R;
import com.quatetia.model.payment_method.PaymentMethodData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The payment methods grid: each card shows the method's image and title; a tap hands the method
 * to the screen.
 */
public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<PaymentMethodData> list;
    /**
     * Called on every tap with no null check, so it must be non-null.
     */
    private final OnGameClick onGameClick;

    public PaymentMethodAdapter(Context context, ArrayList<PaymentMethodData> list, OnGameClick onGameClick) {
        this.context = context;
        this.list = list;
        this.onGameClick = onGameClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_payment_method, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final PaymentMethodData method = list.get(position);
        holder.txtTitle.setText(method.getPayment_title());
        // An empty or null URL loads nothing and also clears nothing, so imgMethod keeps whatever
        // image the recycled holder last showed.
        if (!TextUtils.isEmpty(method.getPayment_image())) {
            Picasso.get().load(method.getPayment_image()).into(holder.imgMethod);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it reflects moves made since binding. It
                // can be RecyclerView.NO_POSITION (-1) if the item was removed. The item itself is
                // the one captured when the holder was bound.
                onGameClick.onCardClick(holder.getAdapterPosition(), method);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView imgMethod;
        final TextView txtTitle;

        ViewHolder(View view) {
            super(view);
            imgMethod = view.findViewById(R.id.imgMethod);
            txtTitle = view.findViewById(R.id.txtTitle);
        }
    }

    /**
     * The grid's owner implements this to receive the tapped position and its payment method.
     */
    public interface OnGameClick {
        void onCardClick(int pos, PaymentMethodData method);
    }
}
