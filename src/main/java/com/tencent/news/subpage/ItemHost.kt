/*
 * Host of a group of Items, giving its activity, channel id and index within the channel.
 */
package com.tencent.news.subpage

import androidx.fragment.app.FragmentActivity
import com.tencent.news.model.pojo.Item

/**
 * 用来包含一组Item的对象
 * */
interface ItemHost {

    fun getHostActivity(): FragmentActivity

    /**
     * channel id
     * */
    fun getChannelId(): String

    /**
     * item index in channel
     * */
    fun getIndex(): Int

    /**
     * This and onItemSelected have defaults, so implementers may leave them out.
     */
    fun getCurrentItem(): Item? = null

    fun onItemSelected(item: Item) = Unit
}
