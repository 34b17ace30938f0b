package info.weldanix.lullaby;

import android.app.Application;
import android.content.ComponentName;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import info.weldanix.lullaby.presenters.MusicController;
import info.weldanix.lullaby.services.MusicService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part that Android does on a phone: MusicService registered for bindService, every
 * sound source playable, RootActivity launched as the launcher does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    Application app;
    ActivityController<RootActivity> controller;
    RootActivity activity;
    MusicService service;

    @Before
    public void host() {
        app = RuntimeEnvironment.getApplication();
        // A call in a state that doesn't take it fails as on a phone.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void releasePlayers() {
        // The controller is a process-wide singleton: each test starts with new players.
        MusicController.getInstance(app).releaseResource();
    }

    RootActivity start() {
        controller = Robolectric.buildActivity(RootActivity.class).setup();
        idle();
        return activity = controller.get();
    }

    /** Closes the app and starts it again, with a new service as Android would. */
    RootActivity restart() {
        controller.destroy();
        host();
        return start();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void click(DialogFragment dialog, int id) {
        dialog.getDialog().findViewById(id).performClick();
        idle();
    }

    DialogFragment dialog(String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Opens the chooser of a slot (1 to 4). */
    DialogFragment chooser(int slot) {
        click(new int[]{R.id.sub_action_1_image_view, R.id.sub_action_2_image_view,
                R.id.sub_action_3_image_view, R.id.sub_action_4_image_view}[slot - 1]);
        return dialog("SubSounds");
    }

    /** A finger's drag of a bar to a value. */
    static void drag(SeekBar bar, int progress) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
    }

    /** A tap in the middle of one of the pie's five equal slices, clockwise from the top. */
    void tapSlice(int index) {
        View pie = activity.findViewById(R.id.pie_chart);
        double angle = Math.toRadians(270 + 72 * index + 36);
        float radius = Math.min(pie.getWidth(), pie.getHeight()) / 4f;
        float x = pie.getWidth() / 2f + (float) Math.cos(angle) * radius;
        float y = pie.getHeight() / 2f + (float) Math.sin(angle) * radius;
        long now = SystemClock.uptimeMillis();
        pie.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        pie.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** 0 is the main player, 1 to 4 the slots' players. */
    MediaPlayer player(int index) {
        return MusicController.getInstance(app).getPlayers().get(index);
    }

    float volume(int index) {
        return shadowOf(player(index)).getLeftVolume();
    }

    static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    int image(int id) {
        return image((ImageView) activity.findViewById(id));
    }

    static int image(DialogFragment dialog, int id) {
        return image((ImageView) dialog.getDialog().findViewById(id));
    }

    static int image(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }
}
