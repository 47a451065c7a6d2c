/*
 * Reuses WeiboActionBarHolder unchanged except for a fixed scene name returned by getScene.
 */
package com.tencent.news.ui.listitem.type

import android.view.ViewGroup
import com.tencent.news.list.action_bar.ActionBarParams

open class MajorWeiboList(params: ActionBarParams, parent: ViewGroup) : WeiboActionBarHolder(params, parent) {

    override fun getScene(): String {
        return "major_weibo_list_android"
    }
}
