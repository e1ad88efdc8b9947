/*
 * Callback that hands the search text to the implementer as a String.
 */
package com.lanvaria.iplustv953422.liteners;

public interface SearchListener {
    public void searchData(String searchKey);
}
