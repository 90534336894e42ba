/*
 * Gson target for a reply with success, message and a data array of GameTimeData slots.
 */
package com.quatetia.model.game_time;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GameTimeModel {
    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Null, not an empty list, when the reply has no data key.
     */
    @Expose
    @SerializedName("data")
    private ArrayList<GameTimeData> data;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<GameTimeData> getData() {
        return data;
    }
}
