/*
 * Extends OpenableCategoryItem with a field name, a Class and an isASC flag, passing the title and
 * checked state up to the parent constructor.
 */
package net.lanvotor.ekom.model;

public class CustomOpenableCategoryItem extends OpenableCategoryItem {

    public String fieldName;
    public boolean isASC = true;

    public Class fieldClazz = String.class;

    /**
     * Delegates with isChecked false, fieldClazz String.class and isASC true.
     */
    public CustomOpenableCategoryItem(String title, String fieldName) {
        this(title, false, fieldName, String.class,true);
    }

    public CustomOpenableCategoryItem(String title, boolean isChecked, String fieldName, Class fieldClazz,boolean isASC) {
        super(title, isChecked);
        this.fieldName = fieldName;
        this.fieldClazz = fieldClazz;
        this.isASC = isASC;
    }

}
