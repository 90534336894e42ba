package com.quatetia.model.banner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerData {
    @Expose
    @SerializedName("banner_id")
    private String banner_id;
    @Expose
    @SerializedName("banner_image")
    private String banner_image;
    @Expose
    @SerializedName("banner_link")
    private String banner_link;
    @Expose
    @SerializedName("banner_position")
    private String banner_position;

    public String getBanner_id() {
        return banner_id;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    public String getBanner_image() {
        return banner_image;
    }

    public void setBanner_image(String banner_image) {
        this.banner_image = banner_image;
    }

    public String getBanner_link() {
        return banner_link;
    }

    public void setBanner_link(String banner_link) {
        this.banner_link = banner_link;
    }

    public String getBanner_position() {
        return banner_position;
    }

    public void setBanner_position(String banner_position) {
        this.banner_position = banner_position;
    }
}
