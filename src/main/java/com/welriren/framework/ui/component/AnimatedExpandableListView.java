package com.welriren.framework.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.HashSet;
import java.util.Set;

/**
 * ExpandableListView that can open and close a group with its rows fading in or out. It needs an
 * AnimatedExpandableListAdapter.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    /**
     * In milliseconds; used for both fading in and fading out.
     */
    private static final long ANIMATION_DURATION = 300;

    /**
     * Set by setAdapter; the animate methods need it set first.
     */
    private AnimatedExpandableListAdapter adapter;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Throws ClassCastException for an adapter that is not an AnimatedExpandableListAdapter.
     */
    @Override
    public void setAdapter(android.widget.ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // super runs first, so a wrong adapter type is already set on the list when the cast
        // fails.
        this.adapter = (AnimatedExpandableListAdapter) adapter;
    }

    /**
     * Opens the group; its rows fade in as they are laid out.
     */
    public boolean expandGroupWithAnimation(final int groupPosition) {
        // Marked before expandGroup, so getChildView, called in the layout that follows, fades the
        // rows in.
        adapter.animatingGroups.add(groupPosition);
        // Unmarked after the fade so that later binds, such as when scrolling, show the rows at
        // once. Set.remove takes an Object, so the int is boxed and nothing is removed by index.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.animatingGroups.remove(groupPosition);
            }
        }, ANIMATION_DURATION);
        return expandGroup(groupPosition);
    }

    /**
     * Fades out the group's rows on screen, then closes the group; with none on screen it closes
     * at once.
     */
    public boolean collapseGroupWithAnimation(final int groupPosition) {
        View lastChild = null;
        int firstVisible = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            // getExpandableListPosition takes flat positions, so the index of the view on screen
            // is offset by the first visible position.
            long packed = getExpandableListPosition(firstVisible + i);
            if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD
                    && getPackedPositionGroup(packed) == groupPosition) {
                lastChild = getChildAt(i);
                lastChild.animate().alpha(0f).setDuration(ANIMATION_DURATION);
            }
        }
        if (lastChild == null) {
            return collapseGroup(groupPosition);
        }
        // All fades start together with the same duration, so the end action is attached only to
        // the last one.
        lastChild.animate().withEndAction(new Runnable() {
            @Override
            public void run() {
                collapseGroup(groupPosition);
            }
        });
        // The group closes only after the fade has ended.
        return true;
    }

    /**
     * Adapter whose child rows come from getRealChildView and getRealChildrenCount, so the list
     * can animate them.
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        /**
         * Groups whose rows fade in as they are bound. It is used only from the main thread.
         */
        private final Set<Integer> animatingGroups = new HashSet<>();

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View view = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            // Stops any fade left over from a recycled view's earlier use before its alpha is set.
            view.animate().cancel();
            if (animatingGroups.contains(groupPosition)) {
                view.setAlpha(0f);
                view.animate().alpha(1f).setDuration(ANIMATION_DURATION);
            } else {
                // A reused row may still be faded out from a collapse.
                view.setAlpha(1f);
            }
            return view;
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            // Final, so subclasses give child counts only through getRealChildrenCount.
            return getRealChildrenCount(groupPosition);
        }
    }
}
