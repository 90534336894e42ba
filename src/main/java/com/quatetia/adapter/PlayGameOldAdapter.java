/*
 * Displays game time slots in a RecyclerView, one row per GameTimeData, each showing its title and
 * a "start - end" time range. A gt_expire value of "1" marks a slot as playable. Such a row gets a
 * green Play button with an icon, and tapping either the button or the whole row opens
 * GameListActivity with the slot passed as the "gameTimeData" extra. Any other value shows a red
 * Time Out button, and taps do nothing.
 */
package com.quatetia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetia.GameListActivity;
import com.quatetia.R;
import com.quatetia.model.game_time.GameTimeData;

import java.util.ArrayList;

public class PlayGameOldAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private ArrayList<GameTimeData> list;


    public PlayGameOldAdapter(Activity activity, ArrayList<GameTimeData> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row against its parent so that the layout parameters apply, without
        // attaching it.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_play_game, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolder) holder).bindData(list.get(position), position, (ViewHolder) holder);

    }

    @Override
    public int getItemCount() {
        // The list must not be null, unlike a list that can report zero rows.
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when rows move.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt)
        TextView txt;
        @BindView(R.id.txtGameTime)
        TextView txtGameTime;
        @BindView(R.id.btnPlay)
        Button btnPlay;

        public ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }

        void bindData(final GameTimeData gameTimeData, int position, final ViewHolder holder) {


            txt.setText(gameTimeData.getGt_title());
            // For example, a start of 10:00 and an end of 11:00 are shown as "10:00 - 11:00".
            txtGameTime.setText(gameTimeData.getGt_start_time() + " - " + gameTimeData.getGt_end_time());

            // gt_expire must be non-null: "1" gives "Play" with btn_fill_green, and "0" or any
            // other value gives "Time Out" with fill_red.
            btnPlay.setText(gameTimeData.getGt_expire().equalsIgnoreCase("1") ? "Play" : "Time Out");
            btnPlay.setBackground(ContextCompat.getDrawable(activity, gameTimeData.getGt_expire().equalsIgnoreCase("1") ? R.drawable.btn_fill_green : R.drawable.fill_red));
            // The arguments are left, top, right and bottom, so Play has its icon on the left,
            // Time Out has it on the right, and 0 clears the other sides.
            if (gameTimeData.getGt_expire().equalsIgnoreCase("1"))
                btnPlay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.google_play, 0, 0, 0);
            else btnPlay.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.timeout, 0);

            // Listeners are set again on every bind, so a recycled row acts on the current slot.
            // The gt_expire check runs at tap time, so Time Out rows ignore taps.
            btnPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gameTimeData.getGt_expire().equalsIgnoreCase("1"))
                        activity.startActivity(new Intent(activity, GameListActivity.class).putExtra("gameTimeData", gameTimeData));
                }
            });

            // The whole row repeats the button's behaviour, so a tap anywhere on a playable slot
            // opens its game list.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gameTimeData.getGt_expire().equalsIgnoreCase("1"))
                        activity.startActivity(new Intent(activity, GameListActivity.class).putExtra("gameTimeData", gameTimeData));
                }
            });
        }
    }
}
