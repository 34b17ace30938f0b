/*
 * Fills the two image-view fields of an AdInfoDialog from its inflated layout and clears them on
 * unbind; ButterKnife.bind finds and constructs this class by its name.
 */
package info.weldanix.lullaby.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.weldanix.lullaby.R;

public class AdInfoDialog_ViewBinding implements Unbinder {
  private AdInfoDialog target;

  @UiThread
  public AdInfoDialog_ViewBinding(AdInfoDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or is not an ImageView, and the quoted
    // field name goes into that error.
    target.mOkDialogImageView = Utils.findRequiredViewAsType(source, R.id.ok_ad_dialog, "field 'mOkDialogImageView'", ImageView.class);
    target.mCancelDialogImageView = Utils.findRequiredViewAsType(source, R.id.cancel_ad_dialog, "field 'mCancelDialogImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdInfoDialog target = this.target;
    // target is cleared first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOkDialogImageView = null;
    target.mCancelDialogImageView = null;
  }
}
