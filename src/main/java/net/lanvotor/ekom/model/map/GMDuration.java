/*
 * Holds a duration as a long value plus display text. getDurationString formats the value through
 * DateTimeTools and does not use the text.
 */
package net.lanvotor.ekom.model.map;

import com.google.gson.annotations.SerializedName;
import com.welriren.framework.DateTimeTools;

import java.io.Serializable;

public class GMDuration implements Serializable {

    @SerializedName("value")
    public long value;
    @SerializedName("text")
    public String text;

    /**
     * The int argument widens into the long value field.
     */
    public GMDuration(String text, int duration) {
        this.text = text;
        this.value = duration;
    }

    public GMDuration() {
    }

    public String getDurationString() {
        return DateTimeTools.getTimeString(value);
    }
}
