package com.lanvaria.iplustv953422.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gordonwong.materialsheetfab.AnimatedFab;

/**
 * The floating button that the home and dashboard screens hand to MaterialSheetFab, which morphs
 * it into the sheet of shortcuts and back. The library only needs it shown and hidden.
 */
public class Fab extends FloatingActionButton implements AnimatedFab {

    public Fab(Context context) {
        super(context);
    }

    public Fab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Fab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void show() {
        show(0, 0);
    }

    /**
     * The translation is where the sheet asks the button to appear; the button stays where its
     * layout puts it.
     */
    @Override
    public void show(float translationX, float translationY) {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(View.INVISIBLE);
    }
}
