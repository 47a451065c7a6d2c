/*
 * Declares the hooks a share panel uses to ask which channels and buttons to show or disable and
 * to report selections and share results, bound to its ShareDialogController through setAdapter.
 */
package com.tencent.news.share

import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.share.model.ShareData
import com.tencent.news.share.model.ShareMenuItem

/**
 * 分享渠道监听器
 */
@Api
interface ShareChannelListener {
    /**
     * 绑定分享面板的 Controller
     */
    fun setAdapter(adapter: ShareDialogController)

    /**
     * 判断某个渠道是否展示
     */
    fun isChannelVisible(channelId: Int): Boolean

    /**
     * 渠道被选中时回调
     */
    fun onChannelSelected(channelId: Int): Unit


    // 按钮级别控制
    fun isOptionVisible(button: ShareMenuItem?): Boolean
    /**
     * Like isOptionVisible, takes a nullable item, so implementers must answer for null.
     */
    fun isOptionDisabled(button: ShareMenuItem?): Boolean

    /**
     * 单个分享目标的结果回调
     * @param type  分享渠道类型
     */
    fun handleShareResult(type: Int, success: Boolean, shareData: ShareData): Boolean

    /**
     * 批量按钮的分享回调
     */
    fun handleBatchShare(type: Int, buttons: MutableList<ShareMenuItem>, shareData: ShareData?): Boolean
}
