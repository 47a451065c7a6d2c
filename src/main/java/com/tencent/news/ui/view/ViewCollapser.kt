/*
 * Collapses the news tab's ExpandableView when the context is an Activity holding one in status
 * 10. Any other context, a missing view or another status leaves everything unchanged.
 */
package com.tencent.news.ui.view

import android.app.Activity
import android.content.Context
import android.view.View
import com.tencent.news.mainpage.tab.news.NewsTabIdRes

/**
 * 当页面中的 ExpandableView 处于状态 10（展开）时将其收起
 */
fun collapseStatusView(context: Context, needAnimation: Boolean) {
    ((context as? Activity)
        ?.findViewById<View>(NewsTabIdRes.expandableViewId) as? ExpandableView)
        ?.takeIf { it.status == 10 }
        ?.apply {
            // needAnimation chooses an animated collapse over an instant one.
            if (needAnimation) {
                smoothCollapse()
            } else {
                immediateCollapse()
            }
        }
}
