// Stand-in for the MaterialShowcaseView library (see MaterialShowcaseView): a rectangle of the
// given size in pixels, centred on the target and never smaller than it.
package uk.co.deanwild.materialshowcaseview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class RectangleShape implements Shape {

    private final int width;
    private final int height;

    public RectangleShape(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, Rect target) {
        float halfWidth = Math.max(width, target.width()) / 2f;
        float halfHeight = Math.max(height, target.height()) / 2f;
        canvas.drawRect(target.exactCenterX() - halfWidth, target.exactCenterY() - halfHeight,
                target.exactCenterX() + halfWidth, target.exactCenterY() + halfHeight, paint);
    }
}
