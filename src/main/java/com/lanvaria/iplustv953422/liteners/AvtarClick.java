/*
 * Callback contract: implementers receive the clicked list position and its Avtar item.
 */
package com.lanvaria.iplustv953422.liteners;

import com.lanvaria.iplustv953422.model.avtar.Avtar;

public interface AvtarClick {
    public void onAvtarClick(int position, Avtar model);
}
