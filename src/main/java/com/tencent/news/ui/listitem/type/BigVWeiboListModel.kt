/*
 * Sets up a Weibo action bar for one list scene: it lays out horizontally centred with equal gaps
 * and reports its own scene key.
 */
package com.tencent.news.ui.listitem.type

import android.view.ViewGroup
import com.tencent.news.LayoutMode
import com.tencent.news.list.action_bar.ActionBarParams

class BigVWeiboListModel(params: ActionBarParams, intermediateContainer: ViewGroup) : WeiboActionBarHolder(params, intermediateContainer) {
    override fun getDefaultLayoutMode(): LayoutMode = LayoutMode.HORIZONTAL_CENTER_SAME_GAP

    override fun getScene() = "big_v_weibo_list"
}
