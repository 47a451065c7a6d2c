/*
 * Action bar holder that reports its own scene string and defaults to a horizontal wrap-content
 * layout mode.
 */
package com.tencent.news.ui.listitem.type

import android.view.ViewGroup
import com.tencent.news.LayoutMode
import com.tencent.news.list.action_bar.ActionBarParams

/**
 * 重点微博列表的 ActionBar，使用独立的 scene 与横向自适应布局
 */
open class MajorWeiboListItem(model: ActionBarParams, parent: ViewGroup) :
    WeiboActionBarHolder(model, parent) {

    override fun getScene(): String {
        return "major_weibo_list_android_v2";
    }

    override fun getDefaultLayoutMode(): LayoutMode = LayoutMode.HORIZONTAL_WRAP_CONTENT
}
