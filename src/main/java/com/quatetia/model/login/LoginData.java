/*
 * Gson target for the user object inside a login reply. Most Java names differ from the JSON keys,
 * so @SerializedName carries the mapping; renaming a field is safe, but changing an annotation
 * breaks parsing.
 */
package com.quatetia.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginData {
    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("user_mobile")
    private String userMobile;
    @Expose
    @SerializedName("user_name")
    private String userName;
    @Expose
    @SerializedName("user_image")
    private String userImage;
    @Expose
    @SerializedName("user_unique_id")
    private String user_unique_id;

    public String getUserId() {
        return userId;
    }

    /**
     * The only setter, so the id is the one value that can be replaced after parsing.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUser_unique_id() {
        return user_unique_id;
    }
}
