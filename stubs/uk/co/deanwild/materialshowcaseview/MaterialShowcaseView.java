// Stand-in for the MaterialShowcaseView library, which no reachable registry serves: one tutorial
// step over the activity, the mask colour over the screen with the target left clear in the
// item's shape (a circle when none is given), the content text and a dismiss button.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import uk.co.deanwild.materialshowcaseview.shape.Shape;

public class MaterialShowcaseView extends FrameLayout {

    static final int DEFAULT_MASK_COLOUR = 0xDD000000;

    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextView contentTextView;
    private final TextView dismissTextView;
    private View target;
    private Shape shape;
    private int maskColour = DEFAULT_MASK_COLOUR;

    private MaterialShowcaseView(Activity activity) {
        super(activity);
        setWillNotDraw(false);
        // The mask takes every touch, so only the dismiss button can be used while it shows.
        setClickable(true);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        contentTextView = new TextView(activity);
        contentTextView.setTextColor(Color.WHITE);
        dismissTextView = new TextView(activity);
        dismissTextView.setTextColor(Color.WHITE);
        dismissTextView.setPadding(24, 24, 24, 24);
        texts.addView(contentTextView);
        texts.addView(dismissTextView);
        addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * This stub adds the view to the decor view and removes it on dismiss at once, with no
     * animation, unlike the MaterialShowcaseView library, whose showcases fade in and fade out by
     * default.
     */
    void show(Activity activity, final Runnable onDismissed) {
        dismissTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ViewGroup) getParent()).removeView(MaterialShowcaseView.this);
                onDismissed.run();
            }
        });
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(maskColour);
        if (target != null) {
            int[] own = new int[2];
            int[] at = new int[2];
            getLocationInWindow(own);
            target.getLocationInWindow(at);
            Rect area = new Rect(at[0] - own[0], at[1] - own[1],
                    at[0] - own[0] + target.getWidth(), at[1] - own[1] + target.getHeight());
            if (shape != null) {
                shape.draw(canvas, eraser, area);
            } else {
                canvas.drawCircle(area.exactCenterX(), area.exactCenterY(),
                        Math.max(area.width(), area.height()) / 2f, eraser);
            }
        }
        canvas.restoreToCount(layer);
    }

    public static class Builder {

        private final MaterialShowcaseView view;

        public Builder(Activity activity) {
            view = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setDismissText(CharSequence text) {
            view.dismissTextView.setText(text);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            view.contentTextView.setText(text);
            return this;
        }

        public Builder setMaskColour(int colour) {
            view.maskColour = colour;
            return this;
        }

        public Builder setShape(Shape shape) {
            view.shape = shape;
            return this;
        }

        public MaterialShowcaseView build() {
            return view;
        }
    }
}
