package net.lanvotor.ekom.model;

import com.google.gson.annotations.SerializedName;
import com.welriren.framework.ui.model.BGenericRecyclerModel;

import java.io.Serializable;

/**
 * A town of a city's town list; spinners show it through toString, so it returns the title.
 */
public class Town extends BGenericRecyclerModel implements Serializable {

    /**
     * Gson fills these from the keys "ID" and "Title"; a missing key leaves null.
     */
    @SerializedName("ID")
    public Integer id;
    @SerializedName("Title")
    public String title;

    public Town(Integer id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public String toString() {
        // Returns null when the title is null.
        return title;
    }
}
