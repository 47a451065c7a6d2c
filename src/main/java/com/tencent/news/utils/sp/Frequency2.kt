/*
 * Gives IntervalCountStrategy a rule that treats two times as one interval when zero days lie
 * between them. This scopes the stored count under spKey, and its check against limit, to a single
 * calendar day.
 */
package com.tencent.news.utils.sp

import android.content.SharedPreferences
import com.tencent.news.utils.text.DateUtils2

class Frequency2 {

    class CalendarDayStrategy(
        sp: SharedPreferences = SpUtils.defaultPreferences(),
        spKey: String,
        limit: Int,
    ) {
        // 同一自然日内的计数
        private val counter: IntervalCountStrategy = IntervalCountStrategy(
            sp, spKey, limit
        ) { last, current ->
            DateUtils2.daysBetween(last, current) == 0
        }

        /**
         * @return
         *  true 已达到上限
         *  false 未达到上限
         */
        fun isLimitReached(): Boolean {
            // Both methods only delegate, so the sp, spKey and limit passed to the constructor
            // decide what is counted.
            return counter.isLimitReached()
        }

        /**
         * 获取已执行次数
         */
        fun getCount(): Int {
            return counter.getCount()
        }
    }
}
