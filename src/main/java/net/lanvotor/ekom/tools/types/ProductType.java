/*
 * Source-only integer constants: -1 means none, and 0 and 1 name the barcode and category kinds.
 */
package net.lanvotor.ekom.tools.types;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ProductType {

    int NONE = -1;

    int BARCODE = 0;

    int CATEGORY = 1;
}
