/*
 * Creates the music service, registers its binder with Robolectric so that a bind to that
 * component receives it, builds the launcher activity, then walks the visible view tree and lists
 * the toolbar's menu items. The helpers share no state. print recurses through child views,
 * indenting each level two spaces further. image and name turn drawables and ids into resource
 * entry names where they can.
 */
package info.weldanix.lullaby;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import info.weldanix.lullaby.services.MusicService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, for README's start command: Robolectric stands in for the phone. It does the
 * host's part only (the service registered for bindService, as Android would, then the launcher
 * activity launched) and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // The service is created before the activity is built, so its binder is registered before
        // setup runs.
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class), service.onBind(null));
        RootActivity activity = Robolectric.buildActivity(RootActivity.class).setup().get();
        // Runs the tasks still queued on the main looper after setup, so work posted during
        // start-up shows in the printout.
        shadowOf(Looper.getMainLooper()).idle();
        print(activity.getWindow().getDecorView(), "");
        // Menu items are listed from the Toolbar's Menu, so items that are not views in the tree,
        // such as overflow entries, still appear.
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("menu " + name(menu.getItem(i).getItemId()) + " \"" + menu.getItem(i).getTitle() + "\"");
        }
    }

    private static void print(View view, String indent) {
        // The return comes before the recursion, so a GONE or INVISIBLE view is skipped together
        // with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) line.append(" #").append(name(view.getId()));
        // Subclasses such as Button match too, so their label is printed.
        if (view instanceof TextView) line.append(" \"").append(((TextView) view).getText()).append('"');
        if (view instanceof ImageView) line.append(" image=").append(image(((ImageView) view).getDrawable()));
        // For example, progress 30 on a bar whose max is 100 prints " 30/100".
        if (view instanceof SeekBar) line.append(" ").append(((SeekBar) view).getProgress()).append('/').append(((SeekBar) view).getMax());
        if (view instanceof PieChart) {
            // Each slice prints its value and icon, for example a value of 2.0 with no icon gives
            // " [slice 2.0 none]".
            for (PieEntry entry : ((PieChart) view).getData().getDataSet().getEntries()) {
                line.append(" [slice ").append(entry.getY()).append(' ').append(image(entry.getIcon())).append(']');
            }
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            // Each child is printed two spaces deeper than its parent.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }

    private static String image(Drawable drawable) {
        if (drawable == null) return "none";
        // Robolectric records the resource a drawable was loaded from. When no positive id is
        // recorded, the drawable's class name is printed instead.
        int id = shadowOf(drawable).getCreatedFromResId();
        return id > 0 ? name(id) : drawable.getClass().getSimpleName();
    }

    private static String name(int id) {
        try {
            // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for an
            // id with no resource entry, and the bare number is printed then.
            return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return String.valueOf(id);
        }
    }
}
