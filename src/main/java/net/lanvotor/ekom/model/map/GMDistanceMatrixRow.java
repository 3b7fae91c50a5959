/*
 * Holds one row of distance-and-duration elements that Gson reads from a JSON elements array.
 */
package net.lanvotor.ekom.model.map;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GMDistanceMatrixRow implements Serializable {

    @SerializedName("elements")
    public List<GMElement> elementList;

}
