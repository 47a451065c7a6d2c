/*
 * Drives the like button of a video cell's action bar through a Lottie placeholder. A click passes
 * through a ThumbUpInterceptor into handleZanClick, which branches on the vote value stored in
 * VoteStorage for the item. An existing like is undone through saveZanSuccess, a dislike shows a
 * toast, and otherwise onZanSuccess reports, animates and may show a share guide. updateFrom
 * decides whether the button is shown and redraws it from stored state. onAttached subscribes to
 * login, list write-back and retweet events that redraw or animate it, and onDetached must clear
 * those subscriptions.
 */
package com.tencent.news.superbutton.operator.video

import com.tencent.news.utils.theme.ThemeSettingsHelper
import com.tencent.news.actionbutton.lottieplaceholder.realLottieView
import android.animation.Animator
import android.view.View

import com.tencent.news.actionbar.OpType
import com.tencent.news.actionbar.RetweetEvent
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholder
import com.tencent.news.boss.LikeReporter
import com.tencent.news.data.ItemClassifier
import com.tencent.news.interaction.ThumbUpInterceptor
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.oauth.rx.subscriber.LoginSubscriptionHolder
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rose.utils.TextProcessor
import com.tencent.news.rx.RxBus
import com.tencent.news.sp.FrequencySp
import com.tencent.news.superbutton.bindLottieAnimation
import com.tencent.news.superbutton.getEmptyText
import com.tencent.news.superbutton.operator.SuperButtonOperator
import com.tencent.news.superbutton.operator.report.SuperButtonReporter
import com.tencent.news.ui.anim.AnimatorCallbackListener
import com.tencent.news.ui.favorite.favor.likelist.sp.VoteSpHelper
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.event.EventTag
import com.tencent.news.ui.listitem.view.ItemHotScoreUtil
import com.tencent.news.ui.view.VoteStorage
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.RecommendPlaceholderHelper
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.news.video.list.cell.ShareGuideExpHolder

open class VideoZanOperator(actionBarParams: ActionBarParams, val lottieButton: LottiePlaceholder<ButtonData>) : BaseVideoOperator(actionBarParams) {
    /**
     * Bound to the item in updateFrom and used by onZanSuccess to report the like.
     */
    private val reporter = VideoLikeHelper()
    /**
     * These three holders are filled in onAttached and emptied in onDetached, so attach and detach
     * must come in pairs.
     */
    private val writeBackSubscriber = SubscriptionHelper()
    private val actionBarSubscriber = SubscriptionHelper()
    private val loginSubscriber = LoginSubscriptionHolder()

    /**
     * Returns the VoteStorage key built from the item, not a vote value; it is used both to read
     * the vote and as the VoteSpHelper key.
     */
    private fun getLikeState(): String {
        return VoteStorage.buildItemKey(item)
    }

    /**
     * True only when the item's videoChannel has openSupport equal to 0; a null item or null
     * channel gives false, so the button stays attached.
     */
    private fun isZanForbidden(): Boolean {
        return item?.run {
            videoChannel?.openSupport == 0
        } ?: false
    }

    /**
     * Runs when the stored vote is already "1". It lowers the count by one with a floor of zero
     * (agree count 5 gives "4", 0 gives "0"), clears the VoteSpHelper entries for the key and
     * passes the lowered count, then marks the item not hot, publishes, reports with the cancel
     * flag set and redraws from storage.
     */
    open fun saveZanSuccess() {
        val state = getLikeState()
        val likeCount = Math.max(0, ListItemUtils.getAgreeCount(item) - 1)
        VoteSpHelper.removeVoteByKey(state)
        VoteSpHelper.removeVote(state, true)
        VoteSpHelper.getVoteCount(state, true, likeCount.toLong())
        item?.let {
            it.likeInfo = likeCount.toString()
        }
        ItemHotScoreUtil.markHot(item, false)
        postZanEvent()
        reportZanBoss(true)
        refreshZanView()
    }

    /**
     * 显示点赞按钮
     */
    open fun showZanButton() {
        val item = item
        bindLottieAnimation(lottieButton, item)
    }

    /**
     * 点赞成功时调用
     */
    private fun onZanSuccess() {
        // Also run for a matching RetweetEvent; reporting comes before the animation and the share
        // guide.
        reporter.likeAndReport(actionBar.context)
        playZanAnimation()
        showShareGuide()
    }

    private fun handleZanClick() {
        try {
            // "1" means already liked and takes the undo path, "-1" means disliked and only shows
            // a toast, and any other value, including none, counts as a new like. Exceptions
            // thrown here are caught and dropped.
            val stateValue = VoteStorage.getVoteValue(getLikeState())
            when (stateValue) {
                "1" -> saveZanSuccess()
                "-1" -> ToastHelper2.getInstance().showIfEnabled("你已经踩过")
                else -> {
                    onZanSuccess()
                    // The video cell cache is cleared only when share guide data exists and its
                    // triggerWhenZan is 1.
                    val guideData = ShareGuideExpHolder.getChangeIconShareGuideData()
                    guideData?.let {
                        if (it.triggerWhenZan == 1) {
                            getVideoCell()?.clearCache()
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Zero or negative counts show the item's empty text, so 0 gives that text and 12 gives the
     * processed "12".
     */
    private fun formatZanCount(likeCount: Int): String {
        return if (likeCount <= 0) item.getEmptyText("点赞")
        else TextProcessor.processText(likeCount.toString())
    }

    fun playZanAnimation() {
        // Animates from the previous count to the current one: a count of 10 goes from format(9)
        // to format(10), while a count of 1 starts from an empty string instead of the empty-count
        // text.
        val likeCount = ListItemUtils.getAgreeCount(item)
        val from = if (likeCount == 1) "" else formatZanCount(likeCount - 1)
        setLottieTexts(from, formatZanCount(likeCount))
        lottieButton.setPlaceholderText(formatZanCount(likeCount))
        // The listener removes itself when the animation ends and only then marks the button
        // selected, so each call leaves no listener behind.
        lottieButton.realLottieView?.addAnimatorListener(object : AnimatorCallbackListener() {
            override fun onAnimationEnd(animator: Animator) {
                super.onAnimationEnd(animator)
                lottieButton.realLottieView?.removeAnimatorListener(this)
                lottieButton.selected(true)
            }
        })
        // Started after the listener is added so its end is caught.
        lottieButton.playFromStart()
        RecommendPlaceholderHelper.setRecommendedDesc(lottieButton)
    }

    private fun postZanEvent() {
        // Publishes the item id with the current agree count, then dispatches the title event for
        // the same item.
        val agreeCount = ListItemUtils.getAgreeCount(item)
        RxBus.getDefault().publish(EventTag(item?.id, agreeCount))
        ListItemUtils.dispatchTitleEvent(item)
    }

    private fun reportZanBoss(cancel: Boolean) {
        // A cancel goes out as a click with the undo flag set, as LikeReporter.submitLikeVideo does.
        LikeReporter.reportClickWithArea(actionBar.context, item, pageJumpType, LikeReporter.clickAction, cancel, footerText)
    }

    /**
     * Used as Lottie progress in updateZanView: 1 when liked, 0 when not.
     */
    private val selectedAlpha = 1.0f
    private val unselectedAlpha: Float = 0f

    open fun updateZanText(likeCount: Int, isZan: Boolean) {
        // Both texts are worked out from the count with and without the user's like. Liked with 8
        // gives from "7" and to "8"; not liked with 8 gives "8" and "9". In both cases the
        // placeholder shows "8".
        val unselect = likeCount + if (isZan) 0 else 1
        val selected = likeCount + if (isZan) -1 else 0
        val fromText = formatZanCount(selected)
        val toText = formatZanCount(unselect)
        setLottieTexts(fromText, toText)
        lottieButton.setPlaceholderText(if (isZan) toText else fromText)
    }

    open fun setLottieTexts(TEXT01: String, TEXT02: String) {
        // TEXT01 carries the from text and TEXT02 the to text, under the keys setLottieText
        // receives.
        val textMap = mapOf(
            "TEXT01" to TEXT01,
            "TEXT02" to TEXT02,
        )
        lottieButton.setLottieText(textMap)
    }

    private fun updateZanView(likeCount: Int, isLiked: Boolean) {
        // Sets the frame first, then the recommend description, the texts and finally the selected
        // state.
        lottieButton.setProgress(if (isLiked) selectedAlpha else unselectedAlpha)
        RecommendPlaceholderHelper.setRecommendCountDesc(lottieButton, isLiked, likeCount)
        updateZanText(likeCount, isLiked)
        lottieButton.selected(isLiked)
    }

    /**
     * 显示当前点赞的赞数
     */
    private fun refreshZanView() {
        // Only a stored "1" counts as liked; "-1" or no value shows the unliked state.
        val isLiked = "1" == VoteStorage.getVoteValue(VoteStorage.buildItemKey(item))
        val likeCount = ListItemUtils.getAgreeCount(item)
        updateZanView(likeCount, isLiked)
    }

    private fun showShareGuide() {
        // Stops when there is no super button listener or the item cannot be shared.
        val view = actionBar.superButtonListener ?: return
        if (!SuperButtonOperator.canShare(item)) return

        // 负数时使用默认的频控
        val guidCount = ClientExpHelper.getShareGuideByLikeVideo()
        val countStore = if (guidCount < 0) FrequencySp.booleanHandler else SpUtils.CountLimitStore(guidCount)
        val spKey = "share_guide_by_like_video"

        if (countStore.isExceeded(spKey)) return
        // The quota is recorded only when the animation actually starts, so a failed start does
        // not use it up.
        view.attachButton(3)
        val result = view.startButtonAnim(3)
        if (result) {
            countStore.record(spKey)
        }
    }

    private fun loadLottieAnimation() {
        // Without a URL nothing loads. Night mode sets the URL with "dark", and day mode plays a
        // section of it.
        val url = lottieButton.getLottieUrl() ?: return
        if (ThemeSettingsHelper.getInstance().isNightMode()) {
            lottieButton.setLottieViewUrl(url, "dark")
        } else {
            lottieButton.playSection(url)
        }
    }

    override fun bind(presenter: ButtonPresenter<ButtonData>, view: ButtonView<ButtonData>) {
        super.bind(presenter, view)
        val lottie = lottieButton
        // Number font and selectability are applied after the base bind on every bind.
        lottie.applyNumFont()
        lottie.setSelectable(true)
    }

    override fun performClickAction(view: View) {
        // Nothing happens without an item or without a registered ThumbUpInterceptor;
        // handleZanClick runs only inside the interceptor's callback.
        item ?: return

        val interceptor = Services.get(ThumbUpInterceptor::class.java, "_default_impl_", null)
        interceptor?.thumbUp(context, view) {
            handleZanClick()
        }
    }

    override fun onAttached() {
        super.onAttached()
        // After login, the animation replays only if the stored vote is "1".
        loginSubscriber.subscribe {
            val isZan = "1" == VoteStorage.getVoteValue(VoteStorage.buildItemKey(item))
            if (isZan) {
                playZanAnimation()
            }
        }

        writeBackSubscriber.subscribe(ListWriteBackEvent::class.java) { event: ListWriteBackEvent ->
            // 接收List点赞数、转发数等收到回写
            if (event.code == 16 && StringUtil.isEqualNonEmpty(event.key, ItemStaticMethod.safeGetId(item))) {
                // Only write-backs with code 16 whose key matches this item's id reach here; the
                // event's long value replaces likeInfo before redrawing.
                item?.let { item ->
                    item.likeInfo = event.longValue.toString()
                }

                // A liked item animates unless the message is "no_animation"; otherwise the view
                // is redrawn without animation.
                val isLiked = "1" == VoteStorage.getVoteValue(VoteStorage.buildItemKey(item))
                val likeCount = ListItemUtils.getAgreeCount(item)
                if (isLiked && event.message != "no_animation") {
                    playZanAnimation()
                } else {
                    updateZanView(likeCount, isLiked)
                }
            }
        }

        actionBarSubscriber.subscribeIfAbsent(RetweetEvent::class.java) { event ->
            if (ItemClassifier.isSameIdNoLimit(event.tag, ItemStaticMethod.safeGetId(item)) && event.matchesContext(actionBar.context)) {
                // Handles a retweet of this item in the same context as a like, then clears the
                // matching sticky event.
                onZanSuccess()
                RxBus.getDefault().removeStickyEventIfMatch(event)
            }
        }
    }

    override fun onDetached() {
        // Clears all three subscriptions made in onAttached.
        super.onDetached()
        writeBackSubscriber.clearSubscription()
        actionBarSubscriber.clearSubscription()
        loginSubscriber.unsubscribe()
    }

    override fun updateFrom(buttonData: ButtonData) {
        super.updateFrom(buttonData)
        // A null item is first drawn as zero and not liked; since isZanForbidden is then false,
        // the rest of the attach path still runs.
        if (item == null) {
            updateZanView(0, false)
        }
        // A forbidden item detaches the button and skips every redraw below.
        if (isZanForbidden()) {
            detachOperatorButton()
            LogFacade.warnMessage("KKChannelListItemViewModeA-点赞", "禁止点赞: ${item?.title}")
        } else {
            attachOperatorButton()
            LogFacade.warnMessage("KKChannelListItemViewModeA-点赞", "可以点赞: ${item?.title}")
            refreshZanView()
            lottieButton.rootView?.let { SuperButtonReporter.reportListUp(it, item) }
            showZanButton()
            loadLottieAnimation()
            // The reporter is bound only when an item exists.
            item?.let { item ->
                reporter.bind(item, pageJumpType, "cell")
            }
        }
    }

    @OpType
    override fun getOpType(): Int {
        return 8
    }
}
