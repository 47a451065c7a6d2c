/*
 * Shows the first picture of a comment and opens a gallery preview when it is tapped. Assigning
 * commentEntity runs process, which either hides the whole view or calls setImageInnerComment.
 * That method picks a static or animated URL, works out the display size, attaches click handlers
 * and starts the load. Taps end in previewImages, directly or through onPicClicked. previewImages
 * builds the gallery list and hands it to startPreViewActivity, either at once or from
 * PreviewImageCallback once the first image has loaded. Every gallery start passes the validTime
 * check, which drops repeated starts.
 */
package com.tencent.news.newarch.view

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.news.commentlist.CommentListStrings
import com.tencent.news.extension.inflateView
import com.tencent.news.gallery.GalleryPhotoPositon
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.job.image.ImageLoadCallback
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.job.image.utils.ImageBitmapUtils
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.ImgTxtLiveImage
import com.tencent.news.module.comment.commentgif.utils.CommentGifUtils
import com.tencent.news.module.comment.pojo.CommentPicInfo
import com.tencent.news.module.comment.utils.CommentImageUtils
import com.tencent.news.newarch.data.CommentEntity
import com.tencent.news.newarch.data.isSpecialGroup
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.R
import com.tencent.news.utils.SLog
import com.tencent.news.utils.image.Scheme
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.renews.network.netstatus.NetStatusHelper

class CommentPicView : RelativeLayout {
    /**
     * Time in milliseconds before which startPreViewActivity ignores calls; the initial 0 lets the
     * first call through.
     */
    private var validTime: Long = 0

    /**
     * Looked up on first use, which comes after the constructor has inflated the layout, so the id
     * can be found.
     */
    private val pic: AsyncImageView by lazy {
        findViewById<AsyncImageView>(R.id.pic)
    }
    private val longPicIndicator: ImageView by lazy {
        findViewById<ImageView>(R.id.long_pic_indicator)
    }
    private val gifPicIndicator: TextView by lazy {
        findViewById<TextView>(R.id.gif_pic_indicator)
    }

    /**
     * Assigning rebinds the view; assigning null leaves the previous picture on screen because
     * process returns early.
     */
    var commentEntity: CommentEntity? = null
        set(value) {
            field = value
            process(value)
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Attaches the inflated layout to this view, so the ids used by the lazy fields are
        // children of this layout.
        inflateView(CommentListStrings.COMMENT_PIC_LAYOUT, this, true)
    }

    /**
     * Only pictures with a non-empty origUrl are added. For example, with three pictures where the
     * second has an empty origUrl and the third is a GIF, images gets two entries and gifUrls one.
     * Special-group entities show origUrl; others show url.
     */
    private fun previewImages(entity: CommentEntity, clicked: View) {
        val images = ArrayList<ImgTxtLiveImage>()
        val gifUrls = ArrayList<String>()

        entity.pic?.let {
            val size = it.size
            if (size > 0) {
                for (i in 0 until size) {
                    val commentPicInfo = it[i]
                    if (commentPicInfo.origUrl.isNotEmpty()){
                        val url: String = if (entity.isSpecialGroup()) {
                            commentPicInfo.origUrl
                        } else {
                            commentPicInfo.url
                        }
                        ImgTxtLiveImage("", url, commentPicInfo.origUrl, "", commentPicInfo.origWidth,
                                commentPicInfo.origHeight).apply {
                            imageType = commentPicInfo.type
                            images.add(this)
                            if ("image/gif".equals(imageType, true)) {
                                gifUrls.add(commentPicInfo.origUrl)
                            }
                        }
                    }
                }
            }
        }

        // With nothing to preview, no gallery is opened.
        if (images.size == 0) {
            return
        }

        // The tapped view's size and screen coordinates are passed to the gallery as the start
        // position.
        val position = GalleryPhotoPositon().apply {
            width = clicked.width
            height = clicked.height
            val location = IntArray(2)
            clicked.getLocationOnScreen(location)
            posX = location[0]
            posY = location[1]
        }

        // Only the first image decides when to open. Without a cached file the gallery opens at
        // once with compressUrl as the start URL. Otherwise the image is requested: a bitmap
        // returned at once opens it now, else PreviewImageCallback opens it later. If both happen
        // within 400 ms, validTime lets only the first through.
        val imageUrl = images[0].imgurl
        if (!ImageBitmapUtils.isCachedFileExists(imageUrl)) {
            val compressUrl = images[0].compressUrl
            if (images.size > 0) {
                startPreViewActivity(images, 0, position, compressUrl, gifUrls)
            }
        } else {
            val callback = PreviewImageCallback(images, this, 0, position, imageUrl, gifUrls)
            val result = ImageLoader.getInstance().loadImage(imageUrl, imageUrl, ImageType.SMALL_IMAGE, callback, null)
            if (result != null && result.bitmap != null) {
                if (images.size > 0) {
                    startPreViewActivity(images, 0, position, imageUrl, gifUrls)
                }
            }
        }
    }

    private fun process(entity: CommentEntity?) {
        if (null == entity) {
            return
        }

        // Cleared first, so a GIF label from an earlier entity does not stay visible.
        ViewUtils.setVisibilityValue(gifPicIndicator, View.GONE)
        // True only when pic is non-null and non-empty; a null list takes the hiding branch.
        if (false == entity.pic?.isEmpty()) {
            visibility = View.VISIBLE
            pic.visibility = View.VISIBLE
            setImageInnerComment(entity, pic, longPicIndicator, gifPicIndicator, false)
        } else {
            visibility = View.GONE
            pic.visibility = View.GONE
            longPicIndicator.visibility = View.GONE
        }
    }

    /**
     * Binds only the first picture. isClickIn is true when a tap asks a static GIF to animate, and
     * it forces showStatic off.
     */
    private fun setImageInnerComment(item: CommentEntity?, imagePic: AsyncImageView?,
                                     longPic: ImageView?, gifOrGifUrl: TextView, isClickIn: Boolean) {
        if (item == null || imagePic == null || longPic == null || CollectionUtils.isEmpty(item.pic)) {
            return
        }
        val picInfo = item.pic?.get(0)
        // A picture counts as a GIF if its type says so or it has a non-blank staticUrl.
        val isGifImage: Boolean = picInfo != null &&
                ("image/gif".equals(picInfo.type, true) || !StringUtil.isBlank(picInfo.staticUrl))
        if (picInfo == null || picInfo.url.length < 1) {
            return
        }
        var url = picInfo.url

        StringUtil.isEmpty(ImageBitmapUtils.getCacheKey(ImageType.SMALL_IMAGE, picInfo.url))
        // A GIF is shown static unless the device is roaming with autoplay enabled. For example,
        // not roaming with autoplay on gives true, so the static frame and label are shown.
        var showStatic = (!NetStatusHelper.isRoaming() || !CommentGifUtils.isAutoPlayEnabled()) && "image/gif".equals(picInfo.type, true)
        if (isClickIn) {
            showStatic = false
        }

        ViewUtils.setVisibilityValue(gifOrGifUrl, View.GONE)
        if (isGifImage) {
            if (showStatic) {
                ViewUtils.setVisibilityValue(gifOrGifUrl, View.VISIBLE)
                url = picInfo.staticUrl
            } else {
                ViewUtils.setVisibilityValue(gifOrGifUrl, View.GONE)
                url = picInfo.url
            }
        }

        var picWidth = 0
        var picHeight = 0

        // For special-group entities a non-GIF url is read as a local file path.
        if (item.isSpecialGroup() && !isGifImage) {
            // The picture is a file on disk: read its size without decoding the pixels
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(url, options)
            url = Scheme.FILE.wrap(url)
            picWidth = options.outWidth
            picHeight = options.outHeight
            // Filled in only when empty, so previewImages later includes this picture. This
            // changes the shared CommentPicInfo.
            if (TextUtils.isEmpty(picInfo.origUrl)) {
                picInfo.origUrl = url
                picInfo.origWidth = picWidth.toString()
                picInfo.origHeight = picHeight.toString()
            }
            val onClickListener = View.OnClickListener {
                EventCollector.getInstance().onViewClickedBefore(it)
                previewImages(item, it)
                EventCollector.getInstance().onViewClicked(it)
            }
            imagePic.setOnClickListener(onClickListener)
            longPic.setOnClickListener(onClickListener)
        } else {
            try {
                // Prefers the original size and falls back to width and height. If parsing throws,
                // the outer catch sets height to 0 and width keeps any value already parsed.
                if (picInfo.origWidth.isNotEmpty() && picInfo.origHeight.isNotEmpty()) {
                    picWidth = picInfo.origWidth.toInt()
                    picHeight = picInfo.origHeight.toInt()
                } else {
                    picWidth = picInfo.width.toInt()
                    picHeight = picInfo.height.toInt()
                }

                // GIFs use width and height, then getGifSizes, which replaces each dimension only
                // when it is positive.
                if (isGifImage) {
                    try {
                        picWidth = picInfo.width.toInt()
                        picHeight = picInfo.height.toInt()
                        val sizeAfterResizeGel = CommentGifUtils.getGifSizes(picInfo.width, picInfo.height)
                        if (sizeAfterResizeGel != null) {
                            picWidth = if (sizeAfterResizeGel[0] > 0) sizeAfterResizeGel[0] else picWidth
                            picHeight = if (sizeAfterResizeGel[1] > 0) sizeAfterResizeGel[1] else picHeight
                        }
                    } catch (e: Exception) {
                        SLog.logException(e)
                    }
                }
            } catch (e: Exception) {
                picHeight = 0
                SLog.logException(e)
            }

            // Without an origUrl no click handler is attached here. A tap on the long-picture
            // indicator is forwarded to the picture, so both act alike.
            if (picInfo.origUrl.isNotEmpty()) {
                imagePic.setOnClickListener(CommentPicClickListener(picInfo, showStatic, this, item, imagePic, longPic, gifOrGifUrl))
                longPic.setOnClickListener {
                    EventCollector.getInstance().onViewClickedBefore(it)
                    imagePic.performClick()
                    EventCollector.getInstance().onViewClicked(it)
                }
            }
        }

        // The last argument is true whenever the static frame was not chosen.
        CommentImageUtils.loadImage(url, imagePic, picWidth, picHeight, longPic, isGifImage, !showStatic)
    }

    /**
     * Packs the images, index, position, start URL and GIF URLs into extras and routes to the
     * gallery preview with FLAG_ACTIVITY_CLEAR_TOP.
     */
    private fun startPreViewActivity(images: ArrayList<ImgTxtLiveImage>, index: Int, positon: GalleryPhotoPositon, startUrl: String, gifUrls: ArrayList<String>) {
        // Ignore repeated taps within 400 ms
        if (validTime < System.currentTimeMillis()) {
            // For example, a call at t=1000 sets 1400; a call at 1300 is ignored and one at 1401
            // opens the gallery.
            validTime = System.currentTimeMillis() + 400
            val intent = Intent()
            intent.putExtra("com.tencent.news.view_image", images)
            intent.putExtra("com.tencent.news.view_image_index", index)
            intent.putExtra("com.tencent.news.position_image", positon)
            intent.putExtra("com.tencent.news.start_image_url", startUrl)
            intent.putExtra("com.tencent.news.view_gif_image", gifUrls)

            RouterFacade.requestFromString(context, "/newsdetail/image/gallery/preview")
                    .withExtras(intent.extras)
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .start()
        }
    }

    companion object {
        /**
         * The picture's click, as [CommentPicClickListener] captured it when the row was bound.
         */
        @JvmStatic
        fun onPicClicked(picInfo: CommentPicInfo, showStatic: Boolean, picView: CommentPicView, item: CommentEntity,
                         imagePic: AsyncImageView, longPic: ImageView, gifOrGifUrl: TextView, clicked: View) {
            // Click reporting brackets the handling, in the same way as the other listeners in
            // this view.
            EventCollector.getInstance().onViewClickedBefore(clicked)
            // A tap on a static GIF preview starts the animation instead of opening the gallery
            if ("image/gif".equals(picInfo.type, true) && showStatic) {
                picView.setImageInnerComment(item, imagePic, longPic, gifOrGifUrl, true)
            } else {
                picView.previewImages(item, clicked)
            }
            EventCollector.getInstance().onViewClicked(clicked)
        }
    }

    /**
     * Holds the gallery arguments until the image load completes. onError and onReceiving do
     * nothing, so a failed load opens no gallery.
     */
    class PreviewImageCallback(private val images: ArrayList<ImgTxtLiveImage>, private val owner: CommentPicView,
                               private val index: Int, private val positon: GalleryPhotoPositon,
                               private val startUrl: String, private val gifUrls: ArrayList<String>) : ImageLoadCallback {

        override fun onError(result: ImageLoader.ImageResult) {
        }

        override fun onReceiving(result: ImageLoader.ImageResult, current: Int, total: Int) {
        }

        override fun onResponse(result: ImageLoader.ImageResult) {
            // images is never empty here, because previewImages returns before creating this
            // callback when no picture qualifies.
            if (images.size > 0) {
                owner.startPreViewActivity(images, index, positon, startUrl, gifUrls)
            }
        }
    }
}
