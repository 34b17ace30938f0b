// Stand-in for the MPAndroidChart library (see charts.PieChart): one slice: its value and icon. The
// label is not drawn.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class PieEntry extends Entry {

    private final Drawable icon;

    public PieEntry(float value, String label, Drawable icon) {
        super(value);
        this.icon = icon;
    }

    public Drawable getIcon() {
        return icon;
    }
}
