/*
 * Binds a header card with a title, a month/day time label, an optional edition label, a common
 * background, a blurred background and a cover image. The constructor looks up the views and
 * scales their sizes once. bind() then fills the title, time and edition label, sets the common
 * background, loads the blur and cover images, and reports exposure. When the cover load finishes,
 * its bitmap goes to a lazily built BitmapHandler. The handler's callback shows a top-to-bottom
 * gradient in the color it reports, or hides the gradient on error. Subclasses can extend bind()
 * and use the protected views.
 */
package com.tencent.news.biz.tag724.cell

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.fresco.imagepipeline.image.CloseableStaticBitmap
import com.tencent.fresco.imagepipeline.image.ImageInfo
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.extension.toMonthDaySlash
import com.tencent.news.extension.getDimenInt
import com.tencent.news.extension.toLongOrZero
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.job.image.BlurAsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.model.pojo.tag.isEveningPost
import com.tencent.news.model.pojo.tag.isNoonPost
import com.tencent.news.report.auto.ListExposureReporter
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.core.SkinGradientDrawable
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.behavior.LargeImageBehavior
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior
import com.tencent.news.ui.view.BitmapHandler
import com.tencent.news.ui.view.BitmapLoadCallback
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.scaleTextSize
import com.tencent.news.utils.view.scaleHeight
import com.tencent.news.utils.view.scaleBackground
import com.tencent.news.widget.nb.recyclerview.BaseRecyclerViewHolder
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

abstract class AbsBaseGoodMorningItemViewHolder(view: View) : BaseRecyclerViewHolder(view) {

    protected val titleView: TextView
    protected val dailyPaperView: TextView
    protected val timeView: TextView
    protected val coverImage: AsyncImageView
    private val backgroundImage: AsyncImageView
    private val blurBackgroundImage: BlurAsyncImageView
    protected val gradientView: View

    private val titleBehavior by lazy { TitleTextBehavior() }
    /**
     * Created on first use, which is the first final cover image, not at construction; the
     * callback it gets writes to this holder's gradientView.
     */
    private val processor by lazy { BitmapHandler(HeaderGradientCallback(this), itemContext) }

    init {
        titleView = view.findViewById(ResIds.title)
        dailyPaperView = view.findViewById(ResIds.dailyPaperTitle)
        timeView = view.findViewById(ResIds.time)
        coverImage = view.findViewById(ResIds.coverImage)
        backgroundImage = view.findViewById(Biz724IdRes.backgroundImage)
        blurBackgroundImage = view.findViewById(Biz724IdRes.blurBackgroundImage)
        gradientView = view.findViewById(ResIds.gradientMask)

        // Runs after every view field is assigned, because the scaling calls dereference them.
        applyStyles()
    }

    private fun applyStyles() {
        itemView.findViewById<View>(ResIds.divider).scaleBackground(ResourceIds.headerSize)

        coverImage.scaleBackground(ResourceIds.coverSize)
        blurBackgroundImage.scaleBackground(ResourceIds.headerSize)
        backgroundImage.scaleBackground(ResourceIds.headerSize)

        dailyPaperView.scaleTextSize(mark = false)
        dailyPaperView.scaleHeight()
        timeView.scaleTextSize(mark = false)
        timeView.scaleHeight()
    }

    private val itemContext: Context
        get() = itemView.context

    /**
     * The getter reads remote config on each access, so a changed value takes effect at the next
     * bind; the literal is the default used when no value is configured.
     */
    private val dayBackgroundUrl: String
        get() = RemoteConfigValues.getString(
            "724_channel_header_bg_day",
            "https://cdn.example/commonfile/20220331131655/724_channel_header_bg_day.png"
        )

    private val nightBackgroundUrl: String
        get() = RemoteConfigValues.getString(
            "724_channel_header_bg_night",
            "https://cdn.example/commonfile/20220331131704/724_channel_header_bg_night.png"
        )

    /**
     * Chooses a URL in priority order: a non-blank tlImage, then a non-empty cover image URL from
     * ListItemUtils, then a default chosen by SkinHelper.isDefaultTheme(). A null item skips the
     * first step.
     */
    private fun getBackgroundUrl(item: Item?): String {

        item?.tlImage?.takeIf { it.isNotBlank() }?.let { return it }

        // Without a cover image, fall back to the themed default header.
        return ListItemUtils.getCoverImageUrl(item).takeUnless { TextUtils.isEmpty(it) } ?: when {
            SkinHelper.isDefaultTheme() -> nightBackgroundUrl
            else -> dayBackgroundUrl
        }
    }

    open fun bind(item: Item?, chlid: String?) {
        titleBehavior.bindTitleView(titleView, chlid, item)
        bindTimestamp(item)
        bindDailyPaper(item)
        // Uses the item's commonBackground day and night URLs; both are null when the item or its
        // commonBackground is null.
        SkinHelper.setImageUrl(
            backgroundImage,
            item?.commonBackground?.imgUrl, item?.commonBackground?.imgUrlNight,
            0
        )
        // Runs after the text fields are set; exposure is reported last, once everything is bound.
        bindBackground(item, chlid)
        ListExposureReporter().reportExposure(itemView, item)
    }

    private fun bindBackground(item: Item?, chlid: String?) {
        blurBackgroundImage.setUrl(
            getBackgroundUrl(item),
            ImageType.SMALL_IMAGE, 0
        )
        // The callback is installed before loadImage so it sees this load's final image. Only a
        // CloseableStaticBitmap yields a bitmap; any other image passes null to handleBitmap.
        coverImage.setmIProgressCallback(object : AsyncImageView.ProgressCallback {
            override fun onFinalImageSet(url: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                processor.handleBitmap((imageInfo as? CloseableStaticBitmap)?.underlyingBitmap)
            }

            override fun onProgressUpdate(url: String?, progress: Float, loaded: Int, total: Int) = Unit
        })
        // The cover and the blurred background both get their URL from getBackgroundUrl, so they
        // show the same image.
        ImageUrlBehavior().loadImage(null, chlid.orEmpty(), coverImage, item)
    }

    private inner class ImageUrlBehavior : LargeImageBehavior() {
        override fun getImageUrl(item: Item?): String {
            return getBackgroundUrl(item)
        }

        /**
         * Always false, so the cover never plays as a GIF.
         */
        override fun isGifPlayable(item: Item?, chlid: String?): Boolean {
            return false
        }
    }

    /**
     * A non-blank timestamp is parsed as seconds; otherwise the current time in milliseconds is
     * converted to seconds. For example, 1500 ms becomes 1 s before toMonthDaySlash formats it.
     */
    private fun bindTimestamp(item: Item?) {
        val time = item?.timestamp?.takeIf { it.isNotBlank() }
        timeView.text =
            (time?.toLongOrZero() ?: TimeUnit.MILLISECONDS.toSeconds(Calendar.getInstance(Locale.CHINA).getTimeInMillis())).toMonthDaySlash()
    }

    private fun bindDailyPaper(item: Item?) {
        // A placeholder TagInfoItem lets the evening and noon checks run without null handling. An
        // evening post takes precedence over a noon post.
        val tagItem = item?.getTagInfoItem() ?: TagInfoItem("empty")
        val title = when {
            tagItem.isEveningPost() -> "Evening"
            tagItem.isNoonPost() -> "Noon"
            else -> item?.dailyPaperTitle
        }

        // The holder is recycled, so each branch resets both relative rules on timeView. Passing 0
        // removes the rule that the other branch set.
        if (TextUtils.isEmpty(title)) {
            // Visibility is written only when it actually changes.
            if (dailyPaperView.visibility != View.GONE) {
                dailyPaperView.visibility = View.GONE
            }
            // With no edition label, the time aligns to the right edge of the background image and
            // uses the end margin.
            ViewUtils.addRelativeRule(timeView, RelativeLayout.ALIGN_RIGHT, Biz724IdRes.backgroundImage)
            ViewUtils.addRelativeRule(timeView, RelativeLayout.RIGHT_OF, 0)
            ViewUtils.setRightMargin(timeView, getDimenInt(ResourceIds.timeMarginEnd))
        } else {
            dailyPaperView.text = title
            if (dailyPaperView.visibility != View.VISIBLE) {
                dailyPaperView.visibility = View.VISIBLE
            }
            // With a label, the time sits to its right and uses the start margin.
            ViewUtils.addRelativeRule(timeView, RelativeLayout.ALIGN_RIGHT, 0)
            ViewUtils.addRelativeRule(timeView, RelativeLayout.RIGHT_OF, ResIds.dailyPaperTitle)
            ViewUtils.setLeftMargin(timeView, getDimenInt(ResourceIds.timeMarginStart))
        }
    }

    /**
     * onError hides the gradient, and onBitmapLoaded shows it, so the mask appears only for a
     * processed cover bitmap.
     */
    private inner class HeaderGradientCallback(private val holder: AbsBaseGoodMorningItemViewHolder) : BitmapLoadCallback {
        override fun onError() {
            if (holder.gradientView.visibility != View.GONE) {
                holder.gradientView.visibility = View.GONE
            }
        }

        override fun onBitmapLoaded(color: Int, bitmap: Bitmap) {
            if (holder.gradientView.visibility != View.VISIBLE) {
                holder.gradientView.visibility = View.VISIBLE
            }
            // The drawable is rebuilt on each load from Color.TRANSPARENT and the color reported
            // for this bitmap, running top to bottom.
            holder.gradientView.background = SkinGradientDrawable.DrawableBuilder()
                .orientation(GradientDrawable.Orientation.TOP_BOTTOM)
                .fallbackFill(Color.TRANSPARENT, color)
                .build()
        }
    }
}
