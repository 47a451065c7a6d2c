/*
 * Keeps one shared record of the last channel whose view was destroyed and whether its header was
 * scrolled, so only that same channel restores it.
 */
package com.tencent.news.ui.header

/**
 * 记录最近一次显示状态
 */
object NavSkinState {
    private var skinApplied: Boolean = false
    private var currentChannelId: String? = null

    fun isSkinPendingFor(channelId: String): Boolean {
        if (channelId != currentChannelId) {
            skinApplied = false
        }

        return skinApplied
    }

    fun setSkinState(channelId: String, applied: Boolean) {
        this.currentChannelId = channelId
        this.skinApplied = applied
    }
}
