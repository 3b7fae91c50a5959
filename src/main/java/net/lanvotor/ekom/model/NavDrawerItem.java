/*
 * A navigation drawer entry. It holds either a title, icon resource and notification count, or
 * just an icon and an active flag. Fields the chosen constructor does not set keep their defaults.
 */
package net.lanvotor.ekom.model;

public class NavDrawerItem {
    public String title;
    public Integer drawableId;
    public int notificationCount;
    public boolean isActive;

    public NavDrawerItem(String title, int drawableId, int notificationCount) {
        this.title = title;
        this.drawableId = drawableId;
        this.notificationCount = notificationCount;
    }

    public NavDrawerItem(int drawableId, boolean isActive) {
        this.drawableId = drawableId;
        this.isActive = isActive;
    }
}
