// Stand-in for the MPAndroidChart library, which no reachable registry serves: a pie of one slice
// per entry in proportion to its value, in the set's colour, the slices apart by the slice space,
// each with its icon; a tap selects a slice and pushes it out by the selection shift, and a tap on
// the selected slice again, or outside the pie, clears the selection.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class PieChart extends View {

    /** The first slice starts at the top and the slices follow clockwise. */
    private static final float START_ANGLE = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private Description description = new Description();
    private PieData data;
    private OnChartValueSelectedListener listener;
    /** In percent of the pie's radius. */
    private float holeRadius = 50f;
    private int transparentCircleAlpha = 100;
    private float phase = 1f;
    private int selected = -1;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** This pie never turns by touch: a tap selects a slice. */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** Grows the slices from nothing to whole over the longer of the two durations. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(Math.max(durationMillisX, durationMillisY));
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(PieData data) {
        this.data = data;
        selected = -1;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f - dp(data.getDataSet().getSelectionShift());
    }

    private float total() {
        float total = 0;
        for (PieEntry entry : data.getDataSet().getEntries()) total += entry.getY();
        return total;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius(), total = total();
        float angle = START_ANGLE;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = 360f * entry.getY() / total * phase;
            double middle = Math.toRadians(angle + sweep / 2);
            float cos = (float) Math.cos(middle), sin = (float) Math.sin(middle);
            // Each slice moves out along its middle by half the slice space, the selected one also
            // by the selection shift.
            float out = dp(set.getSliceSpace()) / 2 + (i == selected ? dp(set.getSelectionShift()) : 0);
            float x = cx + cos * out, y = cy + sin * out;
            paint.setColor(set.getColor());
            canvas.drawArc(new RectF(x - r, y - r, x + r, y + r), angle, sweep, true, paint);
            Drawable icon = entry.getIcon();
            if (icon != null) {
                float distance = r * 0.6f + dp(set.getIconsOffset().y);
                int ix = (int) (x + cos * distance + dp(set.getIconsOffset().x)), iy = (int) (y + sin * distance);
                int halfWidth = icon.getIntrinsicWidth() / 2, halfHeight = icon.getIntrinsicHeight() / 2;
                icon.setBounds(ix - halfWidth, iy - halfHeight, ix + halfWidth, iy + halfHeight);
                icon.draw(canvas);
            }
            angle += sweep;
        }
        if (holeRadius > 0) {
            paint.setColor(Color.WHITE);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, r * (holeRadius + 5) / 100f, paint);
            paint.setAlpha(255);
            canvas.drawCircle(cx, cy, r * holeRadius / 100f, paint);
        }
        if (!description.getText().isEmpty()) {
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(dp(12));
            canvas.drawText(description.getText(), getWidth() - dp(8), getHeight() - dp(8), paint);
        }
    }

    /** The index of the slice under a point, or -1 outside the pie and in its hole. */
    private int indexAt(float x, float y) {
        float dx = x - getWidth() / 2f, dy = y - getHeight() / 2f, r = radius();
        double distance = Math.hypot(dx, dy);
        if (distance > r || distance < r * holeRadius / 100f) return -1;
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) - START_ANGLE + 720) % 360;
        List<PieEntry> entries = data.getDataSet().getEntries();
        float end = 0, total = total();
        for (int i = 0; i < entries.size(); i++) {
            end += 360f * entries.get(i).getY() / total;
            if (angle < end) return i;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null) return false;
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            int index = indexAt(event.getX(), event.getY());
            if (index < 0 || index == selected) {
                selected = -1;
                listener.onNothingSelected();
            } else {
                selected = index;
                listener.onValueSelected(data.getDataSet().getEntries().get(index), new Highlight(index));
            }
            invalidate();
        }
        return true;
    }
}
