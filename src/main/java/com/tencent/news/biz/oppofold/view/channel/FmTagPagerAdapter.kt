/*
 * Pages a ViewPager through the channel tags, showing one centered TextView per tag with its name.
 * The TextView uses the tag text size and horizontal padding that FmChannelViewPager.fixPadding
 * measures against, so the pages fit the padded width. Views are added in instantiateItem and
 * removed in destroyItem, and each TextView itself is the key that the pager tracks for its page.
 */
package com.tencent.news.biz.oppofold.view.channel

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.tencent.news.biz_724.Biz724DimenRes
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.res.AttrRes2
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class FmTagPagerAdapter(items: List<TagInfoItem>) : PagerAdapter() {
    private var tagItems: List<TagInfoItem> = items

    override fun getCount(): Int {
        return tagItems.size
    }

    /**
     * Only View keys are removed, which covers every key here because instantiateItem returns the
     * TextView.
     */
    override fun destroyItem(container: ViewGroup, position: Int, objecte: Any) {
        if (objecte is View) {
            container.removeView(objecte)
        }
    }

    /**
     * Page key and view are the same object, so identity is the whole test.
     */
    override fun isViewFromObject(view: View, objecte: Any): Boolean {
        return view == objecte
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = TextView(container.context)
        ViewUtils.setTextSize(
            item,
            DimenUtils.getDimens(Biz724DimenRes.tagTextSize)
        )

        ViewUtils.setTextColorRes(item, AttrRes2.attrGroup4Sub18)
        item.setGravity(Gravity.CENTER)
        val horizontalPaddingRes = Biz724DimenRes.tagHorizontalPadding
        item.setPadding(DimenUtils.getDimens(horizontalPaddingRes), 0, DimenUtils.getDimens(horizontalPaddingRes), 0)
        item.setText(
            tagItems.get(position).name
        )
        // The pager leaves attaching to the adapter, so the view is added before it is returned as
        // the key.
        container.addView(item)
        return item
    }

    fun getTagItems(): List<TagInfoItem> = tagItems
}
