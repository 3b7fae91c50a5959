package net.lanvotor.ekom.model;

import com.google.gson.annotations.SerializedName;
import com.welriren.framework.ui.model.BGenericRecyclerModel;

import java.io.Serializable;

/**
 * A city of the city list; spinners show it through toString, so it returns the title.
 */
public class City extends BGenericRecyclerModel implements Serializable {

    /**
     * Gson fills these from the keys "ID" and "Title"; a missing key leaves null.
     */
    @SerializedName("ID")
    public Integer id;
    @SerializedName("Title")
    public String title;

    public City(Integer id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public String toString() {
        // Returns null when the title is null.
        return title;
    }
}
