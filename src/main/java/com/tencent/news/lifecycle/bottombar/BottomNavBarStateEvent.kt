/*
 * Holds whether the bottom navigation bar is visible; other code reads it back as a sticky RxBus
 * event.
 */
package com.tencent.news.lifecycle.bottombar

data class BottomNavBarStateEvent(
    var isVisibleToUser: Boolean
)
