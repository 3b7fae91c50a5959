/*
 * Orders objects by the text of a named field using a Turkish-locale Collator, so letters sort by
 * that locale's rules; isASC false swaps the arguments.
 */
package com.welriren.framework.ui.utils.collections;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class ComparatorString<T> implements Comparator<T> {

    private static final Collator collator = Collator.getInstance(new Locale("tr", "TR"));
    String fieldName;
    boolean isASC;

    public ComparatorString(String pFieldName, boolean pAsc) {
        fieldName = pFieldName;
        isASC = pAsc;
    }

    @Override
    public int compare(T o1, T o2) {
        // String.valueOf turns a missing field value into the text "null", which then sorts like
        // any other word.
        String s1 = String.valueOf(CollectionHelper.getValue(o1, fieldName));
        String s2 = String.valueOf(CollectionHelper.getValue(o2, fieldName));
        if (isASC)
            return collator.compare(s1, s2);
        else
            return collator.compare(s2, s1);
    }
}
