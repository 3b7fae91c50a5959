/*
 * A request body that links a client to a user. Gson serializes it as ClientID and UserID, and
 * both values are set through the constructor.
 */
package net.lanvotor.ekom.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MarketFavoriteModel implements Serializable {
    @SerializedName("ClientID")
    public Integer clientID;

    @SerializedName("UserID")
    public Integer userID;

    public MarketFavoriteModel(Integer clientID, Integer userID) {
        this.clientID = clientID;
        this.userID = userID;
    }
}
