/*
 * Adapter for BGenericRecyclerModel items that inflates the given layout into a plain BViewHolder
 * per row. Binding goes through the parent class and the BHolderBinder passed in, while item
 * clicks are ignored here.
 */
package com.welriren.framework.ui.component.rv;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welriren.framework.ui.adapter.BRecyclerViewAdapter;
import com.welriren.framework.ui.model.BGenericRecyclerModel;

import java.util.List;

public class BRecyclerViewNormalAdapter<T extends BGenericRecyclerModel>
        extends BRecyclerViewAdapter<T, BViewHolder<T>> {

    public BRecyclerViewNormalAdapter(List<T> dataList, @LayoutRes int layoutId, BHolderBinder<T> holderListener) {
        super(dataList, layoutId, holderListener);
    }

    @Override
    public BViewHolder<T> getViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's params resolve against it.
        return new BViewHolder<T>(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(BViewHolder holder, int position) {
        // Adds nothing to the parent's binding.
        super.onBindViewHolder(holder, position);
    }

    /**
     * Left empty, so clicks on a row have no effect in this adapter.
     */
    @Override
    public void onItemClick(View view, int position, T item) {

    }
}
