// Stand-in for the MaterialShowcaseView library (see MaterialShowcaseView): shows its items one at
// a time, each the config's delay after the previous one is dismissed. A sequence with an id is
// remembered in shared preferences when it starts and is never shown again.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence {

    private static final String PREFERENCES = "material_showcase_sequences";

    private final Activity activity;
    private final String id;
    private final List<MaterialShowcaseView> items = new ArrayList<>();
    private final Handler handler = new Handler();
    private ShowcaseConfig config = new ShowcaseConfig();

    public MaterialShowcaseSequence(Activity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public MaterialShowcaseSequence addSequenceItem(View target, String content, String dismissText) {
        return addSequenceItem(new MaterialShowcaseView.Builder(activity).setTarget(target)
                .setContentText(content).setDismissText(dismissText)
                .setMaskColour(config.maskColor).build());
    }

    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView item) {
        items.add(item);
        return this;
    }

    public void start() {
        // This stub records the whole sequence as shown as soon as it starts; the
        // MaterialShowcaseView library instead stores how far the sequence got and resumes a
        // partly shown sequence at that item.
        if (id != null) {
            SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
            if (preferences.getBoolean(id, false)) return;
            preferences.edit().putBoolean(id, true).apply();
        }
        show(0);
    }

    private void show(final int index) {
        if (index >= items.size()) return;
        items.get(index).show(activity, new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        show(index + 1);
                    }
                }, config.delay);
            }
        });
    }
}
