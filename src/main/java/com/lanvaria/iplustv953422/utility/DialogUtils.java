package com.lanvaria.iplustv953422.utility;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lanvaria.iplustv953422.R;

import cc.cloudist.acplibrary.ACProgressFlower;

/**
 * The app's message and progress dialogs. Where a listener is passed, the clicked view carries the
 * Dialog as its tag, so the listener can dismiss it.
 */
public class DialogUtils {

    /**
     * A progress dialog with the given theme (0 for the default).
     */
    public static Dialog createProgressDialog(Context context, int theme) {
        Dialog dialog = new Dialog(context, theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_progress);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * A progress dialog with the given text.
     */
    public static ACProgressFlower progressDialog(Context context, String text) {
        return new ACProgressFlower.Builder(context).text(text).build();
    }

    /**
     * The message with an OK button that closes the dialog.
     */
    public static void showOkWithMessageDissmiss(Context context, String message) {
        final Dialog dialog = messageDialog(context, message);
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The message with an OK button that closes the dialog and then calls the listener.
     */
    public static void showOkWithMessage(Context context, String message, final View.OnClickListener okListener) {
        final Dialog dialog = messageDialog(context, message);
        onOk(dialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                okListener.onClick(v);
            }
        });
        dialog.show();
    }

    /**
     * The message with an OK button handed to the listener and a Cancel button that closes it.
     */
    public static void showOkCancelWithMessageDissmiss(Context context, String message, View.OnClickListener okListener) {
        final Dialog dialog = messageDialog(context, message);
        onOk(dialog, okListener);
        View cancel = dialog.findViewById(R.id.btn_cancel);
        cancel.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The message with an OK button handed to the listener, which closes the dialog itself.
     */
    public static void showNewOkWithMessage(Context context, String message, View.OnClickListener okListener) {
        Dialog dialog = messageDialog(context, message);
        onOk(dialog, okListener);
        dialog.show();
    }

    private static Dialog messageDialog(Context context, String message) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_message);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.tv_message)).setText(message);
        return dialog;
    }

    private static void onOk(Dialog dialog, View.OnClickListener okListener) {
        View ok = dialog.findViewById(R.id.btn_ok);
        ok.setTag(dialog);
        ok.setOnClickListener(okListener);
    }
}
