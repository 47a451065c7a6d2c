/*
 * A view contract that takes a nullable Item as state and a click listener, and exposes its
 * Context.
 */
package com.tencent.news.biz.weibo.api

import android.content.Context
import android.view.View
import com.tencent.news.model.pojo.Item

interface WeiboItemView {
    fun setState(state: Item?)
    fun setOnClickListener(listener: View.OnClickListener)
    fun getContext(): Context
}
