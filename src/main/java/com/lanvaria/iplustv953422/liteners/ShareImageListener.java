/*
 * Callback passing a file path String for the implementer to share.
 */
package com.lanvaria.iplustv953422.liteners;

public interface ShareImageListener {
    public void shareImage(String filePath);
}
