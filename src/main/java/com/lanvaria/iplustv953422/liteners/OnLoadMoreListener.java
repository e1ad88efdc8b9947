/*
 * Single no-argument callback the implementer runs when more content is requested.
 */
package com.lanvaria.iplustv953422.liteners;

public interface OnLoadMoreListener {
    public void onLoadMore();
}
