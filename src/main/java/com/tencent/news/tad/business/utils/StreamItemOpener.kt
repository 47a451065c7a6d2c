package com.tencent.news.tad.business.utils

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.tad.business.data.IStreamItem

/**
 * 流内物料统一打开入口。
 */
@Api
interface StreamItemOpener {
    /**
     * 打开流内物料。
     *
     * @param context 当前页面上下文
     * @param item 流内物料数据
     */
    fun openStreamItem(context: Context?, item: IStreamItem?)
}
