/*
 * Stand-in for the im.dacer.androidcharts chart library, which no registry serves: only the
 * members this project calls.
 */
package im.dacer.androidcharts;

/**
 * One slice of a PieView: its share of the whole circle in percent and its colour.
 */
public class PieHelper {

    private final float percent;
    private final int color;

    public PieHelper(float percent, int color) {
        this.percent = percent;
        this.color = color;
    }

    float getPercent() {
        return percent;
    }

    int getColor() {
        return color;
    }
}
