/*
 * Binds fourteen views of a ChooseSubSoundDialog layout to the dialog's fields: twelve sub-sound
 * image views, an OK image view and an IndicatorSeekBar from the com.warkiz.widget library. The
 * constructor fills every field and unbind sets each one back to null, so the two lists must stay
 * in step when a view is added or removed.
 */
package info.weldanix.lullaby.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.warkiz.widget.IndicatorSeekBar;

import info.weldanix.lullaby.R;

public class ChooseSubSoundDialog_ViewBinding implements Unbinder {
  private ChooseSubSoundDialog target;

  /**
   * Must run on the UI thread; source is the root searched for each id, and an absent id or a view
   * of another class makes the constructor throw, leaving the later fields unset.
   */
  @UiThread
  public ChooseSubSoundDialog_ViewBinding(ChooseSubSoundDialog target, View source) {
    this.target = target;

    // Ids sub_sound_1 to sub_sound_12 map one to one, in order, onto fields 1 to 12; for example
    // sub_sound_7_image_view_dialog fills mSubSoundChoose7ImageView.
    target.mSubSoundChoose1ImageView = Utils.findRequiredViewAsType(source, R.id.sub_sound_1_image_view_dialog, "field 'mSubSoundChoose1ImageView'", ImageView.class);
    target.mSubSoundChoose2ImageView = Utils.findRequiredViewAsType(source, R.id.sub_sound_2_image_view_dialog, "field 'mSubSoundChoose2ImageView'", ImageView.class);
    target.mSubSoundChoose3ImageView = Utils.findRequiredViewAsType(source, R.id.sub_sound_3_image_view_dialog, "field 'mSubSoundChoose3ImageView'", ImageView.class);
    target.mSubSoundChoose4ImageView = Utils.findRequiredViewAsType(source, R.id.sub_sound_4_image_view_dialog, "field 'mSubSoundChoose4ImageView'", ImageView.class);
    target.mSubSoundChoose5ImageView = Utils.findRequiredViewAsType(source, R.id.sub_sound_5_image_view_dialog, "field 'mSubSoundChoose5ImageView'", ImageView.class);
    target.mSubSoundChoose6ImageView = Utils.findRequiredViewAsType(source, R.id.sub_sound_6_image_view_dialog, "field 'mSubSoundChoose6ImageView'", ImageView.class);
    target.mSubSoundChoose7ImageView = Utils.findRequiredViewAsType(source, R.id.sub_sound_7_image_view_dialog, "field 'mSubSoundChoose7ImageView'", ImageView.class);
    target.mSubSoundChoose8ImageView = Utils.findRequiredViewAsType(source, R.id.sub_sound_8_image_view_dialog, "field 'mSubSoundChoose8ImageView'", ImageView.class);
    target.mSubSoundChoose9ImageView = Utils.findRequiredViewAsType(source, R.id.sub_sound_9_image_view_dialog, "field 'mSubSoundChoose9ImageView'", ImageView.class);
    target.mSubSoundChoose10ImageView = Utils.findRequiredViewAsType(source, R.id.sub_sound_10_image_view_dialog, "field 'mSubSoundChoose10ImageView'", ImageView.class);
    target.mSubSoundChoose11ImageView = Utils.findRequiredViewAsType(source, R.id.sub_sound_11_image_view_dialog, "field 'mSubSoundChoose11ImageView'", ImageView.class);
    target.mSubSoundChoose12ImageView = Utils.findRequiredViewAsType(source, R.id.sub_sound_12_image_view_dialog, "field 'mSubSoundChoose12ImageView'", ImageView.class);
    // Despite the field's name, the OK control is looked up and typed as an ImageView.
    target.mOkButton = Utils.findRequiredViewAsType(source, R.id.ok_button_dialog, "field 'mOkButton'", ImageView.class);
    // The layout must declare IndicatorSeekBar, or a subclass of it, under this id for the type
    // check to pass.
    target.mSubSoundSeekBar = Utils.findRequiredViewAsType(source, R.id.sub_sound_seek_bar, "field 'mSubSoundSeekBar'", IndicatorSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSubSoundDialog target = this.target;
    // target is nulled before the fields are cleared, so only the first unbind does the work and
    // any repeat throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each reference stops the dialog's fields from keeping the old layout's views alive.
    target.mSubSoundChoose1ImageView = null;
    target.mSubSoundChoose2ImageView = null;
    target.mSubSoundChoose3ImageView = null;
    target.mSubSoundChoose4ImageView = null;
    target.mSubSoundChoose5ImageView = null;
    target.mSubSoundChoose6ImageView = null;
    target.mSubSoundChoose7ImageView = null;
    target.mSubSoundChoose8ImageView = null;
    target.mSubSoundChoose9ImageView = null;
    target.mSubSoundChoose10ImageView = null;
    target.mSubSoundChoose11ImageView = null;
    target.mSubSoundChoose12ImageView = null;
    target.mOkButton = null;
    target.mSubSoundSeekBar = null;
  }
}
