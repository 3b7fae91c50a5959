/*
 * Looks up every view the task detail screen uses inside a given root view, stores each one in a
 * field of the activity, and sends taps on the map row, the five camera images and the send button
 * to the activity's handlers. Each lookup is required, so the activity's layout must already be
 * set when the constructor runs. unbind reverses both halves. It clears the activity's view
 * fields, then detaches every listener through the views kept in this object's own fields. It
 * works only once, because the cleared target field marks it as done.
 */
package net.lanvotor.ekom.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welriren.framework.ui.component.BImageView;

import net.lanvotor.ekom.R;

/**
 * Keeps the activity and each view that received a click listener, so unbind can reach them again
 * after construction.
 */
public class EmployeeTaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is what makes a second unbind call
   * throw.
   */
  private EmployeeTaskDetailActivity target;

  /**
   * These seven fields hold the views that were given click listeners; they are kept only so
   * unbind can remove those listeners.
   */
  private View view2131296530;

  private View view2131296413;

  private View view2131296414;

  private View view2131296415;

  private View view2131296416;

  private View view2131296417;

  private View view2131296317;

  @UiThread
  public EmployeeTaskDetailActivity_ViewBinding(EmployeeTaskDetailActivity target) {
    // Uses the window's decor view as the search root, so this form needs the activity's content
    // view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeTaskDetailActivity_ViewBinding(final EmployeeTaskDetailActivity target,
      View source) {
    this.target = target;

    // Scratch reference for views that need both a field and a listener; it is reassigned before
    // each such use.
    View view;
    target.im = Utils.findRequiredViewAsType(source, R.id.im, "field 'im'", BImageView.class);
    target.imClientImage = Utils.findRequiredViewAsType(source, R.id.imClientImage, "field 'imClientImage'", BImageView.class);
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tvTaskTitle, "field 'tvTaskTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    // The lookup and the cast are separate steps here, so the same View object can be stored in a
    // field, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.llSeeInMap, "field 'llSeeInMap' and method 'onClickSeeInMap'");
    target.llSeeInMap = Utils.castView(view, R.id.llSeeInMap, "field 'llSeeInMap'", LinearLayout.class);
    view2131296530 = view;
    // A debouncing listener drops further clicks until the pending one has been handled, so a fast
    // double tap calls onClickSeeInMap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSeeInMap();
      }
    });
    target.ivSuggested1 = Utils.findRequiredViewAsType(source, R.id.ivSuggested1, "field 'ivSuggested1'", BImageView.class);
    target.ivSuggested2 = Utils.findRequiredViewAsType(source, R.id.ivSuggested2, "field 'ivSuggested2'", BImageView.class);
    target.ivSuggested3 = Utils.findRequiredViewAsType(source, R.id.ivSuggested3, "field 'ivSuggested3'", BImageView.class);
    target.ivSuggested4 = Utils.findRequiredViewAsType(source, R.id.ivSuggested4, "field 'ivSuggested4'", BImageView.class);
    target.ivSuggested5 = Utils.findRequiredViewAsType(source, R.id.ivSuggested5, "field 'ivSuggested5'", BImageView.class);
    target.llManagerNote = Utils.findRequiredViewAsType(source, R.id.llManagerNote, "field 'llManagerNote'", LinearLayout.class);
    target.tvManagerNote = Utils.findRequiredViewAsType(source, R.id.tvManagerNote, "field 'tvManagerNote'", TextView.class);
    target.edDescription = Utils.findRequiredViewAsType(source, R.id.edDescription, "field 'edDescription'", AppCompatEditText.class);
    // All five camera images route to the one clickCamera handler and pass it the tapped view cast
    // to BImageView, so the handler can tell im1 to im5 apart; castParam throws if the view is of
    // another type.
    view = Utils.findRequiredView(source, R.id.im1, "field 'im1' and method 'clickCamera'");
    target.im1 = Utils.castView(view, R.id.im1, "field 'im1'", BImageView.class);
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCamera(Utils.castParam(p0, "doClick", 0, "clickCamera", 0, BImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.im2, "field 'im2' and method 'clickCamera'");
    target.im2 = Utils.castView(view, R.id.im2, "field 'im2'", BImageView.class);
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCamera(Utils.castParam(p0, "doClick", 0, "clickCamera", 0, BImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.im3, "field 'im3' and method 'clickCamera'");
    target.im3 = Utils.castView(view, R.id.im3, "field 'im3'", BImageView.class);
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCamera(Utils.castParam(p0, "doClick", 0, "clickCamera", 0, BImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.im4, "field 'im4' and method 'clickCamera'");
    target.im4 = Utils.castView(view, R.id.im4, "field 'im4'", BImageView.class);
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCamera(Utils.castParam(p0, "doClick", 0, "clickCamera", 0, BImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.im5, "field 'im5' and method 'clickCamera'");
    target.im5 = Utils.castView(view, R.id.im5, "field 'im5'", BImageView.class);
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCamera(Utils.castParam(p0, "doClick", 0, "clickCamera", 0, BImageView.class));
      }
    });
    // The send button has no field in the activity; only its listener is bound, and the view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnSend, "method 'onClickSend'");
    view2131296317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before any clearing, so a repeated
    // call fails at the check and not halfway through.
    EmployeeTaskDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields keeps the activity from holding views after the bindings are
    // released.
    target.im = null;
    target.imClientImage = null;
    target.tvTaskTitle = null;
    target.tvDescription = null;
    target.llSeeInMap = null;
    target.ivSuggested1 = null;
    target.ivSuggested2 = null;
    target.ivSuggested3 = null;
    target.ivSuggested4 = null;
    target.ivSuggested5 = null;
    target.llManagerNote = null;
    target.tvManagerNote = null;
    target.edDescription = null;
    target.im1 = null;
    target.im2 = null;
    target.im3 = null;
    target.im4 = null;
    target.im5 = null;

    // Each listener is removed through the kept reference and then that reference is dropped, for
    // all seven views bound in the constructor.
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
  }
}
