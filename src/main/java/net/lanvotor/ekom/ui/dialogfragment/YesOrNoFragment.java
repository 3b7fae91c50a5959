/*
 * Builds and shows a two-button confirmation dialog whose texts and request code travel in the
 * fragment's arguments bundle. Each public show overload funnels into the eight-argument show,
 * which builds the fragment through the six-argument newInstance and adds it by transaction.
 * onCreateDialog then inflates the layout, binds the views and fills them from the arguments. The
 * listener is held only in a field, with just a hasDelegate flag in the bundle. clickYes and
 * clickNo report the choice and dismiss the dialog.
 */
package net.lanvotor.ekom.ui.dialogfragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.interfaces.IResultListener;
import net.lanvotor.ekom.tools.Tools;

/**
 * Yes/No confirmation dialog that reports the choice to an IResultListener along with
 * the request code.
 */
public class YesOrNoFragment extends DialogFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.btnYes)
    Button btnYes;
    @BindView(R.id.btnNo)
    Button btnNo;

    private IResultListener delegate;
    public boolean mIsStateAlreadySaved = false;
    /**
     * Stays 0 unless the arguments carry "requestCode". It is passed as both the first and third
     * argument of onResult.
     */
    private int requestCode = 0;

    public YesOrNoFragment() {
    }

    private static YesOrNoFragment newInstance(IResultListener delegate, String title, String detail) {
        YesOrNoFragment f = new YesOrNoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("hasDelegate", delegate != null);
        f.delegate = delegate;
        bundle.putString("title", title);
        bundle.putString("detail", detail);
        f.setArguments(bundle);
        return f;
    }

    /**
     * An empty yesTitle or noTitle leaves its key out of the bundle. onCreateDialog changes the
     * button texts only when both keys exist, so an empty value for either keeps both layout
     * defaults. The setCancelable(false) here is replaced by the value that show passes
     * afterwards.
     */
    private static YesOrNoFragment newInstance(IResultListener delegate, int requestCode, String title, String detail, String yesTitle, String noTitle) {
        YesOrNoFragment f = new YesOrNoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("hasDelegate", delegate != null);
        f.delegate = delegate;
        bundle.putString("title", title);
        bundle.putString("detail", detail);
        if (!yesTitle.isEmpty())
            bundle.putString("yesTitle", yesTitle);
        if (!noTitle.isEmpty())
            bundle.putString("noTitle", noTitle);
        bundle.putInt("requestCode", requestCode);
        f.setArguments(bundle);
        f.setCancelable(false);
        return f;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built by hand, with no title bar and a transparent window background, so
        // only the inflated layout draws.
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fragment_yes_or_no);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));

        // Binding must come before the views are filled below. It also hooks up clickYes and
        // clickNo.
        ButterKnife.bind(this, dialog);

        Bundle arg = getArguments();
        String title = arg.getString("title");
        String detail = arg.getString("detail");

        // For example, yesTitle "Delete" with an empty noTitle stores only "yesTitle", so both
        // buttons keep their layout text.
        if (arg.containsKey("yesTitle") && arg.containsKey("noTitle")) {
            String yesTitle = arg.getString("yesTitle");
            String noTitle = arg.getString("noTitle");

            btnYes.setText(yesTitle);
            btnNo.setText(noTitle);
        }

        if (arg.containsKey("requestCode")) {
            requestCode = arg.getInt("requestCode");
        }

        // A null or empty title hides the title view instead of leaving a blank line.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        tvDetail.setText(detail);

        // The listener is kept out of the saved state; a restored dialog reports to the screen that
        // shows it, the parent fragment or else the activity.
        if (delegate == null && arg.getBoolean("hasDelegate"))
            delegate = (IResultListener) (getParentFragment() != null ? getParentFragment() : getActivity());
        return dialog;
    }


    /**
     * Like the overloads below, this uses request code 0 unless one is given, empty button titles
     * and a non-cancelable dialog.
     */
    public static void show(AppCompatActivity activity, IResultListener delegate, String boldString, String title) {
        YesOrNoFragment.show(activity, delegate, 0, boldString, title, "", "", false);
    }

    public static void show(AppCompatActivity activity, IResultListener delegate, String title) {
        YesOrNoFragment.show(activity, delegate, 0, "", title, "", "", false);
    }

    /**
     * The resultCode argument is used as the request code.
     */
    public static void show(AppCompatActivity activity, IResultListener delegate, int resultCode, String title) {
        YesOrNoFragment.show(activity, delegate, resultCode, "", title, "", "", false);
    }

    public static void show(AppCompatActivity activity, IResultListener delegate, int requestCode, String boldString, String title, String yesTitle, String noTitle) {
        YesOrNoFragment.show(activity, delegate, requestCode, boldString, title, yesTitle, noTitle, false);
    }

    public static void show(AppCompatActivity activity, IResultListener delegate, int requestCode, String boldString,
                            String title, String yesTitle, String noTitle, boolean isCancelable) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // The parameters shift here: boldString becomes the dialog title and title becomes the
        // detail text.
        YesOrNoFragment f = YesOrNoFragment.newInstance(delegate, requestCode, boldString, title, yesTitle, noTitle);
        f.setCancelable(isCancelable);
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state.
        fm.beginTransaction().add(f, "ProgressDialogFragment").commitAllowingStateLoss();
    }


    @OnClick(R.id.btnYes)
    void clickYes() {

        if (delegate != null) {
            // Yes reports RESULT_YES and No reports RESULT_CANCEL. The dialog is dismissed in
            // either case, even when there is no listener.
            delegate.onResult(requestCode, Tools.RESULT_CODE.RESULT_YES, requestCode);
        }
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.btnNo)
    void clickNo() {

        if (delegate != null) {
            delegate.onResult(requestCode, Tools.RESULT_CODE.RESULT_CANCEL, requestCode);
        }
        dismissAllowingStateLoss();
    }
}
