/*
 * Switches the fragment shown in the frameBody container of an activity or of a parent fragment.
 * Each fragment and its back stack entry are tagged with the fragment's class name.
 * navigateFragment either pops back to or reuses a fragment that already has that tag, or it
 * creates a new one by reflection. onBackPressed pops one entry and navigates to the class below
 * it, and lastClazz keeps the two in step.
 */
package net.lanvotor.ekom.tools;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.ui.activity.BaseActivity;
import net.lanvotor.ekom.ui.fragment.BaseFragment;

public class FragmentTransactionHelper {
    private FragmentManager manager;
    private Fragment lastFragment;
    /**
     * Holds the class shown last; it starts null, so the first navigation always goes ahead.
     */
    private Class<?> lastClazz = null;

    public FragmentTransactionHelper(BaseActivity baseActivity) {
        manager = baseActivity.getSupportFragmentManager();
    }

    /**
     * Uses the child manager, so fragments nest inside this fragment and not inside the activity.
     */
    public FragmentTransactionHelper(BaseFragment baseFragment) {
        manager = baseFragment.getChildFragmentManager();
    }

    public boolean navigateFragment(Class<? extends Fragment> clazz) {
        return navigateFragment(clazz, null);
    }

    public boolean navigateFragment(Class<?> clazz, Bundle bundle) {
        // Classes are compared by reference, so asking for the class already shown returns false
        // and changes nothing.
        if (lastClazz == clazz)
            return false;

        String fragmentTag = clazz.getName();

        // With flags 0, popBackStackImmediate pops the entries above the one named by the tag and
        // leaves that entry on top. A new fragment is created only when no such entry exists and
        // no fragment has the tag.
        if (!manager.popBackStackImmediate(fragmentTag, 0) && manager.findFragmentByTag(fragmentTag) == null) {
            BaseFragment fragment = null;
            try {
                // This needs a public no-argument constructor, and the class must extend
                // BaseFragment for the cast to succeed.
                fragment = (BaseFragment) clazz.newInstance();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if (bundle != null)
                fragment.setArguments(bundle);
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.frameBody, fragment, fragmentTag);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            // The back stack entry name equals the tag, and onBackPressed later turns that name
            // back into a class.
            transaction.addToBackStack(fragmentTag);
            transaction.commit();
            setLastFragment(fragment);
        } else {
            Log.d("MNTTAG", "Yeniden oluşturulmadı : manager.findFragmentByTag(fragmentTag); : " + manager.findFragmentByTag(fragmentTag));
            Fragment fragment = manager.findFragmentByTag(fragmentTag);
            FragmentTransaction transaction = manager.beginTransaction();
            // On the reuse path, the fragment found by its tag replaces whatever is in frameBody,
            // and no new back stack entry is added.
            transaction.replace(R.id.frameBody, fragment, fragmentTag);
            transaction.commit();
            setLastFragment(fragment);
        }
        lastClazz = clazz;
        return true;
    }

    public Class<?> getLastClazz() {
        return lastClazz;
    }

    public void onBackPressed(AppCompatActivity appCompatActivity) {
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack();
            // popBackStack runs later, so the count still includes the top entry; index count
            // minus 2 is the entry that will be on top afterwards.
            FragmentManager.BackStackEntry previous = manager.getBackStackEntryAt(manager.getBackStackEntryCount() - 2);
            try {
                // The entry name is a class name, so navigateFragment finds the existing fragment
                // by tag and records it in lastClazz.
                navigateFragment((Class<? extends Fragment>) Class.forName(previous.getName()));
            } catch (ClassNotFoundException e) {
            }
        } else if (manager.getBackStackEntryCount() == 1) {
            // When only one entry is left, pressing back closes the activity instead of leaving
            // frameBody empty.
            appCompatActivity.finish();
        }
    }

    public Fragment getLastFragment() {
        return lastFragment;
    }

    public void setLastFragment(Fragment lastFragment) {
        this.lastFragment = lastFragment;
    }

}
