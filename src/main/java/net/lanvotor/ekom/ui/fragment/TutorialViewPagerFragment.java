/*
 * Creates a tutorial page fragment whose item and click listener travel in its arguments Bundle
 * under the keys "item" and "onItemClickListener". Everything else about the page comes from
 * ViewPagerFragment.
 */
package net.lanvotor.ekom.ui.fragment;

import android.os.Bundle;

import net.lanvotor.ekom.interfaces.IResultParcelableListener;
import net.lanvotor.ekom.model.ViewPagerItem;

/**
 * One page of the tutorial: a ViewPagerFragment image page.
 */
public class TutorialViewPagerFragment extends ViewPagerFragment {

    public static TutorialViewPagerFragment newInstance(ViewPagerItem item, IResultParcelableListener onItemClickListener) {
        TutorialViewPagerFragment fragment = new TutorialViewPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("item", item);
        // TutorialActivity passes null here, which putParcelable stores as is.
        bundle.putParcelable("onItemClickListener", onItemClickListener);
        fragment.setArguments(bundle);
        return fragment;
    }
}
