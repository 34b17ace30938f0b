/*
 * Runs at application start to initialise StorageManager and keep the application context in a
 * static field, which the static helpers use to turn resource ids into URIs. resourceToUri works
 * only after onCreate has stored that context; the duration formatter and connectivity check need
 * no shared state.
 */
package info.weldanix.lullaby;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;

import info.weldanix.lullaby.storage.StorageManager;

import java.util.concurrent.TimeUnit;

public class App extends Application {

    /**
     * Holds the application context, not an activity, and stays null until onCreate runs.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context con;

    @Override
    public void onCreate() {
        super.onCreate();
        StorageManager.init(getApplicationContext());
        con = getApplicationContext();
    }

    public static Uri resourceToUri(int resID) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                con.getResources().getResourcePackageName(resID) + '/' +
                con.getResources().getResourceTypeName(resID) + '/' +
                con.getResources().getResourceEntryName(resID));
    }

    /**
     * Minutes and seconds are the remainders after whole hours and whole minutes are taken out;
     * for example 3,725,000 ms gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds, so
     * "01:02:05". Hours do not wrap, so 100 hours prints as "100:00:00".
     */
    public static String millisToString(long millis) {
        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
    }

    public boolean isNetworkAvailableAndConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // The first null check is needed because getActiveNetworkInfo returns null when there is
        // no active network, and the second call would fail on it.
        boolean isNetworkAvailable = cm.getActiveNetworkInfo() != null;
        return isNetworkAvailable && cm.getActiveNetworkInfo().isConnected();
    }
}
