/*
 * Text and state view abstraction implemented by WidgetStubView; clickView may be null.
 */
package com.tencent.news.qnplayer.ui.widget

import android.view.View

interface TextActionView {

    fun updateState(boolean: Boolean)

    fun setText(text: CharSequence)

    fun setAlpha(value: Float)

    val clickView: View?

}
