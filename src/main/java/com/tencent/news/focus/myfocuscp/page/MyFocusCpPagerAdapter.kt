/*
 * Channel pager adapter that reports one page fewer than ChannelPagerAdapter counts, so the last
 * channel the parent counts is not given a page.
 */
package com.tencent.news.focus.myfocuscp.page

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.ChannelPagerAdapter

internal class MyFocusCpPagerAdapter(
    context: Context?, manager: FragmentManager?,
    fragment: BaseListFragment?, mayChannelsCanBeSort: Boolean
) : ChannelPagerAdapter(context, manager, fragment, mayChannelsCanBeSort) {

    override fun getCount(): Int {
        val originCount = super.getCount()
        // Zero or a negative count passes through unchanged; a parent count of 5 becomes 4.
        return if (originCount > 0) originCount - 1 else originCount
    }
}
