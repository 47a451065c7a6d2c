/*
 * Holds display fields for one special column. bind first pushes the item and channel into the
 * item bindings. It then copies the column's name, logo, label word and logo jump into plain
 * strings.
 */
package com.tencent.news.hot.cell

import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.databinding.observable.ItemBindings
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior
import com.tencent.news.ui.listitem.behavior.ItemTextBehavior
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior
import com.tencent.news.ui.listitem.behavior.TextBindingBehavior

/**
 * desc: 特殊栏目信息
 */
class SpecialColumnData {
    // Both behaviours implement the raw Java binding interfaces, which bind an Item.
    @Suppress("UNCHECKED_CAST")
    var observable = ItemBindings(ItemTextBehavior() as TextBindingBehavior<Item>, PictureTitleBehavior() as ImageBindingBehavior<Item>)
    var name: String = ""
    var logo: String = ""
    var word: String = ""
    var logoJump: String = ""

    fun bind(item: Item?, channelId: String) {
        observable.bindItem(item, channelId)
        // Any missing link in the chain, including a null item, resets the field to an empty
        // string instead of keeping the previous value.
        name = item?.column?.name ?: ""
        logo = item?.column?.logo ?: ""
        word = item?.column?.label?.word ?: ""
        logoJump = item?.column?.logoJump ?: ""
    }
}
