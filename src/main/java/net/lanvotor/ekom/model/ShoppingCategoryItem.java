/*
 * Groups Shopping entries under a category title. The constructor stores the given list reference,
 * so later changes to that list show here.
 */
package net.lanvotor.ekom.model;

import java.io.Serializable;
import java.util.List;

public class ShoppingCategoryItem implements Serializable {
    public String categoryTitle;
    public List<Shopping> list;

    public ShoppingCategoryItem(String categoryTitle, List<Shopping> list) {
        this.categoryTitle = categoryTitle;
        this.list = list;
    }

}
