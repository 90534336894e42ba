/*
 * Gson target for a reply with success, message and a data array of GameData entries, each with an
 * id and a title.
 */
package com.quatetia.model.game;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GameModel {
    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Null rather than empty when the data key is absent.
     */
    @Expose
    @SerializedName("data")
    private ArrayList<GameData> data;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<GameData> getData() {
        return data;
    }
}
