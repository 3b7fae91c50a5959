/*
 * A Gson model that pairs a nested Product with its entry ID and a CampaignCount from the JSON.
 */
package net.lanvotor.ekom.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserFavoriteProduct implements Serializable {
    @SerializedName("CampaignCount") public Integer campaignCount;
    @SerializedName("ID") public Integer id;
    @SerializedName("Product") public Product product;
}
