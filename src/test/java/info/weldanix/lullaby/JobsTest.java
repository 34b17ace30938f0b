/*
 * Drives the app end to end through RootActivity, with AppTest's host in place. Each test starts
 * the activity, acts through clicks, slice taps, bar drags, menu items or direct callbacks, and
 * then checks the players, the stored values and the views. MusicController players are indexed 0
 * for the main sound and 1 to 4 for the slots. StorageManager keeps its values across restart(),
 * which is what lets several tests check the second start.
 */
package info.weldanix.lullaby;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.mxn.soul.flowingdrawer_core.FlowingDrawer;

import droidninja.filepicker.FilePickerActivity;

import info.weldanix.lullaby.presenters.MusicController;
import info.weldanix.lullaby.services.MusicService;
import info.weldanix.lullaby.storage.StorageManager;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCountDownTimer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test for each job in JOBS.md, through RootActivity as the app joins it. */
public class JobsTest extends AppTest {

    /**
     * These are the four slot views in slot order. The checks on the add icon and the clear check
     * iterate over them.
     */
    private static final int[] SLOTS = {R.id.sub_action_1_image_view, R.id.sub_action_2_image_view,
            R.id.sub_action_3_image_view, R.id.sub_action_4_image_view};

    /**
     * Counts the showcase overlays that are direct children of the window's decor view. This is
     * how the tests see whether the start tutorial was shown.
     */
    private int showcases() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int count = 0;
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof MaterialShowcaseView) count++;
        }
        return count;
    }

    /**
     * Reads the countdown text that the activity writes into a toolbar menu item's title.
     */
    private String timerTitle() {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_timer_text_id).getTitle().toString();
    }

    @Test
    public void start_showsTheScreenCountsTheStartAndLocksExpiredSounds() {
        // 0.4 is shown by the bar as progress 102 (0.4 × 255 = 102), which is the value checked
        // below.
        StorageManager.setMainVolume(0.4f);
        // An end of 0 lies long in the past, so sound 5's unlock has expired by the time of start.
        // Sound 6's end is taken from now, so it is still running.
        StorageManager.setSubSoundEnabled(5, true, 0);
        StorageManager.setSubSoundEnabled(6, true, System.currentTimeMillis());
        start();

        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(R.drawable.hamb, image(toolbar.getNavigationIcon()));
        assertEquals(4, toolbar.getMenu().size());
        List<PieEntry> slices = ((PieChart) activity.findViewById(R.id.pie_chart)).getData().getDataSet().getEntries();
        assertEquals(5, slices.size());
        for (int i = 0; i < 5; i++) {
            // The pie is five equal slices of 25 each. Their icons are assumed to be consecutive
            // drawable ids starting at main_1.
            assertEquals(25f, slices.get(i).getY(), 0f);
            assertEquals(R.drawable.main_1 + i, image(slices.get(i).getIcon()));
        }
        assertEquals(102, ((SeekBar) activity.findViewById(R.id.main_sound_seek_bar)).getProgress());
        for (int slot : SLOTS) assertEquals(R.drawable.add, image(slot));
        // The service is both started and bound, so it runs on its own, not only while bound.
        assertEquals(MusicService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        // The tutorial shows once on the first start. After restart the count is 0, and the start
        // counter goes from 1 to 2.
        assertEquals(1, showcases());
        assertEquals(1, StorageManager.getStarts());
        assertFalse(StorageManager.getSubSound5Enabled());
        assertTrue(StorageManager.getSubSound6Enabled());

        restart();
        assertEquals(0, showcases());
        assertEquals(2, StorageManager.getStarts());
    }

    @Test
    public void mainSound_aTapLoopsTheSlicesSound_aTapAgainStopsIt() {
        start();
        // Slice 0 selects main1 on player 0 with looping on. Tapping the same slice again stops
        // it.
        tapSlice(0);
        assertEquals(R.drawable.bckg_main2, image(R.id.bckg_container));
        assertEquals(R.drawable.main_1, image(R.id.choose_action_image_view));
        assertEquals(R.raw.main1, StorageManager.getMainSound());
        assertTrue(player(0).isPlaying());
        assertTrue(player(0).isLooping());

        tapSlice(0);
        assertFalse(player(0).isPlaying());
    }

    @Test
    public void mainVolume_followsTheBarAndComesBackAtTheNextStart() {
        start();
        tapSlice(1);
        // The main bar maps 51 to 0.2 (51 / 255). The value goes to both the player and storage,
        // and restart shows the stored value as 51 again.
        drag(activity.findViewById(R.id.main_sound_seek_bar), 51);
        assertEquals(0.2f, volume(0), 0.001f);
        assertEquals(0.2f, StorageManager.getVolumeMain(), 0.001f);

        restart();
        assertEquals(51, ((SeekBar) activity.findViewById(R.id.main_sound_seek_bar)).getProgress());
    }

    @Test
    public void subSound_previewsOnTheSlotsPlayerAndOkPutsItsIconOnTheSlot() {
        start();
        // Slot 2 uses player 2. A tap in the chooser previews the sound looping on that player and
        // shows the pressed icon.
        DialogFragment chooser = chooser(2);
        click(chooser, R.id.sub_sound_1_image_view_dialog);
        assertTrue(player(2).isPlaying());
        assertTrue(player(2).isLooping());
        assertEquals(R.drawable.clock_press, image(chooser, R.id.sub_sound_1_image_view_dialog));

        // OK closes the chooser and sets the sound's plain icon on the slot. The preview keeps
        // playing.
        click(chooser, R.id.ok_button_dialog);
        assertNull(dialog("SubSounds"));
        assertEquals(R.drawable.clock, image(R.id.sub_action_2_image_view));
        assertTrue(player(2).isPlaying());

        // A sound that played once to its end leaves the player ready for the next one.
        MusicController.getInstance(app).playSubSound(2, R.raw.clock, false);
        // AppTest gives every source a 1000 ms length. Two seconds of idling therefore let the
        // non-looping sound reach its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(player(2).isPlaying());
        // After that end, a new choice must still start the same player.
        click(chooser(2), R.id.sub_sound_2_image_view_dialog);
        assertTrue(player(2).isPlaying());
    }

    @Test
    public void subVolume_followsTheBarIsStoredAndShownAtTheNextOpening() {
        start();
        DialogFragment chooser = chooser(3);
        click(chooser, R.id.sub_sound_2_image_view_dialog);
        // On the slot bar, 40 maps to 0.4, which is not the main bar's scale. The value is applied
        // to player 3, stored as sub 3, and shown again when the chooser reopens.
        drag(chooser.getDialog().findViewById(R.id.sub_sound_seek_bar), 40);
        assertEquals(0.4f, volume(3), 0.001f);
        assertEquals(0.4f, StorageManager.getVolumeSub3(), 0.001f);
        click(chooser, R.id.ok_button_dialog);

        SeekBar bar = chooser(3).getDialog().findViewById(R.id.sub_sound_seek_bar);
        assertEquals(40, bar.getProgress());
    }

    @Test
    public void lockedSound_theAdMutesWhileItPlays_andTheRewardUnlocksItFor15Days() {
        start();
        tapSlice(0);
        DialogFragment chooser = chooser(1);
        // A locked sound shows its block icon. Tapping it plays nothing and opens the ad info
        // dialog instead, and cancel closes that dialog.
        assertEquals(R.drawable.fan_block, image(chooser, R.id.sub_sound_5_image_view_dialog));
        click(chooser, R.id.sub_sound_5_image_view_dialog);
        assertFalse(player(1).isPlaying());
        click(dialog("AD_INFO_DIALOG"), R.id.cancel_ad_dialog);
        assertNull(dialog("AD_INFO_DIALOG"));

        // A volume other than the stored one shows that the ad's end restored the stored volumes.
        MusicController.getInstance(app).changeVolume(1, 0.9f);
        click(chooser, R.id.sub_sound_5_image_view_dialog);
        click(dialog("AD_INFO_DIALOG"), R.id.ok_ad_dialog);
        assertNull(dialog("ERROR_NETWORK_DIALOG"));
        assertEquals(0.5f, volume(0), 0.001f);

        // The reward unlocks the sound that was asked for. Its end is checked to be more than 14
        // days ahead, allowing for a 15-day window. Its icon turns to the unpressed one, and it
        // then plays on player 1.
        activity.onRewarded(null);
        assertTrue(StorageManager.getSubSound5Enabled());
        assertTrue(StorageManager.getEstimatedAdsTimeSub5() > System.currentTimeMillis() + Duration.ofDays(14).toMillis());
        assertEquals(R.drawable.fan_unpress, image(chooser, R.id.sub_sound_5_image_view_dialog));
        click(chooser, R.id.sub_sound_5_image_view_dialog);
        assertTrue(player(1).isPlaying());
    }

    @Test
    public void ownSoundFile_afterThePermissionsThePickedFileLoopsOnTheSlot() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        storage.mkdirs();
        // Of the three files, only two are audio, so the picker lists 2. Position 1 holds b.mp3,
        // as the stored path below shows.
        for (String name : new String[]{"b.mp3", "a.ogg", "c.txt"}) new File(storage, name).createNewFile();
        start();
        click(chooser(4), R.id.sub_sound_11_image_view_dialog);
        // Picking the own-file choice first asks for storage permissions with request code 38. The
        // grant is then fed back through onRequestPermissionsResult.
        assertEquals(38, shadowOf(activity).getLastRequestedPermission().requestCode);
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(app).grantPermissions(permissions);
        activity.onRequestPermissionsResult(38, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The picker activity is built from the very intent the app started. Its result is then
        // handed back to RootActivity.
        FilePickerActivity screen = Robolectric.buildActivity(FilePickerActivity.class, picker.intent).setup().get();
        ListView list = (ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, list.getCount());
        list.performItemClick(null, 1, 1);
        assertEquals(RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(activity).receiveResult(picker.intent, RESULT_OK, shadowOf(screen).getResultIntent());

        assertEquals(new File(storage, "b.mp3").getAbsolutePath(), StorageManager.getSDSound());
        assertTrue(player(4).isPlaying());
        assertTrue(player(4).isLooping());

        // A file that can't be opened plays nothing, and the next sound plays.
        String gone = new File(storage, "gone.mp3").getAbsolutePath();
        // This makes opening that path throw IOException. The player is left IDLE, and the next
        // built-in choice must still play on it.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse(gone)), new IOException());
        click(dialog("SubSounds"), R.id.sub_sound_11_image_view_dialog);
        picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_DOCS", new ArrayList<>(List.of(gone))));
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(player(4)).getState());
        click(dialog("SubSounds"), R.id.sub_sound_1_image_view_dialog);
        assertTrue(player(4).isPlaying());
    }

    @Test
    public void sleepTimer_countsDownInTheMenuAndClosesTheAppAtTheEnd() {
        start();
        shadowOf(activity).clickMenuItem(R.id.menu_timer_id);
        idle();
        DialogFragment timer = dialog("TimerDialog");
        click(timer, R.id.minute_15_rb);
        click(timer, R.id.ok_timer_button);
        ShadowCountDownTimer countdown = shadowOf(activity.countDownTimer);
        assertTrue(countdown.hasStarted());
        // A tick with 899000 ms left is 14 min 59 s, which the toolbar shows as 00:14:59.
        countdown.invokeTick(899000);
        idle();
        assertEquals("00:14:59", timerTitle());

        // The list is copied first, so the checks after destroy use the players that existed
        // before the timer ran out.
        List<MediaPlayer> players = new ArrayList<>(MusicController.getInstance(app).getPlayers());
        // When the countdown ends, the activity finishes. Destroying it releases every player to
        // END.
        countdown.invokeFinish();
        assertTrue(activity.isFinishing());
        controller.destroy();
        for (MediaPlayer player : players) assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void clearAndMute_clearStopsTheSlotsOnly_muteSilencesAllAndRestores() {
        start();
        // Main slice 2 plays, and a clock sound is set on slot 1. Clear then puts the add icon
        // back on all four slots and stops only the slot player.
        tapSlice(2);
        DialogFragment chooser = chooser(1);
        click(chooser, R.id.sub_sound_1_image_view_dialog);
        click(chooser, R.id.ok_button_dialog);

        shadowOf(activity).clickMenuItem(R.id.menu_clear_id);
        for (int slot : SLOTS) assertEquals(R.drawable.add, image(slot));
        assertFalse(player(1).isPlaying());
        assertTrue(player(0).isPlaying());

        // The first mute sets all five players to 0. The second restores the stored 0.5.
        shadowOf(activity).clickMenuItem(R.id.menu_mute_id);
        for (int i = 0; i < 5; i++) assertEquals(0f, volume(i), 0f);
        shadowOf(activity).clickMenuItem(R.id.menu_mute_id);
        for (int i = 0; i < 5; i++) assertEquals(0.5f, volume(i), 0.001f);
    }

    @Test
    public void drawer_opensFromTheHamburgerWithRatingThanksOtherAppsMailAndChannel() {
        start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The toolbar's navigation button is its ImageButton child. Clicking it opens the
            // drawer.
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        FlowingDrawer drawer = activity.findViewById(R.id.drawerlayout);
        // The drawer slides in on the frames that the phone draws: one frame after its time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // Cancel only closes the rating dialog. The rate row starts the store intent for this
        // package and then closes it.
        click(R.id.rating_container);
        click(dialog("RATING_DIALOG"), R.id.cancel_rating_ll);
        assertNull(dialog("RATING_DIALOG"));
        click(R.id.rating_container);
        click(dialog("RATING_DIALOG"), R.id.rating_app_ll);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://apps.example/details?id=info.weldanix.lullaby", store.getDataString());
        assertNull(dialog("RATING_DIALOG"));

        click(R.id.container_thanks);
        DialogFragment thanks = dialog("ThanksDialog");
        assertFalse(((TextView) thanks.getDialog().findViewById(R.id.thanks_tv)).getText().toString().isEmpty());
        click(thanks, R.id.dismiss_dialog_thanks);
        assertNull(dialog("ThanksDialog"));

        click(R.id.container_other_programs);
        assertEquals("https://apps.example/details?id=com.example.otherapp", shadowOf(activity).getNextStartedActivity().getDataString());

        click(R.id.send_mail_image_view);
        // The mail intent is wrapped in a chooser as EXTRA_INTENT. Its scheme, address and subject
        // are checked.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("feedback@lullaby.example", mail.getData().getSchemeSpecificPart());
        assertEquals("Sounds relax", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        click(R.id.send_te_image_view);
        // Without the messaging app's package installed, the tap shows a toast. Once that package
        // is installed, it opens the channel link.
        assertEquals("Telegram not Installed", ShadowToast.getTextOfLatestToast());
        PackageInfo telegram = new PackageInfo();
        telegram.packageName = "org.telegram.messenger";
        shadowOf(app.getPackageManager()).installPackage(telegram);
        click(R.id.send_te_image_view);
        assertEquals("https://channel.example/lullaby", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void ratingPrompt_opensByItselfOnTheStartWhoseStoredCountIs5() {
        // Four stored starts plus the first start make 5. That first start shows no prompt, and
        // the restart, which begins with 5 stored, opens it.
        for (int i = 0; i < 4; i++) StorageManager.addStarts(0);
        start();
        assertNull(dialog("RATING_DIALOG"));
        restart();
        assertNotNull(dialog("RATING_DIALOG"));
    }

    @Test
    public void phoneCalls_muteAllPlayers_andIdleRestoresTheStoredVolumes() {
        start();
        tapSlice(3);
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(TelephonyManager.class));
        for (int state : new int[]{TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_IDLE, TelephonyManager.CALL_STATE_OFFHOOK}) {
            phone.setCallState(state);
            idle();
            // Ringing and off-hook both set all five players to 0. Idle brings back the stored
            // 0.5.
            float expected = state == TelephonyManager.CALL_STATE_IDLE ? 0.5f : 0f;
            for (int i = 0; i < 5; i++) assertEquals(expected, volume(i), 0.001f);
        }
    }

    @Test
    public void close_unbindsReleasesThePlayersAndStopsTheService() {
        start();
        tapSlice(4);
        List<MediaPlayer> players = new ArrayList<>(MusicController.getInstance(app).getPlayers());
        // Destroying the activity unbinds its one service connection, releases all players to END
        // and makes the service stop itself.
        controller.destroy();
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        for (MediaPlayer player : players) assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
