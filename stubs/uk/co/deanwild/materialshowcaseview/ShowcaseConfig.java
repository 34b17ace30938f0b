// Stand-in for the MaterialShowcaseView library (see MaterialShowcaseView): what a sequence's
// items share.
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {

    int maskColor = MaterialShowcaseView.DEFAULT_MASK_COLOUR;
    long delay;

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }

    /** Milliseconds between one item's dismissal and the next item. */
    public void setDelay(long delay) {
        this.delay = delay;
    }
}
