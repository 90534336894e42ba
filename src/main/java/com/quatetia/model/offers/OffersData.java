package com.quatetia.model.offers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OffersData {
    @Expose
    @SerializedName("offer_id")
    private String offer_id;
    @Expose
    @SerializedName("offer_title")
    private String offer_title;
    @Expose
    @SerializedName("offer_desc")
    private String offer_desc;
    @Expose
    @SerializedName("offer_image")
    private String offer_image;

    public String getOffer_id() {
        return offer_id;
    }

    public void setOffer_id(String offer_id) {
        this.offer_id = offer_id;
    }

    public String getOffer_title() {
        return offer_title;
    }

    public void setOffer_title(String offer_title) {
        this.offer_title = offer_title;
    }

    public String getOffer_desc() {
        return offer_desc;
    }

    public void setOffer_desc(String offer_desc) {
        this.offer_desc = offer_desc;
    }

    public String getOffer_image() {
        return offer_image;
    }

    public void setOffer_image(String offer_image) {
        this.offer_image = offer_image;
    }
}
