/*
 * Pairs a product ID with a user ID, which Gson reads and writes under the JSON keys ProductID and
 * UserID.
 */
package net.lanvotor.ekom.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductFavoriteModel implements Serializable {
    @SerializedName("ProductID")
    public Integer productID;
    @SerializedName("UserID")
    public Integer userID ;

    public ProductFavoriteModel(Integer productID, Integer userID) {
        this.productID = productID;
        this.userID = userID;
    }
}
