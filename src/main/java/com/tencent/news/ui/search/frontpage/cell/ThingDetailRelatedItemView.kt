/*
 * Custom FrameLayout that shows one related item. On construction it inflates its content layout
 * into itself, and each bind fills a title, a month-day date and a single image from a
 * NewsListItem's Item. Child views and the title behavior come from Lazy delegates, so their
 * lookups run on first bind, after inflation. Every getter and method first asks
 * PatchRedirectCenter for a redirector under id 7304 with its own index. When one exists, the
 * redirector's result or action replaces the local code. Image binding goes through an overridable
 * factory.
 */
package com.tencent.news.ui.search.frontpage.cell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.search.biz.BizLayoutIds
import com.tencent.news.search.biz.SearchBizIds
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior
import com.tencent.news.ui.listitem.behavior.LargeImageBehavior
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior
import com.tencent.news.ui.search.frontpage.view.SearchFrontHotEventView
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class ThingDetailRelatedItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Each lookup runs once on first read and is then cached. The init block inflates the layout
     * before any bind reads these, so they find the inflated children.
     */
    private val cellRootLayoutDelegate = lazy { findViewById<View>(SearchBizIds.cellRootLayout) }
    private val cellRootLayout: View
        get() {
            val redirector = PatchRedirectCenter.getRedirector(7304, 4.toShort())
            if (redirector != null) {
                return redirector.redirect(4.toShort(), this) as View
            }
            return cellRootLayoutDelegate.value
        }

    /**
     * One TitleTextBehavior is kept for the view's lifetime, unlike the image behavior below.
     */
    private val titleBehaviorDelegate = lazy { TitleTextBehavior() }
    private val titleBehavior: TitleTextBehavior
        get() {
            val redirector = PatchRedirectCenter.getRedirector(7304, 3.toShort())
            if (redirector != null) {
                return redirector.redirect(3.toShort(), this) as TitleTextBehavior
            }
            return titleBehaviorDelegate.value
        }

    private val titleTextDelegate = lazy { findViewById<TextView>(ResIds.titleText) }
    private val titleText: TextView
        get() {
            val redirector = PatchRedirectCenter.getRedirector(7304, 5.toShort())
            if (redirector != null) {
                return redirector.redirect(5.toShort(), this) as TextView
            }
            return titleTextDelegate.value
        }

    private val timeTitleDelegate = lazy { findViewById<TextView>(ResIds.timeText) }
    private val timeTitle: TextView
        get() {
            val redirector = PatchRedirectCenter.getRedirector(7304, 6.toShort())
            if (redirector != null) {
                return redirector.redirect(6.toShort(), this) as TextView
            }
            return timeTitleDelegate.value
        }

    private val singleImageDelegate = lazy { findViewById<AsyncImageView>(ResIds.singleImage) }
    private val singleImage: AsyncImageView
        get() {
            val redirector = PatchRedirectCenter.getRedirector(7304, 7.toShort())
            if (redirector != null) {
                return redirector.redirect(7.toShort(), this) as AsyncImageView
            }
            return singleImageDelegate.value
        }

    // Created anew on each access so subclasses can supply their own behavior
    private val imageBehavior: ImageBindingBehavior<Item>
        get() {
            val redirector = PatchRedirectCenter.getRedirector(7304, 15.toShort())
            if (redirector != null) {
                @Suppress("UNCHECKED_CAST")
                return redirector.redirect(15.toShort(), this) as ImageBindingBehavior<Item>
            }
            return onCreateImageBehavior()
        }

    /**
     * This is the resource that initView inflates; a redirector under index 8 can supply another
     * id.
     */
    val layoutId: Int
        get() {
            val redirector = PatchRedirectCenter.getRedirector(7304, 8.toShort())
            if (redirector != null) {
                return redirector.redirect(8.toShort(), this) as Int
            }
            return BizLayoutIds.thingDetailRelatedItemContent
        }

    /**
     * Runs after the property initializers above, so the lazy delegates exist before initView is
     * called. When a redirector handles construction, initView is skipped and nothing is inflated
     * here.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(7304, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, attrs)
        } else {
            initView()
        }
    }

    open fun initView() {
        val redirector = PatchRedirectCenter.getRedirector(7304, 9.toShort())
        if (redirector != null) {
            redirector.redirect(9.toShort(), this)
            return
        }
        // attachToRoot is true, so the inflated views become children of this FrameLayout and the
        // findViewById lookups above can reach them.
        LayoutInflater.from(context).inflate(layoutId, this, true)
    }

    /**
     * Binding order is padding, title, date, then image. A null timestamp becomes an empty string
     * so setTime always receives a non-null value.
     */
    open fun onBindData(rssCatListItem: NewsListItem, key: String?) {
        val redirector = PatchRedirectCenter.getRedirector(7304, 10.toShort())
        if (redirector != null) {
            redirector.redirect(10.toShort(), this, rssCatListItem, key)
            return
        }
        val item = rssCatListItem.item
        setPaddingTop(rssCatListItem)
        setTitle(item, key)
        setTime(item.getTimestamp() ?: "")
        setSingleImage(item, key)
    }

    private fun setPaddingTop(rssCatListItem: NewsListItem) {
        val redirector = PatchRedirectCenter.getRedirector(7304, 11.toShort())
        if (redirector != null) {
            redirector.redirect(11.toShort(), this, rssCatListItem)
            return
        }
        // Asks the holder factory for the entry before this one; a null factory makes prevItem
        // null and the else branch applies.
        val prevItem = rssCatListItem.getHolderFactory()?.getPreviousItem(rssCatListItem)
        // Only an item directly after a hot-event item gets the itemPaddingTop dimension. Every
        // other position gets 0, which also clears padding left from an earlier bind on a recycled
        // view.
        if (prevItem is NewsListItem && SearchFrontHotEventView.isHotEventItem(prevItem.item)) {
            ViewUtils.setPaddingTop(cellRootLayout, DimenUtils.getDimensionPixelSize(ResourceIds.itemPaddingTop))
        } else {
            ViewUtils.setPaddingTop(cellRootLayout, 0)
        }
    }

    private fun setTitle(item: Item, key: String?) {
        val redirector = PatchRedirectCenter.getRedirector(7304, 12.toShort())
        if (redirector != null) {
            redirector.redirect(12.toShort(), this, item, key)
            return
        }
        titleBehavior.bindTitleView(titleText, key, item)
    }

    private fun setTime(str: String) {
        val redirector = PatchRedirectCenter.getRedirector(7304, 13.toShort())
        if (redirector != null) {
            redirector.redirect(13.toShort(), this, str)
            return
        }
        // The string is read as seconds and converted to milliseconds. A result of 0 clears the
        // text so a recycled cell shows no earlier date.
        val time = StringUtil.parseSecondsToMillis(str)
        if (time == 0L) {
            ViewUtils.setTextValue(timeTitle, "")
        } else {
            // The pattern shows month and day only, with no year or time.
            ViewUtils.setTextValue(
                timeTitle, StringUtil.formatDateWithPattern(
                    time,
                    "MM月dd日"
                )
            )
        }
    }

    fun setSingleImage(item: Item?, key: String?) {
        val redirector = PatchRedirectCenter.getRedirector(7304, 14.toShort())
        if (redirector != null) {
            redirector.redirect(14.toShort(), this, item, key)
            return
        }
        // Reading imageBehavior calls onCreateImageBehavior again, so each bind uses a fresh
        // behavior instance.
        imageBehavior.bindImage(singleImage, item, key)
    }

    /**
     * The default image binding is LargeImageBehavior; overriding this changes it for every bind.
     */
    open fun onCreateImageBehavior(): ImageBindingBehavior<Item> {
        val redirector = PatchRedirectCenter.getRedirector(7304, 16.toShort())
        if (redirector != null) {
            @Suppress("UNCHECKED_CAST")
            return redirector.redirect(16.toShort(), this) as ImageBindingBehavior<Item>
        }
        return LargeImageBehavior()
    }
}
