/*
 * Asks the user for a note, made of an optional heading and a text body, in a non-cancelable
 * dialog, and returns it as a Note through an IResultListener. show builds the fragment with a
 * request code and a title label, and onCreateDialog inflates the layout and applies whichever
 * arguments hold values. The OK and Cancel handlers then close the keyboard, dismiss the dialog
 * and report a result; OK first checks the input. The heading field appears only when a title was
 * given, and OK checks it only in that case.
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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welriren.framework.Glob;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.interfaces.IResultListener;
import net.lanvotor.ekom.model.Note;
import net.lanvotor.ekom.tools.Tools;
import net.lanvotor.ekom.ui.activity.BaseActivity;

public class InputMemoTextFragment extends DialogFragment {
    public boolean mIsStateAlreadySaved = false;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.edTitle)
    EditText edTitle;
    @BindView(R.id.edText)
    EditText edText;
    @BindView(R.id.btnOk)
    Button btnOk;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.line)
    View line;

    /**
     * Read back from the arguments in onCreateDialog and passed back with every result.
     */
    private int requestCode = 0;
    private IResultListener delegate;

    private static InputMemoTextFragment newInstance(IResultListener delegate, int requestCode, String title) {
        InputMemoTextFragment fragment = new InputMemoTextFragment();
        Bundle args = new Bundle();
        fragment.delegate = delegate;
        args.putString("title", title);
        args.putInt("requestCode", requestCode);
        fragment.setArguments(args);
        fragment.setCancelable(false);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_memo_input_text);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ButterKnife.bind(this, dialog);

        Bundle args = getArguments();
        // The listener is kept out of the saved state; a restored dialog reports to the screen that
        // shows it, the parent fragment or else the activity.
        if (delegate == null)
            delegate = (IResultListener) (getParentFragment() != null ? getParentFragment() : getActivity());
        requestCode = args.getInt("requestCode");

        // Each optional value is applied only when it is non-empty; otherwise the layout's own
        // hint, label or empty text stays.
        String titleHint = args.getString("titleHint");
        if (titleHint != null && !titleHint.isEmpty())
            edTitle.setHint(titleHint);

        String textHint = args.getString("textHint");
        if (textHint != null && !textHint.isEmpty())
            edText.setHint(textHint);

        String yesTitle = args.getString("yesTitle");
        String noTitle = args.getString("noTitle");
        if (yesTitle != null && !yesTitle.isEmpty())
            btnOk.setText(yesTitle);
        if (noTitle != null && !noTitle.isEmpty())
            btnCancel.setText(noTitle);

        String titleOldValue = args.getString("titleOldValue");
        if(!TextUtils.isEmpty(titleOldValue))
            edTitle.setText(titleOldValue);

        String textOldValue = args.getString("textOldValue");
        if(!TextUtils.isEmpty(textOldValue))
            edText.setText(textOldValue);

        String title = args.getString("title");
        // The title both labels the dialog and decides whether the heading input and its divider
        // line appear. For example, show(..., null) gives a dialog with only the body field.
        if(title != null && !title.isEmpty())
        {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
            edTitle.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        else
        {
            tvTitle.setVisibility(View.GONE);
            edTitle.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        return dialog;
    }

    public static void show(AppCompatActivity activity, IResultListener delegate, int requestCode, String title) {
        FragmentManager fm = activity.getSupportFragmentManager();
        InputMemoTextFragment frag = newInstance(delegate, requestCode, title);
        // Not cancelable, so the dialog closes only through OK or Cancel, and each of those
        // reports a result.
        frag.setCancelable(false);
        fm.beginTransaction()
                .add(frag, "InputTextFragment")
                .commitAllowingStateLoss();
    }

    @OnClick(R.id.btnOk)
    void clickOk() {
        // Trimmed first, so a heading of only spaces counts as empty. The check applies only while
        // the heading field is visible; when the field is hidden, the Note gets an empty heading.
        String title = edTitle.getText().toString().trim();
        if(edTitle.getVisibility()==View.VISIBLE && TextUtils.isEmpty(title))
        {
            ((BaseActivity)getActivity()).toast("Başlık giriniz.");
            // Leaves the dialog open for another try; the toast cast requires the host activity to
            // be a BaseActivity.
            return;
        }

        String inputValue = edText.getText().toString().trim();
        if(TextUtils.isEmpty(inputValue)) {
            ((BaseActivity) getActivity()).toast("Notunuzu giriniz.");
            return;
        }
        Glob.closeKeyboard(getActivity(), edTitle);
        Glob.closeKeyboard(getActivity(), edText);
        dismissAllowingStateLoss();
        Note note = new Note(title,inputValue);
        // Reports RESULT_OK with the trimmed heading and body; for example, a heading typed as "
        // Shop " arrives as "Shop".
        delegate.onResult(requestCode, Tools.RESULT_CODE.RESULT_OK, note);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus goes to the heading field on every resume; when that field is gone, the request
        // has no effect.
        edTitle.requestFocus();
    }

    @OnClick(R.id.btnCancel)
    void clickCancel() {
        Glob.closeKeyboard(getActivity(), edTitle);
        Glob.closeKeyboard(getActivity(), edText);
        dismissAllowingStateLoss();
        // Cancel skips all checks and reports RESULT_CANCEL with no data.
        delegate.onResult(requestCode, Tools.RESULT_CODE.RESULT_CANCEL, null);
    }
}
