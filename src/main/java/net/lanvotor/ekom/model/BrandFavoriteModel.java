/*
 * Carries the brand and user IDs that insertBrandToFavorite posts as JSON under the keys BrandID
 * and UserID.
 */
package net.lanvotor.ekom.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BrandFavoriteModel implements Serializable{

    @SerializedName("BrandID")
    public Integer brandID;
    @SerializedName("UserID")
    public Integer userID;


    public BrandFavoriteModel(Integer brandID, Integer userID) {
        this.brandID = brandID;
        this.userID = userID;
    }
}
