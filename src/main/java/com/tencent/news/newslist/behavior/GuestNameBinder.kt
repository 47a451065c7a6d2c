/*
 * Binds an item's guest nick into a subclass-supplied text view, using defaultNick when guest info
 * is absent or its nick is empty.
 */
package com.tencent.news.newslist.behavior

import android.widget.TextView
import com.tencent.news.list.framework.behavior.BehaviorMarker
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.utils.text.StringUtil

abstract class GuestNameBinder : BehaviorMarker {
    abstract val nickView: TextView?

    /**
     * 默认昵称
     */
    open val defaultNick: String
        get() = "星河资讯作者"

    fun bindNick(item: Item?) {
        if (item == null) return

        // 展示媒体&用户
        var guestInfo = ItemHelper.Helper.getGuestInfoWithDef(item, defaultNick)
        if (guestInfo == null) {
            guestInfo = GuestInfo("", "", "", defaultNick)
        }

        // Writes the fallback into the guest info object itself, not only into the view.
        if (StringUtil.isEmpty(guestInfo.getNick())) {
            guestInfo.nick = defaultNick
        }

        nickView?.text = guestInfo.getNick()
    }
}
