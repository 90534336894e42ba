/*
 * Gson target for one bid history entry, holding the gt_title and game_title texts from the reply.
 */
package com.quatetia.model.bidhistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BidHistoryData {
    @Expose
    @SerializedName("gt_title")
    private String gt_title;
    @Expose
    @SerializedName("game_title")
    private String game_title;

    public String getGt_title() {
        return gt_title;
    }

    public String getGame_title() {
        return game_title;
    }
}
