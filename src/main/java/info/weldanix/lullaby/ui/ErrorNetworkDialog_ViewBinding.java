/*
 * Binds the single dismiss image view of an ErrorNetworkDialog layout to its
 * mOkTimerButtonImageView field and clears it again on unbind.
 */
package info.weldanix.lullaby.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.weldanix.lullaby.R;

public class ErrorNetworkDialog_ViewBinding implements Unbinder {
  private ErrorNetworkDialog target;

  @UiThread
  public ErrorNetworkDialog_ViewBinding(ErrorNetworkDialog target, View source) {
    this.target = target;

    // The field is filled from the dismiss_error_dialog id; the lookup throws if that view is
    // missing or not an ImageView.
    target.mOkTimerButtonImageView = Utils.findRequiredViewAsType(source, R.id.dismiss_error_dialog, "field 'mOkTimerButtonImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorNetworkDialog target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOkTimerButtonImageView = null;
  }
}
