package com.quatetia.model.pages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CMSPagesModel {
    @Expose
    @SerializedName("page_id")
    private String page_id;
    @Expose
    @SerializedName("page_title")
    private String page_title;
    @Expose
    @SerializedName("page_desc")
    private String page_desc;

    public String getPage_id() {
        return page_id;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public String getPage_title() {
        return page_title;
    }

    public void setPage_title(String page_title) {
        this.page_title = page_title;
    }

    public String getPage_desc() {
        return page_desc;
    }

    public void setPage_desc(String page_desc) {
        this.page_desc = page_desc;
    }
}
