package com.welriren.framework.ui.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;

import com.welriren.framework.ui.adapter.BRecyclerAdapter;
import com.welriren.framework.ui.base.BDialog;
import com.welriren.framework.ui.component.rv.BRecyclerViewHolder;
import com.welriren.framework.ui.component.rv.BRecyclerViewHolderListener;
import com.welriren.framework.ui.interfaces.OnChangeListener;
import com.welriren.framework.ui.model.BGenericRecyclerModel;

import java.util.List;

/**
 * Clickable area that opens a single-choice list of its items (shown by their toString) in a
 * dialog. The chosen item is the one marked selected; the layout shows it in a view of its own,
 * filled from the change listener.
 */
public class BSpinner<T extends BGenericRecyclerModel> extends BLinearLayout implements View.OnClickListener {

    /**
     * The selection state lives on the items themselves, not in this view.
     */
    private List<T> list;
    private OnChangeListener<T> onChangeListener;

    public BSpinner(Context context) {
        super(context);
        init();
    }

    public BSpinner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BSpinner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnClickListener(this);
    }

    /**
     * An item already marked selected counts as chosen; the listener is not called for it. A null
     * list empties the spinner.
     */
    public void setList(List<T> list) {
        // Not copied; choosing an item writes the selection into the caller's own items.
        this.list = list;
    }

    /**
     * The chosen item, or null while none is chosen.
     */
    public T getSelectedItem() {
        // If several items are marked, the first one wins.
        if (list != null) {
            for (T item : list) {
                if (item.isSelected()) {
                    return item;
                }
            }
        }
        return null;
    }

    public void setOnChangeListener(OnChangeListener<T> onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    @Override
    public void onClick(View view) {
        // With nothing to choose from, no dialog opens.
        if (list == null || list.isEmpty()) {
            return;
        }
        final BDialog<T> dialog = BDialog.getInstance(getContext());
        // The platform layout simple_list_item_single_choice has a CheckedTextView as its root,
        // which the cast below relies on.
        dialog.showRadio(new BRecyclerAdapter<>(list, android.R.layout.simple_list_item_single_choice, new BRecyclerViewHolderListener<T>() {
            @Override
            public BRecyclerViewHolder<T> getHolder(View itemView) {
                return new BRecyclerViewHolder<T>(itemView) {
                    @Override
                    public void onBindView(View itemView) {
                    }

                    @Override
                    public void onBindData(View itemView, int position, final T item) {
                        CheckedTextView textView = (CheckedTextView) itemView;
                        textView.setText(item.toString());
                        textView.setChecked(item.isSelected());
                        // Set on every bind, which replaces the listener from the row's previous
                        // use.
                        itemView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is closed before the selection changes and the
                                // listener is called.
                                dialog.dismiss();
                                select(item);
                            }
                        });
                    }
                };
            }
        }), new LinearLayoutManager(getContext()));
    }

    private void select(T selected) {
        for (T item : list) {
            // Compared by identity, so exactly one item ends up selected even when items are equal
            // by equals.
            item.setSelected(item == selected);
        }
        // The listener is called even when the item picked was already selected.
        if (onChangeListener != null) {
            onChangeListener.onChanged(selected);
        }
    }
}
