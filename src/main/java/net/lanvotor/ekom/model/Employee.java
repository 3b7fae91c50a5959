/*
 * Holds an employee record that Gson maps from JSON for getEmployeeByUserId and to JSON for
 * saveEmployee. The int ID and userID read 0, and the String fields null, when their keys are
 * missing.
 */
package net.lanvotor.ekom.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Employee implements Serializable{

    @SerializedName("ID")
    public int ID;
    @SerializedName("Image")
    public String image;
    @SerializedName("Phone")
    public String phone;

    @SerializedName("Description")
    public String description;
    @SerializedName("UserID")
    public int userID;

    @SerializedName("NameSurname")
    public String nameSurname;
    @SerializedName("PTTNo")
    public String pttNo;
    @SerializedName("Email")
    public String email;
    @SerializedName("Address")
    public String address;
    @SerializedName("TCKimlikNo")
    public String tcNo;

}
