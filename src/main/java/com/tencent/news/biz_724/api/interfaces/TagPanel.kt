/*
 * Contract for the tag panel used by channel filtering. It supplies a title, a per-channel item
 * list for binding, labelling and click handling, and tag counts and ids per channel. show,
 * listener registration and getTagSelection have do-nothing defaults, so implementers only
 * override what they support. dismiss must always be implemented.
 */
package com.tencent.news.biz_724.api.interfaces

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import com.tencent.news.list.protocol.IChannelModel

interface TagPanel {
    fun getTitle(): String?

    @StringRes
    fun getTitleRes(): Int

    /**
     * By default every channel, including null, is visible. isTagVisible returns this value when
     * the service exists.
     */
    fun isVisibleFor(channel: IChannelModel?): Boolean{
        return true

    }

    fun bindItemView(context: Context, view: View, channel: IChannelModel, index: Int)

    fun getItemLabel(context: Context, index: Int): String

    fun getItemCount(): Int

    /**
     * isEmptyChannel treats a count below 1 as an empty channel.
     */
    fun getChannelTagCount(channel: IChannelModel?): Int

    fun getTagIdsFor(channel: IChannelModel?): List<String>

    fun onItemClick(context: Context, channel: IChannelModel, anchor: View?, index: Int)

    /**
     * The default show, addListener and removeListener do nothing, so listeners registered on a
     * panel that keeps this default are never notified.
     */
    fun show(){

    }
    fun addListener(listener: ChannelRefreshListener){

    }
    fun removeListener(listener: ChannelRefreshListener){

    }

    /**
     * The default null means the panel offers no TagSelection.
     */
    fun getTagSelection():TagSelection?{
        return null

    }

    fun dismiss()
}
