/*
 * Callback receiving the clicked Gallery item together with its list position.
 */
package com.lanvaria.iplustv953422.liteners;

import com.lanvaria.iplustv953422.model.Gallery;

public interface GalleryItemClickListener {
    public void onGalleryItemClick(Gallery gallery, int pos);
}
