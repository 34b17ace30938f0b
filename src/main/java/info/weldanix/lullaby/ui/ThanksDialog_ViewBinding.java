/*
 * Binds a dismiss image view and a TextView from a ThanksDialog layout to the dialog's fields, and
 * releases them on unbind.
 */
package info.weldanix.lullaby.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.weldanix.lullaby.R;

public class ThanksDialog_ViewBinding implements Unbinder {
  private ThanksDialog target;

  @UiThread
  public ThanksDialog_ViewBinding(ThanksDialog target, View source) {
    this.target = target;

    // dismiss_dialog_thanks fills the field named mOkTimerButtonImageView; the lookup throws if
    // the view is absent or not an ImageView.
    target.mOkTimerButtonImageView = Utils.findRequiredViewAsType(source, R.id.dismiss_dialog_thanks, "field 'mOkTimerButtonImageView'", ImageView.class);
    // thanks_tv must be a TextView or a subclass of it for this type-checked lookup to succeed.
    target.mThanksTextView = Utils.findRequiredViewAsType(source, R.id.thanks_tv, "field 'mThanksTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThanksDialog target = this.target;
    // target is nulled before the fields, so only the first unbind clears them and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOkTimerButtonImageView = null;
    target.mThanksTextView = null;
  }
}
