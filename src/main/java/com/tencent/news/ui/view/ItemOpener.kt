/*
 * Opens an Item through the router with the given channel and title. It attaches a bundle that
 * asks the target to jump to a section only when one is given.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.os.Bundle
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.utils.text.StringUtil

object ItemOpener {

    @JvmStatic
    fun openItemWithSection(item: Item, context: Context, channel: String, section: String?) {
        val bundle = Bundle()
        // With a null or empty section, the bundle stays empty and the item is not marked.
        if (!StringUtil.isEmpty(section)) {
            bundle.putBoolean("need_jump_to_section", true)
            bundle.putString("special_section", section)
            item.putExtraDataParcel("isSection", true)
        }
        RouterFacade.buildItemRequest(context, item, channel, item.getTitle()).withBundle(bundle).go()
    }
}
