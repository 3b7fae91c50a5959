/*
 * Holds one brand entry returned by getBrandList. Gson fills each field from the JSON key in its
 * @SerializedName, and the class is Serializable.
 */
package net.lanvotor.ekom.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AllBrand implements Serializable{

    @SerializedName("ID")
    public Integer id;
    @SerializedName("Title")
    public String title;
    @SerializedName("IsFavByUser")
    public Boolean isFavByUser;
    @SerializedName("CompanyImage")
    public String CompanyImage;
    @SerializedName("CompanyTitle")
    public String companyTitle;

}
