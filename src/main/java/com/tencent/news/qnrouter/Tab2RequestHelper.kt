/*
 * Adds the parameters needed to enter Tab2 to a ComponentRequest, changing it in place and
 * returning that same instance. applyTab2Params reads the current video position and the current
 * channel, then sets fixed flags and an entry timestamp. Finally it stores the request's extras
 * bundle in the global ObjectCache under a fixed key.
 */
package com.tencent.news.qnrouter

import android.content.Context
import com.tencent.news.data.ItemClassifier
import com.tencent.news.global.tools.ObjectCache
import com.tencent.news.kkvideo.VideoPlayUtils
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.submenu.navigation.NavigationApi

/**
 * Tab2 页面导航请求辅助类.
 */
object Tab2RequestHelper {

    /**
     * 为 ComponentRequest 添加进入 Tab2 所需的参数.
     *
     * @param sharedRequest 待配置的 ComponentRequest
     * @param context 上下文
     * @param item 当前 Item
     * @return 配置好参数后的 ComponentRequest
     */
    fun prepareTab2Request(
        sharedRequest: ComponentRequest,
        context: Context,
        item: Item
    ): ComponentRequest {
        // also returns the request that was passed in, so the caller's reference and the result
        // are the same object.
        return sharedRequest.also { req ->
            applyTab2Params(req, context, item)
        }
    }

    /**
     * 为 ComponentRequest 添加 Tab2 相关参数, 并把其 extras 存入全局缓存.
     */
    private fun applyTab2Params(request: ComponentRequest, context: Context, item: Item) {
        val player = VideoPlayUtils.getVideoPlayer(context)
        // This is null when no player is found for the context, and that null is then stored as
        // the play time.
        val currentTimeMs = player?.getDurationById(item.videoVid)
        request.putSerializable("video_play_time_ms", currentTimeMs)
        request.putString(
            "tab2_from_channel",
            Services.get(NavigationApi::class.java)?.getCurrentChannel()
        )
        request.putBoolean("disable_data_preload", true)
        request.putLong("enter_tab2_time", System.currentTimeMillis())
        ItemClassifier.notifyWriteBack(item)
        // This flag is set before the extras are put in the cache, so the cached bundle includes
        // it and every parameter above.
        request.extras.putBoolean("forbid_back_when_jump_tab2", true)
        val bundle = request.extras
        ObjectCache.cache.put("IS_FROM_SPLASH_VIDEO", bundle)
    }
}
