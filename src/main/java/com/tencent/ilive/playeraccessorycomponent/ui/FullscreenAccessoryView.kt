/*
 * Builds the fullscreen player overlay. The constructor inflates a fixed layout into this
 * RelativeLayout, then hands each child view to a controller object held in a field. The
 * AccessoryProviderExt getters return those same controller instances, so callers drive the
 * overlay through the controllers rather than the raw views. All binding happens once, during
 * construction, so the controllers are wired before any getter can run. The cast controller is the
 * exception: it is created lazily and looks its view up on each access.
 */
package com.tencent.ilive.playeraccessorycomponent.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import com.tencent.ilive.playeraccessorycomponent.AICaptionSwitchButtonControllerImpl
import com.tencent.ilive.playeraccessorycomponent.PlayerAccessoryDrawableIds
import com.tencent.ilive.playeraccessorycomponent.PlayerAccessoryViewIds
import com.tencent.ilive.playeraccessorycomponent.accessory.DefaultAccessory
import com.tencent.ilive.playeraccessorycomponent.accessory.FullScreenAICaptionSwitchView
import com.tencent.ilive.playeraccessorycomponent.accessory.IconFontButton2
import com.tencent.ilive.playeraccessorycomponent.accessory.PlayButtonView
import com.tencent.ilive.playeraccessorycomponent.accessory.ResolutionViewsController
import com.tencent.ilive.playeraccessorycomponent.accessory.ShareButtonController
import com.tencent.ilive.playeraccessorycomponent.accessory.resolution.ResolutionTitleView
import com.tencent.ilive.playeraccessorycomponent_interface.AccessoryProviderExt
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.AccessoryClickable
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.DefinitionAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ExposedViewAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.LifecycleAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.PlayableAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ProgressAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.SelectionAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.TitleAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ViewAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ViewProvider
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.res.ResIds

class FullscreenAccessoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), AccessoryProviderExt {
    /**
     * Set only by bindPlayButton. It stays null when the layout has no view with the play-button
     * id, and getPlayButtonView then returns null.
     */
    private var playBtnView: PlayButtonView? = null
    /**
     * Kotlin runs property initializers and init blocks in declaration order, so these controllers
     * already exist when the init block's bind calls reach them.
     */
    private val resolutionViewsController = ResolutionViewsController()
    private val progressControllerView = DefaultAccessory()
    private val aiCaptionSwitchButtonController = AICaptionSwitchButtonControllerImpl()
    private val backToWindowButtonController = IconFontButton2()
    private val fullscreenTitleController = ResolutionTitleView()
    private val shareButtonController = ShareButtonController(

    )

    /** 投屏控制入口 */
    private val castController by lazy { FullscreenCastController(this) }

    /**
     * Inflation must come first, because every bind method finds views by id and would get null
     * before the layout is attached to this view. Each bind touches a different controller, so the
     * binds do not depend on each other's order.
     */
    init {
        LayoutInflater.from(context)
            .inflate(PlayerAccessoryDrawableIds.layout_fullscreen_accessory, this, true)
        bindProgressBar()
        bindPlayButton()
        bindResolutionButton()
        bindBackBtn()
        bindTitleView()
        bindShareButton()
        bindAICaptionView()
    }

    private fun bindAICaptionView() {
        val textView: FullScreenAICaptionSwitchView = findViewById(ResIds.ai_caption_switch)
        aiCaptionSwitchButtonController.bindView(textView)
    }

    private fun bindBackBtn() {
        // rootView is View.getRootView(). During construction this view has no parent yet, so
        // rootView resolves to this view itself and the lookup searches the freshly inflated
        // layout.
        val view = rootView?.findViewById<IconFontView>(PlayerAccessoryViewIds.back_button)
        backToWindowButtonController.setIcon(view)
    }

    private fun bindPlayButton() {
        playBtnView = rootView?.findViewById(PlayerAccessoryViewIds.play_button)
        // If the view is missing, both this call and the assignment above become no-ops through
        // the safe calls.
        playBtnView?.pause(false)
    }

    private fun bindProgressBar() {
        // This local rootView shadows the View.rootView property used by the other bind methods.
        // It names the progress container, not the top of the view hierarchy.
        val rootView = findViewById<View>(PlayerAccessoryViewIds.progress_root)
        val currentTimeView = findViewById<TextView>(ResIds.current_time_text)
        val progressBar = findViewById<SeekBar>(ResIds.progress_bar)
        val titleView = findViewById<TextView>(ResIds.progress_title_text)

        val buttonView = findViewById<View>(ResIds.progress_button)
        val overlayView = findViewById<View>(ResIds.progress_overlay)
        val descriptionView = findViewById<TextView>(ResIds.progress_description_text)
        val hintView = findViewById<TextView>(ResIds.progress_hint_text)
        // All eight views go to the single DefaultAccessory that getProgressViewsController
        // returns. Any of them may be null if its id is absent from the layout.
        progressControllerView.setRootView(rootView)
        progressControllerView.setCurrentTimeView(currentTimeView)
        progressControllerView.setProgressBar(progressBar)
        progressControllerView.setTitleView(titleView)
        progressControllerView.setButtonView(buttonView)
        progressControllerView.setOverlayView(overlayView)
        progressControllerView.setDescriptionView(descriptionView)
        progressControllerView.setHintView(hintView)
    }

    private fun bindResolutionButton() {
        val resolutionButton: TextView? = rootView?.findViewById(ResIds.resolution_button)
        // The label text is set here, before the controller receives the view.
        resolutionButton?.text = "清晰度"
        resolutionViewsController.bindTextView(resolutionButton)
    }

    private fun bindShareButton() {
        val shareButton: ImageView? = rootView?.findViewById(ResIds.share_button)
        shareButtonController.bindShareButton(shareButton)
    }

    private fun bindTitleView() {
        val textView: TextView? = rootView?.findViewById(PlayerAccessoryViewIds.title_text)
        fullscreenTitleController.setTitleView(textView)
    }

    override fun getBackToWindowedController(): AccessoryClickable = backToWindowButtonController

    /**
     * Both entries defer to the interface's default implementations. The fullscreen cast button is
     * exposed through getCastController instead.
     */
    override fun getCastEntry(): ViewAccessory? = super.getCastEntry()

    override fun getFullScreenAICaptionSwitchViewController(): LifecycleAccessory {
        return aiCaptionSwitchButtonController
    }

    override fun getFullscreenTitleController(): TitleAccessory = fullscreenTitleController

    override fun getPipEntry(): ViewProvider? = super.getPipEntry()

    override fun getPlayButtonView(): PlayableAccessory? = playBtnView

    override fun getProgressViewsController(): ProgressAccessory = progressControllerView

    override fun getResolutionViewsController(): DefinitionAccessory = resolutionViewsController

    override fun getShareButtonController(): SelectionAccessory {
        return shareButtonController
    }

    /**
     * The first call constructs the FullscreenCastController, and later calls reuse the same
     * instance. That instance resolves the cast button anew on each read of its view.
     */
    override fun getCastController(): ExposedViewAccessory {
        return castController
    }
}
