// Stand-in for the MPAndroidChart library (see charts.PieChart): a point, used as an offset in dp.
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
