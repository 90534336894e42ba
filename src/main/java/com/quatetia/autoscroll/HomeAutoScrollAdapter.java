package com.quatetia.autoscroll;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quatetia.R;
import com.quatetia.model.banner.BannerData;
import com.quatetia.utils.AndroidLogger;

import java.util.List;

// Pager adapter showing banner images; tapping a banner opens its link.
public class HomeAutoScrollAdapter extends RecyclingPagerAdapter {
    private Context context;
    private List<BannerData> list;
    /**
     * Each adapter has its own, from its own context.
     */
    private LayoutInflater inflater = null;
    private boolean flag = false;

    private boolean isInfiniteLoop;
    private int size;

    /**
     * Renders the view with the help of viewpager.
     *
     * @param context The activity context.
     */
    public HomeAutoScrollAdapter(Context context, List<BannerData> list, boolean flag) {
        this.context = context;
        this.list = list;
        // Size is captured once here and used only in infinite-loop mode, for the modulo. It does
        // not follow later changes to the list, while getCount reads the list each time outside
        // that mode.
        size = ListUtils.getSize(list);
        this.flag = flag;
        this.isInfiniteLoop = false;
        inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A looping pager with pages has no end; getPosition maps each page onto the list.
        return isInfiniteLoop && size > 0 ? Integer.MAX_VALUE : ListUtils.getSize(list);
    }

    /**
     * In loop mode this maps a pager position into list range, for example size 3 and position 7
     * give 1. Otherwise the position is used unchanged.
     */
    private int getPosition(int position) {
        if (isInfiniteLoop) {
            position = position % size;
        }
        return position;
    }

    private static class ViewHolder {
        public RelativeLayout relativeLayout;
        public ImageView imgInto;
        public TextView txtDesc, txtTitle;
        public ProgressBar progressBar;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {


        View vi = convertView;
        ViewHolder holder;

        // Only a missing view is inflated. Reused views get their holder back from the tag set
        // here.
        if (convertView == null) {

            vi = inflater.inflate(R.layout.item_pager, null);
            holder = new ViewHolder();


            holder.imgInto = vi.findViewById(R.id.imgBanner);
            vi.setTag(holder);
        } else {

            holder = (ViewHolder) vi.getTag();
        }

        String picture = list.get(getPosition(position)).getBanner_image();
        if (!TextUtils.isEmpty(picture)) {
            Glide.with(context).load(picture).into(holder.imgInto);

            // The link is read again at tap time, so the tap uses the list contents as they are
            // then. Any failure to start the viewer, such as no app handling the URI, is logged
            // instead of thrown.
            holder.imgInto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (!TextUtils.isEmpty(list.get(getPosition(position)).getBanner_link())) {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(list.get(getPosition(position)).getBanner_link()));
                            context.startActivity(i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AndroidLogger.error(e.toString());
                    }

                }
            });
        } else {
            // A recycled page may still hold another banner's picture and link.
            Glide.with(context).clear(holder.imgInto);
            holder.imgInto.setOnClickListener(null);
            if (holder.progressBar != null) {
                holder.progressBar.setVisibility(View.GONE);
            }
        }
        return vi;
    }

    /**
     * @return true if the adapter is currently in infinite loop mode.
     */
    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * Toggle the enabling state of the infinite loop.
     */
    public HomeAutoScrollAdapter setInfiniteLoop(boolean infiniteLoop) {
        isInfiniteLoop = infiniteLoop;
        return this;
    }
}
