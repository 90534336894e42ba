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
    @Expose
    @SerializedName("game_image")
    private String game_image;

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getGame_title() {
        return game_title;
    }

    public void setGame_title(String game_title) {
        this.game_title = game_title;
    }

    public String getGame_image() {
        return game_image;
    }

    public void setGame_image(String game_image) {
        this.game_image = game_image;
    }
}
