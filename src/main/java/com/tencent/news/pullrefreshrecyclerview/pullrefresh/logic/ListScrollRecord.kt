/*
 * Measures a RecyclerView's vertical scroll speed from forwarded onScroll and onScrollStateChanged
 * callbacks. onScroll derives an instant speed from the time between calls and adds distance to a
 * window total; a delayed post turns that total into a per-second average and clears it.
 */
package com.tencent.news.pullrefreshrecyclerview.pullrefresh.logic

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class ListScrollRecord {
   // 上一次滚动回调的时间戳, 单位: 毫秒
   private var lastScrollTime: Long = 0
   // Y方向滚动速度，单位像素/秒
   var scrollSpeedY: Long = 0
      private set

   private var totalScrollDistance: Long = 0
   // 计算y方向平均滚动速度的时间周期, 单位: 秒
   var averagePeriod = 5
   // 每averagePeriod时间更新平均滚动速度
   var averageScrollSpeedY: Long = 0
      private set

   private var resetScheduled = false

   fun onScroll(rv: RecyclerView, dx: Int, dy: Int) {
      if (dy == 0) {
         return
      }

      val now = System.currentTimeMillis()
      // 需要有上一次滚动时间, 且避免除以零
      if (lastScrollTime > 0 && now != lastScrollTime) {
         val duration: Float = (now - lastScrollTime) / 1000F
         // Example: dy -30 over 50 ms gives 600 px/s, with the sign dropped.
         scrollSpeedY = abs(dy / duration).toLong()
      }

      lastScrollTime = now
      totalScrollDistance += abs(dy).toLong()

      // Only one average update is pending at a time; the first scroll after an update starts the
      // next window.
      if (!resetScheduled) {
         resetScheduled = true
         rv.postDelayed({
            updateAverageSpeed()
         }, averagePeriod * 1000L)
      }

      log("onScroll, dy:$dy, scrollSpeedY:$scrollSpeedY, averageScrollSpeedY:$averageScrollSpeedY")
   }

   fun onScrollStateChanged(rv: RecyclerView, state: Int) {
      log("onScrollStateChanged, state:$state")
      if (state == RecyclerView.SCROLL_STATE_IDLE) {
         scrollSpeedY = 0
         lastScrollTime = 0
      }
   }

   private fun updateAverageSpeed() {
      // Integer division: 2300 px over 5 s gives 460.
      averageScrollSpeedY = totalScrollDistance / averagePeriod
      totalScrollDistance = 0
      resetScheduled = false
   }

   private fun log(msg: String) {
   }

   companion object
}
