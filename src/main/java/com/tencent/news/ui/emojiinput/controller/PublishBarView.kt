/*
 * Provides a publish toolbar view that inflates its layout, styles the emoji, keyboard, camera and
 * video buttons, and handles camera and video clicks. A camera click first passes a permission
 * check, then opens the photo preview route with request code 130, the code ImageResultHandler
 * matches. The emoji panel controller and the GIF search panel exist only after initWithRootView,
 * and the pause and attach hooks skip them until then. The GIF panel therefore gets
 * onPageCreateView only if initWithRootView ran before the view was attached.
 */
package com.tencent.news.ui.emojiinput.controller

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.tencent.news.biz.weibo.WeiboLayoutIds
import com.tencent.news.biz.weibo.WeiboViewIds
import com.tencent.news.publish.LocationPicker
import com.tencent.news.publish.LocationViewHolder
import com.tencent.news.publish.PublishBar
import com.tencent.news.qnrouter.QNRouter
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.report.ReportBuilder
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.storage.export.LegacyAppStorageExport
import com.tencent.news.topic.pubweibo.GifSearchPanel
import com.tencent.news.topic.pubweibo.view.IconFontWrapperView
import com.tencent.news.topic.recommend.ui.PluginDownloadListener
import com.tencent.news.utils.permission.PermissionConfig
import com.tencent.news.utils.permission.PermissionHelper
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.videoeditor.VideoEditLauncher
import com.tencent.news.videoeditor.VideoEditParams
import com.tencent.news.videoeditor.putLocation
import com.tencent.news.videoeditor.putMaxClipDuration
import com.tencent.news.videoeditor.putMaxDuration
import com.tencent.news.videoeditor.putShouldSaveHere

class PublishBarView : FrameLayout, PublishBar, LifecycleObserver {
    /**
     * These lookups are lazy and give null when the layout lacks the id, so every use goes through
     * a safe call.
     */
    val emojiBtn: IconFontWrapperView? by lazy { findViewById(ResIds.emojiBtn) }
    private val keyboardInEmoji: IconFontWrapperView? by lazy { findViewById(ResIds.keyboardInEmoji) }
    val cameraBtn: IconFontWrapperView? by lazy { findViewById(WeiboViewIds.cameraBtn) }
    private val videoBtn: IconFontWrapperView? by lazy { findViewById(ResIds.videoBtn) }

    private var controller: EmojiPanelController2? = null
    private var gifSearchPanel: GifSearchPanel? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(WeiboLayoutIds.publishBarView, this)
        initBtnStyle()
    }

    private fun initBtnStyle() {
        emojiBtn?.setText("xwemoji_2", "表情")
        keyboardInEmoji?.setText("xwkeyboard_2", "键盘")

        cameraBtn?.also {
            it.setText("xwcamera_2", "相机")

            // The click is ignored when the button's context is not an Activity.
            ViewUtils.setClickListenerWithArg(it, 800) { view ->
                onInputTakePhoto(it.context as? Activity ?: return@setClickListenerWithArg)
            }
        }

        videoBtn?.also {
            it.setText("videoup_regular", "视频")
            ViewUtils.setClickListenerWithArg(it, 800) { view ->
                val activity = (it.context as? Activity) ?: return@setClickListenerWithArg
                // The parameters are built from the inside out: first the location, then the clip
                // maximum and the total maximum from remote config, and last the save directory
                // from the app's "news_memory" file.
                val params = putShouldSaveHere(
                    putMaxDuration(
                        putMaxClipDuration(
                            putLocation(VideoEditParams("from_news_memory", false), "news_memory"),
                            RemoteConfigValues.getShortVideoPublishClipMaxDuration()
                        ),
                        RemoteConfigValues.getShortVideoPublishMaxDuration()
                    ),
                    LegacyAppStorageExport.getAppFile("news_memory").getPath()
                )
                // When no VideoEditLauncher service is registered, the launch is skipped, but the
                // keyboard is still hidden and the click is still reported.
                Services.get(VideoEditLauncher::class.java)
                    ?.launchWithCallback(activity, params, PluginDownloadListener(activity, params))
                ScreenUtils.hideKeyboard(activity)

                ReportBuilder("boss_news_memory_action")
                    .withSubType("videoBtnClick")
                    .report()
            }
        }
    }

    /**
     * Pausing the host resets the emoji panel; this does nothing before initWithRootView has
     * created the controller.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onActivityPause() {
        controller?.resetPanel()
    }

    /**
     * The observer is added here and removed on detach, so lifecycle callbacks arrive only while
     * the view is attached; a context that is not a LifecycleOwner gets none.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        gifSearchPanel?.onPageCreateView()
        (context as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        gifSearchPanel?.onPageDestroyView()
        (context as? LifecycleOwner)?.lifecycle?.removeObserver(this)
    }

    override fun getPublishBarView(): View {
        return this
    }

    /**
     * Greys the button and swaps in an empty click listener, so taps do nothing.
     */
    private fun disableBtn(view: IconFontWrapperView) {
        view.setTextColor(AttrRes2.attrGroup4Sub10, AttrRes2.attrGroup4Sub10)
        view.setOnClickListener { }
    }

    /**
     * The controller is created and initialized first, because the GIF panel is built around it
     * and bound to the same root view. Calling this again replaces both objects.
     */
    override fun initWithRootView(rootView: ViewGroup) {
        controller = EmojiPanelController2(context, rootView).apply { initialize() }
        gifSearchPanel = GifSearchPanel(controller!!).also {
            it.bindPanel(rootView)
        }
    }

    /**
     * Only the start inset is applied, as the left margin of the content; the top, end and bottom
     * values are ignored.
     */
    override fun setContentInSet(start: Int, top: Int, end: Int, bottom: Int) {
        ViewUtils.setLeftMargin(findViewById<View>(WeiboViewIds.publishBarContent), start)
    }

    /**
     * The route opens only after the permission check lets the callback run.
     */
    private fun onInputTakePhoto(activity: Activity) {
        checkPhotoPermission(activity) {
            QNRouter.build(activity, "/comment/newsdetail/image/preview")
                .setRequestCode(130)
                .putString("action", "take_photo")
                .navigate()
        }
    }

    /**
     * A true return runs the callback at once; otherwise it runs only if PermissionGrantCallback
     * later reports a grant.
     */
    private fun checkPhotoPermission(activity: Activity, callback: () -> Unit) {
        if (PermissionHelper.requestPermissionsWithListener(activity, PermissionConfig.commentPublishTakePhoto,
                PermissionGrantCallback(callback))) {
            callback()
        }
    }

    override fun getLocation(): LocationPicker? {
        return locateViewHolder
    }

    /**
     * The holder is created on the first getLocation call, and that same instance wrapping
     * locationView is returned after that.
     */
    private val locateViewHolder: LocationPicker by lazy {
        LocationViewHolder(findViewById(ResIds.locationView))
    }
}
