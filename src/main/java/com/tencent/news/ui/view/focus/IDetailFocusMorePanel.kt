/*
 * Contract for the panel FocusMorePanelHolder inflates: a title and guests to show.
 */
package com.tencent.news.ui.view.focus

import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item

interface IDetailFocusMorePanel {
    fun setTitle(title: String)

    fun setData(data: List<GuestInfo>, channel: String?, item: Item?)
}
