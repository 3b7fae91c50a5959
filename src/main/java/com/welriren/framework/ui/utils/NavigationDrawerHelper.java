/*
 * Locks a drawer layout closed on one edge, or unlocks it, by the given gravity. getInstance
 * returns a new object each time, but both methods are static.
 */
package com.welriren.framework.ui.utils;

import android.support.v4.widget.DrawerLayout;

public class NavigationDrawerHelper {

    public static NavigationDrawerHelper getInstance() {

        return new NavigationDrawerHelper();

    }

    public static void lockDrawerLayout(DrawerLayout drawerLayout,int gravity) {
        // LOCKED_CLOSED keeps the drawer closed and blocks the user from opening it by swiping.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, gravity);
    }

    public static void unLockDrawerLayout(DrawerLayout drawerLayout,int gravity) {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, gravity);
    }
}
