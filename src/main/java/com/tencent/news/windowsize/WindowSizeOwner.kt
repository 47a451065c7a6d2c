/*
 * Implemented by a context whose unwrapped form offers a WindowSizeDispatcher for listeners.
 */
package com.tencent.news.windowsize

interface WindowSizeOwner {
    val windowSizeChangedDispatcher: WindowSizeDispatcher
}
