/*
 * Lets the user crop one image to a fixed width-to-height ratio and returns the saved file path to
 * the caller. onCreate reads the ratio, an optional source path and a take-photo flag, binds the
 * views, wires listeners, and loads the image if a path was given; a taken photo instead arrives
 * through onActivityResult. ImageLoadTask decodes on a background pool and hands the bitmap to
 * handleCropImage on the UI thread. Each method first asks PatchRedirectCenter for a redirector
 * and, when one is returned, passes the call to it and skips its own body.
 */
package com.tencent.news.album.album

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MotionEvent
import androidx.annotation.VisibleForTesting
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.album.AlbumLayoutIds
import com.tencent.news.album.AlbumViewIds
import com.tencent.news.album.album.view.CropImageActionBarView
import com.tencent.news.gallery.common.BitmapScaler
import com.tencent.news.log.LogFacade
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.ResIds
import com.tencent.news.task.NamedPriorityTask
import com.tencent.news.task.TaskDispatcher
import com.tencent.news.ui.BaseActivity
import com.tencent.news.ui.my.interfaces.PositionChangeListener
import com.tencent.news.ui.my.interfaces.ScaleChangeListener
import com.tencent.news.ui.my.profile.scissors.CropView
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry
import com.tencent.news.ui.slidingout.SlidingControl
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.news.utils.image.ImageUtil
import com.tencent.news.utils.platform.ScreenUtils2
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import java.io.File

@LandingPage(path = ["/picture/crop"])
class CropImageActivity : BaseActivity() {
    init {
        val redirector = PatchRedirectCenter.getRedirector(9600, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    /**
     * Comes from the intent extra or the photo result and may be null or empty; onCreate skips
     * loading then, and ImageLoadTask reports it as an error.
     */
    private var imagePath: String? = ""

    /**
     * 需要裁剪的图片宽高比，默认为 3.83
     */
    private var cropRatio = 3.83f

    /**
     * Latest scale reported by the crop view, kept so the position listener can also tell whether
     * the image is still zoomed in.
     */
    private var lastScale = 0f

    private lateinit var cropView: CropView
    private lateinit var cropActionBar: CropImageActionBarView

    /**
     * Builds a name in cacheDir from the current time in milliseconds, deletes any file already
     * using it, and creates an empty file for saveBitmap to fill.
     */
    @VisibleForTesting
    fun createNewBlankFile(): File {
        val redirector = PatchRedirectCenter.getRedirector(9600, 9.toShort())
        if (redirector != null) {
            return redirector.redirect(9.toShort(), this) as File
        }
        val now = System.currentTimeMillis()
        val croppedFile = File(cacheDir, "cropImage$now.png")
        if (croppedFile.exists()) croppedFile.delete()
        croppedFile.createNewFile()
        return croppedFile
    }

    /**
     * A null bitmap only logs an error and leaves the crop view as it was, so a later done tap
     * reports no image unless one was set before.
     */
    @VisibleForTesting
    fun handleCropImage(bitmap: Bitmap?) {
        val redirector = PatchRedirectCenter.getRedirector(9600, 11.toShort())
        if (redirector != null) {
            redirector.redirect(11.toShort(), this, bitmap)
            return
        }
        if (bitmap == null) {
            LogFacade.error(TAG, "whenGetImage bitmap is null")
        } else {
            cropView.setImageBitmap(bitmap)
            val tip = String.format(
                "(@debug)bitmap，w:" +
                        bitmap.getWidth() + "" + "/h:" + bitmap.getHeight(), *arrayOfNulls<Any>(0)
            )
            LogFacade.warnMessage(TAG, "whenGetImage bitmap is ok, $tip")
        }
    }

    /**
     * Keeps the restore button state in step with zoom and drag gestures; both listeners read
     * cropView, so initView must have run first.
     */
    fun initListener() {
        val redirector = PatchRedirectCenter.getRedirector(9600, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this)
            return
        }
        cropView.setScaleChangeListener(object : ScaleChangeListener {
            init {
                val redirector = PatchRedirectCenter.getRedirector(9594, 1.toShort())
                if (redirector != null) {
                    redirector.redirect(1.toShort(), this, this@CropImageActivity)
                }
            }

            override fun onScaleChange(scale: Float) {
                val redirector = PatchRedirectCenter.getRedirector(9594, 2.toShort())
                if (redirector != null) {
                    redirector.redirect(2.toShort(), this, scale)
                    return
                }
                lastScale = scale
                // Restore is enabled whenever the scale differs from the crop view's minimum.
                cropActionBar.configRestoreBtnStatus(scale != cropView.minScale)
            }
        })
        cropView.setPositionChangeListener(object : PositionChangeListener {
            init {
                val redirector = PatchRedirectCenter.getRedirector(9595, 1.toShort())
                if (redirector != null) {
                    redirector.redirect(1.toShort(), this, this@CropImageActivity)
                }
            }

            override fun onPositionChange(x: Float, y: Float) {
                val redirector = PatchRedirectCenter.getRedirector(9595, 2.toShort())
                if (redirector != null) {
                    redirector.redirect(2.toShort(), this, x, y)
                    return
                }
                // Enabled if the image is off the origin or still zoomed; for example x=0, y=0
                // with lastScale equal to minScale disables it, while x=5 enables it at any scale.
                cropActionBar.configRestoreBtnStatus(!(x == 0f && y == 0f) || lastScale > cropView.minScale)
            }
        })
    }

    /**
     * Must run after readIntentExtras, so cropRatio already holds the intent value, and before
     * initListener and setupActionBar, which use these lateinit views.
     */
    fun initView() {
        val redirector = PatchRedirectCenter.getRedirector(9600, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this)
            return
        }
        cropView = findViewById(ResIds.crop_view)
        cropActionBar = findViewById(AlbumViewIds.crop_action_bar)
        cropView.setViewportRatio(cropRatio)
    }

    override fun disableReplace(): Boolean {
        return ImmersiveChecker.isImmersiveAllowed(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        val redirector = PatchRedirectCenter.getRedirector(9600, 14.toShort())
        if (redirector != null) {
            redirector.redirect(14.toShort(), this, newConfig)
            return
        }
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }

    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        val redirector = PatchRedirectCenter.getRedirector(9600, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this, requestCode, resultCode, data)
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
        // 130 is the request code launchTakePhoto sends; results for other codes are ignored here.
        if (requestCode == 130) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing path becomes an empty string, which ImageLoadTask turns into an error
                // toast.
                imagePath = data?.getStringExtra("src_path") ?: ""
                loadImage(imagePath)
            } else {
                // Without a photo there is nothing to crop, so the activity closes.
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val redirector = PatchRedirectCenter.getRedirector(9600, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, savedInstanceState)
            return
        }
        super.onCreate(savedInstanceState)
        disableSlide(true)
        setContentView(AlbumLayoutIds.activity_crop_image)
        // The order matters: the extras set cropRatio and imagePath before the views are bound,
        // and the views exist before listeners and callbacks touch them.
        readIntentExtras()
        initView()
        initListener()
        setupActionBar()
        // In take-photo mode without a source path this is skipped, and loading waits for
        // onActivityResult.
        if (!imagePath.isNullOrEmpty()) {
            loadImage(imagePath)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(9600, 15.toShort())
        if (redirector != null) {
            return redirector.redirect(15.toShort(), this, ev) as Boolean
        }
        // Reports the event to EventCollector before dispatch and again afterwards with the
        // dispatch result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val ret = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, ret, false)
        return ret
    }

    fun setupActionBar() {
        val redirector = PatchRedirectCenter.getRedirector(9600, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this)
            return
        }
        // Three callbacks: the first crops and returns the result, the second only quits, the
        // third resets the crop view's touch state and lays it out again.
        cropActionBar.setData({
            if (cropView.imageBitmap == null) {
                ToastHelper2.getInstance().showDefault("未设置图片")
                LogFacade.error(CropImageActivity.TAG, "done click 未设置图片")
                return@setData
            }
            // Cropping is only tried once an image is set; the bitmap must be non-null and not
            // recycled before it is saved.
            val bitmap = cropView.crop()
            if (bitmap != null && !bitmap.isRecycled()) {
                val croppedFile = createNewBlankFile()
                BitmapScaler.saveBitmap(bitmap, croppedFile)
                // The path goes onto this activity's own intent, which is then handed back through
                // setResult.
                intent.putExtra(
                    "cropped_image_file_path",
                    croppedFile.absolutePath
                )
                setResult(Activity.RESULT_OK, intent)
                quitActivity()
            } else {
                // A failed crop leaves the activity open so the user can choose again.
                ToastHelper2.getInstance().showDefault("图片不可用，请重新选取")
                LogFacade.error(CropImageActivity.TAG, "done click 图片不可用，请重新选取")
            }
        },
            { quitActivity() },
            {
                cropView.resetTouchManager()
                cropView.requestLayout()
            })
    }

    fun readIntentExtras() {
        val redirector = PatchRedirectCenter.getRedirector(9600, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this)
            return
        }
        // A null intent or missing extra gives 3.83, and a zero or negative ratio is also replaced
        // by 3.83.
        cropRatio = intent?.getFloatExtra(INTENT_PARAM_CROP_IMAGE_RATIO, 3.83f) ?: 3.83f
        if (cropRatio <= 0) {
            cropRatio = 3.83f
        }
        imagePath = intent?.getStringExtra(INTENT_PARAM_IMAGE_SRC)
        // The photo screen is started before the views are bound; its result arrives later in
        // onActivityResult.
        if (intent?.getBooleanExtra(INTENT_KEY_TAKE_PHOTO, false) == true) {
            launchTakePhoto()
        }
    }

    fun launchTakePhoto() {
        val redirector = PatchRedirectCenter.getRedirector(9600, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this)
            return
        }
        // Opens the preview route in take-photo mode with request code 130, which onActivityResult
        // matches.
        RouterFacade.requestFromString(this, "/comment/newsdetail/image/preview")
            .withString("action", "take_photo")
            .withRequestCode(130)
            .navigate()
    }

    fun loadImage(path: String?) {
        val redirector = PatchRedirectCenter.getRedirector(9600, 10.toShort())
        if (redirector != null) {
            redirector.redirect(10.toShort(), this, path)
            return
        }
        // Decoding happens off the UI thread; the task holds this activity and reports back
        // through it.
        TaskDispatcher.postToBackgroundPool(ImageLoadTask(path, this))
    }

    /**
     * Slide interceptors are registered against this activity in SlideInterceptorRegistry,
     * although onCreate turns sliding off with disableSlide(true).
     */
    override fun addSlideCaller(interceptor: SlidingControl.SlideInterceptor) {
        SlideInterceptorRegistry.addSlideInterceptor(this, interceptor)
    }

    override fun removeSlideCaller(slideInterceptor: SlidingControl.SlideInterceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor)
    }

    /**
     * Background task that decodes the image at path to fit the screen size and passes the bitmap,
     * possibly null, to the activity on the UI thread.
     */
    class ImageLoadTask(
        private val path: String?,
        private val activity: CropImageActivity
    ) : NamedPriorityTask() {
        init {
            val redirector = PatchRedirectCenter.getRedirector(9599, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), this, path, activity)
            }
        }

        override fun run() {
            val redirector = PatchRedirectCenter.getRedirector(9599, 2.toShort())
            if (redirector != null) {
                redirector.redirect(2.toShort(), this)
                return
            }
            // Null, empty or whitespace-only paths stop here with a toast, and no bitmap is
            // delivered.
            if (path == null || path.isBlank()) {
                ToastHelper2.getInstance().showIfEnabled("选取图片错误，请重新尝试")
                LogFacade.error(CropImageActivity.TAG, "select return empty.")
                return
            }
            // Screen width and height bound the decoded size; a null result is still delivered,
            // and handleCropImage logs it.
            val bitmap: Bitmap? = ImageUtil.loadBitmapFit(
                path, ScreenUtils2.getScreenWidth(),
                ScreenUtils2.getScreenHeight()
            )
            // Delivery is posted to the main thread, so handleCropImage runs on the UI thread.
            activity.runOnUiThread {
                deliverBitmap(
                    activity,
                    bitmap
                )
            }
            LogFacade.warnMessage(CropImageActivity.TAG, "select return success, path:$path")
        }

        companion object {
            /**
             * Forwards to handleCropImage and is called only from the runOnUiThread block in run.
             */
            private fun deliverBitmap(
                activity: CropImageActivity,
                bitmap: Bitmap?
            ) {
                val redirector = PatchRedirectCenter.getRedirector(9599, 3.toShort())
                if (redirector != null) {
                    redirector.redirect(3.toShort(), activity, bitmap)
                    return
                }
                activity.handleCropImage(bitmap)
            }
        }
    }

    /**
     * Extra keys a caller sets on the launching intent; the result uses the separate key
     * cropped_image_file_path.
     */
    companion object {
        const val INTENT_PARAM_CROP_IMAGE_RATIO: String = "CROP_IMAGE_RATIO"
        const val INTENT_PARAM_IMAGE_SRC: String = "source_image_file_path"
        const val INTENT_KEY_TAKE_PHOTO: String = "key_take_photo"
        private const val TAG = "CropImageActivity"
    }
}
