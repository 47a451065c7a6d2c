/*
 * Builds the unified action bar holder by passing the params and parent view group to
 * MajorWeiboList.
 */
package com.tencent.news.ui.listitem.type

import android.view.ViewGroup
import com.tencent.news.list.action_bar.ActionBarParams

/**
 * 创建统一actionbar
 */
object ActionBarItemFactory {

    @JvmStatic
    fun createActionBarItem(model: ActionBarParams, parent: ViewGroup): WeiboActionBarHolder {
        return MajorWeiboList(model, parent)
    }
}
