/*
 * Inflates the player accessory layout from a ViewStub, finds its stable, windowed and fullscreen
 * accessory views, and stores their sub-controllers in a map keyed by accessory interface class.
 * Callers fetch those controllers through getComponent, so onCreate must run first; before it,
 * every lookup returns null. The control layer starts hidden. show() reveals it only after
 * setEnable(true), and setActive switches which of the windowed and fullscreen views is visible.
 */
package com.tencent.ilive.playeraccessorycomponent

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.tencent.ilive.playeraccessorycomponent.ui.FullscreenAccessoryView
import com.tencent.ilive.playeraccessorycomponent.ui.StableAccessoryView
import com.tencent.ilive.playeraccessorycomponent.ui.WindowedAccessoryView
import com.tencent.ilive.playeraccessorycomponent_interface.PlayerAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.AccessoryControl
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.AccessoryTextHolder
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.AccessoryClickable
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.DefinitionAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ExposedViewAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.LifecycleAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.NewsAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.PlaybackAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ProgressBarAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ReportablePlaybackAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ReportableProgressAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.SelectionAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.TitleAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ViewAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ViewProvider
import com.tencent.ilive.uicomponent.UIBaseComponent
import com.tencent.news.utils.view.ViewUtils

class PlayerAccessoryComponentImpl : UIBaseComponent(), PlayerAccessory {

    /**
     * Holds the inflated layout root, which replaces the stub. It stays null when onCreate is
     * given a view that is not a ViewStub.
     */
    @JvmField
    var rootView: View? = null
    @JvmField
    var controlView: View? = null

    /**
     * Gates show(). It starts false, so show() does nothing until setEnable(true) is called.
     */
    @JvmField
    var enabled = false

    /**
     * Maps an accessory interface class to the controller that serves it. Values are null whenever
     * the source view was not found. Each key is written by exactly one register method, and a
     * second onCreate overwrites the earlier entries.
     */
    @JvmField
    var controllers: MutableMap<Class<*>, Any?> = mutableMapOf()
    @JvmField
    var windowedAccessoryView: WindowedAccessoryView? = null
    @JvmField
    var fullscreenAccessoryView: FullscreenAccessoryView? = null
    @JvmField
    var stableAccessoryView: StableAccessoryView? = null


    override fun onCreate(rootView: View) {
        super.onCreate(rootView)

        // A non-ViewStub root leaves stub null. Then rootView, all four views and every registered
        // controller end up null.
        val stub = rootView as? ViewStub
        // The layout resource must be set before inflate(), which swaps the stub out of its parent
        // and returns the inflated root.
        stub?.layoutResource = R.layout.ilive_player_accessory
        this.rootView = stub?.inflate() as ViewGroup?

        stableAccessoryView = this.rootView?.findViewById(R.id.stable_accessory_view)
        controlView = this.rootView?.findViewById(R.id.video_control_layout)
        windowedAccessoryView = this.rootView?.findViewById(R.id.windowed_accessory_view)
        fullscreenAccessoryView = this.rootView?.findViewById(R.id.fullscreen_accessory_view)

        // show() changes only visibility, so the layer stays transparent while alpha is 0.
        controlView?.alpha = 0f
        // Starts the control layer as GONE.
        reset()
        // The register calls read the views found above, so they must come after those lookups.
        registerPlayButtonViews()
        registerProgressControllers()
        registerResolutionController()
        registerFullscreenButtonController()
        registerBackToWindowedController()

        registerFullscreenTitleController()
        registerShareButtonController()

        registerCastControllers()

        registerPipEntry()

        registerAICaptionControllers()
        registerCaptionTextArea()
    }

    /**
     * 设置是否允许显示控制视图
     */
    override fun setEnable(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun show() {
        if (!enabled) return
        controlView?.visibility = View.VISIBLE
    }

    /**
     * Exactly one of the two views is visible at a time. true shows the fullscreen view and hides
     * the windowed one, and false does the reverse.
     */
    override fun setActive(active: Boolean) {
        if (active) {
            windowedAccessoryView?.visibility = View.GONE
            fullscreenAccessoryView?.visibility = View.VISIBLE
        } else {
            windowedAccessoryView?.visibility = View.VISIBLE
            fullscreenAccessoryView?.visibility = View.GONE
        }
    }

    override val contentView: View?
        get() = controlView

    /**
     * Looks up the exact Class object given. Asking with a subclass or an unregistered interface
     * returns null, because keys are not matched by type hierarchy.
     */
    override fun <T : Any?> getComponent(clazz: Class<T>): T? {
        return controllers[clazz] as T?
    }

    override fun reset() {
        controlView?.visibility = View.GONE
    }


    /**
     * 注册播放按钮相关控制器
     */
    fun registerPlayButtonViews() {
        // Both play buttons are registered under different keys. PlaybackAccessory resolves to the
        // fullscreen button and ReportablePlaybackAccessory to the windowed one.
        controllers[PlaybackAccessory::class.java] = fullscreenAccessoryView?.getPlayButtonView()
        controllers[ReportablePlaybackAccessory::class.java] = windowedAccessoryView?.getPlayButtonView()
    }

    /**
     * 注册进度相关控制器
     */
    fun registerProgressControllers() {
        // The windowed progress controller is reached through ReportableProgressAccessory, and the
        // fullscreen one through ProgressBarAccessory.
        controllers[ReportableProgressAccessory::class.java] = windowedAccessoryView?.getProgressViewsController()
        controllers[ProgressBarAccessory::class.java] = fullscreenAccessoryView?.getProgressViewsController()
    }

    /**
     * 注册清晰度相关控制器
     */
    fun registerResolutionController() {
        controllers[DefinitionAccessory::class.java] = fullscreenAccessoryView?.getResolutionViewsController()
    }

    /**
     * 注册全屏按钮相关控制器
     */
    fun registerFullscreenButtonController() {
        controllers[NewsAccessory::class.java] = windowedAccessoryView?.getFullscreenButtonController()
    }

    /**
     * 注册返回竖屏相关控制器
     */
    fun registerBackToWindowedController() {
        controllers[AccessoryClickable::class.java] = fullscreenAccessoryView?.getBackToWindowedController()
    }

    /**
     * 注册全屏标题控制器
     */
    fun registerFullscreenTitleController() {
        controllers[TitleAccessory::class.java] = fullscreenAccessoryView?.getFullscreenTitleController()
    }

    /**
     * 注册分享按钮控制器
     */
    fun registerShareButtonController() {
        controllers[SelectionAccessory::class.java] = fullscreenAccessoryView?.getShareButtonController()
    }

    /**
     * 注册pip按钮
     */
    fun registerPipEntry() {
        controllers[ViewProvider::class.java] = windowedAccessoryView?.getPipEntry()
    }

    /**
     * 注册投屏按钮相关控制器
     */
    fun registerCastControllers() {
        // Each cast entry has its own key. ViewAccessory yields the windowed entry and
        // ExposedViewAccessory the fullscreen controller.
        controllers[ViewAccessory::class.java] = windowedAccessoryView?.getCastEntry()
        controllers[ExposedViewAccessory::class.java] = fullscreenAccessoryView?.getCastController()
    }

    /**
     * 注册AI字幕开关按钮控制器
     */
    fun registerAICaptionControllers() {
        // AccessoryControl returns the windowed AI caption switch, and LifecycleAccessory returns
        // the fullscreen one.
        controllers[AccessoryControl::class.java] = windowedAccessoryView?.getAICaptionSwitchViewController()
        controllers[LifecycleAccessory::class.java] = fullscreenAccessoryView?.getFullScreenAICaptionSwitchViewController()
    }

    /**
     * 注册 AI 字幕文字区域
     */
    fun registerCaptionTextArea() {
        // The caption text area comes from the stable view, so it does not depend on which of the
        // windowed and fullscreen views is active.
        controllers[AccessoryTextHolder::class.java] = stableAccessoryView?.aiCaptionTextArea
    }

    /**
     * The arguments do not map by name. left is applied as the root's width, top as its height,
     * and bottom as its top margin.
     */
    override fun setMargins(left: Int, top: Int, bottom: Int) {
        ViewUtils.setWidthValue(rootView, left); ViewUtils.setHeightValueLp(rootView, top); ViewUtils.setTopMargin(rootView, bottom)
    }
}
