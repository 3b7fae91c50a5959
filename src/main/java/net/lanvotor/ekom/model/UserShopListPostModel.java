/*
 * A Gson model that pairs an InsertSquareID with a UserID. The constructor leaves createdDate
 * null, and Gson omits null fields from output under its default settings.
 */
package net.lanvotor.ekom.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserShopListPostModel implements Serializable {
    @SerializedName("InsertSquareID")public Integer insertSquareID;
    @SerializedName("UserID") public Integer userID;
    @SerializedName("CreatedDate")public Integer createdDate;

    public UserShopListPostModel(Integer insertSquareID, Integer userID) {
        this.insertSquareID = insertSquareID;
        this.userID = userID;
    }
}
