/*
 * Shows a list of strings in a dialog anchored to the bottom of the screen and reports the tapped
 * row's index to a listener. The listener is held in a static field that the constructor sets,
 * while showSpinner itself is static. A SpinnerWindow must therefore be constructed before
 * showSpinner is called. The listener from the most recent construction receives every later
 * selection, including selections from dialogs that were already open.
 */
package com.lanvaria.iplustv953422.utility;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.liteners.SpinnerWindow_interface;

import java.util.ArrayList;

public class SpinnerWindow {


    /**
     * Shared by all instances; each new construction replaces it for every dialog.
     */
    private static  SpinnerWindow_interface listener;

    public SpinnerWindow(SpinnerWindow_interface listener) {
        SpinnerWindow.listener = listener;
    }

    /**
     * The position handed to the listener equals the index into list, because the adapter shows
     * the list's entries in order.
     */
    public static void showSpinner(Context context, ArrayList<String>list) {
        final Dialog dialog_spinner = new Dialog(context);
        dialog_spinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_spinner.setContentView(R.layout.spinner_dialog);
        // Starts from a copy of the window's current attributes so that only width and height
        // change: the dialog spans the full screen width and is only as tall as its content.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = dialog_spinner.getWindow();
        wmlp.copyFrom(window.getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(wmlp);
        dialog_spinner.getWindow().setGravity(Gravity.BOTTOM);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog_spinner.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_spinner.getWindow().getAttributes().windowAnimations = R.style.custom_alert_dialog_animation_spinner;
        ListView listview_Spinner =dialog_spinner.findViewById(R.id.listview_spinner);

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_textview, R.id.number_textview, list);
        listview_Spinner.setAdapter(adapter);

        listview_Spinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Reports the selection first and then closes the dialog, so one tap both selects
                // and closes.
                listener.selectedPosition(position);
                if (dialog_spinner != null) {
                    dialog_spinner.dismiss();
                    dialog_spinner.cancel();
                }
            }
        });
        dialog_spinner.show();
    }
}
