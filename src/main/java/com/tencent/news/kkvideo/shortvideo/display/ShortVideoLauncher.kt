package com.tencent.news.kkvideo.shortvideo.display

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

/**
 * 打开关怀版视频详情页
 */
@Api
interface ShortVideoLauncher {
    /**
     * 打开关怀版视频
     */
    fun launch(
        context: Context,
        controller: CareVideoDisplayController?
    )
}
