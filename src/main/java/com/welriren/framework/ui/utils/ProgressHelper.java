/*
 * A process-wide singleton that shows one non-cancellable, titleless progress dialog with a
 * transparent background over whichever activity AppContext reports as current. show builds the
 * dialog on first use or after its owner activity has finished, and otherwise re-shows the
 * existing one. hide dismisses the dialog and drops the reference, so the next show builds a new
 * one. clear hides and then resets both the singleton and the dialog.
 */
package com.welriren.framework.ui.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;

import com.welriren.framework.R;
import com.welriren.framework.common.base.AppContext;

public class ProgressHelper {

    private static ProgressHelper instance;
    private AlertDialog dialog;

    /**
     * synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized ProgressHelper getInstance() {
        if (instance == null) {
            instance = new ProgressHelper();
        }
        return instance;
    }

    public void show() {
        AppCompatActivity activity = AppContext.getInstance().getCurrentActivity();
        // With no current activity, show does nothing.
        if (activity != null) {
            // The dialog is built against the activity current at that moment; a later show reuses
            // it unless that activity has finished since, whose window is gone.
            if (dialog != null && (dialog.getOwnerActivity().isFinishing() || dialog.getOwnerActivity().isDestroyed())) {
                dialog = null;
            }
            if (dialog == null) {
                View view = View.inflate(activity, R.layout.dialog_progress, null);

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(view);
                builder.setCancelable(false);
                dialog = builder.create();
                dialog.setOwnerActivity(activity);
                dialog.setCanceledOnTouchOutside(false);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            } else {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        }
    }

    public void hide() {
        // With no current activity, the dialog is neither dismissed nor released.
        if (AppContext.getInstance().getCurrentActivity() != null) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                // Dropping the reference means each show after a hide inflates a fresh dialog
                // against the activity current at that time.
                dialog = null;
            }
        }
    }

    public void clear() {
        hide();
        // The next getInstance builds a new helper, while callers still holding this object keep
        // it with its dialog cleared.
        instance = null;
        // Also drops a dialog that hide skipped because there was no current activity or it was
        // not showing, without dismissing it.
        dialog = null;
    }
}
