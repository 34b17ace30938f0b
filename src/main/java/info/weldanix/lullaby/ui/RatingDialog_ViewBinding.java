/*
 * Binds two LinearLayout containers of a RatingDialog layout, one for rating and one for
 * cancelling, to the dialog's fields and clears them on unbind.
 */
package info.weldanix.lullaby.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.weldanix.lullaby.R;

public class RatingDialog_ViewBinding implements Unbinder {
  private RatingDialog target;

  @UiThread
  public RatingDialog_ViewBinding(RatingDialog target, View source) {
    this.target = target;

    // Both are looked up as LinearLayout, so changing either one to another view class in the
    // layout makes this constructor throw.
    target.mRatingAppLL = Utils.findRequiredViewAsType(source, R.id.rating_app_ll, "field 'mRatingAppLL'", LinearLayout.class);
    target.mCancelRatingAppLL = Utils.findRequiredViewAsType(source, R.id.cancel_rating_ll, "field 'mCancelRatingAppLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingDialog target = this.target;
    // After the first unbind target is null, so any repeat call throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRatingAppLL = null;
    target.mCancelRatingAppLL = null;
  }
}
