/*
 * Controls a live-entrance pendant that is inflated from a ViewStub at construction and hidden
 * straight away. The pendant counts as available only when enabled is true and liveInfo is
 * non-null. enabled starts true only when the stub's context implements LiveEntranceSupport. bind
 * stores the config and shows the pendant only when it is available. hide, disable and refresh
 * each hide the pendant and clear the bound item.
 */
package com.tencent.news.kkvideo.view

import android.view.ViewGroup
import android.view.ViewStub
import androidx.core.view.isVisible
import com.tencent.news.api.LiveEntranceSupport
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.RelateLiveInfo
import com.tencent.news.ui.liveentrance.FeedVideoLiveEntrancePendantView
import com.tencent.news.video.view.controllerview.setVisibleOrGone

/**
 * 关联直播入口组件控制类
 */
class LiveEntrancePendantHolder(containerView: ViewGroup, stub: ViewStub) {
    // 关联直播配置组件
    var liveInfo: RelateLiveInfo? = null
    /**
     * Starts from the stub's context type; enable and disable overwrite it later.
     */
    var enabled: Boolean = false // 是否开启组件（容器是否支持）
    var stub: ViewStub

    // 关联直播入口组件视图
    var pendantView: FeedVideoLiveEntrancePendantView? = null
    // 关联直播入口所在的条目
    var item: Item? = null

    init {
        this.stub = stub
        this.enabled = stub.context is LiveEntranceSupport
        // pendantView is always null at this point, so the stub is inflated once here. If the
        // inflated view is not a FeedVideoLiveEntrancePendantView, pendantView stays null and
        // every later call on it is skipped.
        if (pendantView == null) {
            pendantView = stub.inflate() as? FeedVideoLiveEntrancePendantView
        }
        pendantView.setVisibleOrGone(false)
    }

    /**
     * hide does not clear liveInfo, so this can stay true while the pendant is hidden.
     */
    val isLiveAvailable: Boolean
        /**
         * 当前直播是否可用
         * 组件开启 && 配置了直播内容
         */
        get() = enabled && liveInfo != null

    val isPendantVisible: Boolean
        /**
         * 是否有展示
         */
        get() = pendantView != null && pendantView!!.isVisible

    /**
     * 启用控制层
     */
    fun enable() {
        enabled = true
    }

    /**
     * 禁用控制层
     */
    fun disable() {
        enabled = false
        hide()
    }

    /**
     * 刷新当前关联的直播配置，不改变可用状态
     */
    fun refresh() {
        hide()
    }

    /**
     * 隐藏控制层
     */
    fun hide() {
        pendantView?.apply {
            cancelAnimation()
            showTitle()
            setVisibleOrGone(false)
        }
        // Dropping the item keeps a hidden pendant from still pointing at the last bound entry.
        item = null
    }

    /**
     * 绑定数据并且展示出来
     */
    fun bind(
        liveInfo: RelateLiveInfo?,
        channel: String,
        item: Item?
    ) {
        this.liveInfo = liveInfo
        // This is read after liveInfo is assigned, so a null liveInfo hides the pendant even when
        // enabled. It also means the !! below only runs on a non-null value.
        val isLiveAvailable = isLiveAvailable
        if (isLiveAvailable) {
            pendantView?.setData(liveInfo!!, channel)
            this.item = item
        }
        pendantView.setVisibleOrGone(isLiveAvailable)
    }
}
