/*
 * A single factory point that builds the weibo action bar holder as a MajorWeiboListItem.
 */
package com.tencent.news.ui.listitem.type

import android.view.ViewGroup
import com.tencent.news.list.action_bar.ActionBarParams

object ViewHolderFactory {
    @JvmStatic
    fun createHolder(params: ActionBarParams, parent: ViewGroup): WeiboActionBarHolder {
        return MajorWeiboListItem(params, parent)
    }
}
