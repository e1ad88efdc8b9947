/*
 * Builds a title-less dialog that the back button can't cancel, from dialog_white_progress over a
 * transparent window background, so only the layout's own card shows. It stays up until the code
 * that shows it dismisses it.
 */
package com.lanvaria.iplustv953422.utility;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.lanvaria.iplustv953422.R;

/**
 * A progress dialog on a white card, shown while a screen loads.
 */
public class WhiteProgressDialog extends Dialog {

    public WhiteProgressDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_white_progress);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
    }
}
