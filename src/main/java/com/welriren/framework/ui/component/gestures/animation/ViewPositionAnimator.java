package com.welriren.framework.ui.component.gestures.animation;

/**
 * Animator that moves a view's image between a start position and its place; AnimatorView hands
 * it out. No screen of the app animates image positions, so it carries no members.
 */
public class ViewPositionAnimator {
}
