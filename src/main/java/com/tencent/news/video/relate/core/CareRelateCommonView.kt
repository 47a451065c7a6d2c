/*
 * Binds one RelateItemData onto a related-item card: its texts, a cover, a background, an optional
 * large image and an exposure report. The constructor looks up every child view once from the
 * passed view, and bind then fills them for each new item. The cover is either a local resource
 * shown with the placeholder, or a remote image in the avatar view, sized from the data or from
 * default dimensions. The large image waits for a posted task so the container's measured size is
 * known. onEvent can later replace the time text, but only for the item last passed to bind.
 */
package com.tencent.news.video.relate.core

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.autoreport.resetViewReport
import com.tencent.news.biz.shortvideo.ShortVideoImageRes
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.biz.shortvideo.ShortVideoLayoutIds
import com.tencent.news.data.ItemClassifier
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallbackEntry
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.toIntOrZero
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.job.image.ImageLoadCallback
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.kkvideo.shortvideov2.view.isVerticalVideo
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.report.auto.ListExposureReporter
import com.tencent.news.res.ResDrawables
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.ViewUtils
import org.json.JSONObject

class CareRelateCommonView(view: View, parent: View) : RelateView {
    private var cover: ImageView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var descView: TextView? = null
    private var tagView: TextView? = null
    private var divider: View? = null
    private var timeView: TextView? = null
    private var coverContainer: View? = null
    private var placeholderView: View? = null
    private var avatar: RoundedAsyncImageView? = null
    private var largeImage: AsyncImageView? = null

    private lateinit var rootView: View
    private lateinit var parentView: View
    /**
     * Last data passed to bind. It stays null until then, so onEvent's id comparison cannot match
     * before the first bind.
     */
    private var item: RelateItemData? = null
    /**
     * One reporter per card, reused for every tagItem bound to this view.
     */
    private val reporter = ListExposureReporter()

    init {
        rootView = view
        parentView = parent
        cover = view.findViewById(ResIds.coverId)
        titleView = view.findViewById(ResIds.titleId)
        subtitleView = view.findViewById(ResIds.subtitleId)
        descView = view.findViewById(ResIds.descId)
        tagView = view.findViewById(ResIds.tagId)
        divider = view.findViewById(ResIds.dividerId)
        timeView = view.findViewById(ResIds.timeId)
        coverContainer = view.findViewById(ResIds.coverContainerId)
        placeholderView = view.findViewById(ShortVideoIds.placeholderId)
        avatar = view.findViewById(ShortVideoIds.avatarId)
        largeImage = view.findViewById(ShortVideoIds.largeImageId)
    }

    override fun getView(): View = rootView

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onEvent(event: HandyEvent<*>) {
        super.onEvent(event)
        if (event.identifier == "event_id_update_video_index") {
            val data = event.data as? JSONObject ?: return
            // org.json's getString throws when a key is missing and never returns null, so the
            // blank check below only filters empty or whitespace text.
            val id = data.getString("video_article_id")
            val info = data.getString("video_album_index_info")
            // An update for a different item, or one with blank info, leaves the current time text
            // as it is.
            if (id == item?.item?.id && !info.isNullOrBlank()) {
                ViewUtils.setTextOrGone(timeView, info)
            }
        }
    }

    override fun showInScreen() {
        super.showInScreen()
    }

    override fun bind(data: RelateItemData) {
        item = data
        getView().setOnClickListener(data.clickListener)
        // The title goes into subtitleView and the subtitle into titleView, so hiding titleView
        // depends on subtitle being blank.
        subtitleView?.text = data.title
        titleView?.text = data.subtitle
        if (data.subtitle.isNullOrBlank()) {
            // Each visibility is written only when it differs from the current value, here and in
            // the branches below.
            if (titleView?.visibility != View.GONE) {
                titleView?.visibility = View.GONE
            }
            if (divider?.visibility != View.GONE) {
                divider?.visibility = View.GONE
            }
        } else {
            if (titleView?.visibility != View.VISIBLE) {
                titleView?.visibility = View.VISIBLE
            }
            if (divider?.visibility != View.VISIBLE) {
                divider?.visibility = View.VISIBLE
            }
        }
        // A blank tagIconUrl shows the placeholder and iconRes; otherwise the avatar loads it as the
        // cover URL (buttonTextValue carries the click target).
        val coverUrl = data.tagIconUrl
        if (coverUrl.isNullOrBlank()) {
            if (placeholderView?.visibility != View.VISIBLE) {
                placeholderView?.visibility = View.VISIBLE
            }
            if (avatar?.visibility != View.GONE) {
                avatar?.visibility = View.GONE
            }
            cover?.setImageResource(data.iconRes)
        } else {
            // A width or height of zero or less falls back to a dimension resource, and the height
            // falls back to a size that depends on the layout.
            val width = if (data.imageWidth > 0) data.imageWidth else ResourceIds.defaultCoverWidth.getDimenPixels()
            ViewUtils.setWidthValue(avatar, width.toIntOrZero())

            val height = if (data.imageHeight > 0) data.imageHeight else getPlaceholderSize(data)
            ViewUtils.setHeightValueLp(avatar, height.toIntOrZero())

            // With showTag, loadCover resizes the avatar to the bitmap's aspect ratio at this
            // height; otherwise the avatar keeps the size set above and shows the default image
            // until the URL loads.
            if (data.showTag) {
                loadCover(coverUrl, height)
            } else {
                avatar?.setUrl(coverUrl, ImageType.SMALL_IMAGE, ShortVideoImageRes.defaultImage)
            }

            if (placeholderView?.visibility != View.GONE) {
                placeholderView?.visibility = View.GONE
            }
            if (avatar?.visibility != View.VISIBLE) {
                avatar?.visibility = View.VISIBLE
            }
        }
        ViewUtils.setTextOrGone(descView, data.summary)
        ViewUtils.setTextOrGone(tagView, data.giftDesc)
        // This is the initial index text, and the update event handled in onEvent may overwrite it
        // later.
        ViewUtils.setTextOrGone(timeView, ItemClassifier.getVideoAlbumIndexInfo(data.item))
        bindBackground(data)
        applyReport(data)
    }

    private fun bindBackground(data: RelateItemData) {
        val bgRes = data.badgeRes
        // A null or zero badgeRes falls back to a default background, and vertical videos get
        // their own drawable.
        if (bgRes == null || bgRes == 0) {
            val defBgRes = if (data.item.isVerticalVideo()) ResDrawables.verticalVideoBackground else ResDrawables.defaultBackground
            getView().setBackgroundResource(defBgRes)
        } else {
            getView().setBackgroundResource(bgRes)
        }
        // Stores a Boolean on the container recording whether summary is non-empty.
        coverContainer?.tag = !data.summary.isNullOrEmpty()
        if (data.tagName.isNullOrBlank()) {
            if (largeImage?.visibility != View.GONE) {
                largeImage?.visibility = View.GONE
            }
        } else {
            // Wait for layout so the container size is known
            coverContainer?.post {
                // The container only has a real width and height after layout, and the large image
                // is sized to match it.
                postLargeImage(this, data)
            }
        }
    }

    private fun loadCover(url: String?, size: Int) {
        // The URL is passed as both arguments. The returned result may already hold a bitmap, and
        // the callback delivers one later.
        val imageResult = ImageLoader.getInstance().loadImage(url, url, ImageType.SMALL_IMAGE, object : ImageLoadCallback {
            override fun onResponse(d: ImageLoader.ImageResult?) {
                onBitmapLoaded(this@CareRelateCommonView, d?.bitmap, size)
            }

            override fun onError(d: ImageLoader.ImageResult?) {
            }

            override fun onReceiving(d: ImageLoader.ImageResult?, current: Int, total: Int) {
            }
        }, getView().context as? ILifeCycleCallbackEntry)
        // Applies a bitmap that is available at once; if there is none, setScaledBitmap returns
        // and the callback applies it later. Load errors leave the avatar unchanged.
        setScaledBitmap(imageResult?.bitmap, size)
    }

    companion object {
        @JvmStatic
        private fun onBitmapLoaded(view: CareRelateCommonView, bitmap: Bitmap?, width: Int) {
            with(view) {
                setScaledBitmap(bitmap, width)
            }
        }

        @JvmStatic
        private fun postLargeImage(view: CareRelateCommonView, data: RelateItemData) {
            // This only runs inside a task posted on coverContainer, so the field is set here.
            val width = view.coverContainer!!.width
            val height = view.coverContainer!!.height
            view.loadLargeImage(data.tagName, width, height)
        }
    }

    private fun applyReport(data: RelateItemData) {
        if (data.tagItem == null) {
            val eventName = data.eventName
            if (!eventName.isNullOrBlank()) {
                // Clears the earlier report state so that a card rebound to new data can report
                // exposure again.
                getView().resetViewReport()
                getView().reportExposureOnce(eventName, data.highlighted) {
                    // A blank jumpUrl becomes a null unique id.
                    it.setUniqueId(data.jumpUrl.let { url -> if (url.isNullOrBlank()) null else url })
                    it.putParams(data.params)
                }
            }
        } else {
            // When tagItem is present, exposure goes through the list reporter and eventName is
            // ignored.
            reporter.reportExposure(getView(), data.tagItem)
        }
    }

    private fun getPlaceholderSize(data: RelateItemData): Int {
        // The placeholder height is used only when the data supplies no positive imageHeight.
        return if (data.layoutRes == ShortVideoLayoutIds.relateCardLayout) {
            ResourceIds.relateLayoutCoverHeight.getDimenPixels()
        } else {
            ResourceIds.defaultCoverHeight.getDimenPixels()
        }
    }

    private fun setScaledBitmap(bitmap: Bitmap?, width: Int) {
        if (bitmap == null) return
        // This keeps the bitmap's aspect ratio at the given height: a 200x100 bitmap with width 60
        // gives w = 2.0 × 60 = 120.
        val w = (bitmap.width.toFloat() / bitmap.height * width).toInt()
        ViewUtils.setLayoutSize(avatar, w, width)
        avatar?.setImageBitmap(bitmap)
    }

    private fun loadLargeImage(url: String?, width: Int, height: Int) {
        // bind only posts this for a non-blank tagName, so only null is checked here.
        if (url == null) return
        val layoutParams = largeImage?.layoutParams ?: return
        // The layout params are changed in place to the container's size from postLargeImage
        // before the view is made visible.
        layoutParams.width = width
        layoutParams.height = height
        if (largeImage?.visibility != View.VISIBLE) {
            largeImage?.visibility = View.VISIBLE
        }
        largeImage?.setUrl(url, ImageType.LARGE_IMAGE, 0)
    }
}
