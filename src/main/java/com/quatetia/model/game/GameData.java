/*
 * Gson target for one game entry: its id and title, both kept as text as the reply sends them.
 */
package com.quatetia.model.game;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GameData {
    @Expose
    @SerializedName("game_id")
    private String game_id;
    @Expose
    @SerializedName("game_title")
    private String game_title;
    public String getGame_id() {
        return game_id;
    }

    public String getGame_title() {
        return game_title;
    }
}
