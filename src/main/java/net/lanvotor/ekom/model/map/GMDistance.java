/*
 * Holds a distance that Gson reads as an integer value plus display text, and derives
 * whole-kilometre figures from that value.
 */
package net.lanvotor.ekom.model.map;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GMDistance implements Serializable {

    @SerializedName("value")
    public int value = 0;
    @SerializedName("text")
    public String text;

    public GMDistance() {
    }

    public GMDistance(String text, int value) {
        this.text = text;
        this.value = value;
    }

    public String getDistanceString() {
        // Integer division truncates, so a value of 2750 gives "2 km" and anything under 1000
        // gives "0 km".
        return value / 1000 + " km";
    }

    public int getKM() {
        return value / 1000;
    }
}
