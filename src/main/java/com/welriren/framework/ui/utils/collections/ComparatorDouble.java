/*
 * Orders objects by a Double field read by name through CollectionHelper.getValue, ascending or
 * descending as isAsc selects.
 */
package com.welriren.framework.ui.utils.collections;

import java.util.Comparator;

public class ComparatorDouble<T> implements Comparator<T> {

    String fieldName;
    boolean isAsc;

    public ComparatorDouble(String pFieldName, boolean pIsAsc) {
        fieldName = pFieldName;
        isAsc = pIsAsc;
    }

    @Override
    public int compare(T o1, T o2) {
        int result = 0;
        // The field value must be a Double for this cast; a dotted name such as a.b reads a nested
        // field.
        Double o1d = (Double) CollectionHelper.getValue(o1, fieldName);
        Double o2d = (Double) CollectionHelper.getValue(o2, fieldName);

        // When either value is missing the pair compares as equal, returning 0.
        if (o1d != null && o2d != null) {
            if (isAsc) {
                if (o2d > o1d)
                    result = -1;
                else if (o2d.doubleValue() == o1d.doubleValue())
                    result = 0;
                else
                    result = 1;
            } else {
                // Descending reverses the test: values 2.0 and 5.0 give -1 ascending and 1
                // descending.
                if (o1d > o2d)
                    result = -1;
                else if (o1d.doubleValue() == o2d.doubleValue())
                    result = 0;
                else
                    result = 1;
            }
        } else {
            result = 0;
        }
        return result;
    }
}
