/*
 * A category name with a checked flag. The one-argument constructor starts it unchecked, and both
 * fields are public and can change in place.
 */
package net.lanvotor.ekom.model;

import java.io.Serializable;

public class OpenableCategoryItem implements Serializable {
    public String categoryName;
    public boolean isChecked;

    public OpenableCategoryItem(String categoryName, boolean isChecked) {
        this.categoryName = categoryName;
        this.isChecked = isChecked;
    }

    public OpenableCategoryItem(String categoryName) {
        this(categoryName, false);
    }
}
