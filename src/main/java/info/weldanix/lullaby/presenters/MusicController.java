/*
 * Singleton that owns five MediaPlayers on the music stream, one main and four sub players, and
 * plays bundled resources or URIs on them using volumes read from StorageManager. The players list
 * holds them at index 0 for the main player and 1..4 for the sub players, and stopPlayingRepeat
 * uses those indexes, while changeVolume numbers the players 1..5. A PhoneStateListener registered
 * at construction silences all players on ringing or off-hook and restores them on idle, reading
 * the audible flag that mute() toggles. releaseResource unregisters the listener, releases every
 * player and clears the singleton, so the next getInstance builds a new controller.
 */
package info.weldanix.lullaby.presenters;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import info.weldanix.lullaby.App;
import info.weldanix.lullaby.storage.StorageManager;

import java.io.IOException;
import java.util.ArrayList;

public class MusicController {
    /**
     * Cleared by releaseResource, which lets getInstance create a new controller with new players.
     */
    private static MusicController instance;
    /**
     * This and the four fields below take a copy of the stored volume each time the matching
     * player starts a sound.
     */
    private float volumeMainStream;
    private float volumeSub1Stream;
    private float volumeSub2Stream;
    private float volumeSub3Stream;
    private float volumeSub4Stream;
    private MediaPlayer mainPlayer;
    private MediaPlayer subPlayer1;
    private MediaPlayer subPlayer2;
    private MediaPlayer subPlayer3;
    private MediaPlayer subPlayer4;
    private Context context;
    /**
     * Order matters: index 0 is the main player and 1..4 are sub players 1..4, as added by
     * prepareMediaPlayers.
     */
    private ArrayList<MediaPlayer> players;
    /**
     * False only while the user toggle mute() has silenced playback; mute(boolean) does not change
     * it.
     */
    private boolean audible = true;
    private PhoneStateListener phoneStateListener;

    private MusicController(Context context) {
        this.context = context;
        // The list must exist before prepareMediaPlayers, which adds into it.
        players = new ArrayList<>(5);
        prepareMediaPlayers();
        setPhoneListener();
    }

    /**
     * Only the first caller's context is kept, and later calls return the same controller whatever
     * context they pass.
     */
    public static MusicController getInstance(Context context) {
        if (instance == null) {
            instance = new MusicController(context);
        }
        return instance;
    }

    /**
     * The players land at indexes 0..4 only because the constructor calls this on an empty list.
     */
    public void prepareMediaPlayers() {

        mainPlayer = new MediaPlayer();
        subPlayer1 = new MediaPlayer();
        subPlayer2 = new MediaPlayer();
        subPlayer3 = new MediaPlayer();
        subPlayer4 = new MediaPlayer();
        mainPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        subPlayer1.setAudioStreamType(AudioManager.STREAM_MUSIC);
        subPlayer2.setAudioStreamType(AudioManager.STREAM_MUSIC);
        subPlayer3.setAudioStreamType(AudioManager.STREAM_MUSIC);
        subPlayer4.setAudioStreamType(AudioManager.STREAM_MUSIC);
        players.add(0, mainPlayer);
        players.add(1, subPlayer1);
        players.add(2, subPlayer2);
        players.add(3, subPlayer3);
        players.add(4, subPlayer4);
    }

    /**
     * The data source is opened from the stored main-sound resource id, and playback loops until
     * stopped; prepare is synchronous, so start runs only after prepare has finished or thrown.
     */
    public void playMainSound() {
        if (mainPlayer.isPlaying()) {
            // stopPlayingRepeat(0) also resets the player, which returns it to the idle state
            // where setDataSource is allowed.
            stopPlayingRepeat(0);
        }

        volumeMainStream = StorageManager.getVolumeMain();

        try {
            mainPlayer.setDataSource(context, App.resourceToUri(
                    StorageManager.getMainSound()
            ));
            mainPlayer.setVolume(volumeMainStream, volumeMainStream);
            mainPlayer.setLooping(true);
            mainPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mainPlayer.start();
    }

    /**
     * Plays resource resid on sub player 1 at the stored sub-1 volume, looping only when loop is
     * true.
     */
    public void playSub1Sound(int resid, boolean loop) {
        if (subPlayer1.isPlaying()) {
            stopPlayingRepeat(1);
        }
        // The reset runs even when the player is not playing, because a player that has finished
        // or was already prepared will not take a new data source until it is back in the idle
        // state.
        subPlayer1.reset();
        volumeSub1Stream = StorageManager.getVolumeSub1();
        try {
            subPlayer1.setDataSource(context, App.resourceToUri(resid));
            subPlayer1.setVolume(volumeSub1Stream, volumeSub1Stream);
            subPlayer1.setLooping(loop);
            subPlayer1.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        subPlayer1.start();
    }

    /**
     * Same sequence as playSub1Sound, for sub player 2 with the stored sub-2 volume.
     */
    public void playSub2Sound(int resid, boolean loop) {
        if (subPlayer2.isPlaying()) {
            stopPlayingRepeat(2);
        }
        subPlayer2.reset();
        volumeSub2Stream = StorageManager.getVolumeSub2();
        try {
            subPlayer2.setDataSource(context, App.resourceToUri(resid));
            subPlayer2.setVolume(volumeSub2Stream, volumeSub2Stream);
            subPlayer2.setLooping(loop);
            subPlayer2.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        subPlayer2.start();
    }

    /**
     * Same sequence as playSub1Sound, for sub player 3 with the stored sub-3 volume.
     */
    public void playSub3Sound(int resid, boolean loop) {
        if (subPlayer3.isPlaying()) {
            stopPlayingRepeat(3);
        }
        subPlayer3.reset();
        volumeSub3Stream = StorageManager.getVolumeSub3();
        try {
            subPlayer3.setDataSource(context, App.resourceToUri(resid));
            subPlayer3.setVolume(volumeSub3Stream, volumeSub3Stream);
            subPlayer3.setLooping(loop);
            subPlayer3.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        subPlayer3.start();
    }

    /**
     * Same sequence as playSub1Sound, for sub player 4 with the stored sub-4 volume.
     */
    public void playSub4Sound(int resid, boolean loop) {
        if (subPlayer4.isPlaying()) {
            stopPlayingRepeat(4);
        }
        subPlayer4.reset();
        volumeSub4Stream = StorageManager.getVolumeSub4();
        try {
            subPlayer4.setDataSource(context, App.resourceToUri(resid));
            subPlayer4.setVolume(volumeSub4Stream, volumeSub4Stream);
            subPlayer4.setLooping(loop);
            subPlayer4.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        subPlayer4.start();
    }

    // 1 selects the main player, 2..5 select sub players 1..4
    public void changeVolume(int selectedPlayerNumber, float volume) {
        // If the user toggle has silenced playback, mute() here restores all stored volumes and
        // sets audible back to true before the chosen player gets the new value; for example,
        // while muted, changeVolume(3, 0.5f) first restores every player and then sets sub player
        // 2 to 0.5.
        if (!audible) {
            mute();
        }
        // A number outside 1..5 changes no player.
        switch (selectedPlayerNumber) {
            case 1:
                mainPlayer.setVolume(volume, volume);
                break;
            case 2:
                subPlayer1.setVolume(volume, volume);
                break;
            case 3:
                subPlayer2.setVolume(volume, volume);
                break;
            case 4:
                subPlayer3.setVolume(volume, volume);
                break;
            case 5:
                subPlayer4.setVolume(volume, volume);
                break;
        }
    }

    /**
     * The call listener is removed first, so no call event can reach the players after they are
     * released below.
     */
    public void releaseResource() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener,
                    PhoneStateListener.LISTEN_NONE);
        }
        for (MediaPlayer player : players) {
            if (player != null && player.isPlaying()) {
                player.stop();
            }
            player.release();
        }
        // Clearing the singleton makes the next getInstance build a new controller instead of
        // returning one whose players are released.
        instance = null;
    }

    /**
     * Takes a list index (0 for the main player, 1..4 for the sub players); stop followed by reset
     * leaves the player idle and ready for a new data source.
     */
    public void stopPlayingRepeat(int playerNum) {
        players.get(playerNum).stop();
        players.get(playerNum).reset();
    }

    /**
     * Passes numbers 1..4 to the matching playSubNSound method; any other number plays nothing.
     */
    public void playSubSound(int numSubPlayer, int resId, boolean loop) {
        switch (numSubPlayer) {
            case 1:
                playSub1Sound(resId, loop);
                break;
            case 2:
                playSub2Sound(resId, loop);
                break;
            case 3:
                playSub3Sound(resId, loop);
                break;
            case 4:
                playSub4Sound(resId, loop);
                break;
        }
    }

    /**
     * Plays the sound at a URI string on a sub player, always looping; start sits inside the try,
     * so a failed setDataSource or prepare leaves that player silent, and numbers outside 1..4 do
     * nothing.
     */
    public void playSubSound(int numSubPlayer, String uri) {
        switch (numSubPlayer) {
            case 1:
                if (subPlayer1.isPlaying()) {
                    stopPlayingRepeat(1);
                }
                subPlayer1.reset();

                volumeSub1Stream = StorageManager.getVolumeSub1();

                try {
                    subPlayer1.setDataSource(context, Uri.parse(uri));
                    subPlayer1.setVolume(volumeSub1Stream, volumeSub1Stream);
                    subPlayer1.setLooping(true);
                    subPlayer1.prepare();
                    subPlayer1.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                if (subPlayer2.isPlaying()) {
                    stopPlayingRepeat(2);
                }
                subPlayer2.reset();

                volumeSub2Stream = StorageManager.getVolumeSub2();

                try {
                    subPlayer2.setDataSource(context, Uri.parse(uri));
                    subPlayer2.setVolume(volumeSub2Stream, volumeSub2Stream);
                    subPlayer2.setLooping(true);
                    subPlayer2.prepare();
                    subPlayer2.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                if (subPlayer3.isPlaying()) {
                    stopPlayingRepeat(3);
                }
                subPlayer3.reset();

                volumeSub3Stream = StorageManager.getVolumeSub3();

                try {
                    subPlayer3.setDataSource(context, Uri.parse(uri));
                    subPlayer3.setVolume(volumeSub3Stream, volumeSub3Stream);
                    subPlayer3.setLooping(true);
                    subPlayer3.prepare();
                    subPlayer3.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                if (subPlayer4.isPlaying()) {
                    stopPlayingRepeat(4);
                }
                subPlayer4.reset();

                volumeSub4Stream = StorageManager.getVolumeSub4();

                try {
                    subPlayer4.setDataSource(context, Uri.parse(uri));
                    subPlayer4.setVolume(volumeSub4Stream, volumeSub4Stream);
                    subPlayer4.setLooping(true);
                    subPlayer4.prepare();
                    subPlayer4.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Returns the controller's own list, so changes a caller makes to it affect this controller.
     */
    public ArrayList<MediaPlayer> getPlayers() {
        return players;
    }

    /**
     * Works as a toggle: when audible, every player is set to 0, otherwise each player gets its
     * stored volume back, and the flag then flips, so two calls in a row restore the volumes that
     * were stored.
     */
    public void mute() {
        if (audible) {
            for (MediaPlayer player : players) {
                player.setVolume(0f, 0f);
            }
        } else {
            mainPlayer.setVolume(StorageManager.getVolumeMain(), StorageManager.getVolumeMain());
            subPlayer1.setVolume(StorageManager.getVolumeSub1(), StorageManager.getVolumeSub1());
            subPlayer2.setVolume(StorageManager.getVolumeSub2(), StorageManager.getVolumeSub2());
            subPlayer3.setVolume(StorageManager.getVolumeSub3(), StorageManager.getVolumeSub3());
            subPlayer4.setVolume(StorageManager.getVolumeSub4(), StorageManager.getVolumeSub4());
        }
        audible = !audible;
    }

    private void setPhoneListener() {

        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {

                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    // Ringing and off-hook both silence playback; idle restores stored volumes
                    // unless the user has muted with mute(). mute(boolean) leaves the toggle flag
                    // untouched.
                    mute(true);
                } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                    // When audible is true this passes false and restores the stored volumes; when
                    // the user has muted, it passes true and playback stays silent.
                    mute(!audible);
                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    mute(true);
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };

        // The listener is registered only when the telephony service exists, so without it calls
        // never mute playback.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener,
                    PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Forces silence when on is true and stored volumes when it is false, without reading or
     * changing audible.
     */
    public void mute(boolean on) {
        if (on) {
            for (MediaPlayer player : players) {
                player.setVolume(0f, 0f);
            }
        } else {
            mainPlayer.setVolume(StorageManager.getVolumeMain(), StorageManager.getVolumeMain());
            subPlayer1.setVolume(StorageManager.getVolumeSub1(), StorageManager.getVolumeSub1());
            subPlayer2.setVolume(StorageManager.getVolumeSub2(), StorageManager.getVolumeSub2());
            subPlayer3.setVolume(StorageManager.getVolumeSub3(), StorageManager.getVolumeSub3());
            subPlayer4.setVolume(StorageManager.getVolumeSub4(), StorageManager.getVolumeSub4());
        }
    }

    /**
     * Stops and resets the four sub players by list indexes 1..4 and leaves the main player
     * untouched.
     */
    public void clearSubSounds() {
        stopPlayingRepeat(1);
        stopPlayingRepeat(2);
        stopPlayingRepeat(3);
        stopPlayingRepeat(4);
    }
}
