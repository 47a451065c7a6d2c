package com.tencent.news.page.framework.presentation

import android.os.Parcelable
import com.tencent.news.list.protocol.IChannelModel
import kotlinx.parcelize.Parcelize

/**
 * 全局页 tab 信息
 */
@Parcelize
data class GlobalPageTabEntity(
    /**
     * 频道数据
     * 为 [IChannelModel] 的实现
     */
    val tabData: List<IChannelModel> = emptyList(),
    /**
     * 频道 key
     */
    val tabPageKeyData: List<String> = emptyList(),
    /**
     * 默认频道的 tabId
     */
    val defaultTab: String = "",
    /**
     * 是否强制使用 defaultTab
     */
    val forceDefaultTab: Boolean = false
): Parcelable
