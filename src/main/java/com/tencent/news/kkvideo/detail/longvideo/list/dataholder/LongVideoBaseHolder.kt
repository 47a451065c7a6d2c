/*
 * Shared base for long-video holders. It stores the Item and installs HolderSpacingBehavior as the
 * secondary behavior. Module title and subtitle come from the item through ListModuleHelper, and
 * subclasses may override both.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.dataholder

import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.ListModuleHelper

abstract class LongVideoBaseHolder(item: Item) : ListItemHolder() {

    private var item: Item = item

    init {
        // Kotlin runs this init before any subclass init, so a subclass that sets its own
        // secondary behavior replaces this one.
        setSecondaryBehavior(HolderSpacingBehavior())
    }

    fun getItem(): Item = item

    open fun getModuleSubtitle(): String = ListModuleHelper.getModuleSubtitle(item)

    open fun getModuleTitle() = ListModuleHelper.getModuleTitle(item)

}
