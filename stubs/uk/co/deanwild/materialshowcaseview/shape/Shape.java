// Stand-in for the MaterialShowcaseView library (see MaterialShowcaseView): the form of the clear
// area that a showcase leaves over its target.
package uk.co.deanwild.materialshowcaseview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface Shape {
    void draw(Canvas canvas, Paint paint, Rect target);
}
