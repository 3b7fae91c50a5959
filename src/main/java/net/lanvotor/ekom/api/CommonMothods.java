/*
 * Declares an empty public class with no fields or methods.
 */
package net.lanvotor.ekom.api;

public class CommonMothods {
}
