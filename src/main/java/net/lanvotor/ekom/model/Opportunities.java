/*
 * Holds three int ids, for a drawable, a market logo and a product, all set by the constructor. It
 * has no JSON key mapping.
 */
package net.lanvotor.ekom.model;

import java.io.Serializable;

public class Opportunities implements Serializable {
    public int drawableId;
    public int marketLogoId;
    public int productId;

    public Opportunities(int drawableId, int marketLogoId, int productId) {
        this.drawableId = drawableId;
        this.marketLogoId = marketLogoId;
        this.productId = productId;
    }
}
