/*
 * Callback reporting the selected item as a plain integer position.
 */
package com.lanvaria.iplustv953422.liteners;

public interface DateHorizontalListner {
    public void onDateSelected(int position);
}
