package com.quatetia.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quatetia.R;
import com.quatetia.model.banner.BannerData;
import com.quatetia.utils.AndroidLogger;

import java.util.List;

/**
 * The home screen's row of banners (those not at the top); tapping one opens its link, like the
 * top banners of HomeAutoScrollAdapter.
 */
public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.ViewHolder> {

    private final Context context;
    private final List<BannerData> list;

    public BannerAdapter(Context context, List<BannerData> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final BannerData banner = list.get(position);
        Glide.with(context).load(banner.getBanner_image()).into(holder.imgBanner);
        holder.imgBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!TextUtils.isEmpty(banner.getBanner_link())) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getBanner_link())));
                    }
                } catch (Exception e) {
                    AndroidLogger.error(e.toString());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgBanner;

        ViewHolder(View view) {
            super(view);
            imgBanner = view.findViewById(R.id.imgBanner);
        }
    }
}
