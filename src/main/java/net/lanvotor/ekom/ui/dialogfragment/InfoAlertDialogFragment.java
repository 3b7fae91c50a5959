/*
 * Shows a non-cancelable message dialog with an optional title, an optional progress bar and one
 * OK button, and reports the OK tap to an optional IResultListener. The short show overloads fill
 * in defaults and funnel into two full variants, one for an activity host and one for a
 * BaseFragment host. Those variants build the fragment, add it by tag and return it.
 * onCreateDialog inflates the custom layout, binds the views, and then applies the arguments.
 * clickOk dismisses the dialog and reports the tap with the request code, which lets one listener
 * tell several dialogs apart.
 */
package net.lanvotor.ekom.ui.dialogfragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.interfaces.IResultListener;
import net.lanvotor.ekom.tools.Tools;
import net.lanvotor.ekom.ui.fragment.BaseFragment;

public class InfoAlertDialogFragment extends DialogFragment {
    /**
     * Public, so a caller may set the listener on the returned fragment; the listener is not kept
     * across recreation.
     */
    public IResultListener delegate;
    /**
     * Filled from the arguments in onCreateDialog; the overloads that take no request code pass 0.
     */
    private int requestCode;
    @BindView(R.id.btnOk)
    Button btnOk;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Builds a fresh instance instead of configuring the receiver, which show then replaces with
     * the result. hasDelegate records whether a listener was given, so only those dialogs look up
     * their host as listener after recreation, and a host shown without one need not implement
     * IResultListener.
     */
    private InfoAlertDialogFragment newInstance(String title, String message, IResultListener delegate
            , int requestCode, String btnOkTitle, boolean isShowProgressBar) {
        InfoAlertDialogFragment frag = new InfoAlertDialogFragment();
        // Not cancelable, so back presses and outside taps leave it open and only OK closes it.
        frag.setCancelable(false);
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putInt("requestCode", requestCode);
        args.putString("btnOkTitle", btnOkTitle);
        args.putBoolean("isShowProgressBar", isShowProgressBar);
        args.putBoolean("hasDelegate", delegate != null);
        frag.delegate = delegate;
        frag.setArguments(args);
        return frag;
    }

    @OnClick(R.id.btnOk)
    void clickOk() {
        // The dialog is dismissed before the listener runs; the callback carries RESULT_NOTHING
        // and no data, so it only signals that OK was tapped.
        dismissAllowingStateLoss();
        if (this.delegate != null)
            this.delegate.onResult(requestCode, Tools.RESULT_CODE.RESULT_NOTHING, null);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain Dialog with no title bar and a transparent window background, so only the
        // layout's own shape shows.
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fragment_info);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Binding has to happen before the arguments are applied, because the steps below write to
        // the bound views.
        ButterKnife.bind(this, dialog);

        Bundle args = getArguments();
        String title = args.getString("title");
        String message = args.getString("message");
        // The listener is kept out of the saved state; a restored dialog reports to the screen that
        // shows it, the parent fragment or else the activity.
        if (delegate == null && args.getBoolean("hasDelegate"))
            delegate = (IResultListener) (getParentFragment() != null ? getParentFragment() : getActivity());
        requestCode = args.getInt("requestCode");

        String btnOkTitle = args.getString("btnOkTitle");
        // A null or empty button title keeps the layout's own text.
        if (btnOkTitle != null && !btnOkTitle.isEmpty())
            btnOk.setText(btnOkTitle);


        // Every overload without a title parameter passes null, so in those dialogs the title view
        // is removed from the layout.
        if(!TextUtils.isEmpty(title))
        {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        else
            tvTitle.setVisibility(View.GONE);
        tvMessage.setText(message);
        if (message != null && !message.isEmpty()) {
            tvMessage.setText(message);
        }

        // The progress bar is only switched on here; when the flag is false, the visibility set in
        // the layout stands.
        boolean isShowProgressBar = args.getBoolean("isShowProgressBar");
        if(isShowProgressBar)
            progressBar.setVisibility(View.VISIBLE);

        return dialog;
    }

    /**
     * Adds the dialog to the activity's support manager with commitAllowingStateLoss, so the call
     * still works after state is saved. The fragment is returned so the caller can keep hold of
     * it, for example to dismiss it.
     */
    public static InfoAlertDialogFragment show(AppCompatActivity activity, String title, String message, IResultListener delegate
            , int requestCode, String btnOkTitle, boolean isShowProgressBar) {
        FragmentManager fm = activity.getSupportFragmentManager();
        InfoAlertDialogFragment frag = new InfoAlertDialogFragment();
        frag = frag.newInstance(title, message, delegate, requestCode, btnOkTitle, isShowProgressBar);
        fm.beginTransaction()
                .add(frag, "InfoAlertDialogFragment")
                .commitAllowingStateLoss();
        return frag;
    }

    /**
     * Same as the activity variant, but uses the fragment's child manager, which makes that
     * fragment the parent a restored dialog reports to.
     */
    public static InfoAlertDialogFragment show(BaseFragment fragment, String title, String message, IResultListener delegate
            , int requestCode, String btnOkTitle, boolean isShowProgressBar) {
        FragmentManager fm = fragment.getChildFragmentManager();
        InfoAlertDialogFragment frag = new InfoAlertDialogFragment();
        frag = frag.newInstance(title, message, delegate, requestCode, btnOkTitle, isShowProgressBar);
        fm.beginTransaction()
                .add(frag, "InfoAlertDialogFragment")
                .commitAllowingStateLoss();
        return frag;
    }

    /**
     * The short overloads pass a null title, no custom button text and no progress bar, and those
     * without a request code use 0.
     */
    public static void show(AppCompatActivity activity, String message, IResultListener delegate, int requestCode) {
        InfoAlertDialogFragment.show(activity, null, message, delegate, requestCode,null,false);
    }

    public static void show(AppCompatActivity activity, String title, String message, IResultListener delegate) {
        InfoAlertDialogFragment.show(activity, title, message, delegate,0,null,false);
    }

    public static void show(AppCompatActivity activity, String message, IResultListener delegate) {
        InfoAlertDialogFragment.show(activity, null, message, delegate,0,null,false);
    }

    public static void show(AppCompatActivity activity, String title, String message) {
        InfoAlertDialogFragment.show(activity, title, message, null,0,null,false);
    }

    public static void show(AppCompatActivity activity, String message) {
        InfoAlertDialogFragment.show(activity, null, message, null,0,null,false);
    }

    public static void show(BaseFragment fragment, String title, String message) {
        InfoAlertDialogFragment.show(fragment, title, message, null,0,null,false);
    }

    public static void show(BaseFragment fragment, String message) {
        InfoAlertDialogFragment.show(fragment, null, message, null,0,null,false);
    }
}
