/*
 * Binds a nullable Item with a type string, takes a click listener, and switches inner style and
 * visibility.
 */
package com.tencent.news.biz.weibo.api

import android.view.View
import com.tencent.news.model.pojo.Item

interface WeiboStyleView {
    fun setData(item: Item?, type: String?)

    fun setOnClickListener(listener: View.OnClickListener)

    fun setInnerStyle()

    fun setVisibility(visibility: Int)
}
