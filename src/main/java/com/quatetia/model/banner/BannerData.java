/*
 * Gson target for one banner entry: image, link and position, each kept exactly as the reply's
 * text and read through getters.
 */
package com.quatetia.model.banner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerData {
    @Expose
    @SerializedName("banner_image")
    private String banner_image;
    @Expose
    @SerializedName("banner_link")
    private String banner_link;
    /**
     * Position arrives as text; any ordering or numeric use has to parse it first.
     */
    @Expose
    @SerializedName("banner_position")
    private String banner_position;

    public String getBanner_image() {
        return banner_image;
    }

    public String getBanner_link() {
        return banner_link;
    }

    public String getBanner_position() {
        return banner_position;
    }
}
