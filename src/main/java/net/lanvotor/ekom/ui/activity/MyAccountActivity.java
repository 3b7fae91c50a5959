/*
 * Lets the user pick a date through DatePickerFragment and shows it as formatted text, and fills
 * the gender spinner with two fixed entries. onCreate binds the views with ButterKnife before
 * touching them. A tap on the calendar row opens the picker with this activity as listener, and
 * the picker reports back through onDateSet, which stores the date and redraws the label.
 */
package net.lanvotor.ekom.ui.activity;

import android.os.Bundle;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welriren.framework.DateTimeTools;
import com.welriren.framework.Glob;

import java.util.ArrayList;
import java.util.List;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.interfaces.IDatePickerListener;
import net.lanvotor.ekom.ui.dialogfragment.DatePickerFragment;

public class MyAccountActivity extends BaseActivity implements IDatePickerListener {

    @BindView(R.id.spinCity)
    Spinner spinCity;
    @BindView(R.id.spinGender)
    Spinner spinGender;
    @BindView(R.id.tvSelectedDate)
    TextView tvSelectedDate;
    @BindString(R.string.select)
    String select;


    /**
     * Last date delivered by onDateSet; setDate reads these fields, so they must be assigned
     * before it runs.
     */
    int year;
    int month;
    int day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle(R.string.my_account);

        List<String> list = new ArrayList<>();
        list.add("Erkek");
        list.add("Kadın");

        Glob.setSpinGlob(list, spinGender,
                R.layout.item_spinner_text_white,
                R.layout.item_spinner_dropdown_item,
                R.id.text1,
                false);
    }

    @OnClick(R.id.linearSelectCalendar)
    void clickLinearSelectCalendar() {
        DatePickerFragment.show(this, this, 1980, 1, 1);
    }

    @Override
    public void onDateSet(int year, int month, int day) {

        this.year = year;
        this.month = month;
        this.day = day;

        // Called only after all three fields are updated, so the label never mixes an old and a
        // new date.
        setDate();

        log("year : " + year);
        log("month : " + month);
        log("day : " + day);
    }

    private void setDate() {
        // Pads the day to two digits and indexes DateTimeTools.MONTHS with the month exactly as
        // received, e.g. day 5, month 3, year 1990 gives "(05 " + MONTHS[3] + " 1990)".
        String date = "(" + String.format("%02d", day) + " " + DateTimeTools.MONTHS[month] + " " + year + ")";
        tvSelectedDate.setText(date);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_my_account;
    }

    @Override
    public boolean isToolbar() {
        return true;
    }
}
