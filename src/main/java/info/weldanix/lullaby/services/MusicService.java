/*
 * Runs as a bound Android service that hands every sound command to a shared MusicController
 * obtained in onCreate. A client binds, casts the returned IBinder to MusicBinder, calls
 * getService, then calls the playback methods, each of which passes its arguments unchanged to the
 * controller.
 */
package info.weldanix.lullaby.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import info.weldanix.lullaby.presenters.MusicController;

public class MusicService extends Service {

    public static final String TAG = "weldanix.MusicService";
    MusicBinder binder = new MusicBinder();
    MusicController mMusicController;
    public MusicService() {
        super();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onCreate: MusicService");
        return binder;
    }

    public IBinder onUnBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if it is killed after being
        // started.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate: MusicService");
        super.onCreate();
        // The controller has to be set here before any delegate below runs, since each one
        // dereferences it.
        mMusicController = MusicController.getInstance(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: MusicService");
    }

    @Override
    public void onLowMemory() {
    }

    public void onStop() {
    }

    public void onPause() {
    }

    public class MusicBinder extends Binder {
        /**
         * Returns the enclosing service object itself, so this works only for clients in the same
         * process.
         */
        public MusicService getService() {
            return MusicService.this;
        }
    }


    public void mute(boolean isMuted){
        mMusicController.mute(isMuted);
    }

    public void clearSubSounds(){
        mMusicController.clearSubSounds();
    }

    public void mute(){
        mMusicController.mute();
    }

    public void releaseResource(){
        mMusicController.releaseResource();
        // stopSelf comes after the release; clients still bound keep the service alive until they
        // unbind.
        stopSelf();
    }

    public void playMainSound(){
        mMusicController.playMainSound();
    }

    public void stopPlayingRepeat(int soundId){
        mMusicController.stopPlayingRepeat(soundId);
    }

    public void changeVolume(int player, float value){
        mMusicController.changeVolume(player, value);
    }


}
