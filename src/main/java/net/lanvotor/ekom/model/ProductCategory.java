/*
 * A category tile with a drawable resource, a title and a category id, all set by the constructor.
 * The class is Serializable.
 */
package net.lanvotor.ekom.model;

import java.io.Serializable;

public class ProductCategory implements Serializable {
    public int drawableId;
    public String title;
    public int categoryId;

    public ProductCategory(int drawableId, String title, int categoryId) {
        this.drawableId = drawableId;
        this.title = title;
        this.categoryId = categoryId;
    }
}
