/*
 * Runs the in-car audio detail screen for one Item. It picks a layout for the screen shape and
 * binds the title, author, cover and album name. It keeps a 0–1000 seek bar, the elapsed and total
 * time, and the play/pause, previous, next and speed controls in step with the shared audio
 * player. Player ticks from audioStatusListener and RemoteMediaProgressChangeEvent flow into
 * updateProgress. User drags are held in pendingSeekPosition and sent to CarAudioManager after a
 * 400 ms debounce. Playlist state changes rebind through postBindItem, then refreshPlayStatus
 * runs, and a driving-restriction flag from CarUxRestrictionsHelper gates the QR share dialog.
 */
package com.tencent.news.car.page

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import car.api.event.RemoteMediaProgressChangeEvent
import com.tencent.news.audio.manager.AudioPlayerManager as AudioPlayController
import com.tencent.news.audio.manager.AudioSpeedSetting
import com.tencent.news.audio.mediaplay.minibar.MinibarMarker
import com.tencent.news.audio.module.AudioRate
import com.tencent.news.audio.tingting.play.AudioListPlayerState
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.audioplay.AudioSource
import com.tencent.news.audioplay.common.QNAudioStatus
import com.tencent.news.audioplay.common.listener.PlaybackListener
import com.tencent.news.audioplay.manager.AudioPlayerManager
import com.tencent.news.car.CarDrawableRes
import com.tencent.news.car.CarLayoutRes
import com.tencent.news.car.CarViewRes
import com.tencent.news.car.config.playScaleBounce
import com.tencent.news.car.controller.CarAudioManager
import com.tencent.news.car.utils.CarLog
import com.tencent.news.car.utils.formatDuration
import com.tencent.news.car.utils.isCompactScreen
import com.tencent.news.car.utils.isTallScreen
import com.tencent.news.car.utils.isWideScreen
import com.tencent.news.car.view.CarProgressBar
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.findActivityView
import com.tencent.news.extension.setTextOrHide
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.ResourceIds
import com.tencent.news.res.ResDrawables
import com.tencent.news.res.ResStrings
import com.tencent.news.res.R
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.SkinUtil
import com.tencent.news.skin.core.Skinnable
import com.tencent.news.ui.listitem.behavior.DefaultCoverItemBehavior
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior
import com.tencent.news.ui.view.IconFontButton
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.platform.DeviceInfo2
import com.tencent.news.utils.qrcode.QrCodeHelper
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.DialogBuilder
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.qmethod.pandoraex.monitor.MonitorLifecycle
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.renews.network.netstatus.NetStatusHelper
import unnamed.CarUxRestrictionsHelper

/**
 * Registers the screen with the router under the path car/play/detail and an alias; jumpPage
 * returns the same path.
 */
@LandingPage(path = ["car/play/detail"], alias = ["2206"], candidateType = 1)
class CarPlayDetailActivity : CarDetailBaseActivity(), MinibarMarker, Skinnable {

    /**
     * The item on screen; it is replaced when the player moves to a different item, and it
     * supplies share URLs, the target id and the id used for previous and play requests.
     */
    private var currentItem: Item? = null
    /**
     * Length used for the end label and to turn seek-bar positions (0–1000) into elapsed time, in
     * the same unit as the values passed to updateProgress; 0 or less hides the progress row.
     */
    private var currentAudioDuration: Long = 0L
    /**
     * Written only inside the runOnUiThread block of the restriction callback; while true the QR
     * dialog is refused.
     */
    private var isRestricted = false
    
    /**
     * True from the start of a drag until the debounced seek runs, so onProgressUpdate leaves the
     * thumb alone meanwhile; volatile so the write is visible to whichever thread delivers player
     * callbacks.
     */
    @Volatile
    private var isUserSlideProgressBar = false

    /**
     * Last bar position chosen by the user, 0–1000, read by applyPendingSeek.
     */
    @Volatile
    private var pendingSeekPosition = 0

    /**
     * Views are resolved lazily on first access, after the layout from getLayoutId is set; detail
     * and qrShare are treated as nullable and used only with safe calls.
     */
    private val author by lazy { findActivityView<TextView>(ResIds.author, this) }
    private val detail by lazy { findActivityView<TextView>(ResIds.detail, this) as TextView? }
    private val title by lazy { findActivityView<TextView>(ResIds.title, this) }
    private val pre by lazy { findActivityView<IconFontView>(ResIds.pre, this) }
    private val audioPlayStatusBtn by lazy { findActivityView<IconFontView>(ResIds.audio_play_status_btn, this) }
    private val next by lazy { findActivityView<IconFontView>(ResIds.next, this) }
    private val albumName by lazy { findActivityView<TextView>(CarViewRes.album_name, this) }
    private val cover by lazy { findActivityView<AsyncImageView>(ResIds.cover, this) }
    private val endTime by lazy { findActivityView<TextView>(ResIds.end_time, this) }
    private val startTime by lazy { findActivityView<TextView>(ResIds.start_time, this) }
    private val progressBar by lazy { findActivityView<CarProgressBar>(ResIds.progress_bar, this) }
    private val audioSpeedBtn by lazy { findActivityView<IconFontButton>(ResIds.audio_speed_btn, this) }
    private val progressContainer by lazy { findActivityView<View>(ResIds.progress_container, this) }
    private val carLoadingProgressBar by lazy { findActivityView<ProgressBar>(ResIds.loading_progress_bar, this) }
    private val carLoadingContainer by lazy { findActivityView<View>(ResIds.loading_container, this) }
    private val qrShare by lazy { findActivityView<View>(ResIds.qr_share, this) as View? }

    /**
     * Padding handed to QR generation, read once when the activity object is constructed.
     */
    private val qrCodePadding = DimenUtils.getDimensionPixelSize(ResourceIds.qr_code_padding)

    /**
     * Fallback cover binder used when the item has no context cover URL.
     */
    private val singleImageBehavior by lazy { DefaultCoverItemBehavior(R.color.pic_default_16_9) }
    private val titleBehavior by lazy { TitleTextBehavior() }

    /**
     * The first helper carries AudioRate events, the second (built with this activity) carries
     * RemoteMediaProgressChangeEvent; both are cleared in unregisterAudioListener.
     */
    private val localSubscriptionHelper = SubscriptionHelper()
    private val subscriptionHelper = SubscriptionHelper(this)

    /**
     * Posted 400 ms after a drag ends and cancelled when a new drag starts, so only the final
     * position of a burst of drags reaches the player.
     */
    private val seekDebounceRunnable = Runnable { applyPendingSeek() }
    private val audioStatusListener = object : PlaybackListener<AudioSource<String>> {
        override fun onPlayStatusChange(@QNAudioStatus status: Int, source: AudioSource<String>?) {
            // Statuses 0, 5 and 6 reset the elapsed label and the bar to the start; other statuses
            // leave the display as it is.
            if (status == 0 || status == 5 || status == 6) {
                startTime.setTextOrHide("00:00")
                progressBar.setProgress(0)
            }
        }

        override fun onProgressUpdate(progress: Double, duration: Double, source: AudioSource<String>) {
            // Skips player ticks during a drag and until the debounced seek runs, so the thumb
            // does not snap back to the old position.
            if (isUserSlideProgressBar) {
                return
            }
            // Scales to the 0–1000 bar, e.g. 45 of 180 gives 250; updateProgress then sets the bar
            // again from the integer value, clamped to currentAudioDuration.
            progressBar.setProgress((1000 * progress / duration).toInt())
            // Each tick retries the duration lookup while the progress row is still hidden.
            tryUpdateMaxProgress(CarAudioManager.getCurrentItem())
            updateProgress(progress.toInt())
        }

        override fun onBuffer(p0: Double, p1: Double, source: AudioSource<String>) {
        }
    }

    // Shows the loading indicator if playback stays in the preparing state.
    private val progressUpdateRunnable = Runnable {
        showLoadingState()
    }

    /**
     * The first matching check wins, so a screen that passes both the wide and tall checks gets
     * the wide layout; otherwise the default layout is used.
     */
    override fun getLayoutId(): Int = when {
        isWideScreen() -> CarLayoutRes.play_detail_wide
        isTallScreen() -> CarLayoutRes.play_detail_tall
        isCompactScreen() -> CarLayoutRes.play_detail_compact
        else -> CarLayoutRes.play_detail
    }

    /**
     * Wiring by control: detail opens the play list, pre plays the previous item, next plays the
     * next item, the speed button cycles speed, cover runs the debug copy and albumName goes back.
     */
    override fun initListener() {
        super.initListener()
        detail?.setOnClickListener { onListClick(it) }
        audioPlayStatusBtn.setOnClickListener { onPlayToggleClick(it) }
        pre.setOnClickListener { onFavoriteClick(it) }
        next.setOnClickListener { onPlayPrevClick(it) }
        audioSpeedBtn.setOnClickListener { onPlayNextClick(it) }
        progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags are handled, so setProgress calls driven by the player never
                // create seeks.
                if (fromUser) {
                    pendingSeekPosition = progress
                    // Converts the bar position to elapsed time, e.g. 500 with a length of 180
                    // gives 90.0; the value is rounded up and shown as text only, because isSeek =
                    // true leaves the bar alone.
                    val elapsedSec = progress / 1000.0 * currentAudioDuration
                    updateProgress(Math.ceil(elapsedSec).toInt(), true)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Cancels a queued seek from an earlier drag so both drags merge into one seek.
                isUserSlideProgressBar = true
                AppUtil.removeFromMainThread(seekDebounceRunnable)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Tracking-report calls bracket the handler, the same way the click handlers below
                // do.
                EventCollector.getInstance().onStopTrackingTouchBefore(seekBar)
                // Restarts the 400 ms delay; the drag flag stays true until applyPendingSeek
                // clears it.
                AppUtil.removeFromMainThread(seekDebounceRunnable)
                AppUtil.postToMainThreadDelayed(seekDebounceRunnable, 400L)
                EventCollector.getInstance().onStopTrackingTouch(seekBar)
            }
        })
        cover.setOnClickListener { onDebugCopyClick(it) }
        qrShare?.setOnClickListener { onQrShareClick(it) }
        albumName.setOnClickListener { onBackClick(it) }
    }

    /**
     * Rebinds only when the player's current item differs from the one shown (by Item equality),
     * but refreshes the play state on every change.
     */
    override fun onAudioListPlayerStateChange(state: AudioListPlayerState?) {
        val audio = CarAudioManager.getCurrentItem()
        if (audio != null && currentItem != audio) {
            currentItem = audio
            postBindItem(audio)
        }
        refreshPlayStatus()
    }

    /**
     * No fragment is attached; the screen is built from views in the activity layout.
     */
    override fun initFragment() {
    }

    override fun jumpPage(): String = "car/play/detail"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the item is taken from the player's current item; on first launch it
        // comes from getOperationArticle.
        currentItem = if (savedInstanceState != null) CarAudioManager.getCurrentItem() else getOperationArticle()
        // Sets up the speed button before any item is bound.
        showEmptyState()
        if (!NetStatusHelper.isAvailable()) {
            val hint = getContext().getString(ResStrings.network_unavailable)
            ToastHelper2.getInstance().showDefault(hint)
        }
        val item = currentItem
        // Binding is posted to the main thread; with no item there is nothing to show, so the
        // screen closes and logs.
        if (item != null) {
            postBindItem(item)
        } else {
            finish()
            CarLog.logInfo("CarPlayDetailActivity", "底层页数据为空！！")
        }
        applySkin()
        // Restriction updates are applied on the UI thread; turning restriction on also closes an
        // open QR dialog.
        CarUxRestrictionsHelper.connect(this) { restricted ->
            runOnUiThread {
                isRestricted = restricted
                if (restricted) {
                    qrDialog?.dismiss()
                    qrDialog = null
                }
            }
        }
    }

    override fun onDestroy() {
        // Closes the dialog before the window goes away, then drops the restriction connection
        // after the base teardown.
        qrDialog?.dismiss()
        qrDialog = null
        super.onDestroy()
        CarUxRestrictionsHelper.disconnect()
    }

    /**
     * Paired with unregisterAudioListener; each listener and subscription added here is removed
     * there.
     */
    override fun registerAudioListener() {
        super.registerAudioListener()
        SkinHelper.bindSkin(progressBar, this)
        localSubscriptionHelper.subscribe(AudioRate::class.java) { onAudioModuleEvent(it) }
        AudioPlayController.getInstance().addListener(audioStatusListener)
        subscriptionHelper.subscribe(RemoteMediaProgressChangeEvent::class.java) { handleCarEvent(it) }
    }

    override fun unregisterAudioListener() {
        super.unregisterAudioListener()
        SkinHelper.unbindSkin(progressBar)
        localSubscriptionHelper.clearSubscription()
        AudioPlayController.getInstance().removeListener(audioStatusListener)
        subscriptionHelper.clearSubscription()
        // Also detaches the seek bar and cancels a queued seek, so no debounced seek reaches the
        // player after unregistering.
        progressBar.setOnSeekBarChangeListener(null)
        AppUtil.removeFromMainThread(seekDebounceRunnable)
    }

    /**
     * Recolors the three transport icons and swaps the seek-bar and loading drawables for day or
     * night mode.
     */
    override fun applySkin() {
        super<Skinnable>.applySkin()
        SkinUtil.setSkinTextColor(pre, CarDrawableRes.icon_color)
        SkinUtil.setSkinTextColor(audioPlayStatusBtn, CarDrawableRes.icon_color)
        SkinUtil.setSkinTextColor(next, CarDrawableRes.icon_color)

        // A freshly loaded drawable starts with empty bounds, so the old spinner bounds are saved
        // and reapplied to keep it drawn at its current size.
        val oldBounds = carLoadingProgressBar.indeterminateDrawable?.copyBounds()
        if (SkinUtil.isNightMode()) {
            progressBar.progressDrawable = ResourcesCompat.getDrawable(context.resources, CarDrawableRes.progress_bar_night, null)
            carLoadingProgressBar.indeterminateDrawable = ResourcesCompat.getDrawable(context.resources, CarDrawableRes.loading_night, null)
            carLoadingProgressBar.setIndeterminate(true)
        } else {
            progressBar.progressDrawable = ResourcesCompat.getDrawable(context.resources, CarDrawableRes.progress_bar_day, null)
            carLoadingProgressBar.indeterminateDrawable = ResourcesCompat.getDrawable(context.resources, CarDrawableRes.loading_day, null)
            carLoadingProgressBar.setIndeterminate(true)
        }

        if (oldBounds != null) {
            carLoadingProgressBar.indeterminateDrawable?.setBounds(oldBounds)
        }
    }

    /**
     * Reports the touch before and after normal dispatch, passing the dispatch result to the
     * second call.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val result = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false)
        return result
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }

    override fun onUserInteraction() {
        MonitorLifecycle.onUserInteraction()
        super.onUserInteraction()
    }

    /**
     * Checks restriction first, then the share URL; the QR bitmap is built asynchronously and is
     * dropped if it is null or the activity is finishing by then.
     */
    private fun onQrShareClick(view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        if (isRestricted) {
            ToastHelper2.getInstance().showDefault("行车状态不允许使用该功能")
        } else {
            val shareUrl = getShareUrl()
            if (shareUrl.isNullOrEmpty()) {
                ToastHelper2.getInstance()
                    .showDefault("\u8be5\u6587\u7ae0\u6682\u4e0d\u652f\u6301\u5206\u4eab")
            } else {
                QrCodeHelper.createQrCodeDefault(shareUrl, qrCodePadding, true, object :
                    QrCodeHelper.BitmapCallback {
                    override fun onBitmapReady(bitmap: Bitmap?) {
                        if (bitmap != null && !isFinishing) {
                            showQRCodeDialog(bitmap)
                        }
                    }

                    override fun onFailed() {
                        ToastHelper2.getInstance().showDefault("二维码生成失败")
                    }
                })
            }
        }
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun onBackClick(view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        // Bounces backView, not the clicked album name, before going back.
        playScaleBounce(backView)
        onBackPressed()
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun getShareUrl(): String? {
        // Prefers the item URL; the share URL is used only when getUrl returns null, not when it
        // returns an empty string.
        return currentItem?.getUrl() ?: currentItem?.getShareUrl()
    }

    private fun showQRCodeDialog(bitmap: Bitmap) {
        // Restriction is checked again because it can change while the QR bitmap is being
        // generated.
        if (isRestricted) {
            ToastHelper2.getInstance().showDefault("行车状态不允许使用该功能")
        } else {
            val imageView = ImageView(this)
            imageView.setImageBitmap(bitmap)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            val padding = DimenUtils.getDimensionPixelSize(ResourceIds.qr_dialog_padding)
            // Padding on three sides only, none at the bottom.
            imageView.setPadding(padding, padding, padding, 0)

            // Kept in qrDialog so onDestroy and the restriction callback can close it; the close
            // button clears the field.
            qrDialog = DialogBuilder.createDialogBuilder(this)
                .setTitle("扫码查看文章")
                .setView(imageView)
                .setPositiveButton("关闭") { dialog, _ ->
                    onQrDialogDismiss(dialog)
                }
                .create()
                .apply { show() }
        }
    }

    private fun onListClick(view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        playScaleBounce(view)
        // Opens the play list page with the channel model, item and target id; without an item the
        // click only bounces.
        currentItem?.let { item ->
            RouterFacade.requestFromUrlChannel(context, "car/play/list", channelId)
                .putExtra("com.tencent.news.list.protocol.IChannelModel", channelModel)
                .putExtra("com.tencent.news.detail", item)
                .putBoolean("hide_web_title", true)
                .putString("target_id", getTargetId())
                .addFlags(67108864)
                .navigate()
        }
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun onPlayToggleClick(view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        // isClickAllowed gates each transport click, and the bounce runs only when the click is
        // accepted.
        if (CarAudioManager.isClickAllowed()) {
            playScaleBounce(view)
            togglePlayback()
        }
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun onFavoriteClick(view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        if (CarAudioManager.isClickAllowed()) {
            playScaleBounce(view)
            // Asks for the item before the shown one by id; with no item the id is empty.
            PlayListManager.getInstance().playPreviousOf(currentItem?.id.orEmpty())
        }
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun onPlayPrevClick(view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        if (CarAudioManager.isClickAllowed()) {
            playScaleBounce(view)
            PlayListManager.getInstance().playNext()
        }
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun onPlayNextClick(view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        if (CarAudioManager.isClickAllowed()) {
            // Moves to the next speed and redraws the speed button; the AudioRate subscription
            // also redraws it when the rate event arrives.
            AudioSpeedSetting.nextSpeed()
            showEmptyState()
        }
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun onDebugCopyClick(view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        // Debug builds only: copies the voice URL (empty when absent) to the clipboard and, when a
        // share URL exists, shows its QR dialog; QR failures are silent here.
        if (AppUtil.isDebug()) {
            val audioUrl = currentItem?.getPlayingRadioInfo_2()?.voice_url ?: ""
            DeviceInfo2.copyToClipboard(audioUrl)
            ToastHelper2.getInstance().showDefault("debug包功能: 音频url已复制到剪切板")
            val shareUrl = getShareUrl()
            if (!shareUrl.isNullOrEmpty()) {
                QrCodeHelper.createQrCodeDefault(shareUrl, qrCodePadding, true, object :
                    QrCodeHelper.BitmapCallback {
                    override fun onBitmapReady(bitmap: Bitmap?) {
                        if (bitmap != null && !isFinishing) {
                            showQRCodeDialog(bitmap)
                        }
                    }

                    override fun onFailed() {
                    }
                })
            }
        }
        EventCollector.getInstance().onViewClicked(view)
    }

    /**
     * Falls back to the channel id when the item has no target id.
     */
    private fun getTargetId(): String = currentItem?.getTarget_id() ?: channelId

    private fun postBindItem(item: Item) {
        // Posting defers binding to the main thread, so callers such as onCreate and player state
        // callbacks never touch views directly.
        AppUtil.postToMainThread(Runnable { bindItemOnUi(item) })
    }

    private fun bindItemOnUi(item: Item) {
        // Text and images first, then button enablement, then progress and play state.
        bindItemViews(item)
        updatePlayButtons()
        bindItem(item)
    }

    private fun bindItemViews(item: Item) {
        val behavior = titleBehavior
        behavior.bindTitleView(title, channelId, item)
        val voice = item.getPlayingRadioInfo_2()
        // voice_type 2 adds a fixed suffix to the author nick.
        val subtitleText = if (voice?.voice_type == 2) {
            GuestInfoUtils.getNick(item) + " | \u8be5\u5185\u5bb9\u7531\u5927\u6a21\u578b\u751f\u6210"
        } else {
            GuestInfoUtils.getNick(item)
        }
        val shareUrl = getShareUrl()
        // The QR share entry shows only when there is a share URL and the remote switch is on (on
        // by default).
        ViewUtils.setVisibleOrGone(qrShare, !shareUrl.isNullOrEmpty() && RDConfig.getSwitch("enable_car_share_qr_code", true))
        author.setTextOrHide(subtitleText)
        albumName.setTextOrHide(channelModel?.getChannelName())
        val coverUrl = item.getContextInfo().getContextCover()
        // The context cover URL wins; a blank or null URL falls back to the item's own image
        // through singleImageBehavior.
        if (!coverUrl.isNullOrBlank()) {
            cover.setUrl(coverUrl, ImageType.LIST_LARGE_IMAGE, ResDrawables.cover_placeholder)
        } else {
            singleImageBehavior.bindImage(cover, item, channelId)
        }
    }

    private fun updatePlayButtons() {
        // A dimmed control (alpha 0.3) also stops taking clicks; next follows hasCurrentItem, pre
        // follows isCurrentItemInList.
        if (PlayListManager.getInstance().hasCurrentItem()) {
            next.setAlpha(1.0f)
            next.isClickable = true
        } else {
            next.setAlpha(0.3f)
            next.isClickable = false
        }

        if (PlayListManager.getInstance().isCurrentItemInList()) {
            pre.setAlpha(1.0f)
            pre.isClickable = true
        } else {
            pre.setAlpha(0.3f)
            pre.isClickable = false
        }
    }

    private fun updateDuration(item: Item) {
        val voice = item.getPlayingRadioInfo_2()
        // Uses the item's voice length, or the player's duration when the item has no voice info.
        currentAudioDuration = voice?.voice_timelen ?: AudioPlayController.getInstance().getDuration()
        // An unknown length hides the row as INVISIBLE, keeping its space, and
        // tryUpdateMaxProgress retries on later ticks.
        if (currentAudioDuration <= 0) {
            progressContainer.visibility = View.INVISIBLE
        } else {
            endTime.text = formatDuration(currentAudioDuration)
            progressContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Refreshes the speed button: keeps it visible, shows the speed icon and formatted speed, and
     * hides the description text.
     */
    private fun showEmptyState() {
        this.audioSpeedBtn.let { btn ->
            if (btn.visibility != View.VISIBLE) {
                btn.visibility = View.VISIBLE
            }
        }
        audioSpeedBtn.iconFont.text = ViewUtils.getStringRes(ResStrings.icon_speed)
        audioSpeedBtn.iconFontExtraText.text = formatSpeed(AudioSpeedSetting.getSpeed())
        audioSpeedBtn.descText?.let { text ->
            if (text.visibility != View.GONE) {
                text.visibility = View.GONE
            }
        }
    }

    private fun updateDurationOnUi(item: Item) {
        updateDuration(item)
    }

    /**
     * Ends the drag state and seeks by fraction, e.g. a pending 750 sends 0.75.
     */
    private fun applyPendingSeek() {
        isUserSlideProgressBar = false
        CarAudioManager.seekToProgress(pendingSeekPosition.toDouble() / 1000.0)
    }

    private fun tryUpdateMaxProgress(item: Item?) {
        // Posts a duration refresh only while the progress row is hidden and an item exists; once
        // the row is visible, ticks stop retrying.
        if (!(progressContainer.visibility == View.VISIBLE || item == null)) {
            AppUtil.postToMainThread(Runnable { updateDurationOnUi(item) })
        }
    }

    private fun onAudioModuleEvent(event: AudioRate) {
         showEmptyState()
    }

    private fun handleCarEvent(event: RemoteMediaProgressChangeEvent) {
        // Remote progress goes straight into the display path used by player ticks.
        updateProgress(event.progressSec)
    }

    private fun updateProgress(progressSec: Int, isSeek: Boolean = false) {
        // Clamps to the known length, e.g. 200 with a length of 180 shows 180 and sets the bar to
        // 1000; with a length of 0, non-negative input clamps to 0 and the divisor is raised to 1.
        val clamped = Math.min(currentAudioDuration, progressSec.toLong())
        startTime.text = formatDuration(clamped)
        // During a drag preview only the label changes, so the thumb stays where the user put it.
        if (!isSeek) {
            val progress = (1000 * clamped / currentAudioDuration.coerceAtLeast(1L)).toInt()
            progressBar.setProgress(progress)
        }
    }

    private fun refreshPlayStatus() {
        // State 1 schedules the loading indicator after 1000 ms and locks the bar, and a later
        // refresh in another state cancels it first; state 3 shows the pause icon and other states
        // show the play icon, both hiding the loading indicator and unlocking the bar.
        when (AudioPlayerManager.getInstance().getState()) {
            1 -> {
                // Reposting resets the delay, so repeated refreshes in state 1 push the indicator
                // further out.
                AppUtil.removeFromMainThread(progressUpdateRunnable)
                AppUtil.postToMainThreadDelayed(progressUpdateRunnable, 1000L)
                progressBar.touchEnabled = false
            }
            3 -> {
                AppUtil.removeFromMainThread(progressUpdateRunnable)
                audioPlayStatusBtn.setText(ResStrings.icon_pause)
                if (audioPlayStatusBtn.visibility != View.VISIBLE) {
                    audioPlayStatusBtn.visibility = View.VISIBLE
                }
                if (carLoadingContainer.visibility != View.GONE) {
                    carLoadingContainer.visibility = View.GONE
                }
                progressBar.touchEnabled = true
            }
            else -> {
                AppUtil.removeFromMainThread(progressUpdateRunnable)
                audioPlayStatusBtn.setText(ResStrings.icon_play)
                if (audioPlayStatusBtn.visibility != View.VISIBLE) {
                    audioPlayStatusBtn.visibility = View.VISIBLE
                }
                if (carLoadingContainer.visibility != View.GONE) {
                    carLoadingContainer.visibility = View.GONE
                }
                progressBar.touchEnabled = true
            }
        }
    }

    /**
     * Swaps the play button for the loading indicator; refreshPlayStatus swaps them back.
     */
    private fun showLoadingState() {
        carLoadingContainer.let {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
        }
        audioPlayStatusBtn.let {
            if (it.visibility != View.GONE) {
                it.visibility = View.GONE
            }
        }
    }

    private fun formatSpeed(speed: Float): String {
        // Values strictly between 1.0 and 1.1 show as 1.0, e.g. 1.05; others use the Float text,
        // e.g. 1.5 or 1.0.
        return if (speed < 1.1f && speed > 1.0f) "1.0" else "$speed"
    }

    /**
     * Resets the bar to a 0–1000 range at zero, then restores the player's position only when
     * currentItem (not the argument) has the id the player holds.
     */
    fun bindItem(item: Item) {
        progressBar.minProgress = 0
        progressBar.setMax(1000)
        progressBar.setProgress(0)
        updateDuration(item)
        startTime.setTextOrHide("00:00")
        refreshPlayStatus()
        if (currentItem?.id != null && currentItem?.id == AudioPlayerManager.getInstance().getCurrentAudioId()) {
            // Negative player progress is clamped to 0.
            updateProgress(AudioPlayerManager.getInstance().getProgress().coerceAtLeast(0.0).toInt())
            refreshPlayStatus()
        }
    }

    private fun togglePlayback() {
        // Pauses when playing; otherwise starts or resumes the shown item, with an empty id if
        // there is none.
        if (AudioPlayerManager.getInstance().isPlaying()) {
            CarAudioManager.pausePlayer()
        } else {
            CarAudioManager.playOrResume(currentItem?.id.orEmpty(), getTargetId(), channelId)
        }
    }

    /**
     * Clears the field so later dismiss calls skip a closed dialog.
     */
    private fun onQrDialogDismiss(dialog: DialogInterface) {
        dialog.dismiss()
        qrDialog = null
    }

    /**
     * Holds one dialog reference at a time; showing a new dialog replaces it.
     */
    private var qrDialog: AlertDialog? = null
}
