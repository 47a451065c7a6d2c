/*
 * Notified when a guest's blacklist state changes, along with the new state.
 */
package com.tencent.news.ui.blacklist

import com.tencent.news.model.pojo.GuestInfo

/**
 * 黑名单状态变化的交互回调.
 */
interface BlackStateListener {
    fun onBlackStateChanged(info: GuestInfo, isBlack: Boolean)
}
