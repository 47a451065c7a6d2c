/*
 * Shows one article as a card with a single image, a title and a small corner label, and opens the
 * article when tapped. The constructor inflates the card layout, and the three child views are
 * looked up lazily through their getters. setData binds an Item and channel to those views and
 * reports exposure. Every entry point first asks PatchRedirectCenter for a redirector, and if it
 * gets one it passes its arguments there and skips the normal body.
 */
package com.tencent.news.topic.recommend.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.weibo.WeiboLayoutIds
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.report.auto.ListExposureReporter
import com.tencent.news.res.ResIds
import com.tencent.news.ui.cornerlabel.SmallCornerLabel
import com.tencent.news.ui.listitem.behavior.ItemTextBehavior
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class SingleImageArticleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The lookups must be lazy because these delegates are created before the init block inflates
     * the layout. findViewById therefore runs only on first access, once the children exist, and
     * the result is kept for later calls.
     */
    private val mainTitleHolder: TextView by lazy {
        val redirector = PatchRedirectCenter.getRedirector(5332, 2)
        if (redirector != null) redirector.redirect(2, this) as TextView else findViewById<TextView>(ResIds.title_1)
    }
    private val singleImageHolder: AsyncImageView by lazy {
        val redirector = PatchRedirectCenter.getRedirector(5333, 2)
        if (redirector != null) redirector.redirect(2, this) as AsyncImageView else findViewById<AsyncImageView>(ResIds.image)
    }

    private val cornerLabelHolder: SmallCornerLabel by lazy {
        val redirector = PatchRedirectCenter.getRedirector(5331, 2)
        if (redirector != null) redirector.redirect(2, this) as SmallCornerLabel else findViewById<SmallCornerLabel>(ResIds.corner_label)
    }

    fun getSingleImage(): AsyncImageView {
        val redirector = PatchRedirectCenter.getRedirector(5334, 4)
        if (redirector != null) {
            return redirector.redirect(4, this) as AsyncImageView
        }
        return singleImageHolder
    }

    fun getMainTitle(): TextView{
        val redirector = PatchRedirectCenter.getRedirector(5334, 3)
        if (redirector != null) {
            return redirector.redirect(3, this) as TextView
        }
        return mainTitleHolder
    }

    fun getCornerLabel(): SmallCornerLabel{
        val redirector = PatchRedirectCenter.getRedirector(5334, 5)
        if (redirector != null) {
            return redirector.redirect(5, this) as SmallCornerLabel
        }
        return cornerLabelHolder
    }

    init {
        val redirector = PatchRedirectCenter.getRedirector(5334, 1)
        if (redirector != null) {
            redirector.redirect(1, arrayOf<Any?>(this, context, attrs, defStyleAttr))
        } else {
            LayoutInflater.from(context).inflate(WeiboLayoutIds.layout_a8_article, this, true)
        }
    }

    /**
     * A null item hides the card, but the image, title, corner label, exposure report and click
     * listener are still applied with that null item and channel.
     */
    fun setData(item: Item?, channel: String?) {
        val redirector = PatchRedirectCenter.getRedirector(5334, 6)
        if (redirector != null) {
            redirector.redirect(6, this, item, channel)
            return
        }
        item?.let {
            visibility = VISIBLE
        } ?: run {
            visibility = GONE
        }
        // Binding creates new behavior helpers on each call and reaches the views through the
        // getters, so a patched getter also decides which view receives the data.
        PictureTitleBehavior().loadItemImage(getSingleImage(), item, channel)
        ItemTextBehavior().bindTitleView(getMainTitle(), channel, item)
        getCornerLabel().setData(item)
        ListExposureReporter().reportExposure(this, item)

        // Each setData call replaces the previous listener with a new one that captures this
        // call's item and channel, so a tap navigates with the most recently bound data.
        setOnClickListener {
            val clickRedirector = PatchRedirectCenter.getRedirector(5334, 9)
            if (clickRedirector != null) {
                clickRedirector.redirect(9, this, item, channel, it)
                return@setOnClickListener
            }
            EventCollector.getInstance().onViewClickedBefore(it)
            RouterFacade.requestForItemChannel(context, item, channel).navigate()
            EventCollector.getInstance().onViewClicked(it)
        }
    }
}
