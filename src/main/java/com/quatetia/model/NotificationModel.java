/*
 * Gson target for a JSON object with title and message keys; fields are filled by reflection, so
 * there are no setters, and absent keys read as null.
 */
package com.quatetia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationModel {
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("message")
    private String message;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
