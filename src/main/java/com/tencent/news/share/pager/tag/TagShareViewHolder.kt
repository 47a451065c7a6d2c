/*
 * Fills a share page for one news item. bind wires the click listeners, sets the hint, corner
 * label and QR code, and hides some of the base holder's views. It then shows a large image area
 * only for image items of show type 433 or 434, fills title and summary, and adjusts margins
 * before applying the style. Size normalization and scaling are posted to the root view, so they
 * run after bind returns.
 */
package com.tencent.news.share.pager.tag

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.news.biz.share.ShareDrawables
import com.tencent.news.data.ItemClassifier
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.R
import com.tencent.news.share.pager.BasePagerViewHolder
import com.tencent.news.share.pager.ShareStyle
import com.tencent.news.share.pager.ShareStyleSource
import com.tencent.news.ui.listitem.behavior.LargeImageBehavior
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior
import com.tencent.news.ui.listitem.view.cornerlabel.ModuleCornerLabel
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.normalizeAllSizes
import com.tencent.news.utils.view.scaleViewsByPower
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class TagShareViewHolder(view: View) : BasePagerViewHolder(view) {

    /**
     * Each child view is looked up on first access and then reused.
     */
    val singleImage: AsyncImageView by lazy { rootView.findViewById(R.id.single_image) }
    val bigArea: View by lazy { rootView.findViewById(R.id.big_area) }
    val imageVideoIcon: View by lazy { rootView.findViewById(R.id.image_video_icon) }
    val mask: View by lazy { rootView.findViewById(R.id.mask) }
    val rightBottomCorner: ModuleCornerLabel by lazy { rootView.findViewById(R.id.right_bottom_corner) }


    override fun bind(newsItem: Item, style: ShareStyle, shareSource: ShareStyleSource, onClickListener: View.OnClickListener) {
        // The card gets its own listener, so taps on the card are consumed there and only
        // reported, not passed to the root listener.
        rootView.setOnClickListener(onClickListener)
        card.setOnClickListener {
            onViewClickReport(it)
        }

        desc.text = getShareHintText(newsItem)
        rightBottomCorner.setData(newsItem)
        qrCode?.let { updateQrCode(it, newsItem) }
        // Posted so normalizing and scaling happen after the rest of bind, including applyStyle,
        // has run.
        rootView.post {
            postUpdateVisibility(this)
        }
        // Content and summary start hidden; bindTextViews then decides their final state.
        hideViews(rootView, content, summary, line)
        bindSingleImageArea(newsItem)
        bindTextViews(newsItem)
        adjustMargins(newsItem)
        applyStyle(style)
    }

    fun updateVisibility() {
        // The first group is normalized before scaling, and the scaled list includes those views
        // too.
        listOf(logo, imgLogo, qrCode, top, bottom, mask).normalizeAllSizes(false)
        listOf(titleLayout, scrollView, card, top, bottom, content, summary, logo, imgLogo, desc, qrCode, line, illustrate, bigArea, mask).scaleViewsByPower()
    }

    fun adjustMargins(item: Item) {
        // Both casts assume a ConstraintLayout parent and throw otherwise; reassigning
        // layoutParams makes the new margin take effect.
        if (ItemClassifier.isPicShowType433(item)) {
            (summary.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin = AdaptStrategy.DensityUtils.dpToTargetPx(12)
                summary.layoutParams = this
            }
        }

        if (ItemClassifier.isPicShowType434(item)) {
            (titleLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = AdaptStrategy.DensityUtils.dpToTargetPx(21)
                titleLayout.layoutParams = this
            }
        }
    }

    fun hasExtraArea(item: Item): Boolean {
        // An image item of type 433 gives true; a 434 item without an image URL gives false.
        return !StringUtil.isEmpty(item.singleImageUrl) &&
                (ItemClassifier.isPicShowType433(item) || ItemClassifier.isPicShowType434(item))
    }

    fun bindTextViews(item: Item) {
        if (ItemClassifier.isTlForbidTitle(item)) {
            // Visibility is written only when it changes.
            if (content.visibility != View.GONE) content.visibility = View.GONE
        } else {
            bindTextView(content, item)
        }

        // Only a 434 item with an image hides the summary; a 433 item still shows its abstract.
        if (!StringUtil.isEmpty(item.singleImageUrl) && ItemClassifier.isPicShowType434(item)) {
            if (summary.visibility != View.GONE) summary.visibility = View.GONE
        } else {
            ViewUtils.setTextOrGone(summary, item.getAbstract())
        }
    }

    fun bindSingleImageArea(item: Item) {
        if (hasExtraArea(item)) {
            ViewUtils.setVisibleOrGone(bigArea, true)
            LargeImageBehavior().loadImage(null, "", singleImage, item)
            // The video icon appears only for type 434.
            ViewUtils.setVisibleOrGone(imageVideoIcon, ItemClassifier.isPicShowType434(item))
        } else {
            ViewUtils.setVisibleOrGone(bigArea, false)
        }
    }

    fun bindTextView(textView: TextView?, newsItem: Item?) {
        // The title text comes from TitleTextBehavior, and setTextOrGone applies it to the given
        // view.
        val titleText = TitleTextBehavior().buildTitle("", newsItem)
        ViewUtils.setTextOrGone(textView, titleText)
    }

    override fun applyStyle(style: ShareStyle) {
        // The logo image is set before the base styling runs.
        imgLogo.setImageResource(ShareDrawables.IMG_LOGO)
        super.applyStyle(style)
    }

    fun getShareHintText(newsItem: Item): CharSequence? {
        // The hint is fixed text on two lines, the same for every item.
        return "长按识别二维码\n阅读精彩全文"
    }

    companion object {
        @JvmStatic
        fun onViewClickReport(view: View) {
            // The before and after calls run back to back, so the click is recorded with no action
            // between them.
            EventCollector.getInstance().onViewClickedBefore(view)
            EventCollector.getInstance().onViewClicked(view)
        }

        @JvmStatic
        fun postUpdateVisibility(holder: TagShareViewHolder) {
            holder.updateVisibility()
        }
    }

}
