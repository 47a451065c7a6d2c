/*
 * Supplies ViewPager pages for a list of album items, creating a PreVideo for video items and a
 * PreImage for everything else. Each created view is kept in viewCache by position so that later
 * callbacks can reach it. setPrimaryItem turns the pager's primary-item calls into onPageHide on
 * the outgoing page and onPageShow on the incoming one, and destroyItem sends onPageDestroy; in
 * both cases this happens only for views implementing PreviewPageLifecycle. After each page change
 * it notifies pageChangeListener.
 */
package com.tencent.news.album.album.preview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.tencent.news.album.album.model.AlbumItem
import com.tencent.news.album.AlbumTracker
import java.util.ArrayList

/**
 * 图集预览的 ViewPager 适配器
 * 负责管理预览项的创建和销毁
 */
class PreviewPagerAdapter(
    private var context: Context,
    private var items: ArrayList<AlbumItem>,
    private var previewCallback: PreviewCallback
) : PagerAdapter() {
    /**
     * Starts at -1 so the first setPrimaryItem call counts as a change; nothing is cached at -1,
     * so no hide event is sent then.
     */
    private var currentPosition: Int = -1
    var currentView: View? = null
        get() = field

    /**
     * 按位置缓存的预览视图
     */
    private var viewCache = HashMap<Int, View>()

    override fun getCount(): Int {
        return items.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The page view itself serves as the key object returned by instantiateItem.
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val albumItem = items[position]
        val view: View

        if (albumItem?.isVideo() == true) {
            view = PreVideo(context, albumItem)
        } else {
            // 图片或者其它
            view = PreImage(context, albumItem?.filePath)
        }

        container.addView(view)
        // Caching by position lets setPrimaryItem and destroyItem find the page later;
        // instantiating the same position again replaces the earlier entry.
        viewCache[position] = view
        AlbumTracker.track("video_preview", "preview view created on position: $position")
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cache entry is dropped together with the onPageDestroy call, so a destroyed page
        // gets no later show or hide events.
        container.removeView(`object` as View)
        // 清理缓存
        viewCache.remove(position)
            ?.let { it as? PreviewPageLifecycle }
            ?.onPageDestroy()
        AlbumTracker.track("video_preview", "preview view destroyed on position: $position")
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)

        // 记录当前的视图
        if (`object` is View) {
            // currentView is refreshed on every call, even when the position has not changed.
            currentView = `object`
        }

        // ViewPager calls setPrimaryItem repeatedly for the same page, so lifecycle events fire
        // only when the position changes. For example, swiping from 2 to 3 hides page 2, shows
        // page 3, sets currentPosition to 3 and notifies the listener once.
        if (currentPosition != position) {
            // 处理页面切出事件
            viewCache[currentPosition]
                ?.let { it as? PreviewPageLifecycle }
                ?.onPageHide()
            AlbumTracker.track("video_preview", "preview view slide out on position: $currentPosition")

            // 处理页面切入事件
            viewCache[position]
                ?.let { it as? PreviewPageLifecycle }
                ?.onPageShow()
            AlbumTracker.track("video_preview", "preview view slide in on position: $position")

            currentPosition = position
            pageChangeListener?.onPageChanged()
        }
    }

    /**
     * 获取当前页面索引
     */
    fun getCurrentPosition(): Int {
        return currentPosition
    }

    var pageChangeListener: PageChangeListener? = null
        set(value) {
            field = value
        }

    /**
     * 页面变化监听器
     */
    interface PageChangeListener {
        fun onPageChanged()
    }
}
