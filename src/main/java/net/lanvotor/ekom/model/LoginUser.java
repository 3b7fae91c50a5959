/*
 * Holds a user profile as Gson parses it, including contact details, city and town, and nested
 * SettingsOfUser. The class is Serializable.
 */
package net.lanvotor.ekom.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginUser implements Serializable {
    @SerializedName("ID")
    public int id;

    @SerializedName("FacebookID")
    public String facebookID;

    @SerializedName("Email")
    public String email;

    @SerializedName("Password")
    public String password;

    @SerializedName("NameSurname")
    public String nameSurname;

    @SerializedName("MobilePhone")
    public String mobilePhone;

    @SerializedName("Gender")
    public String gender;

    @SerializedName("Image")
    public String image;

    @SerializedName("Birthdate")
    public String birthdate;

    @SerializedName("CityName")
    public String cityName;

    @SerializedName("TownName")
    public String townName;

    @SerializedName("CityID")
    public Integer cityID;

    @SerializedName("TownID")
    public Integer townID;

    @SerializedName("SettingsOfUser")
    public SettingsOfUser settingsOfUser;
}
