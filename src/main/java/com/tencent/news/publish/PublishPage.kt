/*
 * What the holder needs from a publish page: its view, scroll container, editor, image selector,
 * keyboard-avoid switch, current publish source and an optional bar.
 */
package com.tencent.news.publish

import android.view.View
import android.widget.EditText
import com.tencent.news.topic.pubweibo.view.PublishDataSource
import com.tencent.news.ui.view.ScrollViewEx

/**
 * Publish page contract.
 */
interface PublishPage {
    fun view(): View
    fun scrollView(): ScrollViewEx
    fun editText(): EditText
    fun imageSelectView(): PublishDataSource
    fun setAvoidKeyboard(avoid: Boolean)
    fun publishSource(): PublishSource
    fun publishBar(): PublishBar?
}
