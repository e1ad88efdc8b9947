// Stand-in for the TimelineView library (com.vipul.hp_hp.timelineview), which no registry serves.
// A View that draws a marker drawable in its centre with a vertical line above and below it.
// getTimeLineViewType(position, total) tells the first, last, only and middle rows apart, and
// initLine(type) drops the line above the first row's marker and below the last row's. No XML
// attributes are read: colour, width and marker size are fixed.
package com.vipul.hp_hp.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {

    public static final int NORMAL = 0;
    public static final int START = 1;
    public static final int END = 2;
    public static final int ONLYONE = 3;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private Drawable marker;
    private boolean drawStartLine = true;
    private boolean drawEndLine = true;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(2 * density);
        setMinimumWidth((int) (24 * density));
    }

    /** The line type of row position in a list of total rows. */
    public static int getTimeLineViewType(int position, int total) {
        if (total == 1) {
            return ONLYONE;
        } else if (position == 0) {
            return START;
        } else if (position == total - 1) {
            return END;
        }
        return NORMAL;
    }

    public void initLine(int viewType) {
        drawStartLine = viewType != START && viewType != ONLYONE;
        drawEndLine = viewType != END && viewType != ONLYONE;
        invalidate();
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        int size = Math.min(Math.min(w, h), (int) (20 * density));
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        int half = size / 2;
        if (drawStartLine) {
            canvas.drawLine(cx, getPaddingTop(), cx, cy - half, linePaint);
        }
        if (drawEndLine) {
            canvas.drawLine(cx, cy + half, cx, getHeight() - getPaddingBottom(), linePaint);
        }
        if (marker != null) {
            marker.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
            marker.draw(canvas);
        }
    }
}
