/*
 * Pairs an int marketLogoId with a market name in a plain Serializable holder set by its
 * constructor.
 */
package net.lanvotor.ekom.model;

import java.io.Serializable;

public class Brand implements Serializable{
    public int marketLogoId;
    public String marketName;

    public Brand(int marketLogoId, String marketName) {
        this.marketLogoId = marketLogoId;
        this.marketName = marketName;
    }
}
