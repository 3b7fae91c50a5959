/*
 * A Gson model for a user's settings under the keys ID, UserDistance, IsNotification and UserID.
 * The single constructor sets all four fields, and any of them may be null.
 */
package net.lanvotor.ekom.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserSettingPostModel implements Serializable {
    @SerializedName("ID") public Integer id;
    @SerializedName("UserDistance") public Integer userDistance;
    @SerializedName("IsNotification") public Boolean isNotification;
    @SerializedName("UserID") public Integer userID;

    public UserSettingPostModel(Integer id, Integer userDistance, Boolean isNotification, Integer userID) {
        this.id = id;
        this.userDistance = userDistance;
        this.isNotification = isNotification;
        this.userID = userID;
    }
}
