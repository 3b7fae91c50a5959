/*
 * Static navigation helpers that start activities with optional extras, task flags and a fade
 * transition, and that replace the fragment in a container view. The fragment helpers either push
 * the new fragment onto the back stack under its class name or first pop the whole stack so it
 * becomes the new root. Class-based overloads instantiate the fragment by name and delegate to the
 * instance-based ones.
 */
package com.welriren.framework.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.welriren.framework.R;

import java.util.List;

public class NavigationHelper {



    /****** Basic Navigation Activity Methods *****/

    public static void navigateActivity(Activity baseActivity, Class<?> targetActivityClazz) {

        Intent intent = new Intent(baseActivity, targetActivityClazz);
        baseActivity.startActivity(intent);
        // Called right after startActivity so that this transition uses the fade-in and fade-out
        // animations instead of the default.
        baseActivity.overridePendingTransition(R.anim.abc_fade_in,
                R.anim.abc_fade_out);
    }

    public static void navigateActivity(Activity baseActivity, Class<?> targetActivityClazz, Bundle bundle) {
        Intent intent = new Intent(baseActivity, targetActivityClazz);
        intent.putExtras(bundle);
        baseActivity.startActivity(intent);
        baseActivity.overridePendingTransition(R.anim.abc_fade_in,
                R.anim.abc_fade_out);
    }

    /**
     * The caller supplies the animation resources; passing 0 for one of them means no animation on
     * that side.
     */
    public static void navigateActivityWithAnim(Activity baseActivity, Class<?> targetActivityClazz, int animationIn, int animationOut) {

        Intent intent = new Intent(baseActivity, targetActivityClazz);
        baseActivity.startActivity(intent);
        baseActivity.overridePendingTransition(animationIn,
                animationOut);
    }


    public static void navigateActivityFromList(Activity baseActivity, Class<?> targetActivityClazz) {
        Intent intent = new Intent();
        // setFlags replaces the intent's flags, so NEW_TASK is the only flag on this intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(baseActivity, targetActivityClazz);
        baseActivity.startActivity(intent);
        baseActivity.overridePendingTransition(R.anim.abc_fade_in,
                R.anim.abc_fade_out);
    }

    public static void navigateActivityFromList(Activity baseActivity, Class<?> targetActivityClazz, Bundle bundle) {
        Intent intent = new Intent();

        intent.putExtras(bundle);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(baseActivity, targetActivityClazz);
        baseActivity.startActivity(intent);
        baseActivity.overridePendingTransition(R.anim.abc_fade_in,
                R.anim.abc_fade_out);
    }

    /**
     * Use this to launch application from other application.
     *
     * @param baseActivity
     * @param packageName
     */
    public static void launchActivity(Activity baseActivity, String packageName) {
        // The launch intent is the package's launcher activity.
        Intent intent = baseActivity.getPackageManager().
                getLaunchIntentForPackage(packageName);
        // Null when the package is not installed or has no launcher activity: nothing to start.
        if (intent == null) {
            return;
        }
        baseActivity.startActivity(intent);
        baseActivity.overridePendingTransition(R.anim.abc_fade_in,
                R.anim.abc_fade_out);
    }


    public static void navigateActivityClearPreviousAll(Activity baseActivity, Class<?> targetActivityClazz) {

        Intent intent = new Intent(baseActivity, targetActivityClazz);
        // If the target is already in the task, every activity above it is finished; otherwise a
        // new instance is pushed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        baseActivity.startActivity(intent);
        baseActivity.overridePendingTransition(R.anim.abc_fade_in,
                R.anim.abc_fade_out);
    }

    public static void navigateActivityClearPreviousAllAndNewTask(Activity baseActivity, Class<?> targetActivityClazz) {

        Intent intent = new Intent(baseActivity, targetActivityClazz);
        // Adds NEW_TASK to the clear-top behaviour, so the target starts in its own task when no
        // task for it exists.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        baseActivity.startActivity(intent);
        baseActivity.overridePendingTransition(R.anim.abc_fade_in,
                R.anim.abc_fade_out);
    }

    public static void navigateActivityClearPreviousAll(Activity baseActivity, Class<?> targetActivityClazz, Bundle bundle) {

        Intent intent = new Intent(baseActivity, targetActivityClazz);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        baseActivity.startActivity(intent);
        baseActivity.overridePendingTransition(R.anim.abc_fade_in,
                R.anim.abc_fade_out);
    }

    public static void navigateActivityToHome(Activity baseActivity) {
        // Opens the home screen, which moves this app to the background without finishing it.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        baseActivity.startActivity(startMain);
        baseActivity.overridePendingTransition(R.anim.abc_fade_in,
                R.anim.abc_fade_out);
    }
    /****** Basic Navigation Activity Methods *****/



    /************ FRAGMENT *********************/

    public static void navigateFragment(
            FragmentActivity activity,
            int containerId,
            Fragment fragment) {

        FragmentManager fragmentManager =
                activity.getSupportFragmentManager();

        FragmentTransaction ft =
                fragmentManager.beginTransaction();
        // The fragment is tagged with its class name, so findFragmentByTag with that name finds it
        // later.
        ft.replace(containerId,
                fragment,
                fragment.getClass().getName());


        // The entry is named after the class, so Back reverses this replace and restores the
        // previous fragment.
        ft.addToBackStack(fragment.getClass().getName());

        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        // commit runs later on the main thread and throws if the activity has already saved its
        // state.
        ft.commit();
    }

    public static void navigateFragmentCommitAllowingStateLoss(
            FragmentActivity activity,
            int containerId,
            Fragment fragment) {

        FragmentManager fragmentManager =
                activity.getSupportFragmentManager();

        FragmentTransaction ft =
                fragmentManager.beginTransaction();
        ft.replace(containerId,
                fragment,
                fragment.getClass().getName());


        ft.addToBackStack(fragment.getClass().getName());

        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        // Permitted after the activity saved its state, but this change is lost if the state is
        // later restored.
        ft.commitAllowingStateLoss();
    }

    public static void navigateFragment(
            FragmentActivity activity,
            int containerId,
            Class<? extends Fragment> targetFragmentClazz) {

        String name = targetFragmentClazz.getName();
        // Fragment.instantiate builds the fragment through its public no-argument constructor, so
        // a fragment class without one fails here.
        navigateFragment(activity,
                containerId,
                Fragment.instantiate(activity, name));
    }

    public static void navigateFragmentWithBundle(
            FragmentActivity activity,
            int containerId,
            Class<? extends Fragment> targetFragmentClazz,
            Bundle bundle) {

        String name = targetFragmentClazz.getName();

        Fragment fragment = Fragment.instantiate(activity, name);

        // Arguments are set before the commit, while the fragment is still unattached.
        fragment.setArguments(bundle);

        navigateFragment(activity,
                containerId,
                fragment);
    }

    public static void navigateFragmentClearBackStack(
            FragmentActivity activity,
            int containerId,
            Fragment targetFragment) {

        // Delegates with false, so the new fragment becomes the root and Back cannot remove it.
        navigateFragmentClearBackStack(activity,
                containerId,
                targetFragment,
                false);
    }

    public static void navigateFragmentClearBackStack(
            FragmentActivity activity,
            int containerId,
            Fragment targetFragment,
            Boolean addToBackStack) {

        FragmentManager fragmentManager =
                activity.getSupportFragmentManager();

        FragmentTransaction ft =
                fragmentManager.beginTransaction();

        // Popping with a null name and INCLUSIVE removes every back stack entry. The pop is queued
        // before the commit below, so the stack is emptied before the replace runs.
        fragmentManager
                .popBackStack(null,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);


        ft.replace(containerId,
                targetFragment,
                targetFragment.getClass().getName());

        // addToBackStack must not be null, because it is unboxed here. With true, Back reverses
        // this replace as well.
        if (addToBackStack) {
            ft.addToBackStack(targetFragment.getClass().getName());
        }
        ft.commit();
    }

    public static void navigateFragmentClearBackStackAllowingStateLoss(
            FragmentActivity activity,
            int containerId,
            Fragment targetFragment,
            Boolean addToBackStack) {

        FragmentManager fragmentManager =
                activity.getSupportFragmentManager();

        FragmentTransaction ft =
                fragmentManager.beginTransaction();

        fragmentManager
                .popBackStack(null,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);


        ft.replace(containerId,
                targetFragment,
                targetFragment.getClass().getName());

        if (addToBackStack) {
            ft.addToBackStack(targetFragment.getClass().getName());
        }
        // Same steps as the committing overload, but the commit is accepted after the state has
        // been saved.
        ft.commitAllowingStateLoss();
    }

    public static void navigateFragmentClearBackStackAllowingStateLoss(FragmentActivity activity,
                                                                       int containerId,
                                                                       Fragment targetFragment) {
        // Delegates with false, so the new fragment becomes the root.
        navigateFragmentClearBackStackAllowingStateLoss(activity,
                containerId,
                targetFragment, false);
    }

    /**
     * <p>Ex:</p>
     * Bottom nav. bar item tıklandıği zaman tüm backstack clear et ve yeni root fragment aç.
     *
     * @param activity
     * @param containerId
     * @param targetFragmentClazz
     */
    public static void navigateFragmentClearBackStack(
            FragmentActivity activity,
            int containerId,
            Class<? extends Fragment> targetFragmentClazz) {

        String name = targetFragmentClazz.getName();

        navigateFragmentClearBackStack(activity,
                containerId,
                Fragment
                        .instantiate(activity, name));
    }

    /**
     * <p>Ex:</p>
     * Bottom nav. bar item tıklandıği zaman tüm backstack clear et ve yeni root fragment aç.
     *
     * @param activity
     * @param containerId
     * @param targetFragmentClazz
     * @param addToBackStack
     */
    public static void navigateFragmentClearBackStack(
            FragmentActivity activity,
            int containerId,
            Class<? extends Fragment> targetFragmentClazz,
            Boolean addToBackStack) {

        String name = targetFragmentClazz.getName();

        navigateFragmentClearBackStack(activity,
                containerId,
                Fragment
                        .instantiate(activity, name),
                addToBackStack);
    }


    /**
     * <p>Tüm fragment backstack clear ediliyor.</p>
     *
     * @param activity
     */
    public static void returnToRootFragment(FragmentActivity activity) {
        // A null activity makes this a no-op.
        if (activity != null) {

            FragmentManager childFragmentManager =
                    activity.getSupportFragmentManager();

            if (childFragmentManager != null) {
                childFragmentManager
                        .popBackStack(null,
                                FragmentManager.POP_BACK_STACK_INCLUSIVE);


            }
        }
    }


    /**
     * True when at least one activity resolves the intent under MATCH_DEFAULT_ONLY, meaning
     * startActivity has a target. For example, an intent no installed app handles returns false.
     */
    public static boolean isUsable(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }
}
