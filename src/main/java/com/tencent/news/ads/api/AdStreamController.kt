/*
 * Declares the contract a feed page uses to drive its ad stream. The page binds a PageLifecycle or
 * LifecycleOwner, pushes page, channel and ready-advert state, and creates a per-channel
 * AdFeedsHelper from a stream key and page key. It also routes ad link clicks, intents and stream
 * ad jumps, collects read-time records, and releases resources through clear.
 */
package com.tencent.news.ads.api

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.tencent.news.core.tads.model.IKmmAdFeedsItem
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.tad.business.manager.AdFeedsHelper
import com.tencent.news.tad.common.data.IAdvert

@Api
interface AdStreamController {

    // region 生命周期绑定
    /**
     * 绑定 PageLifecycle。
     */
    fun attachLifecycle(lifecycle: PageLifecycle)
    // endregion

    // region 广告点击事件
    fun openAdLink(context: Context?, url: String?, data: Item?, itemClickData: Intent?)
    // endregion

    // region 状态同步
    fun setPageId(pageId: String?)
    /**
     * Takes a non-null channel id, whereas setPageId accepts null.
     */
    fun setChannelId(channelId: String)
    /**
     * Receives the whole channel model, unlike setChannelId, which takes only the id string.
     */
    fun onChannelChanged(channel: IChannelModel)
    fun onAdvertReady(advert: IAdvert)
    // endregion

    // region AdFeedsHelper 管理
    fun getStreamKey(): String

    /**
     * 为指定频道创建广告加载器。
     */
    fun createAdLoader(channel: IChannelModel?, streamKey: Int, pageKey: String): AdFeedsHelper

    /**
     * Reports whether this controller accepts the intent; both the intent and the context may be
     * null.
     */
    fun canHandleIntent(intent: Intent?, context: Context?): Boolean

    /**
     * 触发广告打开流程。
     */
    fun startStreamAdJump(context: Context, item: IKmmAdFeedsItem, pageId: String = "")

    fun onResume()
    // endregion

    // region 埋点记录
    fun addAdListener(record: AdTimeRecord)
    // endregion

    // region 订阅生命周期
    fun observeLifecycle(owner: LifecycleOwner)
    // endregion

    // region 资源清理
    fun clear()
    // endregion
}
