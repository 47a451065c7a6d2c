package com.tencent.news.share

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.qnrouter.annotation.Api

/**
 * 分享模块对外接口
 */
@Api
interface ShareServiceK {
    /**
     * 创建一个分享面板的View
     */
    fun create(context: Context): ViewGroup
}
