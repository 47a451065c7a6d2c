/*
 * A video list header bar that shows a portrait, a name, a description, a follow button and an
 * optional share button. Construction inflates the layout, finds the views and configures the
 * follow button. It then builds the share button and attaches a CpBarPresenter, with this view
 * acting as its CpBarView. setData hands each item to that presenter. The follow controller is
 * created lazily, once the presenter has guest info, and is then reused for every later subscribe
 * update.
 */
package com.tencent.news.video.list.cell.cpbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.actionbutton.ButtonScene
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.view
import com.tencent.news.actionbutton.animsimple.AnimSimpleSuperButton
import com.tencent.news.config.PageArea
import com.tencent.news.focus.behavior.config.AltBehaviorConfigTen
import com.tencent.news.focus.behavior.config.FocusBehaviorConfigContract
import com.tencent.news.focus.view.IconFontCustomFocusBtn
import com.tencent.news.list.action_bar.ActionButtonBinder
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.behavior.GuestAvatarBehavior
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.api.size.PortraitSizeConfig
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.service.ActionBarConfigProvider
import com.tencent.news.service.ActionButtonProvider
import com.tencent.news.topic.topic.controller.BaseFocusBtnHandler
import com.tencent.news.ui.GuestFocusController
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.video.list.cell.AbsVideoItemWidget
import kotlin.jvm.JvmOverloads

open class VideoUserBarStyleHeavy @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
        AbsVideoItemWidget(context, attrs, defStyleAttr),
        CpBarView {

    /**
     * It is initialized before the init block runs, so bindView(this) in init can attach to it.
     * guestInfo and the portrait behavior both go through it.
     */
    private val presenter = CpBarPresenter()

    private lateinit var portraitView: PortraitView
    private lateinit var cpClickArea: LinearLayout
    private lateinit var cpName: TextView
    private lateinit var cpDesc: TextView
    private lateinit var rightContainer: LinearLayout
    /**
     * Stays null until subscribeHandler finds guest info, so write-back events that arrive earlier
     * do nothing.
     */
    private var focusBtnHandler: GuestFocusController? = null
    private var shareButton: ButtonView<ButtonData>? = null
    lateinit var subscribe: IconFontCustomFocusBtn

    init {

        // getLayoutRes is open and is called during construction, so a subclass override runs
        // before that subclass's own fields exist. The layout must contain every id looked up
        // below.
        LayoutInflater.from(context).inflate(getLayoutRes(), this, true)

        portraitView = findViewById(VideoResIds.cpHeadIco)
        cpClickArea = findViewById(ResIds.cpClickArea)
        cpName = findViewById(VideoResIds.cpName)
        cpDesc = findViewById(VideoResIds.cpDesc)
        rightContainer = findViewById(VideoResIds.user_bar_right_container)
        subscribe = findViewById(VideoResIds.subscribe_btn)
        // The follow button and the share button are set up before bindView attaches the
        // presenter, so every view returned through the CpBarView getters already exists.
        initSubscribeBtn()
        initShareButton()
        bindView(this)
    }

    override fun setData(item: Item?, channelId: String, position: Int) {
        super.setData(item, channelId, position)
        setPresenterData(item, channelId, position)
    }

    open fun getShareButtonIconFontCode(): String = "video_cell_user_bar_share"

    open fun getLayoutRes(): Int = VideoResourceIds.video_user_bar_style3

    @PageArea
    open val pageArea: String
        get() = if (isInTimeLine()) "timelineCellHeader" else "detailCellHeader"

    override fun getCpClickArea(): View = cpClickArea
    override fun getUserNameView(): TextView = cpName
    override fun getUserDescView(): TextView = cpDesc
    override fun getShareButton(): ButtonView<ButtonData>? = shareButton
    override fun getPortraitView(): PortraitView = portraitView
    override fun getPortraitSize(): PortraitSizeConfig = PortraitSize.MIDDLE1

    open fun initShareButton() {

        // Each step can yield null: a missing provider, no config for the icon-font code, or no
        // created button. Any of these leaves shareButton null and adds nothing to rightContainer.
        Services.instance().get(ActionBarConfigProvider::class.java)?.findActionButtonConfig(getShareButtonIconFontCode())?.let { config ->
            shareButton = Services.instance().get(ActionButtonProvider::class.java)
                ?.createActionButton(buttonContext, ButtonScene.VIDEO_USER_BAR, config)?.also {
                    rightContainer.addView(it.view)
                    it.buttonConfig = config
                    ActionButtonBinder.bindButton(it as AnimSimpleSuperButton, config)
                }
        }

        // This runs even when no button was made, so overrides must accept a null view.
        setButtonViewStyle(shareButton?.view)
    }

    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        super.onReceiveWriteBackEvent(event)
        // This reads the field directly instead of going through subscribeHandler, so it never
        // creates a controller; it only acts on one that already exists.
        if (event?.code == 3) {
            focusBtnHandler?.onActionClick()
        }
    }

    open fun setButtonViewStyle(view: View?) {
    }

    open val guestInfo: GuestInfo?
        get() = presenter.getGuestInfo()

    /** CP头像Behavior */
    open fun setPortraitBehavior(behavior: GuestAvatarBehavior) {
        presenter.setPortraitBehavior(behavior)
    }

    open fun bindView(b: CpBarView) = presenter.attach(b)

    open fun setPresenterData(item: Item?, channelId: String, position: Int) = presenter.bindItem(item, channelId, position)

    private fun initSubscribeBtn() {
        subscribe.setFocusBtnConfigBehavior(getFocusBtnConfigBehavior())
    }

    open fun getFocusBtnConfigBehavior(): FocusBehaviorConfigContract = AltBehaviorConfigTen()

    private val subscribeHandler: GuestFocusController?
        get() {
            // Returns the cached controller if there is one. Otherwise it creates one only when
            // guestInfo is non-null; while guestInfo is null it returns null and tries again on
            // the next access.
            return focusBtnHandler ?: run {
                if (guestInfo == null) {
                    return null
                }
                focusBtnHandler = GuestFocusController(context, guestInfo, subscribe).also {
                    // The listener reads the field at click time instead of capturing the new
                    // controller.
                    subscribe.setOnClickListener { v ->
                        focusBtnHandler?.onClick(v)
                    }
                }
                focusBtnHandler
            }
        }

    override fun onSetSubscribeData() {
        // This does nothing until guest info exists. After that, each call refreshes the same
        // controller with the current guest info, page area, item and channel.
        subscribeHandler?.apply {
            setDataProvider(guestInfo)
            pageArea = this@VideoUserBarStyleHeavy.pageArea
            setFocusItem(item)
            setChannel(channelId)
        }
    }

    override fun setScribeButtonVisible(isVisible: Boolean) {
        ViewUtils.setVisible(subscribe, isVisible)
    }
}
