/*
 * Data class that wraps optional guest user info as widget data.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.news.core.page.model.StructWidgetData
import com.tencent.news.model.pojo.GuestInfo

data class PortraitData(
    var user_info: GuestInfo?,
) : StructWidgetData()
