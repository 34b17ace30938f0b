// Stand-in for the droidninja FilePicker library, which no reachable registry serves: it starts
// FilePickerActivity, a plain list of the files on external storage with the given extensions.
package droidninja.filepicker;

import android.content.Intent;
import android.support.v4.app.Fragment;

import droidninja.filepicker.models.sort.SortingTypes;

public class FilePickerBuilder {

    public static final int REQUEST_CODE_DOC = 234;

    private final Intent intent = new Intent();

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        intent.putExtra(FilePickerActivity.EXTRA_MAX_COUNT, maxCount);
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        intent.putExtra(FilePickerActivity.EXTRA_THEME, theme);
        return this;
    }

    /** The stand-in lists only the file types given to addFileSupport: no documents, images,
     * videos or folders of their own, so these four change nothing. */
    public FilePickerBuilder enableDocSupport(boolean enable) {
        return this;
    }

    public FilePickerBuilder enableImagePicker(boolean enable) {
        return this;
    }

    public FilePickerBuilder enableVideoPicker(boolean enable) {
        return this;
    }

    public FilePickerBuilder showFolderView(boolean show) {
        return this;
    }

    public FilePickerBuilder addFileSupport(String title, String[] extensions) {
        intent.putExtra(FilePickerActivity.EXTRA_TITLE, title);
        intent.putExtra(FilePickerActivity.EXTRA_EXTENSIONS, extensions);
        return this;
    }

    public FilePickerBuilder sortDocumentsBy(SortingTypes type) {
        intent.putExtra(FilePickerActivity.EXTRA_SORT, type == SortingTypes.name);
        return this;
    }

    public void pickFile(Fragment fragment) {
        intent.setClass(fragment.getContext(), FilePickerActivity.class);
        fragment.startActivityForResult(intent, REQUEST_CODE_DOC);
    }
}
