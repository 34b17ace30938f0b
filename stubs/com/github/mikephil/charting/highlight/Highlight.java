// Stand-in for the MPAndroidChart library (see charts.PieChart): a selected value; x is its index.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float x;

    public Highlight(float x) {
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
