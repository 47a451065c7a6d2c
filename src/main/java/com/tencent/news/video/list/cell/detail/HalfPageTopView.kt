/*
 * Shows an item's author avatar, nickname, follow button and a small action bar at the top of a
 * half-page video view. The constructor inflates the layout and wires the views. Call
 * makeSureContextInfo before bindData, because the action bar does not exist until then. bindData
 * fills the avatar, name and action bar and rebuilds the follow controller. While the view is
 * attached, a list write-back event with code 3 triggers the follow action. initLocation sets the
 * root to the same hidden offset that HalfPageAnimConfig's show animation starts from.
 */
package com.tencent.news.video.list.cell.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.inflateView
import com.tencent.news.focus.behavior.config.AltBehaviorConfigTen
import com.tencent.news.focus.behavior.text.FocusTextTertiary
import com.tencent.news.focus.view.CustomFocusBtn
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.newslist.behavior.GuestAvatarBehavior
import com.tencent.news.newslist.behavior.GuestNameBinder
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.api.size.PortraitSizeConfig
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.res.ResDimens
import com.tencent.news.res.ResIds
import com.tencent.news.ui.GuestFocusController
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.video.list.cell.VideoCellWrapper
import com.tencent.news.video.list.cell.VideoListCell
import com.tencent.news.video.list.cell.VideoPlayCell
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class HalfPageTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var rootView: ViewGroup
    private lateinit var listBarContainer: ViewGroup

    private lateinit var portraitView: PortraitView
    private lateinit var userName: TextView
    /**
     * Nullable because the layout lookup may find nothing; its click wiring and text config then
     * don't run.
     */
    private var focusButton: CustomFocusBtn? = null

    private var operatorHandler: VideoListCell? = null
    private var listBridge: VideoCellWrapper? = null
    private var item: Item? = null
    private var channel: String? = null
    /**
     * Subscribed on attach and cleared on detach, so write-back events only act while the view is
     * on screen.
     */
    private val listEventReceiver = SubscriptionHelper()

    /**
     * Stays null until makeSureContextInfo runs; until then bindData leaves the action bar
     * unbound.
     */
    @VisibleForTesting
    var listBar: HalfPageSmallActionBarHolder? = null

    /**
     * Replaced on every bindData; null when the item has no guest info, so follow clicks and
     * code-3 events do nothing.
     */
    private var focusBtnHandler: GuestFocusController? = null

    private lateinit var portraitBehavior: GuestAvatarBehavior
    private lateinit var userNameBehavior: GuestNameBinder


    init {
        inflateView(VideoResIds.video_half_page_top_view, context, this, true)
        initView()
    }

    fun getRoot(): View {
        return rootView
    }

    fun bindData(item: Item, channel: String) {
        this.item = item
        this.channel = channel
        // Safe-call skips binding if makeSureContextInfo has not created the holder yet.
        listBar?.bindItem(item, channel, 0)
        portraitBehavior.bindGuest(item, channel)
        userNameBehavior.bindNick(item)
        // A fresh controller per bind keeps follow actions tied to the current item's author.
        focusBtnHandler = getSubscribeHandler(item)
    }

    fun initLocation() {
        // Equals the start value of showAnim, so a later show animation begins from here without a
        // jump.
        rootView.translationY = HalfPageAnimConfig.translationOffset
    }

    fun makeSureContextInfo(playCell: VideoPlayCell, operatorHandler: VideoListCell) {
        this.operatorHandler = operatorHandler
        // The wrapper gets the list cell through a lambda over this call's argument.
        val bridge = VideoCellWrapper(playCell) { operatorHandler }
        this.listBridge = bridge
        // Each call builds a new holder in the same container; an item bound earlier is not
        // rebound to it.
        this.listBar = HalfPageSmallActionBarHolder(ActionBarParams(context, bridge), listBarContainer)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        listEventReceiver.subscribe(ListWriteBackEvent::class.java) {
            // Other event codes are ignored; code 3 runs the follow controller's action path.
            if (it.code != 3) return@subscribe

            focusBtnHandler?.onActionClick()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        listEventReceiver.clearSubscription()
    }

    private fun getSubscribeHandler(item: Item): GuestFocusController? {
        // Without guest info, no controller exists and the follow button stays inert.
        val guestInfo = ItemHelper.Helper.getGuestInfo(item, "示例资讯作者") ?: return null
        return GuestFocusController(context, guestInfo, focusButton).also { it.setPageArea(getPageArea()) }
    }

    private fun getPageArea(): String {
        return "videoFloatBar"
    }

    private fun initView() {
        rootView = findViewById(VideoResourceIds.video_root)
        listBarContainer = findViewById(VideoResourceIds.bottom_function_area)

        portraitView = findViewById(VideoResourceIds.user_icon)
        userName = findViewById(ResIds.user_name)
        focusButton = findViewById(ResIds.dislike_view)

        portraitBehavior = object : GuestAvatarBehavior() {
            // The name view is handed in as the avatar container, so avatar behavior acts on the
            // name view.
            override fun getAvatarContainer(): View = userName
            override fun getPortraitView(): PortraitView = portraitView
            override fun getPortraitConfig(): PortraitSizeConfig = PortraitSize.SMALL2
        }

        userNameBehavior = object : GuestNameBinder() {
            override val nickView: TextView get() = userName
        }

        focusButton?.apply {
            setOnClickListener {
                // Event-collector calls bracket the handler, so the click is reported before and
                // after the follow logic runs.
                EventCollector.getInstance().onViewClickedBefore(it)
                focusBtnHandler?.onClick(it)
                EventCollector.getInstance().onViewClicked(it)
            }
            setFocusBtnConfigBehavior(TextFocusConfig())
        }

        // Make the root consume touches without reacting to them
        rootView.run {
            isClickable = true
            setOnClickListener(null)
        }
    }

    /**
     * Swaps in a text behavior whose followed-state text size comes from
     * ResDimens.focused_text_size.
     */
    class TextFocusConfig : AltBehaviorConfigTen() {
        init {
            text = FocusTextBehavior()
        }

        class FocusTextBehavior : FocusTextTertiary() {
            override fun getFocusedSize(): Int {
                return ResDimens.focused_text_size.getDimenPixels()
            }
        }
    }
}
