/*
 * Action bar holder for 724 tag-list cells; it defaults to horizontal wrap-content layout and
 * reports the scene string "tag_list_724" to AbsListActionBarHolder.
 */
package com.tencent.news.biz_724.cell

import android.view.ViewGroup
import com.tencent.news.LayoutMode
import com.tencent.news.list.action_bar.AbsListActionBarHolder
import com.tencent.news.list.action_bar.ActionBarParams

class TagList724ActionBarHolder(
    params: ActionBarParams,
    viewGroup: ViewGroup
) : AbsListActionBarHolder(params, viewGroup) {

    override fun getDefaultLayoutMode(): LayoutMode = LayoutMode.HORIZONTAL_WRAP_CONTENT

    override fun getScene() = "tag_list_724"
}
