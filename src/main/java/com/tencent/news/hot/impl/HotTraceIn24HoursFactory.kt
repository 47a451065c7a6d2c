/*
 * Supplies a new HotTraceIn24HoursShort for each Context given to create. It is exposed through
 * the ItemWidthSetterFactory interface and carries the @Service annotation.
 */
package com.tencent.news.hot.impl

import android.content.Context
import com.tencent.news.hot.service.ItemWidthSetter
import com.tencent.news.hot.service.ItemWidthSetterFactory
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.hottrace.HotTraceIn24HoursShort

/**
 * 以SPI的方式提供 [HotTraceIn24HoursShort]
 */
@Service
class HotTraceIn24HoursFactory : ItemWidthSetterFactory {
    override fun create(context: Context): ItemWidthSetter {
        return HotTraceIn24HoursShort(context)
    }
}
