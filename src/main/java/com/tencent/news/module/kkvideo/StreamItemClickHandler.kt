package com.tencent.news.module.kkvideo

import android.content.Context
import android.view.View
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.tad.business.data.IStreamItem

/**
 * 瀑布流item点击分发Api
 */
@Api
interface StreamItemClickHandler {
    /**
     * 瀑布流item点击事件
     */
    fun onStreamItemClick(view: View?, context: Context?, streamItem: IStreamItem?)
}
