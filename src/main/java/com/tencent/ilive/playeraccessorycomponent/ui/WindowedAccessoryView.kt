/*
 * Builds the player control panel shown in windowed mode and hands out controllers for its parts.
 * Construction inflates one layout into this view. It then finds child views by id and attaches
 * them to a progress panel, a play button, a fullscreen binder and a caption switch controller.
 * The component-interface getters return these same objects, so callers share them with the panel.
 * Cast and floating entries are created lazily on first request and look up their views again on
 * each access.
 */
package com.tencent.ilive.playeraccessorycomponent.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import com.tencent.ilive.playeraccessorycomponent.AICaptionSwitchButtonController
import com.tencent.ilive.playeraccessorycomponent.PlayerAccessoryDrawableIds
import com.tencent.ilive.playeraccessorycomponent.PlayerAccessoryViewIds
import com.tencent.ilive.playeraccessorycomponent.accessory.AICaptionSwitchView
import com.tencent.ilive.playeraccessorycomponent.accessory.DefaultAccessoryPanel
import com.tencent.ilive.playeraccessorycomponent.accessory.PlayButtonView
import com.tencent.ilive.playeraccessorycomponent.accessory.ReportedViewBinder
import com.tencent.ilive.playeraccessorycomponent_interface.AccessoryComponent
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.AccessoryControl
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.NewsAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.PlayableAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ProgressAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ViewAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ViewProvider
import com.tencent.news.res.ResIds

/**
 * 窗口下播放器控制面板
 */
class WindowedAccessoryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), AccessoryComponent {
    /**
     * Receives every progress-related child view in bindProgressBar and is returned as the
     * progress controller.
     */
    private lateinit var progressControllerView: DefaultAccessoryPanel
    /**
     * Stays null when no play button is found, so getPlayButtonView may return null.
     */
    private var playBtnView: PlayButtonView? = null
    /**
     * Assigned in init before bindAICaptionView uses it, and returned as the caption switch
     * control.
     */
    private lateinit var aiCaptionSwitchButtonController: AICaptionSwitchButtonController

    /**
     * 全屏按钮
     */
    private lateinit var fullscreenBinder: ReportedViewBinder

    /**
     * 投屏入口
     */
    private val castEntryHolder: ViewAccessory by lazy {
        // Created on the first getCastEntry call, after which the lazy delegate keeps returning
        // that single instance.
        CastEntryAccessory(this@WindowedAccessoryView)
    }

    /**
     * 悬浮入口
     */
    private val pipEntryHolder: ViewProvider by lazy {
        PipEntryAccessory(this@WindowedAccessoryView)
    }

    /**
     * The controllers are created before the layout is inflated and bound, because each bind step
     * hands views to them. Inflation must come before the binds, since every lookup searches the
     * inflated children.
     */
    init {
        progressControllerView = DefaultAccessoryPanel()
        aiCaptionSwitchButtonController = AICaptionSwitchButtonController()
        fullscreenBinder = ReportedViewBinder()
        // With attachToRoot set to true, the inflated children are added directly to this layout.
        LayoutInflater.from(context).inflate(PlayerAccessoryDrawableIds.windowedAccessoryLayout, this, true)
        bindProgressBar()
        bindPlayButton()
        bindFullscreenButton()
        bindAICaptionView()
    }

    private fun bindAICaptionView() {
        val aiCaptionSwitchView: AICaptionSwitchView = findViewById(ResIds.aiCaptionSwitch)
        aiCaptionSwitchButtonController.bindView(aiCaptionSwitchView)
    }

    private fun bindFullscreenButton() {
        val fullscreenButton: View = findViewById(ResIds.fullscreenButton)
        fullscreenBinder.setView(fullscreenButton)
    }

    private fun bindPlayButton() {
        // 播放按钮从根视图中获取
        val rootView = getRootView()
        // During construction this view has no parent yet, so getRootView returns this view itself
        // and the lookup searches only the inflated layout.
        playBtnView = rootView?.findViewById(PlayerAccessoryViewIds.playButton)
        // The safe call means this runs only when the button was found and is skipped otherwise.
        playBtnView?.pause(false)
    }

    private fun bindProgressBar() {
        // Each lookup here must succeed. A missing id throws when the result is assigned to a
        // non-null type or cast with as, and a view of the wrong class throws ClassCastException,
        // either of which aborts construction.
        val rootView: View = findViewById(PlayerAccessoryViewIds.progressRoot)
        val currProgressView = findViewById(ResIds.currentTime) as TextView
        val progressBar = findViewById(ResIds.progressBar) as SeekBar
        val titleView = findViewById(ResIds.title) as TextView
        val buttonView: View = findViewById(ResIds.button)
        val overlayView: View = findViewById(ResIds.overlay)
        val liveDescription = findViewById(ResIds.description) as TextView
        val hintView = findViewById(ResIds.hint) as TextView
        // run makes the panel the receiver, so each setter below passes it one of the views found
        // above.
        progressControllerView.run {
            setRootView(rootView)
            setCurrentTimeView(currProgressView)
            setProgressBar(progressBar)
            setTitleView(titleView)
            setButtonView(buttonView)
            setOverlayView(overlayView)
            setDescriptionView(liveDescription)
            setHintView(hintView)
        }
    }

    /**
     * AI字幕切换组件
     */
    override fun getAICaptionSwitchViewController(): AccessoryControl = aiCaptionSwitchButtonController

    /**
     * 投屏按钮
     */
    override fun getCastEntry(): ViewAccessory = castEntryHolder

    /**
     * 全屏按钮
     */
    override fun getFullscreenButtonController(): NewsAccessory = fullscreenBinder

    /**
     * 悬浮入口
     */
    override fun getPipEntry(): ViewProvider = pipEntryHolder

    /**
     * 播放按钮
     */
    override fun getPlayButtonView(): PlayableAccessory? = playBtnView

    /**
     * 进度条
     */
    override fun getProgressViewsController(): ProgressAccessory = progressControllerView
}
