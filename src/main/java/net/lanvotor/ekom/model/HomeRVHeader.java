/*
 * Declares an empty Serializable type with no fields or methods.
 */
package net.lanvotor.ekom.model;

import java.io.Serializable;

public class HomeRVHeader implements Serializable{
}
