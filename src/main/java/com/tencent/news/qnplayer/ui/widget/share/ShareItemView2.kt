/*
 * Contract for one clickable, activatable share button: its view, its active state, its icon and
 * title texts, and its click listener.
 */
package com.tencent.news.qnplayer.ui.widget.share

import android.view.View

/**
 * 单个可点击、可激活的按钮, 包含图标和名字
 */
public interface ShareItemView2 {
    public fun getView(): View
    public fun setActive(active: Boolean)
    public fun isActive(): Boolean
    public fun setTexts(text1: String, text2: String)
    public fun setClickListener(listener: View.OnClickListener)
}
