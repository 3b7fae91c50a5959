/*
 * Holds user fields under the JSON keys shown, along with a nested UserSettingPostModel. id is a
 * primitive int, so it serializes as 0 unless it is set.
 */
package net.lanvotor.ekom.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserPostModel implements Serializable{
    @SerializedName("ID") public  int id;
    @SerializedName("NameSurname") public String nameSurname;
    @SerializedName("Image") public String image;
    @SerializedName("Gender") public String gender;
    @SerializedName("TownID") public Integer townID;
    @SerializedName("CityID") public Integer cityID;
    @SerializedName("Email") public String email;
    @SerializedName("Password") public String password;
    @SerializedName("Birthdate") public String birthdate;
    @SerializedName("MobilePhone") public String mobilePhone;
    @SerializedName("FacebookID") public String facebookID;
    @SerializedName("ActivationCode") public String activationCode;
    /**
     * Starts as true, so a serialized instance reports TermsOfUse as true unless code changes it.
     * Gson builds the class through its implicit no-arg constructor, so the field also stays true
     * when the key is missing on read.
     */
    @SerializedName("TermsOfUse") public Boolean termsOfUse=true;
    @SerializedName("UserSettingPostModel") public UserSettingPostModel userSettingPostModel;
}
