/*
 * Action-bar holder for the QA user center that lays out buttons horizontally with equal gaps and
 * reports its scene as qa_user_center.
 */
package com.tencent.news.qa.mine.view

import android.view.ViewGroup
import com.tencent.news.LayoutMode
import com.tencent.news.list.action_bar.AbsListActionBarHolder
import com.tencent.news.list.action_bar.ActionBarParams

class QaUserCenterActionBarHolder(params: ActionBarParams, group: ViewGroup) : AbsListActionBarHolder(params, group) {
    override fun getDefaultLayoutMode(): LayoutMode {
        return LayoutMode.HORIZONTAL_SAME_GAP
    }

    override fun getScene(): String {
        return "qa_user_center"
    }
}
