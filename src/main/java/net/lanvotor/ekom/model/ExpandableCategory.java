/*
 * Pairs a title with a list of items of any type T.
 */
package net.lanvotor.ekom.model;

import java.util.List;

public class ExpandableCategory<T> {

    public String title;
    public List<T> list;

    public ExpandableCategory(String title, List<T> list) {
        this.title = title;
        this.list = list;
    }
}
