/*
 * Backs a ViewPager with one page per channel item, delegating page creation and cleanup to
 * subclasses. instantiateItem gets a view from createPage, adds it to the container and returns
 * the view itself as the page key, which is why isViewFromObject compares by equality. destroyItem
 * removes that view and passes it to releaseView.
 */
package com.tencent.news.kkvideo.detail.longvideo.subpage

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.tencent.news.channelbar.ChannelItem

internal abstract class SubPageAdapter constructor(items: List<ChannelItem>) : PagerAdapter() {
    abstract fun createPage(context: Context, position: Int): View

    abstract fun releaseView(view: View)

    protected var items: List<ChannelItem>

    init {
        this.items = items
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = createPage(container.context, position)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // A key that is not a View is ignored, so neither removal nor releaseView runs for it.
        val view = obj as? View ?: return
        container.removeView(view)
        releaseView(view)
    }

}
