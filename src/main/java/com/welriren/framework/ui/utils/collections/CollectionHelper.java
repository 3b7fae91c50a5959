package com.welriren.framework.ui.utils.collections;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CollectionHelper {

    /**
     * The order of the list follows the map's iteration order. Duplicate values are kept.
     */
    public static <T> List<T> getListFromHashMap(Map<String, T> pMap) {

        //List oluştur
        List<T> list = new ArrayList<>();

        //Tüm liste içinde dolaş ver listeye ekle
        for (String key : pMap.keySet()) {
            list.add(pMap.get(key));
        }

        return list;
    }

    /**
     * Reads a dotted path such as "a.b.c" one segment at a time. Inner segments use
     * getDeclaredField, so they must be declared on that exact class. The last segment uses
     * getField, so it must be public. A missing field or denied access returns null.
     */
    public static Object getValueFromFieldNameExtension(Object pModelObject, Class<?> pModelClass, String pFieldName) {
        //variables
        Field f;
        String parsedText;      //analiz edilip değeri belirlenecek yapıdır. Önce . yapısına göre kendisini çağırıp tam yapıya göre değeri belirler.
        Class<?> subClass;      //içindeki elemanı seçbilmek için bir alt classtır.
        Object val;             //dönderilecek değer ve nesnenin kendisi bu yapıya atanacaktır.
        String nextfieldName;   //bir sonraki belirlenecek değeri oluşturacaktır.
        int length;             //bu yapı pasredText uzunluğunu hesaplar.

        try {
            if (pFieldName.contains(".")) {
                parsedText = pFieldName.split("\\.")[0];
                f = pModelClass.getDeclaredField(parsedText);
                subClass = f.getType();

                // The +1 skips the dot. For example, "addr.city" gives "city".
                length = parsedText.length() + 1;
                nextfieldName = pFieldName.substring(length, pFieldName.length());
                // A null intermediate object makes f.get throw a NullPointerException, which is
                // not caught.
                val = getValueFromFieldNameExtension(f.get(pModelObject), subClass, nextfieldName);
            } else {
                f = pModelClass.getField(pFieldName);
                val = f.get(pModelObject);
            }
            return val;
        } catch (NoSuchFieldException e) {
            return null;
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    /**
     * pModelObject must not be null, because its runtime class starts the lookup.
     */
    public static Object getValue(Object pModelObject, String pFieldName) {
        return getValueFromFieldNameExtension(pModelObject, pModelObject.getClass(), pFieldName);
    }
}
