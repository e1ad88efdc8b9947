/*
 * Callback reporting a chosen position index from a selection window.
 */
package com.lanvaria.iplustv953422.liteners;

public interface SpinnerWindow_interface {
    void selectedPosition(int pos);
}
