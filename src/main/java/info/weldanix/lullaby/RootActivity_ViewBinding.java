/*
 * Connects the RootActivity layout to the activity's view fields: the constructor looks up each
 * view by id and assigns it, and unbind sets every one of those fields back to null. Each field is
 * looked up with the class it is declared as, so a layout whose view has a different type fails at
 * bind time instead of at first use. An instance can unbind only once, because the first unbind
 * drops its reference to the activity.
 */
package info.weldanix.lullaby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.mxn.soul.flowingdrawer_core.FlowingDrawer;
import com.warkiz.widget.IndicatorSeekBar;

public class RootActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, kept only so unbind can clear its fields; null means unbind has already
   * run.
   */
  private RootActivity target;

  @UiThread
  public RootActivity_ViewBinding(RootActivity target) {
    // With no source view given, lookups start from the window's decor view, so the activity's
    // content view must already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RootActivity_ViewBinding(RootActivity target, View source) {
    // The target is stored before any lookup, although a failed lookup still leaves this binding
    // half-built and throws out of the constructor.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is
    // not of the given class; the quoted field name only goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", PieChart.class);
    target.mMainSoundSeekBar = Utils.findRequiredViewAsType(source, R.id.main_sound_seek_bar, "field 'mMainSoundSeekBar'", IndicatorSeekBar.class);
    // The id is used exactly as it is spelled in the resources, and renaming it on one side only
    // breaks this lookup.
    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.conteiner_layout_root_ativity, "field 'mContainerLayout'", RelativeLayout.class);
    target.mChooseActionImageView = Utils.findRequiredViewAsType(source, R.id.choose_action_image_view, "field 'mChooseActionImageView'", ImageView.class);
    target.mBckgContainerImageView = Utils.findRequiredViewAsType(source, R.id.bckg_container, "field 'mBckgContainerImageView'", ImageView.class);
    target.mSubAction1ImageView = Utils.findRequiredViewAsType(source, R.id.sub_action_1_image_view, "field 'mSubAction1ImageView'", ImageView.class);
    target.mSubAction2ImageView = Utils.findRequiredViewAsType(source, R.id.sub_action_2_image_view, "field 'mSubAction2ImageView'", ImageView.class);
    target.mSubAction3ImageView = Utils.findRequiredViewAsType(source, R.id.sub_action_3_image_view, "field 'mSubAction3ImageView'", ImageView.class);
    target.mSubAction4ImageView = Utils.findRequiredViewAsType(source, R.id.sub_action_4_image_view, "field 'mSubAction4ImageView'", ImageView.class);
    // The drawer field is typed as FlowingDrawer, so the view with this id must be that class or a
    // subclass.
    target.mFloatingDrawer = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'mFloatingDrawer'", FlowingDrawer.class);
    target.mSendMailImageView = Utils.findRequiredViewAsType(source, R.id.send_mail_image_view, "field 'mSendMailImageView'", ImageView.class);
    target.mSendTeImageView = Utils.findRequiredViewAsType(source, R.id.send_te_image_view, "field 'mSendTeImageView'", ImageView.class);
    target.mRatingContainerLinearLayout = Utils.findRequiredViewAsType(source, R.id.rating_container, "field 'mRatingContainerLinearLayout'", LinearLayout.class);
    target.mThanksContainer = Utils.findRequiredViewAsType(source, R.id.container_thanks, "field 'mThanksContainer'", LinearLayout.class);
    target.mOtherContainer = Utils.findRequiredViewAsType(source, R.id.container_other_programs, "field 'mOtherContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RootActivity target = this.target;
    // A second unbind on the same instance is refused here rather than nulling fields of an
    // activity it no longer refers to.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so this object no longer holds the activity
    // once unbind returns.
    this.target = null;

    // Each bound field is nulled so that the activity drops its view references.
    target.toolbar = null;
    target.mPieChart = null;
    target.mMainSoundSeekBar = null;
    target.mContainerLayout = null;
    target.mChooseActionImageView = null;
    target.mBckgContainerImageView = null;
    target.mSubAction1ImageView = null;
    target.mSubAction2ImageView = null;
    target.mSubAction3ImageView = null;
    target.mSubAction4ImageView = null;
    target.mFloatingDrawer = null;
    target.mSendMailImageView = null;
    target.mSendTeImageView = null;
    target.mRatingContainerLinearLayout = null;
    target.mThanksContainer = null;
    target.mOtherContainer = null;
  }
}
