/*
 * Action bar for message list items, laid out horizontally to the right, whose scene is the
 * mutable listKey.
 */
package com.tencent.news.ui.listitem.type

import android.view.ViewGroup
import com.tencent.news.LayoutMode
import com.tencent.news.list.action_bar.AbsListActionBarHolder
import com.tencent.news.list.action_bar.ActionBarParams

/**
 * 消息列表的 ActionBar
 */
class MsgListActionBarHolder(params: ActionBarParams, parent: ViewGroup) :
    AbsListActionBarHolder(params, parent) {

    /**
     * Defaults to the message list key, and getScene reads it on each call.
     */
    var listKey: String = "msg_list"

    override fun getDefaultLayoutMode(): LayoutMode = LayoutMode.HORIZONTAL_RIGHT

    override fun getScene(): String {
        return listKey
    }
}
