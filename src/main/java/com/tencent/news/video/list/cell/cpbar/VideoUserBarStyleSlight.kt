/*
 * Lightweight video-cell user bar showing a portrait, a creator name, a sticky subscribe button
 * and an optional share button in a right-hand container. Construction inflates the layout, looks
 * up the views, builds the share button from the "video_cell_user_bar_share" action config if one
 * exists, hands the subscribe button to a StickyFocusController and attaches itself to a
 * CpBarPresenter. setData passes the item to the presenter and sets the focus page area. Play
 * progress flows from onProgress into a threshold trigger whose action refreshes the guide focus.
 * onRecycle unbinds the controller.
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
import com.tencent.news.actionbutton.animsimple.AnimSimpleSuperButton
import com.tencent.news.config.PageArea
import com.tencent.news.list.action_bar.ActionButtonBinder
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.behavior.GuestAvatarBehavior
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.api.size.PortraitSizeConfig
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.service.ActionBarConfigProvider
import com.tencent.news.service.ActionButtonProvider
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.video.list.cell.AbsVideoItemWidget
import com.tencent.news.video.list.cell.cpbar.subscribe.ProgressThresholdTrigger
import com.tencent.news.video.list.cell.cpbar.subscribe.StickyFocusController
import com.tencent.news.video.list.cell.cpbar.subscribe.VideoStickyFocusBtnGroupView
import com.tencent.news.video.videoprogress.PlayProgressListener

open class VideoUserBarStyleSlight @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): AbsVideoItemWidget(context, attrs, defStyleAttr), CpBarView, PlayProgressListener {
    /**
     * Receives this bar as its view in init and the item in setPresenterData.
     */
    private var presenter = CpBarPresenter()
    private var subscribeBtnHolder: VideoStickyFocusBtnGroupView
    private var rightContainerHolder: LinearLayout
    private var shareButtonHolder: ButtonView<ButtonData>? = null

    private var cpName: TextView
    private var portraitHolder: PortraitView

    /**
     * Attached once to the subscribe button in init, bound to item and channel in
     * onSetSubscribeData, and unbound in onRecycle.
     */
    private var subscribe = StickyFocusController()

    /**
     * Every progress update is forwarded here, and the controller's guide focus is updated only
     * when the trigger runs its action.
     */
    private var progressDispatcher = ProgressThresholdTrigger().also {
        it.setProgressAction {
            subscribe.updateGuideFocus()
        }
    }

    /**
     * Chooses the header area by where the cell sits: "timelineCellHeader" in the timeline,
     * "detailCellHeader" otherwise.
     */
    @PageArea
    private fun getPageArea(): String {
        return if (isInTimeLine()) {
            "timelineCellHeader"
        } else {
            "detailCellHeader"
        }
    }

    override fun getCpClickArea(): View {
        return cpName
    }

    open fun getLayoutRes():Int {
        return VideoResIds.layoutVideoUserBarSlight
    }

    override fun getPortraitSize(): PortraitSizeConfig {
        return PortraitSize.SMALL2
    }

    override fun getPortraitView(): PortraitView {
        return portraitHolder
    }

    override fun getShareButton(): ButtonView<ButtonData>? {
        return shareButtonHolder
    }

    /**
     * This style has no description view, so callers get null.
     */
    override fun getUserDescView(): TextView? {
        return null
    }

    override fun getUserNameView(): TextView {
        return cpName
    }

    override fun onProgress(playTime: Long, duration: Long, percent: Int) {
        progressDispatcher.onProgress(playTime, duration, percent)
    }

    override fun onRecycle() {
        super.onRecycle()

        subscribe.unbind()
    }

    override fun onSetSubscribeData() {
        subscribe.bind(item, channelId)
    }

    /**
     * The base data is set first, then the presenter gets the same item, and only then is the page
     * area applied; if the button has no focus handler, no page area is set.
     */
    override fun setData(item: Item?, channel: String, position: Int) {
        super.setData(item, channel, position)
        setPresenterData(item, channel, position)

        subscribeBtn.getFocusHandler()?.setPageArea(getPageArea())
    }

    override fun setScribeButtonVisible(visible: Boolean) {
        ViewUtils.setVisibleOrGone(subscribeBtn, visible)
    }

    /**
     * Exposes the right container; assigning it does not move the share button, which stays in the
     * container it was added to during init.
     */
    var rightContainer:LinearLayout
        get() {
            return rightContainerHolder
        }
        set(value) {
            rightContainerHolder = value
        }

    /**
     * Assigning a new button does not re-attach the StickyFocusController, which keeps the view
     * passed to it in init.
     */
    var subscribeBtn: VideoStickyFocusBtnGroupView
        get() {
            return subscribeBtnHolder
        }
        set(value) {
            subscribeBtnHolder = value
        }

    /**
     * Property initializers above run before this block, so presenter, subscribe and
     * progressDispatcher already exist here. getLayoutRes is open and is called before any
     * subclass is initialized, so an override must not read subclass state.
     */
    init {
        LayoutInflater.from(context).inflate(getLayoutRes(), this, true)

        portraitHolder = findViewById(VideoResourceIds.userBarPortrait)
        cpName = findViewById(VideoResourceIds.userBarCpName)
        subscribeBtnHolder = findViewById(VideoResourceIds.userBarSubscribeBtn)
        rightContainerHolder = findViewById(VideoResourceIds.userBarRightContainer)

        Services.instance()
        val config = Services.get(ActionBarConfigProvider::class.java)
                ?.findActionButtonConfig("video_cell_user_bar_share")

        // Without a share config the share button is never created and getShareButton returns
        // null.
        if (config != null) {
            Services.instance()
            // The provider or the created button may be null; in that case nothing is added and
            // shareButtonHolder stays null.
            var button = Services.get(ActionButtonProvider::class.java)?.createActionButton(buttonContext, ButtonScene.VIDEO_USER_BAR, config)
            button?.let {
                rightContainerHolder.addView(it.getView())
                it.buttonConfig = config
                // The created button must be an AnimSimpleSuperButton, or this cast throws.
                ActionButtonBinder.bindButton(it as AnimSimpleSuperButton, config)
            }

            shareButtonHolder = button
        }

        subscribe.attachView(subscribeBtnHolder)

        // Open, so a subclass can attach a different CpBarView to the presenter.
        bindView(this)
    }

    open fun bindView(bar: CpBarView) {
        presenter.attach(bar)
    }

    open fun getGuestInfo(): GuestInfo? {
        return presenter.getGuestInfo()
    }

    open fun setPortraitBehavior(behavior: GuestAvatarBehavior) {
        presenter.setPortraitBehavior(behavior)
    }

    open fun setPresenterData(item: Item?, channel: String, position: Int) {
        presenter.bindItem(item, channel, position)
    }

    /**
     * Returning itself makes this bar the listener that receives play progress.
     */
    override fun videoProgress(): PlayProgressListener? {
        return this
    }
}
