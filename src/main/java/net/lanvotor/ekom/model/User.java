/*
 * A Gson model for a user profile, read from JSON keys such as ID, NameSurname and Email. id is a
 * primitive int, so a missing ID key leaves it 0 instead of null.
 */
package net.lanvotor.ekom.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {
    @SerializedName("ID") public int id;
    @SerializedName("NameSurname") public String nameSurname;
    @SerializedName("Image") public String image;
    @SerializedName("Email") public String email;
    @SerializedName("Gender") public String gender;
    @SerializedName("TownName") public String townName;
    @SerializedName("CityName") public String cityName;
    @SerializedName("Password") public String password ;
}
