/*
 * A request body that registers a push player ID for a user and a device type. Gson serializes it
 * as UserID, PlayerID and DeviceType, and the short deviceType goes out as a JSON number.
 */
package net.lanvotor.ekom.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationPlayerPostModel implements Serializable {
    @SerializedName("UserID")
    public Integer UserID;

    @SerializedName("PlayerID")
    public String playerID;

    @SerializedName("DeviceType")
    public short deviceType;

    public NotificationPlayerPostModel(Integer userId, String playerId, short deviceType) {
        UserID = userId;
        this.playerID = playerId;
        this.deviceType = deviceType;
    }
}
