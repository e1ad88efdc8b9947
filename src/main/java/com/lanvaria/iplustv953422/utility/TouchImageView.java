package com.lanvaria.iplustv953422.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView the user zooms with two fingers, between its fitted size and the maximum zoom.
 */
public class TouchImageView extends AppCompatImageView {

    private float maxZoom = 3f;
    private float zoom = 1f;
    private final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom = Math.max(1f, Math.min(maxZoom, zoom * detector.getScaleFactor()));
                setPivotX(detector.getFocusX());
                setPivotY(detector.getFocusY());
                setScaleX(zoom);
                setScaleY(zoom);
                return true;
            }
        });
    }

    /** The largest zoom, as a multiple of the fitted size. */
    public void setMaxZoom(float max) {
        maxZoom = max;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        return true;
    }
}
