// Stand-in for the MPAndroidChart library (see charts.PieChart): the legend's settings. This pie draws
// no legend, as the app asks, so they change nothing.
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendForm { CIRCLE }

    public enum LegendPosition { LEFT_OF_CHART }

    public void setEnabled(boolean enabled) {
    }

    public void setForm(LegendForm form) {
    }

    public void setPosition(LegendPosition position) {
    }
}
