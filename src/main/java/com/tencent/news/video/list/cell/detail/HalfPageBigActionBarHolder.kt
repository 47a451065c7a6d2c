/*
 * Sets up an action bar holder for the large half-page variant, reporting its own scene key and
 * laying actions out horizontally with equal gaps by default.
 */
package com.tencent.news.video.list.cell.detail

import android.view.ViewGroup
import com.tencent.news.LayoutMode
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.AbsListActionBarHolder

class HalfPageBigActionBarHolder(
    params: ActionBarParams,
    parent: ViewGroup,
) : AbsListActionBarHolder(params, parent) {


    override fun getScene(): String {
        return "half_page_big_android"
    }

    override fun getDefaultLayoutMode(): LayoutMode {
        return LayoutMode.HORIZONTAL_SAME_GAP
    }
}
