/*
 * Wraps a Material Dialogs builder to show list, text-input and message dialogs with black text
 * and default OK and Cancel labels. Each BDialog owns one builder, made in the constructor, and
 * both the show methods and the setters write to it, so options set through setTitle, setContent
 * and the other setters before a show call appear in that dialog. The showMessage overloads funnel
 * into two full forms: one with a positive button only, and one with positive and negative
 * buttons. Only showRadio keeps the built dialog in the dialog field; the input and message
 * dialogs are shown straight from the builder.
 */
package com.welriren.framework.ui.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welriren.framework.R;
import com.welriren.framework.ui.adapter.BRecyclerAdapter;
import com.welriren.framework.ui.interfaces.ResultCallback;

/**
 * T is the item type of the adapter that showRadio takes and of the stored result callback.
 */
public class BDialog<T> {
    private static BDialog instance;
    private MaterialDialog.Builder builder;
    private MaterialDialog dialog;
    private Context context;
    private int dialogType;

    private ResultCallback<T> resultCallback;

    /**
     * Returns a new wrapper on each call, so every caller gets its own builder and dialog state.
     */
    public static <T> BDialog<T> getInstance(Context context) {
        return new BDialog<>(context);
    }

    private BDialog(Context context) {
        this.context = context;
        // Every colour applied to the builder below is this black, and the builder keeps it for
        // each dialog it builds.
        int textColor = ContextCompat.getColor(context, android.R.color.black);
        int negColor = ContextCompat.getColor(context, R.color.textColorBlueLight);

        builder = new MaterialDialog.Builder(context);
        builder.contentColor(textColor)
                .itemsColor(textColor)
                .titleColor(textColor)
                .neutralColor(textColor)
                .negativeColor(textColor)
                .positiveColor(textColor);
    }

    private void init() {
    }

    /**
     * Builds and shows the list dialog; this is the only method that assigns dialog, so
     * getRecyclerView, getAdapter, dismiss and getDialog depend on it having run first.
     */
    public void showRadio(final BRecyclerAdapter<T> adapter, RecyclerView.LayoutManager layoutManager) {
        // The adapter supplies the rows and the layout manager arranges them; any title or buttons
        // set earlier on the builder are part of this build.
        builder.adapter(adapter, layoutManager);
        dialog = builder.build();
        dialog.show();
    }

    public MaterialDialog.Builder setTitle(String title) {
        return builder.title(title);
    }

    public RecyclerView getRecyclerView() {
        return dialog.getRecyclerView();
    }

    public BRecyclerAdapter<T> getAdapter() {
        return (BRecyclerAdapter<T>) getRecyclerView().getAdapter();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public MaterialDialog getDialog() {
        return dialog;
    }

    /**
     * The callback passed here, not the field set by setResultCallback, receives the text. A null
     * or empty positive or negative label falls back to the ok or cancel string resource.
     */
    public void showInput(String title, String positive, String negative, String hint, CharSequence prefill, int inputType, int inputMaxLength, final ResultCallback<CharSequence> resultCallback) {

        builder.title(title)
                .positiveText(TextUtils.isEmpty(positive) ? context.getString(R.string.ok) : positive)
                .negativeText(TextUtils.isEmpty(negative) ? context.getString(R.string.cancel) : negative)
                .inputType(inputType)
                .inputRangeRes(1, inputMaxLength, R.color.colorAccent)
                .input(hint, prefill, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        resultCallback.onResult(input);
                        dialog.dismiss();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * A positiveRes of 0 selects R.string.ok. The caller's onPositive, which may be null, runs
     * before the dialog is dismissed.
     */
    public void showMessage(String title, String content, @StringRes int positiveRes, final MaterialDialog.SingleButtonCallback onPositive) {
        builder.title(title)
                .content(content)
                .positiveText(positiveRes == 0 ? R.string.ok : positiveRes)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (onPositive != null) {
                            onPositive.onClick(dialog, which);
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Trace: showMessage("Saved") calls the two-argument form with a null callback. That form
     * passes a null title to the three-argument form, which reaches the single-button form with
     * positiveRes 0, giving an OK button that only closes the dialog.
     */
    public void showMessage(String content) {
        showMessage(content, null);
    }

    /**
     * Zero for either resource selects the ok or cancel string. Unlike the single-button form,
     * each button here dismisses the dialog before running the caller's callback, and a null
     * callback only closes it.
     */
    public void showMessage(String title, String content, @StringRes int positiveRes, @StringRes int negativeRes, final MaterialDialog.SingleButtonCallback onPositive, final MaterialDialog.SingleButtonCallback onNegative) {
        builder.title(title)
                .content(content)
                .positiveText(positiveRes == 0 ? R.string.ok : positiveRes)
                .negativeText(negativeRes == 0 ? R.string.cancel : negativeRes)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        if (onPositive != null) {
                            onPositive.onClick(dialog, which);
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        if (onNegative != null) {
                            onNegative.onClick(dialog, which);
                        }
                    }
                })
                .show();
    }

    /**
     * Passing 0 for both resources gives OK and Cancel labels, with no title.
     */
    public void showMessage(String content, MaterialDialog.SingleButtonCallback onPositive, MaterialDialog.SingleButtonCallback onNegative) {
        showMessage(null, content, 0, 0, onPositive, onNegative);
    }

    public void showMessage(String title, String content, MaterialDialog.SingleButtonCallback onPositive, MaterialDialog.SingleButtonCallback onNegative) {
        showMessage(title, content, 0, 0, onPositive, onNegative);
    }

    public void showMessage(String title, String content, MaterialDialog.SingleButtonCallback onPositive) {
        showMessage(title, content, 0, onPositive);
    }

    public void showMessage(String content, MaterialDialog.SingleButtonCallback onPositive) {
        showMessage(null, content, onPositive);
    }

    /*getter setter*/

    public ResultCallback<T> getResultCallback() {
        return resultCallback;
    }
    public void setResultCallback(ResultCallback<T> resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * These setters change the shared builder and return it for chaining, so they only affect
     * dialogs shown afterwards. A show method that sets the same option, such as onPositive in
     * showMessage, replaces the value set here.
     */
    public MaterialDialog.Builder setOnPositiveButtonClickListener(final MaterialDialog.SingleButtonCallback callback) {
        return builder.onPositive(callback);
    }

    public MaterialDialog.Builder setOnNegativeButtonClickListener(final MaterialDialog.SingleButtonCallback callback) {
        return builder.onNegative(callback);
    }

    public MaterialDialog.Builder setOnNeutralButtonClickListener(final MaterialDialog.SingleButtonCallback callback) {
        return builder.onNeutral(callback);
    }

    public MaterialDialog.Builder setPositiveText(String text) {
        return builder.positiveText(text);
    }

    public MaterialDialog.Builder setNegativeText(String text) {
        return builder.negativeText(text);
    }

    public MaterialDialog.Builder setNeutralText(String text) {
        return builder.neutralText(text);
    }

    public MaterialDialog.Builder setContent(String content) {
        return builder.content(content);
    }

    public MaterialDialog.Builder getBuilder() {
        return builder;
    }
}
