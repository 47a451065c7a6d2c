/*
 * Contract that the entry controller calls to start casting and to ask whether casting is allowed,
 * which defaults to true.
 */
package com.tencent.news.video.cast.entry

import android.content.Context
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.cast.model.CastLimitStrategy

interface CastHost {

    /** 启动投屏 */
    fun startCast(context: Context, item: Item?, strategy: CastLimitStrategy)

    /** 是否允许投屏 */
    fun isCastAllowed(): Boolean = true
}
