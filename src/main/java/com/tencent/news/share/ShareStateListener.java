/*
 * Declares one callback taking an int state; what the values mean is not defined here.
 */
package com.tencent.news.share;

public interface ShareStateListener {
    void onStateChanged(int i);
}
