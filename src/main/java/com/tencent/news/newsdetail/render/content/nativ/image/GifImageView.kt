/*
 * Shows an article image inside a rounded frame using three child views: a static image, a
 * LongImageView for tall non-GIF images, and a GIF view layered above them. setImageInfo is the
 * entry point. It stores the load and display info, sizes the frame, and loads either the static
 * or the long image. For GIFs that have a gif URL, it then asks the ImageLoadFilter whether to
 * auto-play. Load outcomes go to the FloatCardCallback from setOnGifPlayListener, which is read
 * when each callback fires, so events before it is set are dropped. isGifPlaying becomes true only
 * on a successful GIF load and decides whether a click starts playback or is forwarded as a normal
 * click.
 */
package com.tencent.news.newsdetail.render.content.nativ.image

import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.VisibleForTesting

import com.tencent.fresco.drawee.backends.pipeline.Fresco
import com.tencent.fresco.drawee.controller.BaseControllerListener
import com.tencent.fresco.drawee.drawable.ScalingUtils
import com.tencent.fresco.drawee.generic.GenericDraweeHierarchy
import com.tencent.fresco.imagepipeline.image.CloseableStaticBitmap
import com.tencent.fresco.imagepipeline.image.ImageInfo
import com.tencent.fresco.imagepipeline.request.ImageRequestBuilder
import com.tencent.news.extension.isTrue
import com.tencent.news.frescohook.FrescoControllerHook
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.job.image.utils.ImageBitmapUtils
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.portrait.api.util.AvatarBorders
import com.tencent.news.report.ReportBuilder
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinUtil
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.image.ImageUtil
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.RoundedFrameLayout
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class GifImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RoundedFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Stored by setImageInfo and read again by retry and setGifImageBg, so both act on the most
     * recent image.
     */
    private var displayInfo: ImageDisplayInfo? = null

    /**
     * Also read by both click listeners, which do nothing until setImageInfo has run.
     */
    private var gifInfoProvider: GifLoadInfo? = null

    private var gifPlayListener: FloatCardCallback? = null

    /**
     * Cleared by setImageInfo and onRecycled; while true, a click is sent to onClick instead of
     * replaying the GIF.
     */
    private var isGifPlaying: Boolean = false

    /**
     * Non-GIF images taller than this use the long view, and the value also becomes its split
     * height; the default MAX_VALUE means no image counts as long.
     */
    var longImgThreshold: Int = Int.MAX_VALUE

    @VisibleForTesting
    internal var staticImgView: RoundedAsyncImageView
        private set

    private var longImgView: LongImageView

    @VisibleForTesting
    internal var gifImgView: RoundedAsyncImageView
        private set

    /**
     * The inflated layout must contain all three ids with these view types, otherwise the casts
     * throw during construction.
     */
    init {
        LayoutInflater.from(context).inflate(DetailLayoutIds.gifImageViewLayout, this, true)
        staticImgView = findViewById(DetailViewIds.staticImgViewId) as RoundedAsyncImageView
        longImgView = findViewById(DetailViewIds.longImgViewId) as LongImageView
        gifImgView = findViewById(ResIds.gifImgViewId) as RoundedAsyncImageView
    }

    // Scales down very tall bitmaps on Android 8.1 and below.
    private fun fixBigImageBelowOMR1(imageInfo: ImageInfo?) {
        if (imageInfo == null) {
            return
        }
        // Example: on API 26 with the remote switch not set to 1, a decoded bitmap 12000 px tall
        // is scaled down to fit within 8192 by 8192 and set directly on the static view.
        if (Build.VERSION.SDK_INT <= 27 && imageInfo.height >= 8192
            && RemoteValueConfig.getInt("disable_fix_news_big_image", 0) != 1) {
            val closeableStaticBitmap = imageInfo as? CloseableStaticBitmap
            if (closeableStaticBitmap != null && closeableStaticBitmap.underlyingBitmap != null) {
                val scaleBitmapDownOnly = ImageUtil.scaleBitmapDownOnly(closeableStaticBitmap.underlyingBitmap, 8192, 8192)
                    ?: return
                staticImgView.setImageBitmap(scaleBitmapDownOnly)
            }
        }
    }

    /**
     * Exactly one of the long and static views is visible; the long view is cleared when it is
     * hidden so it drops its content.
     */
    private fun handleImageViewVisibility(isLongImage: Boolean) {
        ViewUtils.setVisible(longImgView, isLongImage)
        ViewUtils.setVisible(staticImgView, !isLongImage)
        if (!isLongImage) {
            longImgView.clear()
        }
    }

    /**
     * Example: with a threshold of 4000, a non-GIF image 5000 px tall is long, while a GIF of any
     * height never is.
     */
    private fun isLongImage(isGif: Boolean, height: Int): Boolean {
        return !isGif && height > longImgThreshold
    }

    private fun loadLongImage(url: String?, width: Int, height: Int) {
        val longImageView = this.longImgView
        longImageView.splitHeight = longImgThreshold
        // SUCCESS calls onReset; every other state, failures included, calls onStart.
        longImageView.imageLoadListener = { state: LoadState ->
            if (state == LoadState.SUCCESS) {
                gifPlayListener?.onReset()
            } else {
                gifPlayListener?.onStart()
            }
        }
        longImageView.setUrl(url, width, height)
    }

    private fun loadNormalImage(url: String?, imageDisplayInfo: ImageDisplayInfo) {
        // Passing the old controller lets the drawee reuse it. A failure calls onStart, while a
        // final image calls onReset and then the large-bitmap check.
        FrescoControllerHook.setViewController(staticImgView, Fresco.newDraweeControllerBuilder()
            .setOldController(staticImgView.controller)
            .setAutoPlayAnimations(true)
            .setCallerContext(null)
            .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setmShowProcess(true).build())
            .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                override fun onFailure(id: String?, throwable: Throwable?) {
                    gifPlayListener?.onStart()
                }

                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                    super.onFinalImageSet(id, imageInfo, animatable)
                    gifPlayListener?.onReset()
                    fixBigImageBelowOMR1(imageInfo)
                }
            }).build())
        // The border is drawn unless the display info hides it; the long-image path never gets one
        // here.
        if (!imageDisplayInfo.isBorderHidden()) {
            setBorder(staticImgView, imageDisplayInfo)
        }
        ViewUtils.setVisible(staticImgView, true)
    }

    /**
     * Returns silently if either argument is null, so retry before setImageInfo does nothing.
     */
    private fun loadStaticImage(gifLoadInfo: GifLoadInfo?, imageDisplayInfo: ImageDisplayInfo?) {
        if (gifLoadInfo == null) {
            return
        }
        if (imageDisplayInfo == null) {
            return
        }
        // The long-image decision uses the display height, but the long view loads with the width
        // and height from the load info.
        val longImage = isLongImage(gifLoadInfo.isGif, imageDisplayInfo.height)
        handleImageViewVisibility(longImage)
        if (longImage) {
            loadLongImage(gifLoadInfo.imageUrl, gifLoadInfo.width, gifLoadInfo.height)
        } else {
            loadNormalImage(gifLoadInfo.imageUrl, imageDisplayInfo)
            // Face or scale settings apply only to the normal static path.
            setFaceDimen(staticImgView.hierarchy, gifLoadInfo)
        }
    }

    /**
     * The GIF URL is the main request and the static image URL is the low-res placeholder shown
     * while the GIF downloads.
     */
    private fun playGif(gifLoadInfo: GifLoadInfo, reportProgress: Boolean = false) {
        val parse = Uri.parse(gifLoadInfo.gifUrl)
        val parse2 = Uri.parse(gifLoadInfo.imageUrl)
        // Checked once before the request, so every onScale call reports whether the file was
        // cached when playback began.
        val isCached = ImageBitmapUtils.isCachedFileExists(gifLoadInfo.gifUrl)
        FrescoControllerHook.setViewController(gifImgView, Fresco.newDraweeControllerBuilder()
            .setAutoPlayAnimations(true)
            .setCallerContext(null)
            .setImageRequest(ImageRequestBuilder.newBuilderWithSource(parse).setmShowProcess(true).build())
            .setLowResImageRequest(ImageRequestBuilder.newBuilderWithSource(parse2).setmShowProcess(false).build())
            .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                override fun onFailure(id: String?, throwable: Throwable?) {
                    super.onFailure(id, throwable)
                    gifPlayListener?.onDismiss()
                }

                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                    super.onFinalImageSet(id, imageInfo, animatable)
                    gifPlayListener?.onShow()
                    isGifPlaying = true
                }

                override fun onProgressUpdate(id: String?, progress: Float, loadedSize: Int, totalSize: Int) {
                    super.onProgressUpdate(id, progress, loadedSize, totalSize)
                    // Progress is reported only for playback started by a click, and it is posted
                    // through the task dispatcher.
                    if (reportProgress) {
                        TaskBridge.getDispatcher().post {
                            gifPlayListener?.onScale(progress, isCached)
                        }
                    }
                }
            }).build())
        ViewUtils.setVisible(gifImgView, true)
        // Fires as soon as the controller is attached, before the GIF has loaded; onShow or
        // onDismiss follows later.
        gifPlayListener?.onFinish()
    }

    private fun setBorder(asyncImageView: AsyncImageView, imageDisplayInfo: ImageDisplayInfo) {
        AvatarBorders.applyCornerBorder(asyncImageView,
            if (imageDisplayInfo.isRound()) ResourceIds.roundCornerRadius else ResourceIds.cornerRadius,
            AttrRes2.imageBorderColor, ResourceIds.imageBorderWidth)
    }

    /**
     * A non-null faceSize switches to FACE scaling with those dimensions; otherwise the load
     * info's scaleType is used. The fade is always set to 0.
     */
    private fun setFaceDimen(genericDraweeHierarchy: GenericDraweeHierarchy?, gifLoadInfo: GifLoadInfo) {
        if (genericDraweeHierarchy == null) {
            return
        }
        if (gifLoadInfo.faceSize != null) {
            genericDraweeHierarchy.setActualImageFaceDimen(gifLoadInfo.faceSize)
            genericDraweeHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FACE)
        } else {
            genericDraweeHierarchy.setActualImageScaleType(gifLoadInfo.scaleType)
        }
        genericDraweeHierarchy.setFadeDuration(0)
    }

    private fun setGifImage(gifLoadInfo: GifLoadInfo, exitAnimListener: ImageLoadFilter?, imageDisplayInfo: ImageDisplayInfo) {
        // A null filter is a caller error and throws IllegalArgumentException.
        if (exitAnimListener == null) {
            throw IllegalArgumentException("播放Gif图片时必须设置 playLogic")
        }
        // When the filter declines, the GIF view is hidden and only the static image shows; a
        // click can still start playback later.
        if (exitAnimListener.shouldLoad(gifLoadInfo)) {
            playGif(gifLoadInfo, false)
            setFaceDimen(gifImgView.hierarchy, gifLoadInfo)
            setBorder(gifImgView, imageDisplayInfo)
        } else {
            ViewUtils.setVisible(gifImgView, false)
        }
    }

    /**
     * Does nothing if the view has no layout params yet, for example before it is added to a
     * parent.
     */
    private fun setLayoutParams(width: Int, height: Int) {
        if (layoutParams != null) {
            layoutParams.width = width
            layoutParams.height = height
        }
    }

    /**
     * Leaves isGifPlaying unchanged.
     */
    fun cancelLoadingGifView() {
        ViewUtils.setVisible(gifImgView, false)
        gifImgView.cancel()
    }

    fun disableRadius() {
        staticImgView.setCornerRadius(0.0f)
        gifImgView.setCornerRadius(0.0f)
        longImgView.setCornerRadius(0.0f)
    }

    /**
     * Detaching the controller and clearing the flag let the next click start the GIF again.
     */
    fun onRecycled() {
        gifImgView.cancel()
        FrescoControllerHook.setViewController(gifImgView, null)
        isGifPlaying = false
    }

    /**
     * Reloads only the static or long image from the stored info; the GIF is not replayed.
     */
    fun retry() {
        loadStaticImage(gifInfoProvider, displayInfo)
    }

    fun setGifImageBg(bgRes: Int) {
        // Values below 1 are ignored, and the background is not applied when the stored display
        // info reports round.
        if (bgRes >= 1) {
            val imageDisplayInfo = this.displayInfo
            if (!isTrue(imageDisplayInfo?.isRound())) {
                SkinUtil.setBackgroundRes(gifImgView, bgRes)
            }
        }
    }

    fun setImageInfo(gifInfoProvider: GifLoadInfo, exitAnimListener: ImageLoadFilter?, displayInfo: ImageDisplayInfo) {
        this.gifInfoProvider = gifInfoProvider
        this.displayInfo = displayInfo
        // Reset before loading so that a click on the new image is not treated as already playing.
        this.isGifPlaying = false
        val url = gifInfoProvider.imageUrl
        val gifUrl = gifInfoProvider.gifUrl
        // With both URLs empty the whole view is hidden, but the new info stays stored.
        if (StringUtil.isEmpty(url) && StringUtil.isEmpty(gifUrl)) {
            ViewUtils.setVisible(this, false)
            return
        }
        setLayoutParams(displayInfo.width, displayInfo.height)
        ViewUtils.setVisible(this, true)
        loadStaticImage(gifInfoProvider, displayInfo)
        if (gifInfoProvider.isGif && !StringUtil.isEmpty(gifUrl)) {
            setGifImage(gifInfoProvider, exitAnimListener, displayInfo)
            return
        }
        // Non-GIF images, or GIFs without a gif URL, never show the GIF layer.
        ViewUtils.setVisible(gifImgView, false)
    }

    fun setOnGifClickListener(imageActionListener: ImageActionListener) {
        setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            val gifLoadInfo = gifInfoProvider
            if (gifLoadInfo != null) {
                // The listener receives the isGif flag and decides whether to play. On true the
                // GIF plays with progress reporting, the click is reported, and the current cache
                // state is passed on. Otherwise the tap goes to onClick.
                if (!isGifPlaying && imageActionListener.onGifTouch(this, gifLoadInfo.isGif)) {
                    playGif(gifLoadInfo, true)
                    ReportBuilder("boss_gif_click_no_wifi").report()
                    imageActionListener.onLoadStateChanged(ImageBitmapUtils.isCachedFileExists(gifLoadInfo.gifUrl))
                } else {
                    imageActionListener.onClick(gifLoadInfo)
                }
            }
            EventCollector.getInstance().onViewClicked(view)
        }
        setOnLongClickListener {
            // Returns false when no info is stored, so the long click is not consumed.
            val gifLoadInfo = gifInfoProvider ?: return@setOnLongClickListener false
            imageActionListener.onLongClick(gifLoadInfo)
            true
        }
    }

    fun setOnGifPlayListener(gifPlayListener: FloatCardCallback) {
        this.gifPlayListener = gifPlayListener
    }
}
