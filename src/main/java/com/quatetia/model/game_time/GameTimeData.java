/*
 * Gson target for one time slot: id, title, start, end and expire texts. Serializable, so a slot
 * can be handed to another screen inside an Intent or Bundle.
 */
package com.quatetia.model.game_time;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GameTimeData implements Serializable {
    @Expose
    @SerializedName("gt_id")
    private String gt_id;
    @Expose
    @SerializedName("gt_title")
    private String gt_title;
    /**
     * Start, end and expire are raw text from the reply; nothing here parses them, so format
     * checks fall to whoever reads them.
     */
    @Expose
    @SerializedName("gt_start_time")
    private String gt_start_time;
    @Expose
    @SerializedName("gt_end_time")
    private String gt_end_time;
    @Expose
    @SerializedName("gt_expire")
    private String gt_expire;

    public String getGt_id() {
        return gt_id;
    }

    public String getGt_title() {
        return gt_title;
    }

    public String getGt_start_time() {
        return gt_start_time;
    }

    public String getGt_end_time() {
        return gt_end_time;
    }

    public String getGt_expire() {
        return gt_expire;
    }
}
