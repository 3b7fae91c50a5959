/*
 * Source-only integer codes for push notification kinds: -1 means none and 1 through 11 each name
 * one kind; no constant uses 0.
 */
package net.lanvotor.ekom.tools.types;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PushNotificationType {

    int NONE = -1;

    int PRODUCT_DETAIL = 1;
    int ACTIVITY_MAP = 2;
    int PRODUCTS_BY_MARKET = 3;
    int OPPORTUNITY = 4;
    int MY_SHOPPING_LIST = 5;
    int MY_FAVORITE = 6;
    int MY_FAVORITE_BRANDS = 7;
    int MY_FAVORITE_MARKETS = 8;
    int FROM_INSERT_ID = 9;
    int FROM_INSERT_ID_IN_PAGE = 10;
    int FROM_CROP_LIST_BY_CATEGORY = 11;
}
