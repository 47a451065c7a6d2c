/*
 * A variant that inflates the same layoutIdV2 layout as Tag724TimeViewV2 and formats timestamps
 * with formatTag724TimeLineV2; all other binding stays in Tag724TimeView.
 */
package com.tencent.news.biz.tag724.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.utils.dateformat.DateFormatManager

/**
 * 使用V2布局、另一种时间格式的Tag724时间栏
 */
class Tag724TimeViewV3(context: Context, attrs: AttributeSet? = null) :
    Tag724TimeView(context, attrs) {

    override val layoutId: Int
        get() = Cell724Ids.layoutIdV2

    override fun getTimeStampStr(timeLong: Long): String? {
        return DateFormatManager.getInstance().formatTag724TimeLineV2(timeLong)
    }
}
