/*
 * A Gson model for a brand entry, holding its ID, the user and brand IDs, two titles and an
 * IsFavByUser flag that stays null when the key is absent.
 */
package net.lanvotor.ekom.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserFavoriteBrand implements Serializable {
    @SerializedName("ID")public Integer id;
    @SerializedName("UserID")public Integer userID;
    @SerializedName("BrandID")public Integer brandID;
    @SerializedName("Title")public String title;
    @SerializedName("CompanyTitle")public String companyTitle;
    @SerializedName("IsFavByUser")public Boolean isFavByUser;
}
