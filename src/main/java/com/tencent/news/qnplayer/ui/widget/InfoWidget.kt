/*
 * Contract for an info widget that binds an item, guest info and channel and can be shown, reset
 * or hidden.
 */
package com.tencent.news.qnplayer.ui.widget

import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item

interface InfoWidget {
    fun show()
    fun reset()
    fun hide()
    fun bind(item: Item?, guestInfo: GuestInfo?, channel: String?, b: Boolean)
}
