/*
 * Content view built on ImportantNewsContentViewNew with its own layout. It turns off the top
 * layout limit. After the base init has run, it hands the layout's container, channel frame, nav
 * background and frame views to a ChannelHeaderPresenter, which is registered as a page lifecycle
 * behavior.
 */
package com.tencent.news.ui.mainchannel

import android.widget.FrameLayout
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes
import com.tencent.news.qndetail.scroll.ComponentContainer
import com.tencent.news.res.ResIds
import com.tencent.news.ui.header.ChannelHeaderPresenter
import com.tencent.news.ui.view.SkinChannelEmbeddedNavBg

class LocalChannelContentViewFull : ImportantNewsContentViewNew() {

    override fun getLayoutResID(): Int = NewsTabLayoutRes.newsLayoutN21

    override fun enableTopLayoutLimit(): Boolean = false

    override fun onInitView() {
        super.onInitView()
        // These ids must exist in newsLayoutN21, because findViewById returns null for a missing
        // id.
        val componentContainer = mRoot.findViewById<ComponentContainer>(ResIds.componentContainerId)
        val channelLayout = mRoot.findViewById<NewsChannelFrameLayout>(ResIds.channelLayoutId)
        val frameLayout = mRoot.findViewById<FrameLayout>(ResIds.frameLayoutId)
        val navBg = mRoot.findViewById<SkinChannelEmbeddedNavBg>(ResIds.navBgId)
        registerPageLifecycleBehavior(ChannelHeaderPresenter(
            this,
            componentContainer,
            channelLayout,
            listView,
            navBg,
            frameLayout,
            mTopLayoutLimit,
        ))
    }
}
