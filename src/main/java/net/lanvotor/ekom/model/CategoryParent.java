/*
 * Groups a list of Category items under a parent id and name, and stores the list reference as
 * passed, not copied.
 */
package net.lanvotor.ekom.model;

import java.io.Serializable;
import java.util.List;

public class CategoryParent implements Serializable {

    public  Integer id;
    public String categoryName;
    public List<Category> categoryList;

    public CategoryParent(Integer id, String categoryName, List<Category> categoryList) {
        this.id = id;
        this.categoryName = categoryName;
        this.categoryList = categoryList;
    }

}
