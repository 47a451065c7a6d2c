/*
 * Extends NegativeScreenListener with one extra method, refresh, for implementers.
 */
package com.tencent.news.negativescreen.api;

public interface NegativeScreenCallback extends NegativeScreenListener {
    void refresh();
}
