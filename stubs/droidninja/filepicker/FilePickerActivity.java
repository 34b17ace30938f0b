// Stand-in for the droidninja FilePicker library's picker screen (see FilePickerBuilder): lists the
// files under external storage whose names end with one of the given extensions; picking up to
// the max count returns their paths in "SELECTED_DOCS". Back returns no result.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Walks external storage depth first and matches each lowercased file name, so an extension with
 * any capital letter never matches; without the sort extra, files stay in listFiles order. A path
 * tapped twice counts once, and the activity returns only when the count of distinct picks reaches
 * the max count (default 1).
 */
public class FilePickerActivity extends Activity {

    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_THEME = "THEME";
    static final String EXTRA_TITLE = "TITLE";
    static final String EXTRA_EXTENSIONS = "EXTENSIONS";
    static final String EXTRA_SORT = "SORT_BY_NAME";
    public static final String KEY_SELECTED_DOCS = "SELECTED_DOCS";

    private final List<File> files = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(getIntent().getIntExtra(EXTRA_THEME, 0));
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        String[] extensions = getIntent().getStringArrayExtra(EXTRA_EXTENSIONS);
        collect(Environment.getExternalStorageDirectory(), extensions == null ? new String[0] : extensions);
        if (getIntent().getBooleanExtra(EXTRA_SORT, false)) {
            Collections.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return a.getName().compareToIgnoreCase(b.getName());
                }
            });
        }
        List<String> names = new ArrayList<>();
        for (File file : files) names.add(file.getName());

        final int maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 1);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            String path = files.get(position).getAbsolutePath();
            if (!selected.contains(path)) selected.add(path);
            if (selected.size() >= maxCount) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(KEY_SELECTED_DOCS, selected));
                finish();
            }
        });
        setContentView(list);
    }

    private void collect(File dir, String[] extensions) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, extensions);
            } else {
                for (String extension : extensions) {
                    if (child.getName().toLowerCase().endsWith(extension)) {
                        files.add(child);
                        break;
                    }
                }
            }
        }
    }
}
