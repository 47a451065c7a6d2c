/*
 * Empty marker interface with no members, implemented by HomeTab2Fragment.
 */
package com.tencent.news.live.ui;

public interface LiveTabMarker {
}
