/*
 * Static helpers used across the app's screens: theme colouring driven by the orange-theme flag in
 * SharedPref, a message dialog with copy and share actions, dp and time conversions, and
 * connectivity and device-id lookups. An instance method reads the first Google account name. Each
 * theme helper builds a new SharedPref and reads isThemeOrange, so it follows whatever
 * setThemeOrange last stored.
 */
package com.lanvaria.iplustv953422.utility;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvaria.iplustv953422.R;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Utility {

    /**
     * Appended after the message by both the share-sheet action and the WhatsApp action in
     * showOkDialog.
     */
    static String shareFooter = "\n" +
            "Behtareen Islamic Videos & short clips, images, Daily quiz ke liye, aur iPlus TV Live dekhne ke liye, Sirf 5 MB ki yeh Application ko abhi install kijiye, Bilkul FREE & Without Ads. to install App, Click here: ➨\n" +
            "\n" +
            "Android:\n" +
            "https://play.google.com/store/apps/details?id=com.lanvaria.iplustv953422\n" +
            "\n" +
            "iPhone (iOS) App: https://itunes.apple.com/us/app/iplus-tv-official/id1317506028?mt=8\n";

    /**
     * Collects the names of all accounts of type com.google and returns the first, or "" when the
     * device has none.
     */
    public String getUserEmail(Context context) {
        String possibleEmail = "";
        AccountManager manager = AccountManager.get(context); //This will get the device Gmail ID
        Account[] accounts = manager.getAccountsByType("com.google");
        List<String> possibleEmails = new LinkedList<String>();
        for (Account account : accounts) {
            possibleEmails.add(account.name);
        }
        // Only the first account is used
        if (!possibleEmails.isEmpty() && possibleEmails.get(0) != null) {
            possibleEmail = possibleEmails.get(0);


        } else
            possibleEmail = "";
        return possibleEmail;
    }

    /**
     * Chooses SecondTheme when the orange flag is set and AppTheme otherwise. setTheme only
     * affects views inflated afterwards, so this call belongs before the activity sets its content
     * view.
     */
    public static void changeThemeUi(Activity context) {
        SharedPref sharedPref = new SharedPref();
        if (sharedPref.isThemeOrange()) {
            context.setTheme(R.style.SecondTheme);

        } else
            context.setTheme(R.style.AppTheme);
    }

    /**
     * Uses the same flag to choose between the orange and sky-blue circle drawables. Unlike
     * changeUi, the view here must not be null.
     */
    public static void changeBackgroundDraw(Context context, View view) {
        SharedPref sharedPref = new SharedPref();
        if (sharedPref.isThemeOrange())
            view.setBackground(context.getResources().getDrawable(R.drawable.bg_orange_circle));
        else
            view.setBackground(context.getResources().getDrawable(R.drawable.bg_sky_blue_circle));
    }

    /**
     * Sets a flat colour rather than a drawable, and a null view is simply skipped in both
     * branches.
     */
    public static void changeUi(Context context, View view) {
        SharedPref sharedPref = new SharedPref();
        if (sharedPref.isThemeOrange()) {
            if (view != null)
                view.setBackgroundColor(context.getResources().getColor(R.color.orange));
        } else {
            if (view != null)
                view.setBackgroundColor(context.getResources().getColor(R.color.sky_blue));
        }

    }
    private void customToast(Context context) {
}

    /**
     * Builds a title-less dialog from ok_dialog whose six views are all looked up by id, so that
     * layout must contain each one. Touches outside the dialog do not close it, which leaves the
     * OK button or back as the way out.
     */
    public static void showOkDialog(Context context, final String title, final String message) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.ok_dialog);
        TextView title_tv = dialog.findViewById(R.id.title_tv);
        title_tv.setText(title);
        TextView message_tv = dialog.findViewById(R.id.message_tv);
        message_tv.setText(message);
        LinearLayout ll_share = dialog.findViewById(R.id.ll_share);
        LinearLayout ll_copy = dialog.findViewById(R.id.ll_copy);
        ImageView iv_whatsapp = dialog.findViewById(R.id.iv_whatsapp);
        TextView ok_btn = dialog.findViewById(R.id.ok_btn);

        ok_btn.setTag(dialog);
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ll_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied text has no share footer; only the two share paths append shareFooter.
                ClipData clip = ClipData.newPlainText("message", title + "\n" + message);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "Message Copied", Toast.LENGTH_LONG).show();

            }
        });
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text has a blank line between title and message, followed by the
                // install footer.
                sendIntent.putExtra(Intent.EXTRA_TEXT, title + "\n\n" + message + "\n"+shareFooter);
                sendIntent.setType("text/plain");
                context.startActivity(sendIntent);

            }
        });
        iv_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PackageManager pm = context.getPackageManager();
                try {
                    Intent waIntent = new Intent(Intent.ACTION_SEND);
                    waIntent.setType("text/plain");
                    String text = title + "\n\n" + message + "\n"+shareFooter;
                    // Throws NameNotFoundException when WhatsApp is not installed
                    pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
                    // setPackage limits the chooser to that package alone.
                    waIntent.setPackage("com.whatsapp");
                    waIntent.putExtra(Intent.EXTRA_TEXT, text);
                    context.startActivity(Intent.createChooser(waIntent, "Share with"));
                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(context, "Please install whatsapp app", Toast.LENGTH_LONG).show();
                }
            }
        });
        dialog.show();
    }


    public interface OnSaveListener {
        void onSuccess(String msg);

        void onFailure(Exception exception);
    }


    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // 160 dpi is the baseline density, so densityDpi / 160 is the dp-to-pixel scale. For
        // example, 10 dp on a 480 dpi screen gives 10 × 3 = 30 px.
        return dp * (metrics.densityDpi / 160f);
    }

    /**
     * Returns true as soon as any network reports the CONNECTED state. It checks the link state
     * only and does not test whether any host can be reached.
     */
    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // From Lollipop on, it walks getAllNetworks; older releases fall back to
        // getAllNetworkInfo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            for (Network network : connectivityManager.getAllNetworks()) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    return true;
                }
            }
        } else {
            if (connectivityManager != null) {
                NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
                if (info != null) {
                    for (NetworkInfo anInfo : info) {
                        if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        }
        // Reached when there are no networks, or none of them is connected.
        return false;
    }

    public static String getDeviceId(Context context) {
        // Reads the Settings.Secure ANDROID_ID string, which is then logged and returned.
        @SuppressLint({"MissingPermission", "HardwareIds"}) String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.e("id", id);
        return id;
    }


    /**
     * Formats a millisecond count as minutes:seconds:milliseconds with hours dropped. "125450"
     * gives minutes 2, seconds 125 − 120 = 5 and a remainder of 450, so "02:05:450". 3725000 (1 h
     * 2 min 5 s) gives "02:05:0", because whole hours are subtracted out.
     */
    public static String getFormatMilliseconds(String milliseconds) {
        // A string that is not a whole number makes parseLong throw NumberFormatException.
        long millis = Long.parseLong(milliseconds);
        String hms = String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
        // The millisecond part is not zero-padded, so 5 ms shows as ":5" rather than ":005".
        long millisecond = millis % 1000;
        Log.e("value", hms + "====");
        return hms + ":" + millisecond;
    }
}
