/*
 * Hosts a channel bar above a swipeable pager and keeps the two in step: a bar click moves the
 * pager, pager scrolling slides the bar's indicator, and once scrolling settles the bar marks the
 * selected page active. setChannels rebuilds the bar items and a new pager adapter from the
 * channel list, then opens the default tab. The fragment manager supplier should be set before
 * that, because the adapter is built with whatever it returns at that moment. Page selections go
 * to the tab-change callback, a drag that stays on the last tab goes to onSwipeOutToRightEdge, and
 * onDestroy removes the adapter's fragments and releases it.
 */
package com.tencent.news.ui.guest.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.tencent.news.channel.model.ChannelInfo
import com.tencent.news.channelbar.ChannelBar
import com.tencent.news.channelbar.ChannelBar2
import com.tencent.news.channelbar.config.ChannelBarConfigManager
import com.tencent.news.list.framework.ChannelPagerAdapter
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.view.ViewPagerEx
import com.tencent.news.ui.view.channelbar.ChannelBarItemMapper
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class LiveRoomViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ChannelBar2.OnChannelBarClickListener {
    /**
     * Lazy lookup is needed because property initializers run before init; initListener first
     * touches these views only after init has inflated the layout into this view.
     */
    val viewPager: ViewPagerEx by lazy { findViewById<ViewPagerEx>(ResIds.viewPager) }
    val channelBar: ChannelBar by lazy { findViewById<ChannelBar>(ResIds.channelBar) }
    private var fragmentManagerGetter: (() -> FragmentManager?)? = null
    private var tabChangeListener: ViewPager.OnPageChangeListener? = null

    private var channelList: List<ChannelInfo> = emptyList()
    /**
     * Index of the first channel whose show type is 178, or -1 when there is none;
     * getAnchorHallTabView returns null for -1.
     */
    private var indexOfAnchorHall = -1
    private var defaultPos = 0     // 默认tab
    private var lastSelectedTabPos = 0      // 上个tab位置
    private var currentSelectedTabPos = 0        // 最后一次选中的tab

    init {
        LayoutInflater.from(context).inflate(NewsListResourceIds.pop_list, this, true)
        initListener()
    }

    /**
     * 是否可以滑动
     */
    fun canScrollHorizontally(): Boolean {
        return channelBar.canRecycleViewScrollHorizontally()
    }

    /**
     * 获取“主播大厅”的控件
     */
    fun getAnchorHallTabView(): View? {
        return if (indexOfAnchorHall < 0) null else channelBar.getItemViewAt(indexOfAnchorHall)
    }

    var viewPagerAdapter: ChannelPagerAdapter? = null

    var onSwipeOutToRightEdge: ((Boolean) -> Unit)? = null

    private fun initListener() {
        channelBar.setOnChannelBarClickListener(this)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // 0 is ViewPager's idle state, so the bar is marked active only after a drag or
                // settle has finished.
                if (state == 0) {
                    channelBar.setActive(currentSelectedTabPos)

                    // 当前最终选中的是最后一个Tab（即 已经到头了，用户还继续往右滑）
                    if (currentSelectedTabPos == (viewPagerAdapter?.getData()?.size ?: 0) - 1 &&
                        lastSelectedTabPos == currentSelectedTabPos
                    ) {
                        // Example: with 3 pages, if the pager settles on index 2 and the previous
                        // settled index was also 2, the user dragged past the end, so the callback
                        // fires with true. lastSelectedTabPos is not updated here, so each further
                        // drag on that page fires again. With no adapter the last index is -1, and
                        // no page position matches it.
                        onSwipeOutToRightEdge?.invoke(true)
                    } else {
                        lastSelectedTabPos = currentSelectedTabPos
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Moves the bar's indicator part of the way between position and position + 1 as
                // the finger drags.
                channelBar.scrollBySlide(position, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                // The position is only recorded here; the bar is updated when scrolling goes idle.
                currentSelectedTabPos = position
            }
        })
    }

    override fun onSelected(index: Int) {
        // Jumps without animation, so no pages in between are selected on the way.
        viewPager.setCurrentItem(index, false)
    }

    fun setChannels(
        channelList: List<ChannelInfo>,
        defaultPos: Int,
    ) {
        this.channelList = channelList
        indexOfAnchorHall = channelList.indexOfFirst { it.channelShowType == 178 }
        this.defaultPos = defaultPos
        setChannelData()
    }

    private fun setChannelData() {
        // Keeps up to 10 pages on each side of the current one alive instead of destroying them.
        viewPager.offscreenPageLimit = 10
        channelBar.setChannelBarConfig(ChannelBarConfigManager.findConfig("newLive"))
        channelBar.initData(ChannelBarItemMapper.toChannelBarItems(channelList))

        // The previous adapter is released before it is replaced on a repeated setChannels call.
        viewPagerAdapter?.release()
        // If setFragmentManagerProvider has not been called yet, the adapter receives a null
        // fragment manager.
        viewPagerAdapter = ChannelPagerAdapter(context, fragmentManagerGetter?.invoke(), null, true)

        viewPagerAdapter?.setData(channelList)
        viewPager.adapter = viewPagerAdapter

        // Bar and pager both jump to defaultPos without animation, so defaultPos should be a valid
        // index into channelList.
        channelBar.setActive(defaultPos)
        viewPager.setCurrentItem(defaultPos, false)
        // The listener from an earlier setChannels call is removed before a new one is added, so
        // onTabChangeSelect fires once per page selection.
        tabChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
            override fun onPageScrollStateChanged(state: Int) = Unit

            override fun onPageSelected(position: Int) {
                // getOrNull passes null instead of throwing when position is outside channelList.
                onTabChangeSelect?.invoke(channelList.getOrNull(position))
            }
        }.also { tabChangeListener = it })
    }

    fun onDestroy() {
        viewPagerAdapter?.let { viewPagerAdapter ->
            val tx = fragmentManagerGetter?.invoke()?.beginTransaction()
            viewPagerAdapter.getManagerFragments()?.let { set ->
                for (fragment in set) {
                    tx?.remove(fragment)
                }
            }
            // commitAllowingStateLoss lets the removal go through even after the host's state has
            // been saved.
            tx?.commitAllowingStateLoss()

            viewPagerAdapter?.release()
        }
    }

    fun setFragmentManagerProvider(fragmentManagerGetter: () -> FragmentManager?) {
        this.fragmentManagerGetter = fragmentManagerGetter
    }

    fun setHasMultiStreams(hasMultiStreams: Boolean) {
        if (hasMultiStreams) {
            // The bar's right padding comes from one of two dimension resources, depending on
            // hasMultiStreams.
            DimenUtils.getDimens(ResourceIds.resId104).let { paddingRight ->
                ViewUtils.setPaddingRight(channelBar, paddingRight)
            }
        } else {
            DimenUtils.getDimens(ResourceIds.resId048).let { paddingRight ->
                ViewUtils.setPaddingRight(channelBar, paddingRight)
            }
        }
    }

    private var onTabChangeSelect: ((ChannelInfo?) -> Unit)? = null
    fun setOnTabChangeListener(onTabChangeSelect: (ChannelInfo?) -> Unit) {
        this.onTabChangeSelect = onTabChangeSelect
    }

    fun setScrollable(scrollable: Boolean) {
        viewPager.setScrollable(scrollable)
        // Pager swiping and the bar's enabled state are switched together.
        channelBar.isEnabled = scrollable
    }

    fun switchTabByPos(tabPos: Int) {
        channelBar.setActive(tabPos)
        // Unlike onSelected, this animates the pager, and it marks the bar active right away
        // instead of waiting for the idle callback.
        viewPager.setCurrentItem(tabPos, true)
    }
}
