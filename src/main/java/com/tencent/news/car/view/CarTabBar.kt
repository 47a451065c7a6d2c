/*
 * A channel bar that, after the base initView builds its views, forces the root and list container
 * heights to wrap_content.
 */
package com.tencent.news.car.view

import android.content.Context
import android.util.AttributeSet

import com.tencent.news.channelbar.ChannelBar
import com.tencent.news.utils.view.ViewUtils

class CarTabBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ChannelBar(context, attrs) {
    override fun initView() {
        super.initView()
        // 这两句保证是wrap_content
        ViewUtils.setWrapContentHeight(mRoot)
        ViewUtils.setWrapContentHeight(mListContainer)
    }
}
