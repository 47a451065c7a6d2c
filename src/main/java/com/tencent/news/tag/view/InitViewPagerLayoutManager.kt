/*
 * Builds a horizontal, non-reversed linear layout manager that lays out one extra screen width of
 * content, so neighbouring pages are ready early.
 */
package com.tencent.news.tag.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.utils.platform.ScreenUtils2

class InitViewPagerLayoutManager(context: Context): LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
    override fun getExtraLayoutSpace(state: RecyclerView.State?) = ScreenUtils2.getScreenWidth()
}
