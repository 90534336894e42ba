/*
 * Builds a table with no layout file. Each holder is a bare horizontal LinearLayout, and binding
 * rebuilds one TextView per cell of that row. Row 0 is drawn bold, and the cells in a row share
 * its width equally. A null rows list gives an empty chart.
 */
package com.quatetia.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quatetia.R;

import java.util.List;

/**
 * The result chart: one line per row of cells, the first row (the server's header: "Date" and
 * each game time) in bold.
 */
public class ResultHistoryAdapter extends RecyclerView.Adapter<ResultHistoryAdapter.ViewHolder> {

    private final Context context;
    private final List<List<String>> rows;

    public ResultHistoryAdapter(Context context, List<List<String>> rows) {
        this.context = context;
        this.rows = rows;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        // RecyclerView.LayoutParams are needed because the RecyclerView is the parent.
        // MATCH_PARENT lets the weighted cells split the full width.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        // A recycled row still holds the cells of the row it showed before. Without this, a 3-cell
        // row reused for another 3-cell row would show 6 cells.
        row.removeAllViews();
        for (String cell : rows.get(position)) {
            TextView text = new TextView(context);
            text.setText(cell);
            text.setGravity(Gravity.CENTER);
            // These padding values are in pixels, not dp, so the spacing changes with screen
            // density.
            text.setPadding(4, 16, 4, 16);
            text.setTextColor(ContextCompat.getColor(context, R.color.black));
            // Bold depends only on the position, so the first row is bold even if it is not a
            // header.
            text.setTypeface(null, position == 0 ? Typeface.BOLD : Typeface.NORMAL);
            // A width of 0 with weight 1 splits the row equally: 4 cells each get a quarter. A row
            // with 5 cells gets fifths, so its columns do not line up with a 4-cell row.
            row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    public int getItemCount() {
        // Guards against a null list. When the count is 0, onBindViewHolder is never called, so it
        // never reads rows.
        return rows == null ? 0 : rows.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View view) {
            super(view);
        }
    }
}
