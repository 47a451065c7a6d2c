package com.tencent.news.history.api

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

/**
 * Desc: 播放记录历史view启动
 */
@Api
interface HistoryViewLauncher {
    /**
     * 展示历史记录item
     * @param context: 上下文
     * @param container: 要展示的容器
     * @param scheme: scheme from, 来源
     * @param item: 展示的item
     */
    fun showHistoryItem(context: Context, container: ViewGroup, scheme: String, item: Item)
}
