package net.lanvotor.ekom.ui.dialogfragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import net.lanvotor.ekom.R;

/**
 * Waiting dialog shown while a request runs; it cannot be cancelled by the user, only dismissed by
 * the code that showed it.
 */
public class ProgressDialogFragment extends DialogFragment {

    public static ProgressDialogFragment newInstance() {
        ProgressDialogFragment f = new ProgressDialogFragment();
        // This also keeps Back and taps outside from closing the dialog.
        f.setCancelable(false);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext());
        // Has to come before setContentView, which would otherwise make the call throw.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_progress);
        // Transparent so that only the layout's content shows, without the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    /**
     * Commits allowing state loss, so a request started late in the activity's life does not
     * throw.
     */
    public void show(AppCompatActivity activity) {
        activity.getSupportFragmentManager().beginTransaction().add(this, "ProgressDialogFragment").commitAllowingStateLoss();
    }
}
