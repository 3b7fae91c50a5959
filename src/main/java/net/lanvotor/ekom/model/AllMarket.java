/*
 * Holds one client entry returned by getMarketList from General/GetClientList. Gson fills each
 * field from the JSON key named in its @SerializedName, and boxed fields stay null when a key is
 * absent.
 */
package net.lanvotor.ekom.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AllMarket implements Serializable{

    @SerializedName("ID")
    public Integer id;
    @SerializedName("Title")
    public String title;
    @SerializedName("CategoryTitle")
    public String categoryTitle;
    @SerializedName("WebSite")
    public String webSite;
    @SerializedName("Image")
    public String image;
    @SerializedName("ShopCount")
    public Integer shopCount;
    @SerializedName("IsFavByUser")
    public Boolean isFavByUser;


}
