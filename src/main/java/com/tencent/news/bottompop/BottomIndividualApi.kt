package com.tencent.news.bottompop

import android.view.ViewGroup
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface BottomIndividualApi {

    /**
     * 接受channel刷新出的item
     *
     * @param type item的refresh type
     * @param items channel上此次刷新拿到的items
     * @param content channel的Content view
     * @param newsChannel 当前频道
     */
    fun onNewsLoaded(type: Int, items: List<Item>, content: ViewGroup, newsChannel: String?)

    /**
     * 终止掉一些持续性任务
     */
    fun cancelTip()

}
