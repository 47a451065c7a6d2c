package com.tencent.news.lifecycle.bottombar

import com.tencent.news.rx.RxBus

// True only when the last sticky bottom bar event says the bar is visible.
fun isBottomNavBarVisible(): Boolean {
   // Returns false when no event has been posted yet, since null never equals true.
   return RxBus.getDefault().getSticky(BottomNavBarStateEvent::class.java)?.isVisibleToUser == true
}
