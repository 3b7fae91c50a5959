/*
 * Holds three int identifiers for a drawable, a market logo and a product, all set together by the
 * only constructor.
 */
package net.lanvotor.ekom.model;

import java.io.Serializable;

public class Suggestions implements Serializable {
    public int drawableId;
    public int marketLogoId;
    public int productId;

    public Suggestions(int drawableId, int marketLogoId, int productId) {
        this.drawableId = drawableId;
        this.marketLogoId = marketLogoId;
        this.productId = productId;
    }

}
