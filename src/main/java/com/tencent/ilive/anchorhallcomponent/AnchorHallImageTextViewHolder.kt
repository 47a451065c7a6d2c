/*
 * Binds one anchor-hall list item: an avatar, nickname, score, body text, an optional picture and
 * a link card, wiring taps on the picture and the card. bindInfo sets the order: portrait first,
 * then name, score and text, then the picture section, then the link card, then the badges. Each
 * child view is looked up with findViewById on first use and kept after that. Each click handler
 * wraps its action in EventCollector before and after calls. A nested factory builds this holder
 * only for the image-text item type.
 */
package com.tencent.ilive.anchorhallcomponent

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.TextView
import com.tencent.ViewTagKeys
import com.tencent.ilive.base.model.SingleAnchorPublishInfo
import com.tencent.news.gallery.api.GalleryPhotoApi
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Image
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.view.IconTextSpan
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import java.util.Collections

open class AnchorHallImageTextViewHolder(view: View) : AnchorHallViewHolder(view) {
    companion object {
        /**
         * The context comes from the holder's bottom container, and the URL from the item's h5
         * info, which may be null. The router request runs between the two EventCollector calls.
         */
        fun onH5Clicked(holder: AnchorHallImageTextViewHolder, info: SingleAnchorPublishInfo, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            RouterFacade.requestFromString(holder.bottomContainer.context, info.h5_info?.url).navigate()
            EventCollector.getInstance().onViewClicked(view)
        }

        fun onImageClicked(image: Image, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            // GalleryPhotoApi must be an interface for the service lookup, and this throws if it
            // is not. If Services returns no implementation, the safe call skips opening the
            // viewer, but the click is still reported.
            if (!GalleryPhotoApi::class.java.isInterface) {
                throw IllegalArgumentException("receiver must be interface")
            }
            Services.get(GalleryPhotoApi::class.java, "_default_impl_", null)
                ?.openPhotoViewerSimple(view.context, Collections.singletonList(image), 0, null)
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    /**
     * Each view uses two members: a Lazy that runs findViewById on first access, and a delegated
     * property that reads from it, so every lookup happens once per holder.
     */
    private val portraitViewLazy = lazy { view.findViewById<AsyncImageView>(ResIds.portrait_view) }
    private val portraitView by portraitViewLazy

    private val bottomBarLeftPicLazy = lazy { view.findViewById<AsyncImageView>(ResIds.bottom_bar_left_pic) }
    private val bottomBarLeftPic by bottomBarLeftPicLazy

    private val bottomContainerLazy = lazy { view.findViewById<View>(ResIds.bottom_container) }
    private val bottomContainer by bottomContainerLazy

    private val bottomBarTitleTextLazy = lazy { view.findViewById<TextView>(ResIds.bottom_bar_title_text) }
    private val bottomBarTitleText by bottomBarTitleTextLazy

    private val messageImageLazy = lazy { view.findViewById<AsyncImageView>(ResIds.message_image) }
    val messageImage by messageImageLazy

    private val bottomRightLabelLazy = lazy { view.findViewById<TextView>(ResIds.bottom_right_label) }
    val bottomRightLabel by bottomRightLabelLazy

    private val contentTextLazy = lazy { view.findViewById<TextView>(ResIds.content_text) }
    private val contentText by contentTextLazy

    private val bottomBarDescTextLazy = lazy { view.findViewById<TextView>(ResIds.bottom_bar_desc_text) }
    private val bottomBarDescText by bottomBarDescTextLazy

    private val scoreTextLazy = lazy { view.findViewById<TextView>(ResIds.score_text) }
    private val scoreText by scoreTextLazy

    private val cpNameLazy = lazy { view.findViewById<TextView>(ResIds.cp_name) }
    private val cpName by cpNameLazy

    private val topLabelLazy = lazy { view.findViewById<TextView>(ResIds.top_label) }
    private val topLabel by topLabelLazy

    /**
     * 绑定 h5 内容
     */
    private fun bindH5Content(info: SingleAnchorPublishInfo) {
        if (AnchorHallViewFactory.hasH5Content(info)) {
            ViewUtils.setVisibleOrGone(bottomContainer, false)
        } else {
            ViewUtils.setVisibleOrGone(bottomContainer, true)
            bottomBarLeftPic.apply {
                setUrl(info.h5_info?.pic, ImageType.SMALL_IMAGE, ResIdsPrimary.image_placeholder)
            }
            // Title and description are hidden one by one when their text is missing, so the card
            // can show the picture alone.
            ViewUtils.setTextOrGone(bottomBarTitleText, info.h5_info?.title)
            ViewUtils.setTextOrGone(bottomBarDescText, info.h5_info?.description)
            // The listener captures this bind's info, and the next bind replaces it.
            bottomContainer.setOnClickListener { onH5Clicked(this, info, it) }
        }
    }

    private fun bindNameAndScore(info: SingleAnchorPublishInfo) {

            // A missing nickname or score hides its TextView instead of leaving stale text from a
            // recycled item.
            ViewUtils.setTextOrGone(cpName, info.nickname)

            ViewUtils.setTextOrGone(scoreText, info.score)

        bindContent(contentText, info)
    }

    private fun bindPicture(info: SingleAnchorPublishInfo) {
        val url = info.pic
        // With no usable URL, the picture, GIF label and top label are hidden. The method returns
        // before the aspect ratio or click listener are set.
        if (url.isNullOrBlank()) {
            topLabel.visibility = View.GONE
            messageImage.visibility = View.GONE
            bottomRightLabel.visibility = View.GONE
            return
        }

        messageImage.visibility = View.VISIBLE


        val image = Image()
        // The check looks at the end of the URL with any query string removed.
        if (url.substringBefore('?').endsWith("gif")) {
            messageImage.setGifUrl(null, url, true, ResIdsPrimary.image_placeholder)
            // The Image passed to the photo viewer carries the URL as both the GIF and the
            // original source, typed as image/gif.
            image.apply {
                gifUrl = url
                origUrl = url
                type = "image/gif"
            }
            bottomRightLabel.apply {
                text = "GIF"
                visibility = View.VISIBLE
            }
        } else {
            messageImage.setUrl(url, ImageType.LIST_IMAGE, ResIdsPrimary.image_placeholder)
            image.url = url
            // The label is hidden explicitly because a recycled holder may still show GIF from an
            // earlier item.
            bottomRightLabel.visibility = View.GONE
        }

        bindAspectRatio(info)

        messageImage.setOnClickListener { onImageClicked(image, it) }
        // The top label shows only when is_top is 1 and the trimmed content is not blank.
        // bindContent applies the same two conditions to its inline label.
        ViewUtils.setVisibleOrGone(topLabel, info.is_top == 1 && !info.content?.trim().isNullOrBlank())
    }

    /**
     * This open hook lets subclasses replace or extend the picture binding that bindInfo calls.
     */
    open fun bindPictureSection(info: SingleAnchorPublishInfo) {
        bindPicture(info)
    }

    /**
     * 绑定正文，置顶时在前面加上“置顶”标签
     */
    private fun bindContent(textView: TextView, info: SingleAnchorPublishInfo) {
        // Null content becomes an empty string, so the blank check below hides the view.
        val text = info.content?.trim() ?: ""

        ViewUtils.setVisibleOrGone(textView, !text.isBlank())
        if (text.isBlank()) {
            return
        }

        if (info.is_top != 1) {
            textView.text = text
        } else {
            val richText = SpannableStringBuilder(text).apply {
                // The two-character label is inserted before the text, which lets the span at 0..2
                // cover exactly that label.
                insert(0, "置顶")
            }
            // The label text size is a fraction of the body size. For a 17px body, 17 × 0.7058824
            // gives a 12px label.
            val span = IconTextSpan(
                Color.parseColor("#404488CB"),
                Color.parseColor("#404488CB"),
                Color.parseColor("#52A9FF"),
                Color.parseColor("#52A9FF"),
                "置顶",
                textView.textSize * 0.7058824f,
                true
            ).apply {
                setExtraWidth(DimenUtils.getDimens(ResourceIds.top_label_extra_width))
            }
            richText.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = richText
        }
    }

    /**
     * 解析 "宽*高" 格式的图片尺寸，无效时返回默认比例
     */
    private fun parseAspectRatio(ratio: String?): Float {
        // This ratio is returned for a null, empty, malformed or non-positive dimension string.
        val defaultRatio = 1.768f
        if (ratio.isNullOrEmpty()) {
            return defaultRatio
        }
        if (!ratio.contains('*')) {
            return defaultRatio
        }
        // Only the first two parts are read, so "4*3*2" gives 4 / 3. A string such as "1920*1080"
        // gives about 1.778.
        val list = ratio.split("*")
        // Both halves of the "width*height" string are parsed as floats, so "16*9" gives 16 / 9 ≈
        // 1.78; an empty or non-numeric half, as in "16*" or "*9", gives the default ratio.
        val width = list[0].toFloatOrNull() ?: return defaultRatio
        val height = list[1].toFloatOrNull() ?: return defaultRatio
        // Zero or negative sizes return the default, which also prevents dividing by zero on the
        // next line.
        if (width <= 0 || height <= 0) {
            return defaultRatio
        }
        return width / height
    }

    fun bindAspectRatio(info: SingleAnchorPublishInfo) {
        val ratio = parseAspectRatio(info.pic_dimension)
        // The parsed width-to-height ratio is handed to the image view, so it sizes itself before
        // the picture loads.
        messageImage.setAspectRatio(ratio)
    }

    private fun showBadges(info: SingleAnchorPublishInfo) {
        // The badges are found by id on the item view. Any badge that is present is made visible
        // on every bind, and one that is absent is skipped by the safe call.
        itemView.findViewById<View>(ViewTagKeys.first_badge)?.visibility = View.VISIBLE
        itemView.findViewById<View>(ViewTagKeys.second_badge)?.visibility = View.VISIBLE
    }

    /**
     * The picture section binds before the link card, and badges are shown last.
     */
    override fun bindInfo(info: SingleAnchorPublishInfo) {
        portraitView.apply {
            setUrl(info.head_url, ImageType.LIST_IMAGE, ResIdsPrimary.portrait_placeholder)
        }

        bindNameAndScore(info)

        bindPictureSection(info)
        bindH5Content(info)
        showBadges(info)
    }

    @LiveRegListItemRegister
    class AnchorHallImageTextViewHolderFactory : ListItemCreator {
        fun getViewType() = AnchorHallItemTypes.imageText

        override fun createViewHolder(
            viewCache: View,
            viewType: Int
        ): AnchorHallViewHolder? {
            // The factory returns null for any view type other than imageText.
            if (viewType == getViewType()) {
                return AnchorHallImageTextViewHolder(viewCache)
            }
            return null
        }
    }
}
