/*
 * Runs a full-screen camera screen that records a single video clip and then hands it off for
 * publishing. A TextureView's surface feeds CameraManager, which opens the camera and preview once
 * the texture exists. Tapping the shutter starts a one-second Timer that drives the progress bar
 * and stops recording at the duration limit. Stopping checks the output file, then an Rx chain
 * wraps it in an AlbumItem off the main thread. Back on the main thread the clip is rejected if
 * under 3 seconds, otherwise sent either straight to the Weibo publisher (after thumbnail and size
 * steps) or to the local-video editor. albumItems is the shared state between these threads and is
 * locked on itself.
 */
package com.tencent.news.album.camera

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.content.res.Configuration
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.tencent.news.album.album.model.AlbumItem
import com.tencent.news.album.album.AlbumResultUtils
import com.tencent.news.album.AlbumAttrIds
import com.tencent.news.album.AlbumLayoutIds
import com.tencent.news.album.AlbumViewIds
import com.tencent.news.album.service.UrlConfig
import com.tencent.news.album.utils.PluginInstaller
import com.tencent.news.album.utils.VideoPublishHelper
import com.tencent.news.album.utils.ToastUtils
import com.tencent.news.album.utils.VideoUtils
import com.tencent.news.album.utils.getVideoDuration
import com.tencent.news.album.utils.saveVideoThumbnail
import com.tencent.news.biz.weibo.api.WeiboPublisher
import com.tencent.news.perf.hook.ThreadEx
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.BaseActivity
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.task.threadpool.IoThreadPool
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import java.io.File
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import org.jetbrains.annotations.NotNull
import org.jetbrains.annotations.Nullable
import rx.Observable
import rx.Observer
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * Registered with the app's router under this landing path, so the router can open the screen by
 * that path.
 */
@LandingPage(path = ["/picture/camera"])
class CameraActivity : BaseActivity(), TextureView.SurfaceTextureListener {

    /**
     * Each view is looked up on first access, so none of these may be read before setContentView
     * in onCreate.
     */
    private val viewRoot by lazy { findViewById<View>(AlbumViewIds.view_root) }
    private val tvTotalTime by lazy { findViewById<TextView>(AlbumViewIds.tv_total_time) }
    private val renderView by lazy { findViewById<TextureView>(AlbumViewIds.render_view) }
    private val shutter by lazy { findViewById<View>(AlbumViewIds.shutter) }
    private val btnSwitchCamera by lazy { findViewById<View>(AlbumViewIds.btn_switch_camera) }
    private val btnFlash by lazy { findViewById<ImageView>(AlbumViewIds.btn_flash) }
    private val closeCamera by lazy { findViewById<View>(AlbumViewIds.close_camera) }
    private val shutterTips by lazy { findViewById<View>(AlbumViewIds.shutter_tips) }
    private val recordProgress by lazy { findViewById<ProgressBar>(AlbumViewIds.record_progress) }
    private val tvCurTime by lazy { findViewById<TextView>(AlbumViewIds.tv_cur_time) }
    private val shutterPause by lazy { findViewById<View>(AlbumViewIds.shutter_pause) }
    private val shutterBg by lazy { findViewById<View>(AlbumViewIds.shutter_bg) }
    private val shutterOuterring by lazy { findViewById<View>(AlbumViewIds.shutter_outerring) }

    /**
     * Non-null only between startRecord and switch2IdelState or onDestroy; startRecord creates a
     * new timer only while both this and timerTask are null.
     */
    @Nullable
    private var timer: Timer? = null

    /**
     * Identity of the live task; updateProgress ignores ticks from any task that is no longer
     * stored here.
     */
    @Nullable
    private var timerTask: TimerTask? = null

    /**
     * Divided by 1000 everywhere it is used, so it is handled as milliseconds; a 60000 limit gives
     * 60 ticks of one second.
     */
    private var maxRecordTime = AlbumResultUtils.getDurationLimit(UrlConfig.getLastUrl())
    /**
     * Reset to false whenever the camera is switched; updateFlashMode pushes it to the camera and
     * picks the icon.
     */
    private var flashOn = false

    //录制状态 0:未录制 1:录制中
    private var recordState = 0

    /**
     * Built on first use in onCreate, after the constructor has already assigned curVideoPath, so
     * the manager receives a real output path.
     */
    private val cameraManager by lazy { CameraManager(0, curVideoPath, this) }
    /**
     * Read and written from the IO scheduler and the main thread, so every access shown locks on
     * this list; startRecord clears it, so it normally holds one clip.
     */
    private var albumItems: ArrayList<AlbumItem> = ArrayList()
    /**
     * One file name per activity instance, taken from the current millisecond under the app's
     * external "Camera" files directory.
     */
    private var curVideoPath: String = createVideoPath()

    /**
     * Overwritten by readIntentExtras when extras exist, and then null if the "album_start_from"
     * key is absent; passed to the editor in openEditor.
     */
    private var startFrom: String? = "from_pic_video_weibo_edit"

    @Nullable
    private var animatorSet: AnimatorSet? = null

    override fun onCreate(@Nullable savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Layout must be set before any lazy view field is touched.
        setContentView(AlbumLayoutIds.activity_camera)
        readIntentExtras()

        // The callback must be set before the surface can appear, because opening the camera is
        // what returns the UI to its idle layout.
        cameraManager.setCallback(object : CameraManager.RecordCallback {
            override fun onCameraOpened() {
                switch2IdelState()
            }

            override fun onCameraError() {
                switch2Error()
            }
        })
        initView()
        PluginInstaller.installPlugins()
    }

    private fun readIntentExtras() {
        val extras = intent?.extras
        if (extras != null) {
            startFrom = extras.getString("album_start_from")
            extras.getString("location", "")
        }
    }

    fun initView() {
        ImmersiveHelper.applyPaddingOnce(viewRoot, context, 3)
        // Shows the limit as the fixed right half of "current / total".
        tvTotalTime.text = String.format(" / %s", VideoUtils.formatTime(maxRecordTime / 1000))

        val txParams = renderView.layoutParams
        // Keeps the preview at 9:16 while covering the screen. A 1080x2400 screen (ratio 2.22)
        // gets height 2400 and width 2400/1.78 = 1350, wider than the screen; a 1080x1920 screen
        // (ratio exactly 1.78) takes the else branch and gets 1080x1920.
        if ((resources.displayMetrics.heightPixels.toFloat() / resources.displayMetrics.widthPixels) > METRICS_THRESHOLD) {
            txParams.height = resources.displayMetrics.heightPixels
            txParams.width = (txParams.height / METRICS_THRESHOLD).toInt()
        } else {
            txParams.width = resources.displayMetrics.widthPixels
            txParams.height = (txParams.width * METRICS_THRESHOLD).toInt()
        }
        renderView.layoutParams = txParams
        // From here the camera starts only through onSurfaceTextureAvailable.
        renderView.surfaceTextureListener = this

        shutter.setOnClickListener {
            onRecordClick(this, it)
        }
        btnSwitchCamera.setOnClickListener {
            onSwitchClick(this, it)
        }
        btnFlash.setOnClickListener {
            onFlashClick(this, it)
        }
        closeCamera.setOnClickListener {
            onCloseClick(this, it)
        }
    }

    override fun isStatusBarLightMode(): Boolean = false

    /**
     * Fades alpha from 1 to 0 over 200 ms and sets GONE only when the animation ends, so the view
     * stays tappable while it fades.
     */
    fun animHide(@Nullable view: View?) {
        val animator = ValueAnimator.ofFloat(0f, 1f)
            .setDuration(200)
        animator.addUpdateListener { fadeOut(view, it) }
        animator.addListener(ViewHideAnimListener(view))
        animator.start()
    }

    /**
     * Makes the view VISIBLE as the animation starts, then raises alpha from 0 to 1 over 200 ms.
     */
    fun animShow(@Nullable view: View?) {
        val animator = ValueAnimator.ofFloat(0f, 1f)
            .setDuration(200)
        animator.addUpdateListener { fadeIn(view, it) }
        animator.addListener(ViewShowAnimListener(view))
        animator.start()
    }

    /**
     * Nested rather than inner, so it keeps only the view and no reference to the activity.
     */
    class ViewShowAnimListener(private val view: View?) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
            view?.let { ViewUtils.setVisibilityValue(it, View.VISIBLE) }
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
        }
    }

    class ViewHideAnimListener(private val view: View?) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
            view?.let { ViewUtils.setVisibilityValue(it, View.GONE) }
        }

        override fun onAnimationRepeat(animator: Animator) {
        }
    }


    /**
     * Hands the surface over first, so the camera opened 150 ms later already has a preview
     * target.
     */
    override fun onSurfaceTextureAvailable(@NotNull surface: SurfaceTexture, width: Int, height: Int) {
        cameraManager.setPreviewSurface(surface, renderView)
        viewRoot.postDelayed({ initAfterTexture(this) }, 150)
    }

    private fun initAfterTexture() {
        cameraManager.openCamera()
        cameraManager.startPreview()
        updateSwitchVisibility()
    }

    override fun onSurfaceTextureSizeChanged(@NotNull surface: SurfaceTexture, width: Int, height: Int) {
    }

    /**
     * Recorder is released before the camera. Returning false means TextureView does not release
     * the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(@NotNull surface: SurfaceTexture): Boolean {
        cameraManager.releaseRecorder()
        cameraManager.releaseCamera()
        return false
    }

    override fun onSurfaceTextureUpdated(@NotNull surface: SurfaceTexture) = Unit

    /**
     * The selected shutter is the state handleRecordClick reads, so the next tap stops recording.
     */
    fun startRecord() {
        shutter.isSelected = true
        startRecordAnimation()
        // Drops any earlier clip so the list ends up holding only this recording.
        synchronized(albumItems) { albumItems.clear() }
        shutterTips.visibility = View.INVISIBLE
        btnFlash.visibility = View.INVISIBLE
        btnSwitchCamera.visibility = View.INVISIBLE
        closeCamera.visibility = View.INVISIBLE
        // Guard against a second timer if start runs again without an idle reset; the first tick
        // fires at once with elapsedSeconds 0.
        if (timer == null && timerTask == null) {
            timer = ThreadEx.newTimer()
            val task = RecordTimerTask()
            timerTask = task
            timer?.schedule(task, 0, 1000)
        }

        // A false result from the autofocus stream cancels the recording on the task dispatcher.
        cameraManager.observeAutoFocus()?.subscribe(Action1 { success ->
            onRecordStopped(this, success)
        })
    }

    /**
     * Resets the UI and timer before releasing the recorder, then only processes the file if a
     * path exists and the file is on disk.
     */
    fun stopRecord() {
        releaseScreenOn()
        switch2IdelState()
        cameraManager.releaseRecorder()
        val filePath = cameraManager.getOutputPath()
        if (StringUtil.isEmpty(filePath)) {
            return
        }
        val file = File(filePath)
        if (!file.exists()) {
            return
        }
        processRecordedVideo()
    }

    /**
     * Hides the switch button when CameraManager reports no front camera, so switching is offered
     * only when a front camera exists.
     */
    private fun updateSwitchVisibility() {
        if (cameraManager.getFrontCameraCount() == 0) {
            btnSwitchCamera.visibility = View.INVISIBLE
        } else {
            btnSwitchCamera.visibility = View.VISIBLE
        }
    }

    private fun releaseScreenOn() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun createVideoPath(): String {
        return AppUtil.getGlobalApplication().getExternalFilesDir("Camera")?.absolutePath + String.format("/%s.mp4", System.currentTimeMillis())
    }

    /**
     * Copies paths under the list's lock so the caller iterates a snapshot, not the shared list.
     */
    private fun getFilePaths(): ArrayList<String> {
        val paths = ArrayList<String>()
        synchronized(albumItems) {
            for (item in albumItems) {
                item?.let { paths.add(it.filePath) }
            }
        }
        return paths
    }

    /**
     * Each item goes through the thumbnail step, then the size step, on the IO pool; results are
     * delivered on the main thread. The thumbnail step emits without completing, and the size step
     * completes only for the item that is last in albumItems.
     */
    private fun publishToWeibo() {
        Observable.from(albumItems)
            .flatMap {
                createThumbStep(this, it)
            }
            .flatMap {
                createSizeStep(this, it)
            }
            .subscribeOn(Schedulers.from(IoThreadPool.getInstance().getExecutor()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<AlbumItem> {
                override fun onCompleted() {
                }

                override fun onError(@NotNull e: Throwable) {
                }

                // Sends one video with its cover, pixel size and duration to the publisher
                // service, then closes the screen with RESULT_OK even when the item is null.
                override fun onNext(t: AlbumItem?) {
                    t?.let {
                        val publishBundle = Bundle()
                        publishBundle.putString("plugin_start_from", "from_upload_video")
                        publishBundle.putString("video_local_path", it.filePath)
                        publishBundle.putString("video_cover_local_path", it.thumbPath)
                        publishBundle.putInt("upload_video_height", it.size.y.toInt())
                        publishBundle.putInt("upload_video_width", it.size.x.toInt())
                        publishBundle.putLong("upload_video_duration", getVideoDuration(it.filePath))
                        // Services.get looks services up by interface, so a non-interface type is
                        // rejected before the lookup.
                        if (!WeiboPublisher::class.java.isInterface) {
                            throw IllegalArgumentException("receiver must be interface")
                        }
                        Services.get(WeiboPublisher::class.java, "_default_impl_", null)?.publish(this@CameraActivity, publishBundle)
                    }
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
    }


    private fun createThumbObservable(item: AlbumItem?) = Observable.create<AlbumItem> { subscriber ->
        generateThumb(item, subscriber)
    }

    private fun createSizeObservable(item: AlbumItem?) = Observable.create<AlbumItem> { subscriber ->
        computeSize(item, this, subscriber)
    }

    private fun handleRecordClick(activity: CameraActivity, view: View) {
        // Shutter selection, not recordState, decides between stopping and starting.
        if (shutter.isSelected()) {
            activity.stopRecord()
        } else {
            activity.startRecord()
        }
    }

    private fun handleSwitchClick(activity: CameraActivity, view: View) {
        // Switching is refused while recordState is 1; otherwise flash is reset for the newly
        // active camera.
        if (!activity.isRecording()) {
            activity.cameraManager.switchCamera()
            activity.toggleFlashButton()
        }
    }

    private fun handleFlashClick(activity: CameraActivity, view: View) {
        activity.flashOn = !activity.flashOn
        activity.updateFlashMode()
    }

    private fun handleCloseClick(activity: CameraActivity, view: View) {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }

    private fun isRecording() = recordState == 1

    /**
     * Only the first path is used, with the original intent extras and startFrom; the screen stays
     * open if no path exists.
     */
    private fun openEditor() {
        val filePaths = getFilePaths()
        if (filePaths.size > 0) {
            VideoPublishHelper.publishLocalVideo(context, filePaths[0], intent?.extras, startFrom)
            finish()
        }
    }

    /**
     * Repeats stopRecord's file checks and, when the file is missing, also resets recordState
     * before returning to idle.
     */
    private fun processRecordedVideo() {
        val filePath = cameraManager.getOutputPath()
        if (StringUtil.isEmpty(filePath)) {
            recordState = 0
            switch2IdelState()
            return
        }

        val file = File(filePath)
        if (!file.exists()) {
            recordState = 0
            switch2IdelState()
            return
        }

        // Emits the path once; the map runs on the IO scheduler to read the duration and add the
        // item, and the returned copy of the list reaches onMediaLoaded on the main thread.
        Observable.create<String> { emitPath(filePath, it) }
            .observeOn(Schedulers.io())
            .map { addRecordedItem(this, it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onMediaLoaded(this, it) },
                { onProcessError(this, it) },
                { onProcessingDone() })
    }


    /**
     * Flash is forced off first, so a camera without flash never inherits the old mode; the button
     * fades out only when a camera exists and checkCameraSupport fails.
     */
    private fun toggleFlashButton() {
        flashOn = false
        updateFlashMode()
        if (cameraManager.getCamera() != null && !cameraManager.checkCameraSupport(this)) {
            animHide(btnFlash)
        } else {
            animShow(btnFlash)
        }
    }

    /**
     * Grows the shutter to 1.2x over 500 ms, then pulses the outer ring from 1x to 1.65x while it
     * fades, 1000 ms per cycle, repeating forever.
     */
    private fun startRecordAnimation() {
        shutterPause.visibility = View.VISIBLE
        val animatorSet = AnimatorSet()
        shutterBg.visibility = View.INVISIBLE
        shutterOuterring.alpha = 0f
        shutterOuterring.scaleX = 1f
        shutterOuterring.scaleY = 1f
        shutterOuterring.visibility = View.VISIBLE
        val holderX1 = PropertyValuesHolder.ofFloat("scaleX", shutter.scaleX, 1.2f)
        val holderY1 = PropertyValuesHolder.ofFloat("scaleY", shutter.scaleY, 1.2f)
        val animator1 = ObjectAnimator.ofPropertyValuesHolder(shutter, holderX1, holderY1).setDuration(500)

        val holderX2 = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.65f)
        val holderY2 = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.65f)
        val alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
        val animator2 = ObjectAnimator.ofPropertyValuesHolder(shutterOuterring, holderX2, holderY2, alpha).setDuration(1000)
        // -1 is ValueAnimator.INFINITE, so only stopRecordAnimation ends this pulse.
        animator2.repeatCount = -1
        animatorSet.playSequentially(animator1, animator2)
        animatorSet.start()
        // Kept so stopRecordAnimation can end the set that never finishes by itself.
        this.animatorSet = animatorSet
    }

    private fun stopRecordAnimation() {
        shutterPause.visibility = View.GONE
        shutterBg.visibility = View.VISIBLE
        // end() jumps the animators to their end values, so shutter scale is reset explicitly
        // afterwards.
        animatorSet?.end()
        animatorSet = null
        shutter.scaleX = 1f
        shutter.scaleY = 1f
    }

    /**
     * Shared reset after camera open, stop, or failure: timer gone, progress at 0, "00:00",
     * controls restored and the shutter deselected.
     */
    private fun switch2IdelState() {
        timer?.cancel()
        timerTask?.cancel()
        timer = null
        timerTask = null

        recordProgress.progress = 0
        tvCurTime.text = String.format("%s:%s", "00", "00")

        shutterTips.visibility = View.VISIBLE
        // Flash control is offered only on the back camera.
        ViewUtils.setVisible(btnFlash, cameraManager.isBackCamera())
        btnSwitchCamera.visibility = View.VISIBLE
        closeCamera.visibility = View.VISIBLE

        stopRecordAnimation()

        shutter.isSelected = false
        // Runs after the unconditional VISIBLE above, so the front-camera rule has the last word.
        updateSwitchVisibility()
    }

    private fun switch2Error() {
    }

    private fun updateFlashMode() {
        cameraManager.setFlashEnabled(flashOn)
        if (flashOn) {
            btnFlash.setImageResource(AlbumAttrIds.ic_flash_on)
        } else {
            btnFlash.setImageResource(AlbumAttrIds.ic_flash_off)
        }
    }

    /**
     * Runs on the Timer thread and posts every tick to the UI thread, so elapsedSeconds is only
     * read and changed on the UI thread.
     */
    private inner class RecordTimerTask : TimerTask() {
        var elapsedSeconds: Long = 0
        override fun run() {
            runOnUiThread { updateProgress(this@CameraActivity, this) }
        }
    }

    companion object {
        /**
         * 16/9 is about 1.78; screens taller than this ratio fit the preview by height, the rest
         * by width.
         */
        const val METRICS_THRESHOLD = 16f / 9

        private fun fadeOut(view: View?, animator: ValueAnimator) {
            view?.alpha = 1f - animator.animatedFraction
        }

        private fun fadeIn(view: View?, animator: ValueAnimator) {
            view?.alpha = animator.animatedFraction
        }

        private fun createThumbStep(activity: CameraActivity, item: AlbumItem) =
            activity.createThumbObservable(item)

        private fun createSizeStep(activity: CameraActivity, item: AlbumItem) =
            activity.createSizeObservable(item)

        /**
         * Each click wrapper brackets its handler between the collector's before- and after-click
         * reports.
         */
        private fun onRecordClick(activity: CameraActivity, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            activity.handleRecordClick(activity, view)
            EventCollector.getInstance().onViewClicked(view)
        }

        private fun onSwitchClick(activity: CameraActivity, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            activity.handleSwitchClick(activity, view)
            EventCollector.getInstance().onViewClicked(view)
        }

        private fun onFlashClick(activity: CameraActivity, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            activity.handleFlashClick(activity, view)
            EventCollector.getInstance().onViewClicked(view)
        }

        private fun onCloseClick(activity: CameraActivity, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            activity.handleCloseClick(activity, view)
            EventCollector.getInstance().onViewClicked(view)
        }

        private fun initAfterTexture(activity: CameraActivity) {
            activity.initAfterTexture()
        }

        private fun emitPath(filePath: String, subscriber: Subscriber<in String>) {
            subscriber.onNext(filePath)
            subscriber.onCompleted()
        }

        /**
         * Runs on the IO scheduler; the item is added and the list copied under one lock, so the
         * caller gets a consistent snapshot.
         */
        private fun addRecordedItem(activity: CameraActivity, filePath: String): List<AlbumItem> {
            val item = AlbumItem(filePath)
            item.duration = VideoUtils.extractDuration(filePath).toLong()
            synchronized(activity.albumItems) {
                activity.albumItems.add(item)
                return ArrayList(activity.albumItems)
            }
        }

        private fun onMediaLoaded(activity: CameraActivity, items: List<AlbumItem>) {
            val item = CollectionUtils.getOrNull(items, 0) ?: return
            // Duration is in milliseconds here, so 2999 is refused with a toast asking for a
            // longer clip and 3000 goes on.
            if (item.duration < TimeUnit.SECONDS.toMillis(3)) {
                ToastUtils.showToast(
                    AppUtil.getGlobalApplication(),
                    "时长小于3s，再拍摄一段时间吧"
                )
                return
            }
            // Chooses publishing straight to Weibo over the editor by comparing the album's
            // start-from, which LocalAlbumActivity keeps as the last URL, with "from_upload_video".
            // Two empty values also count as a match.
            if (StringUtil.isSameOrBothEmpty(
                    UrlConfig.getLastUrl(),
                    "from_upload_video"
                )
            ) {
                activity.publishToWeibo()
            } else {
                activity.openEditor()
            }
        }

        private fun onProcessError(activity: CameraActivity, e: Throwable) {
            activity.recordState = 0
            activity.switch2IdelState()
        }

        private fun onProcessingDone() {
        }

        /**
         * Only a failed result acts; a successful result leaves the recording running.
         */
        private fun onRecordStopped(activity: CameraActivity, success: Boolean) {
            if (!success) {
                TaskBridge.getDispatcher().execute { cancelRecording(activity) }
            }
        }

        private fun cancelRecording(activity: CameraActivity) {
            activity.recordState = 0
            activity.cameraManager.releaseRecorder()
            activity.stopRecord()
            activity.switch2Error()
        }

        /**
         * Saves the thumbnail path on the item and emits it; a null item emits nothing.
         */
        private fun generateThumb(item: AlbumItem?, subscriber: Subscriber<in AlbumItem>) {
            item?.let {
                it.thumbPath = saveVideoThumbnail(it.filePath)
            }
            item?.let { subscriber.onNext(it) }
        }

        private fun computeSize(item: AlbumItem?, activity: CameraActivity, subscriber: Subscriber<in AlbumItem>) {
            item?.let { it.size = VideoUtils.getVideoSize(it.filePath) }
            item?.let {
                subscriber.onNext(it)
                // Completes only when this item is the last element of albumItems, comparing its
                // index with the count minus one.
                if (CollectionUtils.indexOfSafe(activity.albumItems, it) == CollectionUtils.countOf(activity.albumItems) - 1) {
                    subscriber.onCompleted()
                }
            }
        }

        /**
         * Called on the UI thread once per tick. With a 60000 ms limit, tick 15 shows 100*15/60 =
         * 25 percent.
         */
        private fun updateProgress(activity: CameraActivity, task: RecordTimerTask) {
            // A task cancelled by switch2IdelState may still have a tick queued; the identity
            // check drops it.
            if (activity.timerTask !== task) {
                return
            }
            activity.recordProgress.progress = ((100 * task.elapsedSeconds) / (activity.maxRecordTime / 1000)).toInt()

            // Past the limit nothing more is shown, even though progress was already written
            // above.
            if (task.elapsedSeconds > activity.maxRecordTime / 1000) {
                return
            }
            val time = VideoUtils.formatTime(task.elapsedSeconds)
            activity.tvCurTime.text = time
            // At exactly the limit (tick 60 of 60) the clip is stopped, which clears timerTask so
            // any later tick returns at the first check.
            if (task.elapsedSeconds == activity.maxRecordTime / 1000) {
                activity.stopRecord()
            }
            // Incremented after display, so the first tick shows 0 seconds.
            task.elapsedSeconds += 1
        }
    }

    /**
     * Reports each touch before dispatch, then again with whether the view tree handled it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val handled = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(
            this,
            ev,
            handled,
            false
        )
        return handled
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }

    /**
     * Cancels the timer so no tick is posted to the destroyed activity.
     */
    override fun onDestroy() {
        timer?.cancel()
        timerTask?.cancel()
        timer = null
        timerTask = null
        super.onDestroy()
    }

}
