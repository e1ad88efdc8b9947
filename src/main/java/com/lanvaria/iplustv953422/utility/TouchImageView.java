/*
 * Scales the whole view with a pinch. Every touch goes to a ScaleGestureDetector, and each scale
 * step multiplies the running zoom, clamps it, and applies it as the view's scaleX and scaleY
 * around the fingers' focus point. Zooming works on the view's own scale and pivot, not on the
 * image matrix.
 */
package com.lanvaria.iplustv953422.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that zooms with a pinch, between its fitted size and maxZoom times that, around the
 * point between the fingers.
 */
public class TouchImageView extends AppCompatImageView {

    private float maxZoom = 3f;
    private float zoom = 1f;
    private final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the product to the range 1 to maxZoom. For example, zoom 2.5 times a
                // factor of 1.5 gives 3.75, which is cut to 3, and shrinking never goes below 1.
                zoom = Math.max(1f, Math.min(maxZoom, zoom * detector.getScaleFactor()));
                setPivotX(detector.getFocusX());
                setPivotY(detector.getFocusY());
                setScaleX(zoom);
                setScaleY(zoom);
                return true;
            }
        });
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Returning true for every event keeps the later moves of a gesture coming. Since the
        // superclass never sees the events, ordinary clicks are not performed by touch.
        return true;
    }
}
