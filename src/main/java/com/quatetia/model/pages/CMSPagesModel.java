/*
 * Gson target for one page entry: a title and a description, both kept as the reply's text.
 */
package com.quatetia.model.pages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CMSPagesModel {
    @Expose
    @SerializedName("page_title")
    private String page_title;
    @Expose
    @SerializedName("page_desc")
    private String page_desc;

    public String getPage_title() {
        return page_title;
    }

    public String getPage_desc() {
        return page_desc;
    }
}
