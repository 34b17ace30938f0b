/*
 * Checks the rules that the jobs depend on. These are StorageManager defaults and limits,
 * App.millisToString, timer choices, slot icon choices, the chooser's highlight and leave paths,
 * the own-file permission and cancel paths, the ad's network branches, and the two kinds of mute
 * in MusicController. Tests that start the activity use AppTest's host. The storage-only tests
 * read StorageManager directly, before anything has been stored.
 */
package info.weldanix.lullaby;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import info.weldanix.lullaby.presenters.MusicController;
import info.weldanix.lullaby.storage.StorageManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules, branches and error paths that the jobs rest on. */
public class RulesTest extends AppTest {

    @Test
    public void storage_defaultsBeforeAnythingIsStored() {
        assertEquals(0.5f, StorageManager.getVolumeMain(), 0f);
        // With nothing stored, every volume reads 0.5, including indexes 0 and 5. The main sound
        // is main1, no file path is set, the start count is 0 and sounds 5 to 10 are locked.
        for (int player = 0; player <= 5; player++) assertEquals(0.5f, StorageManager.getSubSoundVolume(player), 0f);
        assertEquals(R.raw.main1, StorageManager.getMainSound());
        assertEquals("", StorageManager.getSDSound());
        assertEquals(0, StorageManager.getStarts());
        assertFalse(StorageManager.getSubSound5Enabled() || StorageManager.getSubSound6Enabled()
                || StorageManager.getSubSound7Enabled() || StorageManager.getSubSound8Enabled()
                || StorageManager.getSubSound9Enabled() || StorageManager.getSubSound10Enabled());
    }

    @Test
    public void setSubSoundEnabled_writesTheFlagAndAnEnd15DaysOnFor5To10Only() {
        // Sounds 4 and 11 are outside 5 to 10, so nothing is written and the preferences file
        // stays empty.
        StorageManager.setSubSoundEnabled(4, true, 1000);
        StorageManager.setSubSoundEnabled(11, true, 1000);
        assertTrue(app.getSharedPreferences("info.weldanix.lullaby.storage.APP_PREFERENCES", 0).getAll().isEmpty());

        for (int sound = 5; sound <= 10; sound++) StorageManager.setSubSoundEnabled(sound, true, 1000);
        assertTrue(StorageManager.getSubSound5Enabled() && StorageManager.getSubSound6Enabled()
                && StorageManager.getSubSound7Enabled() && StorageManager.getSubSound8Enabled()
                && StorageManager.getSubSound9Enabled() && StorageManager.getSubSound10Enabled());
        for (long end : new long[]{StorageManager.getEstimatedAdsTimeSub5(), StorageManager.getEstimatedAdsTimeSub6(),
                StorageManager.getEstimatedAdsTimeSub7(), StorageManager.getEstimatedAdsTimeSub8(),
                StorageManager.getEstimatedAdsTimeSub9(), StorageManager.getEstimatedAdsTimeSub10()}) {
            // The end is the given time plus 15 days: 1000 + 15 × 86 400 000 = 1 296 001 000.
            assertEquals(1_296_001_000L, end);
        }
    }

    @Test
    public void addStarts_countsUpByOne_butTenSetsTen() {
        // Three calls with 0 give 3, and a call with 7 adds one more to make 4. A call with 10
        // sets the count to 10.
        for (int i = 0; i < 3; i++) StorageManager.addStarts(0);
        StorageManager.addStarts(7);
        assertEquals(4, StorageManager.getStarts());
        StorageManager.addStarts(10);
        assertEquals(10, StorageManager.getStarts());
    }

    @Test
    public void isFirstShowAd_isTrueOnlyOnce() {
        // The first call reports true. Every later call reports false.
        assertTrue(StorageManager.isFirstShowAd());
        assertFalse(StorageManager.isFirstShowAd());
        assertFalse(StorageManager.isFirstShowAd());
    }

    @Test
    public void subVolumes_players1To4AreStored_othersAreIgnored() {
        // Each player is set to player / 10. Indexes 0 and 5 are ignored, so the main volume and
        // index 5 keep 0.5, while 1 to 4 read 0.1 to 0.4.
        for (int player = 0; player <= 5; player++) StorageManager.setSubSoundVolume(player, player / 10f);
        assertEquals(0.5f, StorageManager.getVolumeMain(), 0f);
        for (int player = 1; player <= 4; player++) assertEquals(player / 10f, StorageManager.getSubSoundVolume(player), 0f);
        assertEquals(0.1f, StorageManager.getVolumeSub1(), 0f);
        assertEquals(0.4f, StorageManager.getVolumeSub4(), 0f);
        assertEquals(0.5f, StorageManager.getSubSoundVolume(5), 0f);
    }

    @Test
    public void millisToString_givesHoursMinutesSecondsWithoutWrappingAtADay() {
        assertEquals("00:00:00", App.millisToString(0));
        // 3 725 000 ms is 1 h 2 min 5 s. 90 000 000 ms is 25 h, which is shown as 25, not wrapped
        // to 01.
        assertEquals("01:02:05", App.millisToString(3_725_000));
        assertEquals("25:00:00", App.millisToString(90_000_000));
    }

    /**
     * A radioId of 0 presses OK with no choice made.
     */
    private void chooseTimer(int radioId) {
        shadowOf(activity).clickMenuItem(R.id.menu_timer_id);
        idle();
        DialogFragment timer = dialog("TimerDialog");
        if (radioId != 0) click(timer, radioId);
        click(timer, R.id.ok_timer_button);
    }

    @Test
    public void timer_eachChoiceReplacesTheCountdown_nothingChosenKeepsIt_cancelStopsIt() {
        start();
        int[] radios = {R.id.minute_1_rb, R.id.minute_5_rb, R.id.minute_15_rb, R.id.minute_30_rb,
                R.id.hour_1_rb, R.id.hour_2_rb, R.id.hour_3_rb, R.id.hour_8_rb};
        int[] minutes = {1, 5, 15, 30, 60, 120, 180, 480};
        CountDownTimer previous = null;
        for (int i = 0; i < radios.length; i++) {
            chooseTimer(radios[i]);
            // Each choice sets minutes × 60000 ms, so 8 h gives 28 800 000. The timer it replaces
            // must have been cancelled.
            assertEquals(minutes[i] * 60000L, shadowOf(activity.countDownTimer).getMillisInFuture());
            if (previous != null) assertTrue(shadowOf(previous).isCancelled());
            previous = activity.countDownTimer;
        }
        // A tick with 1000 ms left shows as 00:00:01.
        shadowOf(previous).invokeTick(1000);
        idle();
        MenuItem title = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_timer_text_id);
        assertEquals("00:00:01", title.getTitle().toString());

        // OK with nothing chosen keeps the running timer and its title. The cancel choice stops
        // the timer and empties the title.
        chooseTimer(0);
        assertFalse(shadowOf(previous).isCancelled());
        assertEquals("00:00:01", title.getTitle().toString());

        chooseTimer(R.id.cancel_timer);
        assertTrue(shadowOf(previous).isCancelled());
        assertEquals("", title.getTitle().toString());
    }

    @Test
    public void onDialogPositiveClick_onlyMinus1DrawsTheIconOfChoices1To12() {
        start();
        chooser(1);
        int[] icons = {R.drawable.clock, R.drawable.cat, R.drawable.washmachine, R.drawable.grasshopper,
                R.drawable.fan, R.drawable.frog, R.drawable.ruchei, R.drawable.train, R.drawable.heart,
                R.drawable.small_bird, R.drawable.sd, R.drawable.add};
        for (int choice = 1; choice <= 12; choice++) {
            // A first argument of -1 with choices 1 to 12 gives the icons in the table, and 12
            // puts add back. The calls with 0 and with choice 13 leave clock in place.
            activity.onDialogPositiveClick(-1, choice);
            assertEquals(icons[choice - 1], image(R.id.sub_action_1_image_view));
        }
        activity.onDialogPositiveClick(-1, 1);
        activity.onDialogPositiveClick(0, 2);
        activity.onDialogPositiveClick(-1, 13);
        assertEquals(R.drawable.clock, image(R.id.sub_action_1_image_view));
    }

    @Test
    public void chooser_highlightMoves_muteStops_leavingWithoutOkStopsAndPutsAddBack() {
        start();
        DialogFragment chooser = chooser(1);
        click(chooser, R.id.sub_sound_1_image_view_dialog);
        // Choosing another sound returns the previous one to its unpressed icon. Sound 12 stops
        // the player and unpresses the current one.
        click(chooser, R.id.sub_sound_2_image_view_dialog);
        assertEquals(R.drawable.clock_unpress, image(chooser, R.id.sub_sound_1_image_view_dialog));
        assertEquals(R.drawable.cat_press, image(chooser, R.id.sub_sound_2_image_view_dialog));
        click(chooser, R.id.sub_sound_12_image_view_dialog);
        assertFalse(player(1).isPlaying());
        assertEquals(R.drawable.cat_unpress, image(chooser, R.id.sub_sound_2_image_view_dialog));
        click(chooser, R.id.sub_sound_3_image_view_dialog);
        click(chooser, R.id.ok_button_dialog);
        assertEquals(R.drawable.washmachine, image(R.id.sub_action_1_image_view));

        chooser = chooser(1);
        click(chooser, R.id.sub_sound_4_image_view_dialog);
        assertTrue(player(1).isPlaying());
        // Leaving with back and no OK stops the slot's player and puts the add icon back on the
        // slot.
        chooser.getDialog().onBackPressed();
        idle();
        assertNull(dialog("SubSounds"));
        assertFalse(player(1).isPlaying());
        assertEquals(R.drawable.add, image(R.id.sub_action_1_image_view));
    }

    @Test
    public void ownSoundFile_deniedOpensNothing_grantedOpensThePickerAtOnce_backChangesNothing() {
        start();
        DialogFragment chooser = chooser(2);
        click(chooser, R.id.sub_sound_11_image_view_dialog);
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        activity.onRequestPermissionsResult(38, permissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The only start recorded is the one with code 38. Nothing follows it, so a denial opens
        // no picker.
        assertEquals(38, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        shadowOf(app).grantPermissions(permissions);
        // Once the permissions are held, the tap opens the picker at once.
        click(chooser, R.id.sub_sound_11_image_view_dialog);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(picker);
        // A cancelled pick stores no path and plays nothing.
        shadowOf(activity).receiveResult(picker.intent, android.app.Activity.RESULT_CANCELED, null);
        assertEquals("", StorageManager.getSDSound());
        assertFalse(player(2).isPlaying());
    }

    private void askForTheAd(DialogFragment chooser) {
        click(chooser, R.id.sub_sound_6_image_view_dialog);
        click(dialog("AD_INFO_DIALOG"), R.id.ok_ad_dialog);
    }

    @Test
    public void ad_offlineShowsTheError_notLoadedLoadsAndShowsTheError_loadedMutesWhilePlayingAndRewardsThatSound() {
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        // With no active network, asking for the ad shows the network error dialog.
        shadowOf(network).setActiveNetworkInfo(null);
        start();
        DialogFragment chooser = chooser(1);
        askForTheAd(chooser);
        click(dialog("ERROR_NETWORK_DIALOG"), R.id.dismiss_error_dialog);
        assertNull(dialog("ERROR_NETWORK_DIALOG"));

        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Connected but with the ad not ready, the request still ends in the error dialog. The
        // third request finds no error.
        askForTheAd(chooser);
        click(dialog("ERROR_NETWORK_DIALOG"), R.id.dismiss_error_dialog);

        askForTheAd(chooser);
        assertNull(dialog("ERROR_NETWORK_DIALOG"));
        // The ad service's calls while its video plays.
        activity.onRewardedVideoStarted();
        for (int i = 0; i < 5; i++) assertEquals(0f, volume(i), 0f);
        activity.onRewardedVideoAdClosed();
        for (int i = 0; i < 5; i++) assertEquals(0.5f, volume(i), 0f);
        activity.onRewarded(null);
        assertTrue(StorageManager.getSubSound6Enabled());
        assertFalse(StorageManager.getSubSound5Enabled());
    }

    @Test
    public void start_keepsAnUnlockWithNoStoredEnd() {
        // This sets only the flag, with no end written, and start leaves it unlocked.
        StorageManager.setSubSound7Enabled(true);
        start();
        assertTrue(StorageManager.getSubSound7Enabled());
    }

    @Test
    public void mute_theToggleAndMuteBooleanKeepApart_andAVolumeChangeEndsTheToggledMute() {
        start();
        MusicController music = MusicController.getInstance(app);
        // The toggle and mute(true) are kept apart: toggle, true, toggle leaves 0.5. After
        // mute(false), a toggle gives 0.
        music.mute();
        music.mute(true);
        music.mute();
        for (int i = 0; i < 5; i++) assertEquals(0.5f, volume(i), 0f);
        music.mute(false);
        music.mute();
        for (int i = 0; i < 5; i++) assertEquals(0f, volume(i), 0f);

        // Changing volume 3 sets player 2 to 0.7 and brings the main player back to 0.5. The next
        // toggle mutes again.
        music.changeVolume(3, 0.7f);
        assertEquals(0.5f, volume(0), 0f);
        assertEquals(0.7f, volume(2), 0f);
        music.mute();
        assertEquals(0f, volume(0), 0f);
    }

    @Test
    public void changeVolume_1IsTheMainPlayerAnd2To5TheSlots_othersChangeNothing() {
        start();
        MusicController music = MusicController.getInstance(app);
        // Number n sets player n − 1 to n / 10, so players 0 to 4 read 0.1 to 0.5. Numbers 0 and 6
        // change nothing.
        for (int number = 0; number <= 6; number++) music.changeVolume(number, number / 10f);
        for (int i = 0; i < 5; i++) assertEquals((i + 1) / 10f, volume(i), 0f);
    }
}
