/*
 * Binds the radio group and the OK image view of a TimerDialog layout to its fields.
 * TimerDialog.onCreateDialog sets listeners on both right after ButterKnife.bind returns, so this
 * constructor must fill them first.
 */
package info.weldanix.lullaby.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.weldanix.lullaby.R;

public class TimerDialog_ViewBinding implements Unbinder {
  private TimerDialog target;

  @UiThread
  public TimerDialog_ViewBinding(TimerDialog target, View source) {
    this.target = target;

    // rg_timer must be a RadioGroup; a missing or mismatched view throws before the OK image is
    // bound.
    target.mTimerRG = Utils.findRequiredViewAsType(source, R.id.rg_timer, "field 'mTimerRG'", RadioGroup.class);
    target.mOkTimerButtonImageView = Utils.findRequiredViewAsType(source, R.id.ok_timer_button, "field 'mOkTimerButtonImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimerDialog target = this.target;
    // The first unbind clears target, so any repeat throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimerRG = null;
    target.mOkTimerButtonImageView = null;
  }
}
