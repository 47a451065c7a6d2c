/*
 * Drives a video favorite button: it binds to a Lottie placeholder presenter, keeps that
 * presenter's animation and count text matched to the item's favorite state, and sends favor
 * requests. State changes arrive through three subscriptions that onAttached opens and onDetached
 * closes: login changes, FavorEvent broadcasts, and sticky ContextTag events that favorite the
 * item automatically. updateFrom refreshes the display and reports exposure, or removes the button
 * when canComment is false. bind must run first to set lottiePlaceholder; before that, display
 * updates do nothing.
 */
package com.tencent.news.superbutton.operator.video

import android.view.View
import com.tencent.news.actionbar.ContextTag
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.LottieProcessSection
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholder
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.cache.favor.FavorSyncHelper
import com.tencent.news.data.ItemClassifier
import com.tencent.news.kkvideo.shortvideov2.ShortVideoControl
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.managers.ShareFilterUtil
import com.tencent.news.managers.favor.FavorManager
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.oauth.LoginAssistant
import com.tencent.news.oauth.rx.subscriber.LoginSubscriptionHolder
import com.tencent.news.report.CollectPos
import com.tencent.news.rx.RxBus
import com.tencent.news.superbutton.operator.SubscribeOperatorBase
import com.tencent.news.superbutton.operator.SuperButtonOperator
import com.tencent.news.ui.favorite.favor.FavorEvent
import com.tencent.news.usecase.FavorUseCase
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.utils.lang.ThrowableUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utilshelper.SubscriptionHelper

/**
 * 视频收藏按钮
 */
internal class CareCollectOperator(actionBar: ActionBarParams) : SubscribeOperatorBase(actionBar) {

    /**
     * Stays null until bind receives a LottiePlaceholder. Every use goes through a safe call, so
     * with any other presenter the button simply stays unchanged.
     */
    private var lottiePlaceholder: LottiePlaceholder<ButtonData>? = null
    /**
     * These lateinit fields are assigned in the init block, so they are set before any override
     * can run.
     */
    private lateinit var loginSubscriber: LoginSubscriptionHolder
    private lateinit var favorSubscriber: SubscriptionHelper
    private lateinit var actionBarSubscriber: SubscriptionHelper
    private lateinit var collectUseCase: FavorUseCase

    override fun onDataChanged(data: ButtonData) {
        updateFrom(data as ButtonData)
    }

    override fun bind(presenter: ButtonPresenter<ButtonData>, view: ButtonView<ButtonData>) {
        super.bind(presenter, view)
        // Only a LottiePlaceholder can play the favorite animation. Any other presenter is handed
        // to rethrowIfDebug and is not stored.
        if (presenter is LottiePlaceholder<*>) {
            lottiePlaceholder = presenter as LottiePlaceholder<ButtonData>
            presenter.applyNumFont()
            presenter.setSelectable(true)
        } else {
            ThrowableUtils.rethrowIfDebug(IllegalArgumentException("presenter类型错误"))
        }
    }

    override fun onClick(view: View) {
        // Clicking toggles the state: an unfavored item is favored, and a favored one is
        // unfavored.
        val newState = !SuperButtonOperator.isFavorite(item)
        onFavorClick(view, newState)
    }

    override fun onAttached() {
        super.onAttached()
        // After the login state changes, the favorite state is read again and the button animates
        // to it.
        loginSubscriber.subscribe {
            val isCollected = SuperButtonOperator.isFavorite(item)
            updateLottieProgress(isCollected, true)
            updatePlaceholderText(isCollected)
        }
        favorSubscriber.subscribe(FavorEvent::class.java) { event ->
            if (event.isCancel) {
                updateLottieProgress(false, true)
                updatePlaceholderText(false)
            } else if (StringUtil.isEqualNonEmpty(ItemStaticMethod.safeGetId(item), event.itemId)) {
                updateLottieProgress(event.isFavor, true)
                updatePlaceholderText(event.isFavor)
            }
        }
        // subscribeIfAbsent keeps repeated attaches from adding a second handler.
        actionBarSubscriber.subscribeIfAbsent(ContextTag::class.java) { tag ->
            if (ItemClassifier.isSameIdNoLimit(tag.getTag(), ItemStaticMethod.safeGetId(item)) &&
                tag.matchesContext(actionBar.context)
            ) {
                // The favorite is applied only when the item is not favored yet. The sticky tag is
                // then removed so that later subscribers do not consume it again.
                if (!SuperButtonOperator.isFavorite(item)) {
                    onFavorClick(null, true)
                }
                RxBus.getInstance().removeStickyEventIfMatch(tag)
            }
        }
    }

    override fun onDetached() {
        super.onDetached()
        // All three subscriptions are cleared so that a detached button stops reacting to events.
        favorSubscriber.clearSubscription()
        actionBarSubscriber.clearSubscription()
        loginSubscriber.unsubscribe()
    }

    override fun updateFrom(data: ButtonData) {
        super.updateFrom(data)
        if (SuperButtonOperator.canComment(item)) {
            val isCollected = SuperButtonOperator.isFavorite(item)
            updateLottieProgress(isCollected)
            updatePlaceholderText(isCollected)
            // Reports the em_favor element. is_favor is computed in the dynamic-params block as 1
            // when FavorSyncHelper says favorId is favored, else 0.
            lottiePlaceholder?.rootView?.let { rootView ->
                ElementReporter.ElementReporterBuilder()
                    .setElementWithId(rootView, EM_FAVOR)
                    .setDynamicParams {
                        MapBuilder()
                            .put(
                                KEY_STATE_IS_FAVOR,
                                if (FavorSyncHelper.getInstance().isFavored(item?.favorId, 0)) 1 else 0
                            )
                            .params
                    }
                    .report()
            }
        } else {
            // When canComment is false, the button is removed instead of updated.
            detachPlaceholder()
        }
    }

    override fun getOpType(): Int {
        return 11
    }

    /**
     * Lottie progress 0 to 0.75 is the favoriting segment, and 0.75 to 1 is the unfavoriting one.
     * A favor click with animate plays 0→0.75, while a silent update jumps straight to 0.75
     * (favored) or 1 (unfavored).
     */
    private fun updateLottieProgress(targetState: Boolean, animate: Boolean = false) {
        if (targetState) {
            if (animate) {
                lottiePlaceholder?.playSection("", LottieProcessSection(0f, 0.75f))
            } else {
                lottiePlaceholder?.setProgress(0.75f)
            }
        } else {
            if (animate) {
                lottiePlaceholder?.playSection("", LottieProcessSection(0.75f, 1f))
            } else {
                lottiePlaceholder?.setProgress(1f)
            }
        }
    }

    private fun detachPlaceholder() {
        getViewRef()?.let { service ->
            actionBar.superButtonListener?.detachButton(service) ?: presenter?.hide()
        }
    }

    private fun onFavorClick(view: View?, isCollected: Boolean) {
        // The ShortVideoControl cleanup runs only when favoriting, and before the login guard.
        if (isCollected) {
            (buttonContext as? ShortVideoControl)?.onCleanup()
        }
        // The animation and the request run inside the block passed to runWithLoginGuard, not
        // directly.
        FavorManager.runWithLoginGuard(view) {
            updateLottieProgress(isCollected, true)
            requestFavor(isCollected)
        }
    }

    private fun updatePlaceholderText(isCollected: Boolean) {
        // With no item, the text is built from an empty id and a count of 0.
        lottiePlaceholder?.setPlaceholderText(
            collectUseCase.buildFavorText(
                item?.id ?: "",
                item?.collectCount ?: 0,
                isCollected,
                true,
            ),
        )
    }

    private fun requestFavor(isCollected: Boolean) {
        // Sharing is disabled for this favor request. The request is tagged timelineCellFooter and
        // NOT_AT_DIALOG, and loginGuideToFavor is passed as its callback.
        val params = ShareFilterUtil.FlagParams()
        params.shareEnabled = false
        FavorManager.applyFavor(
            actionBar.context,
            isCollected,
            item,
            "",
            false,
            null,
            pageJumpType,
            params,
            "timelineCellFooter",
            { loginGuideToFavor() },
            CollectPos.NOT_AT_DIALOG,
        )
    }

    init {
        favorSubscriber = SubscriptionHelper()
        actionBarSubscriber = SubscriptionHelper()
        loginSubscriber = LoginSubscriptionHolder()
        collectUseCase = FavorUseCase()
    }

    companion object {
        private const val EM_FAVOR = "em_favor"
        private const val KEY_STATE_IS_FAVOR = "is_favor"
    }
}

/**
 * Used as the login-guide callback of requestFavor, with FavorManager's guide prefs name.
 */
private fun CareCollectOperator.loginGuideToFavor() {
    LoginAssistant.runWithLoginGuide(null, "", FavorManager.LoginGuide.prefsName)
}
