package com.tencent.news.history.api

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.video.VideoPlayer

/**
 * Desc: 内容播放记录的操作
 */
@Api
interface HistoryManager {
    /**
     * 初始化
     */
    fun init()

    /**
     * 缓存播放记录
     * @param msg: log内容
     */
    fun log(msg: String)

    /**
     * 删除单条播放记录
     * @param chlid: item.id
     */
    fun deleteRecord(chlid: String)

    /**
     * 记录播放记录
     * @param item: 要记录的item
     * @param schemeFrom: 内容来源SchemeFrom, 主要用于区分历史记录
     */
    fun recordArticle(item: Item, schemeFrom: String)

    /**
     * 获取最新的item用于图文位展示
     */
    fun getLastArticle(): Item?

    /**
     * 退出播放器同步播放记录
     */
    fun onResume()

    /**
     * 播放记录历史view
     * @param context: ctx上下文
     * @param container: view容器
     * @param schemeFrom: element区分来源 see [recordArticle]
     */
    fun attachHistoryView(context: Context, container: ViewGroup, schemeFrom: String?)

    /**
     * 根据id删除单条历史记录
     * @param chlid: item.id
     */
    fun removeRecord(chlid: String)

    /**
     * 绑定一个播放器, 用做播放器切换
     */
    fun bindVideoPlayer(videoPlayer: VideoPlayer)

    /**
     * 停止上报播放记录
     */
    fun release()
}
