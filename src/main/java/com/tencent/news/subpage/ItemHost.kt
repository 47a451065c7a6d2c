package com.tencent.news.subpage

import androidx.fragment.app.FragmentActivity
import com.tencent.news.model.pojo.Item

/**
 * 用来包含一组Item的对象
 * */
interface ItemHost {

    val hostActivity: FragmentActivity

    /**
     * channel id
     * */
    val channelId: String

    /**
     * item index in channel
     * */
    val index: Int

    /**
     * Defaults let hosts that keep no selection skip these members.
     */
    fun getCurrentItem(): Item? = null

    fun selectItem(item: Item) = Unit
}
