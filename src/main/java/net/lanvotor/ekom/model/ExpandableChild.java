/*
 * Holds a product name, a product description and an int marketLogoId, set by its constructor in
 * that argument order.
 */
package net.lanvotor.ekom.model;

import java.io.Serializable;

public class ExpandableChild implements Serializable{

    public int marketLogoId;
    public String productName;
    public String productDesc;

    public ExpandableChild(String productName, String productDesc, int marketLogoId) {
        this.productName = productName;
        this.productDesc = productDesc;
        this.marketLogoId = marketLogoId;
    }
}
