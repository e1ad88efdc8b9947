/*
 * Two-outcome callback: onBitmapReady delivers the resulting Bitmap, and onFailure delivers the
 * Exception instead.
 */
package com.lanvaria.iplustv953422.liteners;

import android.graphics.Bitmap;

public interface OnSaveBitmap {
    void onBitmapReady(Bitmap saveBitmap);

    void onFailure(Exception e);
}
