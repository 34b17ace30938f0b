// Stand-in for the MPAndroidChart library (see charts.PieChart): the slices and how they are drawn, sizes
// in dp. This pie draws no values and no legend, as the app asks, so their settings change nothing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class PieDataSet {

    private final List<PieEntry> entries;
    private float selectionShift;
    private MPPointF iconsOffset = new MPPointF(0, 0);
    private float sliceSpace;
    private int color = 0xFF8C8C8C;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public void setSelectionShift(float selectionShift) {
        this.selectionShift = selectionShift;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    public void setIconsOffset(MPPointF iconsOffset) {
        this.iconsOffset = iconsOffset;
    }

    public MPPointF getIconsOffset() {
        return iconsOffset;
    }

    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setDrawValues(boolean drawValues) {
    }

    public void setFormSize(float formSize) {
    }

    public void setValueTextSize(float valueTextSize) {
    }

    public void setValueLineColor(int valueLineColor) {
    }
}
