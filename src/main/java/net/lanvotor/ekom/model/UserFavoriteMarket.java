/*
 * A Gson model that wraps an entry ID around a nested Client object.
 */
package net.lanvotor.ekom.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserFavoriteMarket implements Serializable {
    @SerializedName("ID") public Integer id;
    @SerializedName("Client") public Client client;
}
