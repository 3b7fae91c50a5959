/*
 * Declares an empty Serializable type that has no fields or methods.
 */
package net.lanvotor.ekom.model;

import java.io.Serializable;

public class HomeRVItem implements Serializable{
}
