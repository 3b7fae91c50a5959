/*
 * Describes one market branch as Gson parses it: its title, address, coordinates, phone, image and
 * owning client. The Distance value arrives in the response and is not computed in this class.
 */
package net.lanvotor.ekom.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MarketBranch implements Serializable {
    @SerializedName("ID")
    public Integer id;

    @SerializedName("ClientID")
    public Integer clientID;

    @SerializedName("Title")
    public String title;

    @SerializedName("Address")
    public String address;

    @SerializedName("Latitude")
    public Double latitude;

    @SerializedName("Longitude")
    public Double longitude;

    @SerializedName("Image")
    public String image;

    @SerializedName("Distance")
    public Double distance;

    @SerializedName("ClientTitle")
    public String clientTitle;

    @SerializedName("ClientMapImage")
    public String clientMapImage;

    @SerializedName("Phone")
    public String phone;
}
