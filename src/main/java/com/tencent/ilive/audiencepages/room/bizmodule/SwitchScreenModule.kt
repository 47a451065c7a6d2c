/*
 * Keeps a full-screen switch button over the room's video area and turns the page to landscape
 * when it is pressed. onInit builds the button component and wires its click to onFullScreenClick,
 * and onUpdateLayout subscribes to video, ad, player and switch-request events. Layout sizes,
 * player events and the adPlaying flag all flow into updateSwitchButton, which styles the button
 * and decides whether it is visible. Every method first asks PatchRedirectCenter for a redirector;
 * if one is returned, the call is handed to it and the method's own body is skipped.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import android.annotation.SuppressLint
import android.app.Activity
import android.view.inputmethod.InputMethodManager
import com.tencent.falco.base.libapi.datareport.DataReporter
import com.tencent.falco.base.libapi.hostproxy.ProxyHost
import com.tencent.falco.utils.DisplayUtils
import com.tencent.ilive.audiencepages.room.events.PreAdStateEvent
import com.tencent.ilive.audiencepages.room.events.SwitchScreenChangeRequestEvent
import com.tencent.ilive.audiencepages.room.events.SwitchScreenEvent
import com.tencent.ilive.commonpages.room.basemodule.BaseLayoutModule
import com.tencent.ilive.enginemanager.EngineManager
import com.tencent.ilive.live_base.LiveBaseIds
import com.tencent.ilive.pages.room.events.PlayerDataParamsUpdateEvent
import com.tencent.ilive.pages.room.events.PlayerStateEvent
import com.tencent.ilive.pages.room.events.VideoMetaChangeEvent
import com.tencent.ilive.screenswitchcomponent_interface.ScreenSwitchComponent
import com.tencent.ilive.screenswitchcomponent_interface.SwitchButtonStyle
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import java.util.concurrent.atomic.AtomicBoolean

public class SwitchScreenModule : BaseLayoutModule() {
    /**
     * True between the start and end of a pre-roll ad: onPreAdState writes it and
     * updateSwitchButton reads it. It is lateinit, so it is assigned only in the init block.
     */
    public lateinit var adPlaying: AtomicBoolean
    /**
     * Null until onInit builds the component, and it stays null if the build yields nothing, so
     * every use goes through a safe call.
     */
    @JvmField
    public var switchView: ScreenSwitchComponent? = null
    /**
     * These hold the last width and height passed to applyLayoutSize or applyFallbackSize. Both
     * start at 0, so until a size arrives the check 0 < 0 fails and the button stays hidden.
     */
    @JvmField
    public var screenHeight: Int = 0
    @JvmField
    public var screenWidth: Int = 0

    override fun onInit() {
        val redirector = PatchRedirectCenter.getRedirector(13563, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this)
            return
        }
        super.onInit()

        // The component is bound to the switchScreenContainer view in the root layout. The cast to
        // a nullable type lets a failed build leave switchView null instead of throwing.
        val switchComponent = this.componentBuilder
            .with(ScreenSwitchComponent::class.java)
            .bind(this.rootView().findViewById(LiveBaseIds.switchScreenContainer))
            .build() as ScreenSwitchComponent?
        this.switchView = switchComponent
        // The component gets the host's navigator when a ProxyHost service is registered, and null
        // otherwise.
        switchComponent?.setNewsReporter(this.serviceLocator.getService(
            ProxyHost::class.java)?.getNavigator()
        )

        val view = this.switchView
        if (view != null) {
            // A press goes through onFullScreenClick, which switches to landscape and then reports
            // the click.
            view.setSwitchListener { onFullScreenClick(this@SwitchScreenModule) }
        }
    }

    override fun onUpdateLayout(onUpdate: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(13563, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this, onUpdate)
            return
        }
        super.onUpdateLayout(onUpdate)

        // Each subscription forwards to a companion handler. Video meta, pre-ad, player state and
        // player data events all end in updateSwitchButton, while a switch request goes to
        // switchOrientation.
        eventBus().subscribe(VideoMetaChangeEvent::class.java) { event ->
            onVideoMetaChange(this@SwitchScreenModule, event)
        }
        eventBus().subscribe(SwitchScreenChangeRequestEvent::class.java) { event ->
            onSwitchScreenChangeRequest(this@SwitchScreenModule, event)
        }
        eventBus().subscribe(PreAdStateEvent::class.java) { event ->
            onPreAdState(this@SwitchScreenModule, event)
        }
        eventBus().subscribe(PlayerStateEvent::class.java) { event ->
            onPlayerState(this@SwitchScreenModule, event)
        }
        eventBus().subscribe(PlayerDataParamsUpdateEvent::class.java) { event ->
            onPlayerDataParamsUpdate(this@SwitchScreenModule, event)
        }
        logger.i("SwitchScreenModule", "onEnterRoom")
    }

    override fun onOrientationChanged(isLandscape: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(13563, 12.toShort())
        if (redirector != null) {
            redirector.redirect(12.toShort(), this, isLandscape)
            return
        }
        super.onOrientationChanged(isLandscape)
        // Returning to portrait is reported as another exposure of the button, without checking
        // whether the button is visible right now.
        if (!isLandscape) {
            reportFullScreenView()
        }
    }

    override fun applyLayoutSize(width: Int, height: Int) {
        val redirector = PatchRedirectCenter.getRedirector(13563, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), arrayOf<Any?>(this, width, height))
            return
        }
        super.applyLayoutSize(width, height)
        // Both size callbacks store the size and re-run updateSwitchButton, because the button's
        // top margin and its visibility depend on these values.
        this.screenWidth = width
        this.screenHeight = height
        updateSwitchButton()
    }

    override fun applyFallbackSize(width: Int, height: Int) {
        val redirector = PatchRedirectCenter.getRedirector(13563, 9.toShort())
        if (redirector != null) {
            redirector.redirect(9.toShort(), arrayOf<Any?>(this, width, height))
            return
        }
        super.applyFallbackSize(width, height)
        // This does the same as applyLayoutSize, so a fallback size moves and re-evaluates the
        // button just like a real layout size.
        this.screenWidth = width
        this.screenHeight = height
        updateSwitchButton()
    }

    @SuppressLint(value = arrayOf("SourceLockedOrientationActivity"))
    public fun switchOrientation(isLandscape: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(13563, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, isLandscape)
            return
        }
        // The guest data model is marked as switching and the room switch listener is told to show
        // loading, before the keyboard is hidden and the event is posted.
        this.guestUseCase.dataModel.switching = true
        this.pageHost?.roomSwitchListener?.setLoading(isLandscape)
        // context must be an Activity; otherwise the cast throws ClassCastException.
        val activity = context as Activity
        var inputMethodManager: InputMethodManager? = null
        // The system service is kept only when it really is an InputMethodManager, so a null or
        // unexpected result leaves the keyboard alone.
        val inputMethodSystemService = activity.getSystemService("input_method")
        if (inputMethodSystemService is InputMethodManager) {
            inputMethodManager = inputMethodSystemService
        }
        // The soft keyboard is hidden only when some view has focus, using that view's window
        // token, with no extra hide flags.
        if (activity.currentFocus != null) {
            inputMethodManager?.hideSoftInputFromWindow(
                activity.currentFocus?.windowToken,
                0
            )
        }
        // The change is announced as a SwitchScreenEvent carrying the requested flag. This method
        // does not rotate the activity itself.
        eventBus().post(SwitchScreenEvent().also {
            it.isLandscape = isLandscape
        })
    }

    public fun buildSwitchButtonStyle(): SwitchButtonStyle {
        val redirector = PatchRedirectCenter.getRedirector(13563, 11.toShort())
        if (redirector != null) {
            return redirector.redirect(11.toShort(), this) as SwitchButtonStyle
        }
        return SwitchButtonStyle().also {
            it.layoutType = SwitchButtonStyle.LayoutType.END_TOP
            it.visible = true
            // Example: with screenHeight 600, a top padding of 60 and dp2px giving 126 for 42 dp,
            // the margin is 600 + 60 - 126 = 534. That places the button 42 dp above the bottom of
            // the area that begins below the top padding.
            it.topMargin =
                this.screenHeight + this.getTopPadding() - DisplayUtils.dp2px(this.context, 42.0f)
            it.marginEnd = DisplayUtils.dp2px(this.context, 10.0f)
            it.iconStyle = SwitchButtonStyle.IconStyle.ICON_OUT
            // The width and height of 32 are passed without dp conversion, unlike the two margins.
            it.width = 32
            it.height = 32
        }
    }

    public fun reportFullScreenClick() {
        val redirector = PatchRedirectCenter.getRedirector(13563, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this)
            return
        }
        // A click event for the full-screen button is sent through the DataReporter service.
        // reportFullScreenView sends the same page and element with the action "view".
        EngineManager.getInstance().services
            .getService(DataReporter::class.java)
            .createExtendedBuilder()
            .page("room_page").pageName("直播间")
            .elementId("full_button").elementName("横屏观看")
            .action("click").description("竖屏模式下全屏观看按钮点击")
            .send()
    }

    public fun reportFullScreenView() {
        val redirector = PatchRedirectCenter.getRedirector(13563, 13.toShort())
        if (redirector != null) {
            redirector.redirect(13.toShort(), this)
            return
        }
        EngineManager.getInstance().services
            .getService(DataReporter::class.java)
            .createExtendedBuilder()
            .page("room_page").pageName("直播间")
            .elementId("full_button").elementName("横屏观看")
            .action("view").description("竖屏模式下全屏观看按钮曝光")
            .send()
    }

    public fun updateSwitchButton() {
        val redirector = PatchRedirectCenter.getRedirector(13563, 10.toShort())
        if (redirector != null) {
            redirector.redirect(10.toShort(), this)
            return
        }
        // Only a layout wider than it is tall gets the button. For example, 1080x608 styles the
        // button and checks the player, while 1080x1920 or the initial 0x0 hides it.
        if (this.screenHeight < this.screenWidth) {
            val style = buildSwitchButtonStyle()
            // The style is applied even if the button ends up hidden, so its position already
            // matches the current size when it is next shown.
            this.switchView?.setButtonStyle(style)
            // The button is shown only while a video plays or is paused and no pre-roll ad is running
            if (!this.adPlaying.get() && this.getPlayerService()?.isLocked != true && this.getPlayerService()?.isCompleted() != true) {
                // This is reached only when no ad is running and the player service is neither
                // locked nor completed. A null player service passes those checks but fails this
                // one, so the button is hidden. Every time the button is shown, a view event is
                // reported, so repeated updates report repeated exposures.
                if (this.getPlayerService()?.isPlaying() == true || this.getPlayerService()?.isPaused == true) {
                    this.switchView?.setVisible(true)
                    reportFullScreenView()
                } else {
                    this.switchView?.setVisible(false)
                }
                return
            }
            this.switchView?.setVisible(false)
            return
        }
        this.switchView?.setVisible(false)
    }

    /**
     * If a redirector handles construction, it must also assign adPlaying; otherwise the first
     * read of the lateinit property throws UninitializedPropertyAccessException.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(13563, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        } else {
            this.adPlaying = AtomicBoolean(false)
        }
    }

    companion object {
        init {
            // The companion's static initializer uses a separate redirector id and does nothing
            // when no redirector is returned.
            PatchRedirectCenter.getRedirector(13562, 1.toShort())?.redirect(1.toShort(), this)
        }

        /**
         * This is the switch button's listener target. It requests landscape first and then
         * reports the click, so the report goes out after the SwitchScreenEvent is posted.
         */
        @JvmStatic
        fun onFullScreenClick(module: SwitchScreenModule) {
            val redirector = PatchRedirectCenter.getRedirector(13563, 14.toShort())
            if (redirector != null) {
                redirector.redirect(14.toShort(), module)
                return
            }
            module.switchOrientation(true)
            module.reportFullScreenClick()
        }

        @JvmStatic
        fun onPlayerDataParamsUpdate(module: SwitchScreenModule, event: PlayerDataParamsUpdateEvent) {
            val redirector = PatchRedirectCenter.getRedirector(13563, 19.toShort())
            if (redirector != null) {
                redirector.redirect(19.toShort(), module, event)
                return
            }
            module.updateSwitchButton()
        }

        @JvmStatic
        fun onPlayerState(module: SwitchScreenModule, event: PlayerStateEvent) {
            val redirector = PatchRedirectCenter.getRedirector(13563, 18.toShort())
            if (redirector != null) {
                redirector.redirect(18.toShort(), module, event)
                return
            }
            module.updateSwitchButton()
        }

        /**
         * A start sets adPlaying, an end clears it, and any other state leaves it unchanged. The
         * button is refreshed in every case.
         */
        @JvmStatic
        fun onPreAdState(module: SwitchScreenModule, event: PreAdStateEvent) {
            val redirector = PatchRedirectCenter.getRedirector(13563, 17.toShort())
            if (redirector != null) {
                redirector.redirect(17.toShort(), module, event)
                return
            }
            if (event.isStart()) {
                module.adPlaying.set(true)
            } else if (event.isEnd()) {
                module.adPlaying.set(false)
            }
            module.updateSwitchButton()
        }

        /**
         * Other modules can request either orientation through the event bus. The request goes
         * straight to switchOrientation without checking the current orientation.
         */
        @JvmStatic
        fun onSwitchScreenChangeRequest(module: SwitchScreenModule, event: SwitchScreenChangeRequestEvent) {
            val redirector = PatchRedirectCenter.getRedirector(13563, 16.toShort())
            if (redirector != null) {
                redirector.redirect(16.toShort(), module, event)
                return
            }
            module.switchOrientation(event.landscape)
        }

        @JvmStatic
        fun onVideoMetaChange(module: SwitchScreenModule, event: VideoMetaChangeEvent) {
            val redirector = PatchRedirectCenter.getRedirector(13563, 15.toShort())
            if (redirector != null) {
                redirector.redirect(15.toShort(), module, event)
                return
            }
            module.updateSwitchButton()
        }
    }
}
