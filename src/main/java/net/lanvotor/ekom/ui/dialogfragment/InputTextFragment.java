/*
 * Shows a dialog that cannot be cancelled, with one text field and OK and Cancel buttons, and
 * reports the text through an IResultListener. Every static show overload ends in the
 * nine-argument show. That show builds the fragment with newInstance and adds it to the activity's
 * support fragment manager. onCreateDialog inflates the layout, binds the views with ButterKnife
 * and applies each argument that is present. clickOk and clickCancel both hide the keyboard,
 * dismiss the dialog and call the delegate with the stored requestCode.
 */
package net.lanvotor.ekom.ui.dialogfragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welriren.framework.Glob;
import com.welriren.framework.ui.base.BDialog;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.interfaces.IResultListener;
import net.lanvotor.ekom.tools.Tools;

public class InputTextFragment extends DialogFragment {

    public boolean mIsStateAlreadySaved = false;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.edInput)
    EditText edInput;
    @BindView(R.id.btnOk)
    Button btnOk;
    @BindView(R.id.btnCancel)
    Button btnCancel;

    /**
     * Receives the result. newInstance sets it directly; when the fragment is recreated it is
     * null, and onCreateDialog resolves it from the host.
     */
    private IResultListener delegate;
    /**
     * Passed back unchanged in both onResult calls, so one listener can tell several dialogs
     * apart. onCreateDialog reloads it from the arguments, and a missing key reads as 0.
     */
    private int requestCode = 0;

    /**
     * All inputs but the delegate travel in the arguments Bundle so they are restored when the
     * fragment is recreated; the delegate is then the screen that shows the dialog.
     */
    private static InputTextFragment newInstance(IResultListener delegate, int requestCode,
                                                 String title,
                                                 String hint, String yesTitle, String noTitle,
                                                 String oldValue, int inputType) {
        InputTextFragment f = new InputTextFragment();
        Bundle args = new Bundle();
        f.delegate = delegate;
        args.putString("title", title);
        args.putString("hint", hint);
        args.putString("yesTitle", yesTitle);
        args.putString("noTitle", noTitle);
        args.putString("oldValue", oldValue);
        args.putInt("requestCode", requestCode);
        args.putInt("inputType", inputType);
        f.setArguments(args);
        // Back presses and outside taps are ignored, so the dialog closes only through the two
        // buttons, and each button calls the delegate.
        f.setCancelable(false);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fragment_input_text);

        Window window = dialog.getWindow();
        // Clears the default dialog background, so only the inflated layout is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Must run before any bound field is used below: it fills tvTitle, edInput, btnOk and
        // btnCancel from the dialog's content view and attaches the two click handlers.
        ButterKnife.bind(this, dialog);

        Bundle args = getArguments();
        // The listener is kept out of the saved state; a restored dialog reports to the screen that
        // shows it, the parent fragment or else the activity.
        if (delegate == null)
            delegate = (IResultListener) (getParentFragment() != null ? getParentFragment() : getActivity());
        requestCode = args.getInt("requestCode");
        String hint = args.getString("hint");
        // A null or empty value keeps whatever the layout sets. This is how the overloads leave
        // out arguments: they pass null.
        if (hint != null && !hint.isEmpty())
            edInput.setHint(hint);
        String yesTitle = args.getString("yesTitle");
        String noTitle = args.getString("noTitle");
        if (yesTitle != null && !yesTitle.isEmpty())
            btnOk.setText(yesTitle);
        if (noTitle != null && !noTitle.isEmpty())
            btnCancel.setText(noTitle);

        String oldValue = args.getString("oldValue");
        if (oldValue != null && !oldValue.isEmpty())
            edInput.setText(oldValue);

        String title = args.getString("title");
        // tvTitle is only made visible here. Without a title it keeps the visibility the layout
        // gives it.
        if (title != null && !title.isEmpty()) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

        int inputType = args.getInt("inputType");
        // 0 means not set, and every overload without an inputType parameter passes 0, so the
        // layout's input type stays. Any positive value replaces it; for example,
        // InputType.TYPE_CLASS_NUMBER (2) gives a numeric keyboard.
        if (inputType > 0)
            edInput.setInputType(inputType);

        return dialog;
    }

    /**
     * The overloads differ only in which arguments they fill. Each one passes the rest as null or
     * 0, which keeps the layout default in onCreateDialog; this one also uses requestCode 0.
     */
    public static void show(AppCompatActivity activity, IResultListener delegate, String title, String hint) {
        show(activity, delegate, 0, title, hint, null, null, null, 0);
    }

    public static void show(AppCompatActivity activity, IResultListener delegate, int requestCode, String hint) {
        show(activity, delegate, requestCode, null, hint, null, null, null, 0);
    }


    public static void show(AppCompatActivity activity, IResultListener delegate, int requestCode,
                            String title, String hint, String yesTitle, String noTitle) {
        show(activity, delegate, requestCode, title, hint, yesTitle, noTitle, null, 0);
    }

    public static void show(AppCompatActivity activity, IResultListener delegate, int requestCode,
                            String title, String hint, String oldValue) {
        show(activity, delegate, requestCode, title, hint, null, null, oldValue, 0);
    }


    public static void show(AppCompatActivity activity, IResultListener delegate, int requestCode,
                            String title, String hint) {
        show(activity, delegate, requestCode, title, hint, null, null, null, 0);
    }

    public static void show(AppCompatActivity activity, IResultListener delegate, int requestCode, String title, String hint, int inputType) {
        show(activity, delegate, requestCode, title, hint, null, null, null, inputType);
    }


    public static void show(AppCompatActivity activity, IResultListener delegate, int requestCode, String title, String hint, String yesTitle, String noTitle, String oldValue) {
        show(activity, delegate, requestCode, title, hint, yesTitle, noTitle, oldValue, 0);
    }

    public static void show(AppCompatActivity activity, IResultListener delegate, int requestCode,
                            String title, String hint, String yesTitle, String noTitle, String oldValue, int inputType) {
        FragmentManager manager = activity.getSupportFragmentManager();
        InputTextFragment dialogFragment = newInstance(delegate, requestCode, title, hint, yesTitle, noTitle, oldValue, inputType);
        dialogFragment.setCancelable(false);
        // The fragment is added with no container, so only its dialog window appears.
        // commitAllowingStateLoss lets show run even after the activity has saved its state, but
        // then the dialog may not survive a restore. Every instance uses the same tag.
        manager.beginTransaction().add(dialogFragment, "InputTextFragment").commitAllowingStateLoss();
    }


    @OnClick(R.id.btnOk)
    void clickOk() {
        // Input is trimmed, so text made only of spaces counts as empty. In that case a message is
        // shown, the dialog stays open and the delegate is not called.
        String txt = edInput.getText().toString().trim();
        if (txt.isEmpty()) {
            BDialog.getInstance(getContext()).showMessage("L\u00fctfen bir de\u011fer giriniz.");
            return;
        }
        Glob.closeKeyboard(getActivity(), edInput);
        // The dialog is dismissed before the delegate runs, so the listener can safely open
        // another dialog. The listener receives the trimmed text.
        dismissAllowingStateLoss();
        delegate.onResult(requestCode, Tools.RESULT_CODE.RESULT_OK, txt);
    }

    @OnClick(R.id.btnCancel)
    void clickCancel() {
        Glob.closeKeyboard(getActivity(), edInput);
        dismissAllowingStateLoss();
        // Cancel sends null as the value, so listeners must check the result code before using the
        // value.
        delegate.onResult(requestCode, Tools.RESULT_CODE.RESULT_CANCEL, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the text field regains focus after the app returns from the
        // background.
        edInput.requestFocus();
    }

}
