/*
 * Stand-in for the im.dacer.androidcharts chart library, which no registry serves: only the
 * members this project calls, drawing the lines on a Canvas from the values given.
 */
package im.dacer.androidcharts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A line chart: one line per data list, one point per bottom label, with value popups chosen by
 * the popup type.
 */
public class LineView extends View {

    /**
     * The popup types the callers pass: none, or the last value of each line only.
     */
    public static final int SHOW_POPUPS_NONE = 3;
    public static final int SHOW_POPUPS_LAST_ONLY = 4;

    private static final int[] LINE_COLORS = {0xFFE74C3C, 0xFF2980B9, 0xFF1ABC9C};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private boolean drawDotLine = false;
    private int showPopupType = SHOW_POPUPS_NONE;
    private ArrayList<String> bottomTextList = new ArrayList<>();
    private ArrayList<ArrayList<Integer>> dataLists = new ArrayList<>();

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Draws a dashed vertical guide line at every point.
     */
    public void setDrawDotLine(boolean drawDotLine) {
        this.drawDotLine = drawDotLine;
        invalidate();
    }

    public void setShowPopup(int popupType) {
        this.showPopupType = popupType;
        invalidate();
    }

    public void setBottomTextList(ArrayList<String> bottomTextList) {
        this.bottomTextList = bottomTextList;
        invalidate();
    }

    public void setDataList(ArrayList<ArrayList<Integer>> dataLists) {
        this.dataLists = dataLists;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int numOfPoints = bottomTextList.size();
        int minValue = Integer.MAX_VALUE;
        int maxValue = Integer.MIN_VALUE;
        for (ArrayList<Integer> dataList : dataLists) {
            numOfPoints = Math.max(numOfPoints, dataList.size());
            if (!dataList.isEmpty()) {
                minValue = Math.min(minValue, Collections.min(dataList));
                maxValue = Math.max(maxValue, Collections.max(dataList));
            }
        }
        if (numOfPoints == 0) {
            return;
        }
        if (minValue > maxValue) {
            minValue = 0;
            maxValue = 0;
        }
        // A margin of 5 above and below keeps flat lines off the edges.
        minValue -= 5;
        maxValue += 5;

        float side = 24 * density;
        float top = 28 * density;
        float bottom = getHeight() - 20 * density;
        float step = numOfPoints > 1 ? (getWidth() - 2 * side) / (numOfPoints - 1) : 0;
        float firstX = numOfPoints > 1 ? side : getWidth() / 2f;

        paint.setTextSize(11 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < numOfPoints; i++) {
            float x = firstX + i * step;
            if (drawDotLine) {
                paint.setColor(0xFFCCCCCC);
                paint.setStrokeWidth(density);
                paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 4 * density}, 0));
                canvas.drawLine(x, top, x, bottom, paint);
                paint.setPathEffect(null);
            }
            if (i < bottomTextList.size()) {
                paint.setColor(0xFF9B9A9B);
                canvas.drawText(bottomTextList.get(i), x, getHeight() - 5 * density, paint);
            }
        }

        for (int line = 0; line < dataLists.size(); line++) {
            ArrayList<Integer> dataList = dataLists.get(line);
            int color = LINE_COLORS[line % LINE_COLORS.length];
            float previousX = 0;
            float previousY = 0;
            for (int i = 0; i < dataList.size(); i++) {
                float x = firstX + i * step;
                float y = bottom - (bottom - top) * (dataList.get(i) - minValue) / (maxValue - minValue);
                paint.setColor(color);
                paint.setStrokeWidth(2 * density);
                if (i > 0) {
                    canvas.drawLine(previousX, previousY, x, y, paint);
                }
                canvas.drawCircle(x, y, 3 * density, paint);
                if (showPopupType == SHOW_POPUPS_LAST_ONLY && i == dataList.size() - 1) {
                    drawPopup(canvas, String.valueOf(dataList.get(i)), x, y, color);
                }
                previousX = x;
                previousY = y;
            }
        }
    }

    private void drawPopup(Canvas canvas, String text, float x, float y, int color) {
        float halfWidth = paint.measureText(text) / 2 + 4 * density;
        RectF rectF = new RectF(x - halfWidth, y - 22 * density, x + halfWidth, y - 6 * density);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, 3 * density, 3 * density, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawText(text, x, y - 10 * density, paint);
    }
}
