/*
 * Orders objects by an Integer field fetched by name through CollectionHelper.getValue, ascending
 * or descending as isAsc selects.
 */
package com.welriren.framework.ui.utils.collections;

import java.util.Comparator;

public class ComparatorInteger<T> implements Comparator<T> {

    String fieldName;
    boolean isAsc;

    public ComparatorInteger(String pFieldName,boolean pIsAsc){
        fieldName=pFieldName;
        isAsc=pIsAsc;
    }

    @Override
    public int compare(T o1, T o2) {
        int result=0;
        // Both values are unboxed in the tests below, so each object needs a non-null Integer at
        // fieldName.
        Integer o1i = (Integer) CollectionHelper.getValue(o1, fieldName);
        Integer o2i = (Integer) CollectionHelper.getValue(o2, fieldName);
        if(isAsc){
            if(o2i>o1i)
                result=-1;
            else if(o2i.intValue()==o1i.intValue())
                result=0;
            else
                result=1;
        }else{
            // Descending swaps the operands: values 3 and 7 give -1 ascending and 1 descending.
            if(o1i>o2i)
                result=-1;
            else if(o1i.intValue()==o2i.intValue())
                result=0;
            else
                result=1;
        }

        return result;
    }
}
