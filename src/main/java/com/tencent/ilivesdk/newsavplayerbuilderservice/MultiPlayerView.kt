/*
 * A FrameLayout tile plays one live stream over a blurred cover image. onAdd takes a PlayRequest,
 * starts the cover load, and builds, wires and prepares a TVKPlayerService into videoContainer;
 * onDelete and reset tear the player down. Player error, completion and permission-timeout
 * callbacks hide the video container and show a tip text instead. A background blur task shares
 * originBitmap and blurBitmap with the UI thread. The title auto-hides through a delayed Runnable
 * on the TaskBridge dispatcher.
 */
package com.tencent.ilivesdk.newsavplayerbuilderservice

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.UiThread

import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.blurimageview.BlurUtils
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.ErrorCodeChecker
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayRequest
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.VideoEventHandler
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallbackEntry
import com.tencent.news.job.image.ImageLoadCallback
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.image.ImageUtil
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo

class MultiPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * cover, title and tipView are used only through safe calls. closeBtn and videoContainer are
     * non-null, so the inflated layout must contain them or construction fails.
     */
    private val cover: ImageView?
    private val closeBtn: View
    private val videoContainer: FrameLayout
    private val title: TextView?
    private val tipView: TextView?

    /**
     * 当前素材信息
     */
    var param: PlayRequest? = null
        /**
         * Changes only through onAdd, which sets it, and onDelete, which clears it.
         */
        private set

    private var playerService: TVKPlayerService? = null

    /**
     * 标记视频是标题是否展示
     */
    private var isTitleShowing = false

    /**
     * Holds the copied or downscaled cover. The background blur task reads it, and setImage falls
     * back to it while no usable blur exists.
     */
    private var originBitmap: Bitmap? = null

    private var blurBitmap: Bitmap? = null

    /**
     * showTitle posts this with a delay, and hideTitle runs it directly after cancelling the
     * pending post.
     */
    private val hideTitleTask = Runnable {
        title?.visibility = View.GONE
        isTitleShowing = false
    }

    init {
        LayoutInflater.from(context).inflate(PlayerBuilderExtraResIds.layout, this, true)
        cover = findViewById(PlayerBuilderResIds.cover)
        closeBtn = findViewById(PlayerBuilderResIds.closeBtn)
        videoContainer = findViewById(PlayerBuilderResIds.videoContainer)
        title = findViewById(PlayerBuilderResIds.title)
        tipView = findViewById(PlayerBuilderResIds.tipView)
    }

    private fun hideTipView() {
        tipView?.visibility = View.GONE
    }

    private fun loadImage(url: String?) {
        // The result that loadImage returns is processed at once, and the callback processes a
        // later response. Either path stops early when the result or its bitmap is null.
        processImage(ImageLoader.getInstance().loadImage(url, url, ImageType.LARGE_IMAGE, object : ImageLoadCallback {
            override fun onResponse(result: ImageLoader.ImageResult?) = processImage(result)

            // A failed load leaves whatever cover is already shown.
            override fun onError(result: ImageLoader.ImageResult?) {
            }

            override fun onReceiving(result: ImageLoader.ImageResult?, current: Int, total: Int) {
            }

        }, rootView?.context as? ILifeCycleCallbackEntry))
    }

    /**
     * 图片加载好后处理
     */
    private fun processImage(result: ImageLoader.ImageResult?) {
        val bitmap = result?.bitmap ?: return
        if (bitmap.isRecycled) {
            return
        }

        //模糊前将其图片尺寸缩小至屏幕的指定百分比，减扎辅助模糊接口性能
        val scale: Float = ScreenUtils.getMinDisplaySize(rootView?.context) * 0.16666667f / maxOf(1, bitmap.width)
        // Clearing the old blur makes setImage show the new original rather than a blur of the
        // previous cover.
        blurBitmap = null
        originBitmap = if (scale >= 1.0f) {
            bitmap.copy(bitmap.config, true)
        } else {
            ImageUtil.scaleToCover(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt())
        }

        //在后台模糊，完成后回到主线程设置封面
        TaskBridge.getDispatcher().postToBackground {
            // The field is read again on the background thread, so a newer processImage call may
            // already have replaced it.
            if (originBitmap == null || originBitmap!!.isRecycled) return@postToBackground
            val newBitmap = originBitmap

            blurBitmap = BlurUtils.blur(newBitmap, 30, false)

            TaskBridge.getDispatcher().post {
                setImage()
            }
        }


        //先设置原图
        setImage()
    }


    /**
     * Shows the blur when it exists and is not recycled, otherwise the unrecycled original; if
     * neither is usable, the cover keeps its current drawable.
     */
    private fun setImage() {
        val _blurBitmap = this.blurBitmap
        if (_blurBitmap?.isRecycled == false) {
            /** 设置封面背景  */
            cover?.setImageDrawable(BitmapDrawable(resources, _blurBitmap))
        } else if (originBitmap?.isRecycled == false) {
            cover?.setImageDrawable(BitmapDrawable(resources, originBitmap))
        }
    }

    /**
     * Hiding videoContainer lets the tip text take the place of the video.
     */
    private fun showTipView(text: String) {
        tipView?.visibility = View.VISIBLE
        tipView?.text = text
        videoContainer.visibility = View.GONE
    }

    fun hideTitle() {
        TaskBridge.getDispatcher().removeCallbacks(hideTitleTask)
        hideTitleTask.run()
        isTitleShowing = false
    }

    /**
     * The order of calls is service creation, room info, initPlayer, clearing the container,
     * onCreate, init with the container, listeners, params, then preparePlay. videoContainer stays
     * hidden until onPlayStart reports the first frame.
     */
    fun onAdd(param: PlayRequest) {
        this.param = param
        loadImage(param.cover)
        hideTipView()
        playerService = TVKPlayerService()
        (param.extras["newsRoomInfo"] as? NewsRoomInfoData)?.also {
            playerService?.setNewsRoomInfo(it)
        }
        playerService?.initPlayer()
        videoContainer.removeAllViews()
        playerService?.onCreate(context)
        playerService?.init(context, videoContainer)
        videoContainer.visibility = View.GONE
        playerService?.setPlayerStatusListener(object : PlayerEventAdapter() {
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                // A message such as "1234|detail" yields 1234. A null, empty or non-numeric first
                // part yields 0.
                val iretCode = message?.split("|")?.firstOrNull()?.toIntOrNull() ?: 0
                when {
                    // The auth check runs first, so an auth error shows its tip even when code is
                    // one of the listed values.
                    ErrorCodeChecker.isAuthError(iretCode, code) -> showTipView("直播结束")
                    code == 130045
                            || code == 130025
                            || code == 130030 -> showTipView("体育会员可看")
                    else -> showTipView("网络请求失败")
                }
            }

            override fun onPlayCompleted() {
                super.onPlayCompleted()
                showTipView("直播结束")
            }

            /** 播放器第一帧渲染好了  */
            override fun onPlayStart() {
                super.onPlayStart()
                videoContainer.visibility = View.VISIBLE
            }
        })
        playerService?.setParams(param)
        if (param.adEnabled) {
            // Fill mode 1 is passed when adEnabled is set, and 0 otherwise.
            playerService?.setPortraitVideoFillMode(1)
        } else {
            playerService?.setPortraitVideoFillMode(0)
        }
        playerService?.setVideoEventHandler(object : VideoEventHandler {
            override fun onPermissionTimeout() {
                super.onPermissionTimeout()
                showTipView("体育会员可看")
            }

            override fun onAuthStart() {
            }

            override fun onAuthStop() {
            }

            override fun onAuthReset() {
            }

            @UiThread
            override fun onInfo(code: Int, obj: Any?) {
                super.onInfo(code, obj)
            }

            @UiThread
            override fun onNetVideoInfo(info: TVKNetVideoInfo) {
                super.onNetVideoInfo(info)
            }
        })
        // This writes autoPlay into the caller's request object just before preparePlay.
        param.autoPlay = true
        playerService?.preparePlay()
    }

    /**
     * unInit runs on the existing service, but the field keeps its reference afterwards.
     */
    fun onDelete() {
        playerService?.unInit()
        param = null
    }

    fun setOnCloseListener(listener: OnClickListener) {
        closeBtn.setOnClickListener(listener)
    }

    /**
     * Like resumePlay and setMute, this does nothing before onAdd, because playerService is still
     * null then.
     */
    fun pausePlay() {
        playerService?.pausePlay()
    }

    fun resumePlay() {
        playerService?.resumePlay()
    }

    fun showTitle() {
        TaskBridge.getDispatcher().removeCallbacks(hideTitleTask)
        title?.text = param?.title
        title?.visibility = View.VISIBLE
        // Removing the earlier post first means each call restarts the full 5000 ms before the
        // title hides.
        TaskBridge.getDispatcher().postDelayed(hideTitleTask, 5000)
        isTitleShowing = true
    }

    /**
     * Uses the isTitleShowing flag, not the view's visibility, to pick the branch.
     */
    fun switchTitle() {
        if (isTitleShowing) {
            hideTitle()
        } else {
            showTitle()
        }
    }

    fun setMute(isMute: Boolean) {
        playerService?.mutePlay(isMute)
    }

    fun reset() {
        onDelete()
    }
}
