package net.lanvotor.ekom.tools;

import java.util.ArrayList;
import java.util.List;

import net.lanvotor.ekom.model.CustomOpenableCategoryItem;

/**
 * Shared result codes of the app's dialogs and listeners, and the sort choices of the product
 * lists.
 */
public class Tools {

    public enum RESULT_CODE {
        RESULT_OK, RESULT_CANCEL, RESULT_YES, RESULT_NOTHING, RESULT_ON_BACK_PRESSED
    }

    /**
     * Sort choices for InsertSquareModel lists; each call gives new items, since the category view
     * keeps its checked state in them. The first entry is the initial order and starts checked.
     */
    public static List<CustomOpenableCategoryItem> getCategoryList() {
        List<CustomOpenableCategoryItem> list = new ArrayList<>();
        // Fields are named by string, so renaming a field in InsertSquareModel is not caught by
        // the compiler here.
        list.add(new CustomOpenableCategoryItem("Fiyat (Artan)", true, "insertSalePrice", Double.class, true));
        list.add(new CustomOpenableCategoryItem("Fiyat (Azalan)", false, "insertSalePrice", Double.class, false));
        list.add(new CustomOpenableCategoryItem("İndirim Oranı", false, "saleRate", Integer.class, false));
        list.add(new CustomOpenableCategoryItem("Ürün Adı", "productTitle"));
        return list;
    }
}
