/*
 * Builds the overlay that sits over a short video card: related-recommendation bars, publish time
 * and location, a co-creator entry, a bottom bar, pendants and a full-screen button, plus the
 * widgets that drive them. Item data enters through setData or updateItem and fans out to the
 * relate views, the publish info, the declare widget and the co-creator entry. Events go out
 * through the dispatcher given to setEventDispatcher, which also registers the child widgets as
 * its components. The view lists built in init are handed to the live-entrance, co-creators and
 * cp-error widgets, and handleClearScreen toggles the visibility of the hide list. The scene
 * stored by setSceneLayout is read by setData, updateItem and setEventDispatcher, so its value at
 * those calls decides between the collection path and the normal path.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.news.HorizontalSlideDetector
import com.tencent.news.autoreport.reportViewClick
import com.tencent.news.biz.shortvideo.R
import com.tencent.news.album.utils.ViewClickUtils
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.addIfAbsent
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.handy.dispatcher.EventDispatcher2 as HandyEventDispatcher
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.handy.event.dispatchEvent
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.kkvideo.shortvideo.ShortVideoView
import com.tencent.news.kkvideo.shortvideo.api.CollectionVideoChecker
import com.tencent.news.kkvideo.shortvideo.behavior.ShortVideoBottomController
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoCardHost
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.kkvideo.shortvideov2.eventdispatcher.CareVideoDispatcher
import com.tencent.news.kkvideo.shortvideov2.rank.CareVideoRankPresenter
import com.tencent.news.kkvideo.shortvideov2.recommendation.RelateRecommendWidget
import com.tencent.news.kkvideo.shortvideov2.subpage.SubPageEventData
import com.tencent.news.kkvideo.shortvideov2.transition.float_.FloatTransition
import com.tencent.news.kkvideo.shortvideov2.view.bottombar.CareBottomBarWidget
import com.tencent.news.kkvideo.shortvideov2.view.cocreator.CoCreatorsWidget
import com.tencent.news.kkvideo.videotab.VideoPubLocationView
import com.tencent.news.kkvideo.view.LiveEntrancePendantHolder
import com.tencent.news.kkvideo.view.VideoDeclareView
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.api.PlayerProgress
import com.tencent.news.qnplayer.dispatchCpError
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.emojiinput.view.EmojiCustomEllipsizeTextView
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.scalePadding
import com.tencent.news.utils.view.scaleTextSize
import com.tencent.news.video.relate.CoCreatorPanelEvent
import com.tencent.news.video.relate.core.AutoNextEvent
import com.tencent.news.video.relate.core.RelateRecommendView
import com.tencent.news.video.view.controllerview.ViewVisibilityProxy
import com.tencent.news.video.view.widget.VideoControlListener
import java.util.ArrayList

/**
 * Inflates its layout into itself in init, so this RelativeLayout is the root that every
 * findViewById and lazy view property below searches.
 */
class CareVideoAccessoryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), ShortVideoItemView, ShortVideoCardHost {

    companion object {
        private const val TAG = "CareVideoAccessoryView"
    }

    /**
     * Stays null until init calls setClearScreenHideViews. This is the list that handleClearScreen
     * shows and hides, and the same list instance is passed to liveEntranceWidget as its overlay
     * views.
     */
    private var clearScreenHideViews: ArrayList<View>? = null
    private var collectionVideoView: RelateRecommendView? = null
    private val coCreatorView by lazy { findViewById<TextView>(com.tencent.news.res.R.id.co_creator_text) }
    private val moreView by lazy { findViewById<IconFontView>(R.id.co_creator_more) }
    /**
     * Although it is lazy, it is first touched in init by setCoCreatorsExclusiveViews, so it is
     * created during construction.
     */
    private val coCreatorsWidget by lazy {
        CoCreatorsWidget(findViewById<ViewStub>(com.tencent.news.res.R.id.co_creators_stub), CoCreatorRef(this))
    }
    private val relateRecommendView by lazy {
        findViewById<View>(R.id.relate_recommend_view) as RelateRecommendView
    }

    /**
     * Flipped only by handleClearScreen. While it is true, supportCpList returns false.
     */
    private var isClearScreen = false
    private val relateRecommendBottomView by lazy {
        findViewById<View>(R.id.relate_recommend_bottom_view) as RelateRecommendView
    }

    private var operatorHandler: VideoPageHost? = null
    private val animHideContainer by lazy { findViewById<ViewGroup>(R.id.anim_hide_container) }
    private val cpBottomBar by lazy { findViewById<ViewGroup>(R.id.cp_bottom_bar) }
    private val bottomContainer by lazy { findViewById<View>(com.tencent.news.res.R.id.bottom_container) }
    private val bottomContentContainer by lazy { findViewById<View>(R.id.bottom_content_container) }
    private val focusedLabel by lazy { findViewById<CareVideoFocusedLabel>(R.id.focused_label) }
    val careVideoContent by lazy { findViewById<EmojiCustomEllipsizeTextView>(R.id.care_video_content) }
    private val careVideoContentWidget by lazy {
        CareVideoContentWidget(careVideoContent, bottomContentContainer)
    }
    private val careCpFocusGuideWidget by lazy {
        CareCpFocusGuideWidget(findViewById<ViewStub>(R.id.care_cp_focus_guide_stub))
    }
    private var dispatcher: HandyEventDispatcher<*>? = null
    /**
     * The anchor list that the progress bar binds on event_id_bind_progress. It differs from the
     * hide list: it includes fullScreenBtn but not floating_second.
     */
    private var clearScreenViews = ArrayList<View>()
    private var coCreatorsExclusiveViews = ArrayList<View>()
    /**
     * Holds lambdas instead of views because the bottom-bar widget view comes from
     * operatorHandler, which is still null during init. cpErrorWidget can resolve each entry when
     * it needs it.
     */
    private var cpErrorExclusiveViews = ArrayList<() -> View?>()
    /**
     * A single controller used three ways: it holds the views it animates, it listens to the
     * live-entrance widget, and it joins the dispatcher as a component.
     */
    private val weekAnim by lazy { ShortVideoBottomController() }
    private val fullScreenBtn by lazy { findViewById<CareVideoFullScreenButtonView>(R.id.full_screen_btn) }

    private fun coCreatorReport() {

        coCreatorView.reportViewClick("em_user_cocreator")
        moreView.reportViewClick("em_user_cocreator")

    }

    private val pubLocationTxt by lazy {
        findViewById<VideoPubLocationView>(com.tencent.news.res.R.id.pub_location).applyNoScale()
    }
    private val pubTimeTxt by lazy {
        findViewById<TextView>(com.tencent.news.res.R.id.pub_time).apply {
            scaleTextSize()
        }
    }
    /**
     * Stays empty until setData(item, position, channel) runs. updateItem and onCoCreator reuse
     * the last stored value.
     */
    private var channel = ""
    private val rankingInfoCtr by lazy { CareVideoRankPresenter(findViewById<ViewStub>(R.id.ranking_info_stub)) }
    private val liveEntranceWidget by lazy { ShortVideoLiveEntrancePresenter(liveEntranceViewHolder) }
    var playerProgressController: PlayerProgress? = null
    private var scene: String? = null
    private val adCompanionContainer by lazy { findViewById<View>(R.id.ad_companion_container) }
    private val videoDeclareInfoWidget by lazy {
        VideoDeclareView(
            findViewById<ViewStub>(com.tencent.news.video.R.id.video_declare_stub),
            false,
            true
        )
    }
    override val cpErrorWidget by lazy { CpErrorWidget(findViewById<ViewStub>(com.tencent.news.res.R.id.cp_error_stub)) }
    private val carePendantWidget by lazy { CarePendantWidget(findViewById<ViewGroup>(R.id.care_pendant_container)) }
    private val careRelateVideoWidget by lazy { RelateRecommendWidget(relateRecommendBottomView) }
    /**
     * Reads the lateinit headerView when first accessed. That works because init assigns
     * headerView, and the lazy block only runs after construction.
     */
    override val floatPageTransition by lazy {
        FloatTransition(
            headerView,
            findViewById<View>(R.id.floating_first),
            findViewById<View>(R.id.floating_second),
        )
    }
    private lateinit var headerView: View

    /**
     * Assigned in init. setSceneLayout later sets its top margin or notch padding.
     */
    private var topBaseLine: View

    private lateinit var liveEntranceViewHolder: LiveEntrancePendantHolder

    private val layoutId: Int
        get() = R.layout.view_care_video_accessory

    init {
        // Must run before any findViewById. Every lazy view property resolves against this
        // inflated tree, so touching one earlier would find nothing.
        LayoutInflater.from(context).inflate(layoutId, this, true)
        headerView = findViewById<View>(R.id.header_view)
        topBaseLine = findViewById<View>(com.tencent.news.res.R.id.top_base_line)

        // swallow clicks on the bottom bar
        ViewClickUtils.setDebouncedOnClickListener(cpBottomBar, { })

        val liveEntranceStub = findViewById<ViewStub>(R.id.live_entrance_stub)
        liveEntranceViewHolder = LiveEntrancePendantHolder(this, liveEntranceStub)

        // filterNotNullTo drops any id missing from the layout. The location entry falls back to
        // pubLocationTxt when no pub_location_container exists.
        setClearScreenHideViews(
            arrayListOf<View?>(
                findViewById<View>(R.id.floating_second),
                animHideContainer,
                relateRecommendView.view,
                relateRecommendBottomView.view,
                cpBottomBar,
                (findChildView(R.id.pub_location_container, this) as? View) ?: pubLocationTxt,
                bottomContainer,
                careVideoContent
            ).filterNotNullTo(ArrayList())
        )
        setClearScreenViews(
            arrayListOf<View?>(
                animHideContainer,
                cpBottomBar,
                relateRecommendView.view,
                relateRecommendBottomView.view,
                careVideoContent,
                (findChildView(R.id.pub_location_container, this) as? View) ?: pubLocationTxt,
                bottomContainer,
                fullScreenBtn
            ).filterNotNullTo(ArrayList())
        )
        // These views are handed to coCreatorsWidget wrapped in ViewVisibilityProxy, which lets
        // the widget control their visibility while co-creators are shown.
        setCoCreatorsExclusiveViews(
            arrayListOf<View?>(
                focusedLabel,
                findChildView(com.tencent.news.res.R.id.label_container, this),
                liveEntranceViewHolder.pendantView,
                carePendantWidget.container,
                findChildView(R.id.focus_hint, this),
            ).filterNotNullTo(ArrayList())
        )

        setCpErrorExclusiveViews(
            arrayListOf<() -> View?>(
                { cpBottomBar },
                { operatorHandler?.getBehavior(CareBottomBarWidget::class.java)?.getView() }
            )
        )

        // These views are registered with the bottom controller and are not filtered for null,
        // unlike the lists above.
        weekAnim.addViews(
            arrayListOf<View>(
                cpBottomBar,
                relateRecommendView.view,
                relateRecommendBottomView.view,
                (findChildView(R.id.pub_location_container, this) as? View) ?: pubLocationTxt,
                bottomContainer,
                fullScreenBtn
            )
        )
        liveEntranceWidget.setBehaviorListener(weekAnim)

        // Gives the full-screen button a ClearScreenRef built on this view.
        fullScreenBtn.clearScreenAction = ClearScreenRef(this)

        // Must run after setClearScreenHideViews. Before that call clearScreenHideViews is null,
        // and the safe call would silently skip adding the ad container.
        initAdCompanionView()

        findChildView<View>(com.tencent.news.res.R.id.scale_container, this)?.scalePadding()

        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /**
     * Runs the interface's default handling first, then reacts to three identifiers. Any other
     * identifier is left to the default.
     */
    override fun onEvent(event: HandyEvent<*>) {
        super<ShortVideoItemView>.onEvent(event)
        when (event.identifier) {
            "event_id_bind_gesture" -> {
                (event.data as? HorizontalSlideDetector)?.setIgnoredView(cpBottomBar)
            }

            "event_id_bind_progress" -> {
                (event.data as? CareVideoProgressBar)?.bindHideViews(clearScreenViews)
            }

            "event_id_apply_style" -> {
                // Passes the same colour resource id to both texts: the location view takes it
                // through its own setTextColor, and the time text goes through SkinHelper.
                val color = com.tencent.news.res.R.color.pub_info_text
                pubLocationTxt.setTextColor(color)
                SkinHelper.setTextColorRes(pubTimeTxt, color)
            }
        }
    }

    override fun setVideoView(videoView: ShortVideoView?) {
        // Registers the button as a VideoControlListener on the player. A null video view does
        // nothing.
        videoView?.registerWidget(VideoControlListener::class.java, fullScreenBtn)
    }

    override fun setPageOperatorHandler(operatorHandler: VideoPageHost?) {
        super<ShortVideoItemView>.setPageOperatorHandler(operatorHandler)
        this.operatorHandler = operatorHandler

        // The host's bottom-bar view joins both visibility lists. addIfAbsent keeps a repeated
        // call from adding it twice.
        operatorHandler?.getBehavior(CareBottomBarWidget::class.java)?.getView()?.let {
            clearScreenHideViews?.addIfAbsent(it)
            clearScreenViews.addIfAbsent(it)
        }
    }

    private fun applyNotchAdapt() {
        ImmersiveHelper.applyPaddingOnce(topBaseLine, context, 3)
    }

    /**
     * Only the first matching branch runs. Example for "tab" on a 2400 px screen: a vuid of
     * "news_care_bottom" gives ratio 0.0 and a 0 px margin; any other vuid gives 2400 × 0.151 =
     * 362.4, truncated to a 362 px margin.
     */
    override fun setSceneLayout(scene: String?, vuid: String) {
        this.scene = scene
        careRelateVideoWidget.sourceKey = scene
        when {
            !scene.isNullOrEmpty() && scene == "detail" -> {
                videoDetailStyle()
                ViewUtils.setTopMargin(topBaseLine, getDimenPixels(com.tencent.news.res.R.dimen.detail_top_margin))
            }

            !scene.isNullOrEmpty() && scene == "tab" -> {
                val ratio =
                    if (!vuid.isNullOrEmpty() && vuid == "news_care_bottom") {
                        0.0f
                    } else 0.151f
                val topMargin = (ScreenUtils.getScreenHeight() * ratio).toInt()
                ViewUtils.setTopMargin(topBaseLine, topMargin)
            }

            // Reached only when the scene is neither "detail" nor "tab". Both relate bars are
            // hidden and dropped from the clear-screen lists.
            CollectionVideoChecker.isCollectionVideo(scene) -> {
                hideRelateRecommendView(relateRecommendView.view)
                hideRelateRecommendView(relateRecommendBottomView.view)
                applyNotchAdapt()
            }
        }
    }

    private fun videoDetailStyle() {
        applyNotchAdapt()
    }

    fun isShowRelateView(): Boolean = relateRecommendView.isShowRelateRecommendView

    fun isShowBottomRelateView(): Boolean = relateRecommendBottomView.isShowRelateRecommendView

    /**
     * Removing the view from the lists matters. Otherwise handleClearScreen would set it back to
     * VISIBLE on the next forced or toggled show.
     */
    private fun hideRelateRecommendView(view: View) {
        view.visibility = View.GONE
        clearScreenHideViews?.remove(view)
        clearScreenViews.remove(view)
    }

    /**
     * The scene picks the path. For a non-collection scene, both relate bars and
     * careRelateVideoWidget get the item and channel. The publish info, declare widget and
     * co-creator entry are bound in every case.
     */
    private fun setData(item: Item) {
        if (CollectionVideoChecker.isCollectionVideo(scene)) {
            collectionVideoView?.setData(item, channel, scene)
        } else {
            relateRecommendView.setData(item, channel, scene)
            careRelateVideoWidget.bindRelateRecommend(item, channel)
            relateRecommendBottomView.setData(item, channel, scene)
        }
        pubLocationTxt.setData(item)
        setPubTime(item)
        videoDeclareInfoWidget.bindItem(item)
        setCoCreator(item)
    }

    /**
     * Stores the channel before binding, because the relate views and later co-creator clicks read
     * it from the field.
     */
    override fun setData(item: Item, position: Int, channel: String) {
        this.channel = channel
        setData(item)

    }

    /**
     * Rebinds the same parts as setData, but in a slightly different order and without changing
     * the stored channel.
     */
    override fun updateItem(item: Item) {
        if (CollectionVideoChecker.isCollectionVideo(scene)) {
            collectionVideoView?.setData(item, channel, scene)
        } else {
            relateRecommendView.setData(item, channel, scene)
            careRelateVideoWidget.bindRelateRecommend(item, channel)
            relateRecommendBottomView.setData(item, channel, scene)
        }
        setPubTime(item)
        pubLocationTxt.setData(item)
        videoDeclareInfoWidget.bindItem(item)
        setCoCreator(item)
    }

    /**
     * Components are added only when the dispatcher is a CareVideoDispatcher. Any other dispatcher
     * is just stored and passed to cpErrorWidget. Set the scene first: the focus-guide widget is
     * added only for a non-collection scene.
     */
    override fun setEventDispatcher(dispatcher: HandyEventDispatcher<*>) {
        this.dispatcher = dispatcher
        (dispatcher as? CareVideoDispatcher)?.run {
            addComponent(careVideoContentWidget)
            addComponent(rankingInfoCtr)
            addComponent(liveEntranceWidget)
            addComponent(weekAnim)
            addComponent(carePendantWidget)
            addComponent(coCreatorsWidget)
            addComponent(cpErrorWidget)
            addComponent(careRelateVideoWidget)
            // The relate bars read their relate manager from the page host and send their clicks
            // through this dispatcher, so they join it as components, as the bottom relate entry does.
            for (bar in listOf(relateRecommendView, relateRecommendBottomView)) {
                // The relate bar is added as a ShortVideoItemView component and is then given this
                // dispatcher.
                addComponent(bar as ShortVideoItemView)
                bar.setEventDispatcher(this)
            }
            if (!CollectionVideoChecker.isCollectionVideo(scene)) {
                addComponent(careCpFocusGuideWidget)
            }
        }
        cpErrorWidget.setEventDispatcher(dispatcher)
    }

    /**
     * Returns false while the screen is cleared.
     */
    override fun supportCpList(): Boolean = !isClearScreen

    /**
     * Example: an item with 3 co-cards marks its co-creator types, shows the count text built from
     * 3, and shows both entry views. focusedLabel then stops handling events. With no co-cards,
     * both views are gone and the count falls back to 0 when the list is null.
     */
    private fun setCoCreator(item: Item) {
        val hasCoCard = ItemClassifier.hasCoCards(item)
        if (hasCoCard) {
            ItemClassifier.markCoCreatorTypes(item)
        }
        coCreatorView.text = context.getString(com.tencent.news.R.string.co_creator_count, item.getCoCardList()?.size ?: 0)
        coCreatorView.setOnClickListener {
            onCoCreator(item)
        }
        ViewUtils.setVisibleOrGone(coCreatorView, hasCoCard)
        moreView.setOnClickListener {
            onCoCreator(item)
        }
        ViewUtils.setVisibleOrGone(moreView, hasCoCard)
        focusedLabel.setCanHandlerEvent(!hasCoCard)
        // Click reporting is set up on both views on every bind, whatever their visibility.
        coCreatorReport()
    }

    /**
     * forceShow makes every view in the hide list visible and resets the flag. Otherwise the call
     * toggles: starting from false, the first call sets the views GONE and the flag to true, and
     * the next call makes them visible again and sets the flag back to false. Only views whose
     * visibility actually differs are written.
     */
    internal fun handleClearScreen(forceShow: Boolean) {
        if (forceShow) {
            clearScreenHideViews?.forEach {
                if (it != null && it.visibility != VISIBLE) {
                    it.visibility = VISIBLE
                }
            }
            isClearScreen = false
        } else {
            if (isClearScreen) {
                clearScreenHideViews?.forEach {
                    if (it != null && it.visibility != VISIBLE) {
                        it.visibility = VISIBLE
                    }
                }
            } else {
                clearScreenHideViews?.forEach {
                    if (it != null && it.visibility != View.GONE) {
                        it.visibility = View.GONE
                    }
                }
            }
            isClearScreen = !isClearScreen
        }
    }

    /**
     * A null item is ignored. Otherwise the co-card list, article type and id go out as a panel
     * event through the stored dispatcher.
     */
    internal fun onCoCreator(item: Item?) {
        item ?: return
        CoCreatorPanelEvent(channel, item.getCoCardList(), item.getArticleType(), item.id).dispatchEvent(dispatcher)
    }

    /**
     * Puts the ad companion container into both clear-screen lists and the bottom controller's
     * views, so it hides and animates together with the rest.
     */
    private fun initAdCompanionView() {
        clearScreenHideViews?.addIfAbsent(adCompanionContainer)
        clearScreenViews.addIfAbsent(adCompanionContainer)
        weekAnim.addViews(listOf(adCompanionContainer))
    }

    /**
     * The timestamp is treated as seconds and scaled to milliseconds, for example "1234" becomes
     * 1234000. A result of zero or below, such as when parsing yields zero, sets the time text to
     * GONE instead of formatting it.
     */
    private fun setPubTime(item: Item) {
        val time = StringUtil.parseLongOrZero(item.getTimestamp()) * 1000

        if (time <= 0) {
            pubTimeTxt?.run {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
            return
        }
        ViewUtils.setTextOrGone(pubTimeTxt, StringUtil.formatDateMinute(time))
    }


    /**
     * Hands the same list instance to the live-entrance widget as its overlay views. The unchecked
     * cast only widens the element type.
     */
    private fun setClearScreenHideViews(clearScreenHideViews: ArrayList<View>) {
        this.clearScreenHideViews = clearScreenHideViews
        @Suppress("UNCHECKED_CAST")
        liveEntranceWidget.setOverlayViews(clearScreenHideViews as ArrayList<View?>)
    }

    private fun setClearScreenViews(clearScreenViews: ArrayList<View>) {
        this.clearScreenViews = clearScreenViews
        @Suppress("UNCHECKED_CAST")
        liveEntranceWidget.setAnchorViews(clearScreenViews as ArrayList<View?>)
    }

    private fun setCoCreatorsExclusiveViews(coCreatorsExclusiveViews: ArrayList<View>) {
        this.coCreatorsExclusiveViews = coCreatorsExclusiveViews

        // Each exclusive view is wrapped in a ViewVisibilityProxy before it reaches the
        // co-creators widget.
        coCreatorsWidget.setControllers(coCreatorsExclusiveViews.map { ViewVisibilityProxy(it) })
    }

    private fun setCpErrorExclusiveViews(cpErrorExclusiveViews: ArrayList<() -> View?>) {
        this.cpErrorExclusiveViews = cpErrorExclusiveViews
        cpErrorWidget.setExclusiveViews(cpErrorExclusiveViews)
    }

    private fun setShowType(show: Boolean) {
    }

    override fun getView(): View = this

    /**
     * Exposes the bottom relate bar's data as an AutoNextEvent, which may be null.
     */
    override fun bottomRelateData(): AutoNextEvent? = relateRecommendBottomView.relateData()

    /**
     * Forwards every argument unchanged to dispatchCpError.
     */
    override fun onCpError(
        show: Boolean,
        item: Item,
        customTips: String?,
        layoutType: Int,
        textPaddingType: Int,
        showReportBtn: Boolean,
        errorViewClickListener: View.OnClickListener?,
        popClickListener: View.OnClickListener?,
        tagsClickListener: View.OnClickListener?,
        topToastClickListener: View.OnClickListener?
    ) = dispatchCpError(
        show,
        item,
        customTips,
        layoutType,
        textPaddingType,
        showReportBtn,
        errorViewClickListener,
        popClickListener,
        tagsClickListener,
        topToastClickListener
    )

    /**
     * 打开评论面板并弹出发布框（评论面板从事件的参数读出 show_publish_dialog）
     */
    override fun showPublishDialog() {
        SubPageEventData("event_id_show_comment_panel", Bundle().apply {
            putBoolean("show_publish_dialog", true)
        }).dispatchEvent(dispatcher)
    }

    /**
     * The event is posted through SchedulerDispatch.postNow rather than sent inline. can_animate
     * is true only when the host reports vertical video scene 2; with no host it is false.
     */
    override fun onCommentListShow() {
        SchedulerDispatch.postNow {
            SubPageEventData("event_id_show_comment_panel", Bundle().apply {
                putBoolean("can_animate", operatorHandler?.getVerticalVideoScene() == 2)
            }).dispatchEvent(dispatcher)
        }
    }

}
