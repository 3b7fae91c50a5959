/*
 * Carries a user's distance and notification settings under the keys ID, UserDistance and
 * IsNotification. The constructor leaves id null, so only deserialization or direct assignment
 * sets it.
 */
package net.lanvotor.ekom.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SettingsOfUser implements Serializable {
    @SerializedName("ID")public Integer id;
    @SerializedName("UserDistance")public Integer userDistance;
    @SerializedName("IsNotification")public Boolean isNotification;
    public SettingsOfUser(Integer userDistance, Boolean isNotification) {
        this.userDistance = userDistance;
        this.isNotification = isNotification;
    }
}
