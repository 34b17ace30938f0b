// Stand-in for the droidninja FilePicker library (see FilePickerBuilder): the one sort order used.
package droidninja.filepicker.models.sort;

public enum SortingTypes {
    name
}
