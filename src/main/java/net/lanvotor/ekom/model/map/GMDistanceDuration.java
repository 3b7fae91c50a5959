/*
 * Pairs one distance with one duration in a single serializable object; its fields carry no Gson
 * name annotations.
 */
package net.lanvotor.ekom.model.map;

import java.io.Serializable;

public class GMDistanceDuration implements Serializable {
    public GMDistance gmDistance;
    public GMDuration gmDuration;

    public GMDistanceDuration(GMDistance gmDistance, GMDuration gmDuration) {
        this.gmDistance = gmDistance;
        this.gmDuration = gmDuration;
    }
}
