package com.quatetia.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quatetia.R;
import com.quatetia.model.todays_result.DataItem;

import java.util.List;

/**
 * Today's results, one card per game time: its title, number and time. A tap is reported to the
 * host through OnGameClick.
 */
public class HomeResultAdapter extends RecyclerView.Adapter<HomeResultAdapter.ViewHolder> {

    public interface OnGameClick {
        void onCardClick(int pos);
    }

    private final Context context;
    private final List<DataItem> list;
    private final OnGameClick onGameClick;

    public HomeResultAdapter(Context context, List<DataItem> list, OnGameClick onGameClick) {
        this.context = context;
        this.list = list;
        this.onGameClick = onGameClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_result, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        DataItem item = list.get(position);
        holder.txtTitle.setText(TextUtils.isEmpty(item.getGtTitle()) ? "" : Html.fromHtml(item.getGtTitle()));
        holder.txtNumber.setText(TextUtils.isEmpty(item.getResultNumber()) ? "" : Html.fromHtml(item.getResultNumber()));
        holder.txtTime.setText(TextUtils.isEmpty(item.getResultTime()) ? "" : item.getResultTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGameClick != null) {
                    onGameClick.onCardClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView txtTitle, txtNumber, txtTime;

        ViewHolder(View view) {
            super(view);
            txtTitle = view.findViewById(R.id.txtTitle);
            txtNumber = view.findViewById(R.id.txtNumber);
            txtTime = view.findViewById(R.id.txtTime);
        }
    }
}
