package com.welriren.framework;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.DimenRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

/**
 * Static helpers shared by the screens: input checks, keyboard, units, spinners and text styling.
 */
public class Glob {

    /**
     * An empty or null address is not valid.
     */
    public static boolean isValidEmail(CharSequence email) {
        // matches() needs the whole text to fit the pattern, so a trailing space fails.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Gives true only when there is an active network that reports itself connected; no active
     * network gives false. It does not check whether any server can be reached. Reading network
     * info needs the ACCESS_NETWORK_STATE permission.
     */
    public static boolean isInternetConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Flags 0 hide the keyboard even when it was opened explicitly. The view must be attached to a
     * window to have a token.
     */
    public static void closeKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Closes the keyboard of the focused view; with no focused view there is no keyboard to close.
     */
    public static void closeKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            closeKeyboard(activity, view);
        }
    }

    /**
     * Reads a dimension resource (given in dp) as whole pixels.
     */
    public static int convertDpToPx(Resources resources, @DimenRes int dimenRes) {
        // getDimensionPixelSize rounds the value, and a non-zero size gives at least 1 px.
        return resources.getDimensionPixelSize(dimenRes);
    }

    /**
     * Converts a dp value given by hand to pixels, e.g. 4 dp on a density of 2 gives 8 px.
     */
    public static float convertDpToPxManuel(Resources resources, float dp) {
        // Not rounded, so 3 dp on a density of 1.5 gives 4.5 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /**
     * Fills the spinner with the items' toString texts; the drop-down layout must also hold
     * textViewId.
     */
    public static <T> void setSpinGlob(List<T> list, Spinner spinner, @LayoutRes int layoutRes, @LayoutRes int dropDownLayoutRes, @IdRes int textViewId) {
        // The same textViewId is used in both the closed-spinner layout and the drop-down rows.
        ArrayAdapter<T> adapter = new ArrayAdapter<>(spinner.getContext(), layoutRes, textViewId, list);
        adapter.setDropDownViewResource(dropDownLayoutRes);
        spinner.setAdapter(adapter);
    }

    public static <T> void setSpinGlob(List<T> list, Spinner spinner, @LayoutRes int layoutRes, @LayoutRes int dropDownLayoutRes, @IdRes int textViewId, int selectedPosition) {
        setSpinGlob(list, spinner, layoutRes, dropDownLayoutRes, textViewId);
        // The selection is made after the adapter is set; before that there is nothing to select.
        spinner.setSelection(selectedPosition);
    }

    /**
     * Selects the first item; animate is handed to Spinner.setSelection.
     */
    public static <T> void setSpinGlob(List<T> list, Spinner spinner, @LayoutRes int layoutRes, @LayoutRes int dropDownLayoutRes, @IdRes int textViewId, boolean animate) {
        setSpinGlob(list, spinner, layoutRes, dropDownLayoutRes, textViewId);
        spinner.setSelection(0, animate);
    }

    public static void setTextViewUnderLine(TextView textView, String text) {
        SpannableString content = new SpannableString(text);
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        textView.setText(content);
    }

    /**
     * The one-argument Html.fromHtml is deprecated from API 24 but still works on every level.
     */
    @SuppressWarnings("deprecation")
    public static void fromHtml(TextView textView, String html) {
        textView.setText(Html.fromHtml(html));
    }
}
