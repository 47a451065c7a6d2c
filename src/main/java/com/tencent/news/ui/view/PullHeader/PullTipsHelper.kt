/*
 * Contract for showing, relabeling and querying the pull-down tips bar, with an optional click
 * listener and a scene code.
 */
package com.tencent.news.ui.view.PullHeader

import android.view.View

interface PullTipsHelper {
    /**
     * 显示刷新的下拉tips栏
     */
    fun showPullTips(
        text: String?,
        subText: String?,
        clickListener: View.OnClickListener?,
        myFocus: Boolean,
        tipScene: Int
    )

    /**
     * 设置下拉tips栏的文案
     */
    fun setTipsText(text: String?)

    /**
     * 下拉tip栏是否显示中
     */
    fun isTipsShowing(): Boolean
}
