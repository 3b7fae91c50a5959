/*
 * Holds a permission name string as the constant Manifest.permission.C2D_MESSAGE.
 */
package net.lanvotor.ekom;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.fcs.nerdekaca.permission.C2D_MESSAGE";
  }
}
