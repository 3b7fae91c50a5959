/*
 * Wires MyAccountActivity's spinners, date label, calendar-row click and select string with
 * ButterKnife, and undoes that wiring on unbind. The one-argument constructor searches the
 * window's decor view. The two-argument one looks up each required view under the given source,
 * attaches a debouncing click listener that calls clickLinearSelectCalendar, and reads the select
 * string from the source's resources.
 */
package net.lanvotor.ekom.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  private View view2131296515;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // mismatch fails here at binding time.
    target.spinCity = Utils.findRequiredViewAsType(source, R.id.spinCity, "field 'spinCity'", Spinner.class);
    target.spinGender = Utils.findRequiredViewAsType(source, R.id.spinGender, "field 'spinGender'", Spinner.class);
    target.tvSelectedDate = Utils.findRequiredViewAsType(source, R.id.tvSelectedDate, "field 'tvSelectedDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearSelectCalendar, "method 'clickLinearSelectCalendar'");
    // Kept so unbind can detach the listener from the same view.
    view2131296515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLinearSelectCalendar();
      }
    });
    Context context = source.getContext();
    target.select = context.getResources().getString(R.string.select);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinCity = null;
    target.spinGender = null;
    target.tvSelectedDate = null;

    view2131296515.setOnClickListener(null);
    view2131296515 = null;
  }
}
