/*
 * Widget contract for view setup, visibility toggling and an optional hidden callback.
 */
package com.tencent.news.qnplayer.ui.widget

interface ToggleableWidget {

    fun initView()

    fun setVisibility(isVisibility: Boolean)

    fun setOnHidden(onHidden: (() -> Unit)?)


}
