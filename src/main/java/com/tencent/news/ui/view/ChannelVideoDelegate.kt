/*
 * Pager adapter for channel fragments that hands one shared VideoStateListener to every page
 * fragment that implements VideoListenerHost. Assigning videoDelegate rebinds the primary fragment
 * and the fragments already held. applyLayoutLimits binds the current delegate to each page as it
 * is laid out, so pages created after the assignment still receive it.
 */
package com.tencent.news.ui.view

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.ChannelPagerAdapter
import com.tencent.news.list.framework.RecyclerFragmentStatePagerAdapter
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.mainpage.tab.video.VideoListenerHost
import com.tencent.news.mainpage.tab.video.VideoStateListener

/**
 *  频道列表页面，ViewPager中，持有一个 VideoStateListener ，
 *  它可以实现顶层所有 fragment 播放视频时，对播放状态的统一管理
 */
open class ChannelVideoDelegate(context: Context?, manager: FragmentManager?, fragment: BaseListFragment?, createDirectly: Boolean) :
    ChannelPagerAdapter(context, manager, fragment, createDirectly) {

    var videoDelegate: VideoStateListener? = null
        set(value) {
            field = value
            // The primary fragment is bound only for a non-null value, while the loop below also
            // passes null on to the held fragments.
            if (value != null) {
                bindVideoDelegate(primaryFragment, value)
            }
            for (fragment in fragments) {
                bindVideoDelegate(fragment, value)
            }
        }

    override fun applyLayoutLimits(holder: RecyclerFragmentStatePagerAdapter.PageHolder?, item: IChannelModel?) {
        super.applyLayoutLimits(holder, item)
        bindVideoDelegate(holder?.fragment, videoDelegate)
    }

    private fun bindVideoDelegate(fragment: BaseListFragment?, delegate: VideoStateListener?) {
        // Null fragments and fragments that are not VideoListenerHost are skipped.
        if (fragment is VideoListenerHost) {
            fragment.setListener(delegate)
        }
    }
}
