/*
 * Shows the platform date picker as a dialog and passes the chosen date to an IDatePickerListener.
 * A static show call builds the fragment with the start date in its arguments and the listener on
 * a field, then adds it to an activity's manager or to a fragment's child manager. onCreateDialog
 * reads the date back, and onDateSet forwards the picked result. A year of -1 means the picker
 * starts on today's date.
 */
package net.lanvotor.ekom.ui.dialogfragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.DatePicker;

import java.util.Calendar;

import net.lanvotor.ekom.interfaces.IDatePickerListener;

public class DatePickerFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {

    private IDatePickerListener delegate;


    //region newInstance
    private static DatePickerFragment newInstance(IDatePickerListener delegate,int year,int month,int day) {
        DatePickerFragment fragment = new DatePickerFragment();
        Bundle args = new Bundle();
        fragment.delegate = delegate;
        args.putInt("year", year);
        args.putInt("month", month);
        args.putInt("day", day);
        fragment.setArguments(args);
        return fragment;
    }
    //endregion

    //region onCreateDialog
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The listener is kept out of the saved state; a dialog restored by the system reports to
        // the screen that shows it, the parent fragment or else the activity.
        if (delegate == null)
            delegate = (IDatePickerListener) (getParentFragment() != null ? getParentFragment() : getActivity());

        int year = args.getInt("year");
        int month = args.getInt("month");
        int day = args.getInt("day");

        // Only the year is checked: show(activity, delegate) passes -1 for all three values, so
        // the picker opens on today. Calendar months are zero-based, for example 0 for January,
        // which is the same form the dialog expects.
        if (year==-1) {
            final Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
        }

        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }
    //endregion

    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The month comes from the dialog zero-based and is passed on unchanged.
        delegate.onDateSet(year,month,day);
    }


    //region show
    public static void show(AppCompatActivity activity, IDatePickerListener delegate, int year, int month, int day)  {
        FragmentManager fm = activity.getSupportFragmentManager();
        DatePickerFragment dialogFragment = newInstance(delegate,year,month,day);
        // The fragment is added with a tag and no container, so it exists only as a dialog.
        // commitAllowingStateLoss lets this run after the activity has saved its state, but the
        // dialog may then not be restored.
        fm.beginTransaction().add(dialogFragment, "DatePickerFragment").commitAllowingStateLoss();
    }

    public static void show(Fragment f, IDatePickerListener delegate, int year, int month, int day)  {
        // The child manager makes f the parent fragment, which onCreateDialog uses as the listener
        // if none is set.
        FragmentManager fm =f.getChildFragmentManager();
        DatePickerFragment dialogFragment = newInstance(delegate,year,month,day);
        fm.beginTransaction().add(dialogFragment, "DatePickerFragment").commitAllowingStateLoss();
    }

    public static void show(AppCompatActivity activity, IDatePickerListener delegate){
        show(activity,delegate,-1,-1,-1);
    }
    //endregion
}
