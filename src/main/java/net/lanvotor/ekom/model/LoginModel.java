/*
 * Carries login credentials, an email, a password and a Facebook ID, as a Gson request body under
 * the keys Email, Password and FacebookID. The constructor sets all three.
 */
package net.lanvotor.ekom.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginModel implements Serializable {
    @SerializedName("Email")
    public String email;

    @SerializedName("Password")
    public String password;

    @SerializedName("FacebookID")
    public String facebookID;

    public LoginModel(String email, String password, String facebookID) {
        this.email = email;
        this.password = password;
        this.facebookID = facebookID;
    }
}
