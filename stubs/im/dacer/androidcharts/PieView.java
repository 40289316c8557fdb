/*
 * Stand-in for the im.dacer.androidcharts chart library, which no registry serves: only the
 * members this project calls, drawing the pie on a Canvas from the slices given.
 */
package im.dacer.androidcharts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * A pie chart: the slices are drawn clockwise from the top, each taking its percent of the circle.
 */
public class PieView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ArrayList<PieHelper> pieHelperList = new ArrayList<>();

    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the slices and redraws.
     */
    public void setDate(ArrayList<PieHelper> helperList) {
        this.pieHelperList = helperList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        oval.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + size, getPaddingTop() + size);

        float startAngle = -90;
        for (PieHelper pieHelper : pieHelperList) {
            float sweepAngle = 360 * pieHelper.getPercent() / 100;
            paint.setColor(pieHelper.getColor());
            canvas.drawArc(oval, startAngle, sweepAngle, true, paint);
            startAngle += sweepAngle;
        }
    }
}
