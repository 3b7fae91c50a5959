/*
 * A user note with a title and text for Gson. The constructor fills userID from
 * Preferences.getUserId() at creation time and does not set id.
 */
package net.lanvotor.ekom.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.lanvotor.ekom.Preferences;

public class Note implements Serializable {
    @SerializedName("ID")
    public Integer id;

    @SerializedName("Title")
    public String title;

    @SerializedName("Text")
    public String text;

    @SerializedName("UserID")
    public Integer userID;

    public Note(String title, String text) {
        this.title = title;
        this.text = text;
        userID = Preferences.getUserId();
    }
}
