/*
 * Load-more bar states, given as int constants 0 to 2: normal, loading and retry.
 */
package com.tencent.news.ui.listitem.type;

public @interface NewsDianPingLoadMoreBarViewHolder$Status {
    int     NORMAL    = 0;
    int     LOADING   = 1;
    int     RETRY     = 2;
}
