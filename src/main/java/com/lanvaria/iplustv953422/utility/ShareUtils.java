package com.lanvaria.iplustv953422.utility;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares a link through the web share pages of Twitter and Facebook, which open in the app or the
 * browser that handles them.
 */
public class ShareUtils {

    public static void shareTwitter(Context context, String text, String url) {
        open(context, "https://twitter.com/intent/tweet?text=" + Uri.encode(text) + "&url=" + Uri.encode(url));
    }

    /**
     * Facebook's share page takes the link alone; the text is not shown there.
     */
    public static void shareFacebook(Context context, String text, String url) {
        open(context, "https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(url));
    }

    private static void open(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
