/*
 * Declares an empty interface with no methods.
 */
package net.lanvotor.ekom.interfaces;

public interface IGoogleMapService {
}
