/*
 * Shows a dialog without a title, using the search layout, placed at the top centre of the screen
 * with the soft keyboard requested. onCreateDialog builds the window with a transparent background
 * and binds views. onCreateView, which the fragment calls after the dialog exists, adjusts that
 * window's gravity, offsets and soft-input mode, then falls back to the default view creation.
 */
package net.lanvotor.ekom.ui.dialogfragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import net.lanvotor.ekom.R;

public class SearchDialogFragment extends DialogFragment {

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        setStyle(STYLE_NO_FRAME, 0);

        // getDialog() is already non-null here because the fragment creates the dialog before it
        // asks for the view.
        getDialog().getWindow().setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // The soft keyboard is requested visible whenever this window gets input focus.
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
        // With top-centre gravity, zero offsets place the window flush against the top edge,
        // centred horizontally.
        params.x=0;
        params.y=0;
        getDialog().getWindow().setAttributes(params);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fragment_search);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ButterKnife.bind(this, dialog);

        return dialog;
    }
}
