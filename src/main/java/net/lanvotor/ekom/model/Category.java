/*
 * Holds one category from the category endpoints, with Gson mapping ID, Title, Image, IsMain and
 * ParentID onto its fields.
 */
package net.lanvotor.ekom.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Category implements Serializable{

    @SerializedName("ID")
    public Integer id;
    @SerializedName("Title")
    public String title;
    @SerializedName("Image")
    public String image;
    @SerializedName("IsMain")
    public Boolean isMain;
    @SerializedName("ParentID")
    public Integer parentID;



}
