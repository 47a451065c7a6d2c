/*
 * Keeps a video action bar's favorite button in step with the current item's favorite state, and
 * toggles that state when the button is clicked. A click takes the inverse of the current state
 * and runs the change through FavorManager.runWithLoginGuard. The button's selected look is read
 * again from SuperButtonOperator.isFavorite on every data update and on each login subscriber
 * callback. It is also updated from FavorEvent broadcasts, while a matching sticky ContextTag
 * event adds the item to favorites. All three subscriptions are made in onAttached and cleared in
 * onDetached.
 */
package com.tencent.news.superbutton.operator.video

import android.view.View
import com.tencent.news.actionbar.ContextTag
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.simple.SimpleButton
import com.tencent.news.data.ItemClassifier
import com.tencent.news.list.action_bar.ButtonData as ActionBarButtonData
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.managers.ShareFilterUtil
import com.tencent.news.managers.favor.FavorManager
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.oauth.LoginAssistant
import com.tencent.news.oauth.rx.subscriber.LoginSubscriptionHolder
import com.tencent.news.report.CollectPos
import com.tencent.news.rx.RxBus
import com.tencent.news.superbutton.operator.SuperButtonOperator
import com.tencent.news.superbutton.operator.report.SuperButtonReporter
import com.tencent.news.ui.favorite.favor.FavorEvent
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utilshelper.SubscriptionHelper

/**
 * 收藏
 */
open class VideoCollectOperator(actionBarParams: ActionBarParams, val actionButton: SimpleButton<ActionBarButtonData>) :
        BaseVideoOperator(actionBarParams) {
    override fun getOpType(): Int = 11

    /**
     * The three holders are kept apart so that each kind of subscription is cleared on its own in
     * onDetached.
     */
    private val favorSubscriptions: SubscriptionHelper = SubscriptionHelper()

    private val actionSubscriptions: SubscriptionHelper = SubscriptionHelper()

    private val loginSubscriber: LoginSubscriptionHolder = LoginSubscriptionHolder()

    override fun bind(presenter: ButtonPresenter<ActionBarButtonData>, view: ButtonView<ActionBarButtonData>) {
        super.bind(presenter, view)
        // Must be set before selected() is called, so the button can show the favorite state.
        actionButton.setSelectable(true)
    }

    /**
     * Open so that subclasses can change how the state is shown; true selects the button and false
     * clears it.
     */
    open fun updateSelected(isFavor: Boolean) {
        if (isFavor) {
            actionButton.selected(true)
        } else {
            actionButton.selected(false)
        }
    }

    override fun performClickAction(view: View) {
        // The target state is the inverse of the state at click time, so for an item already in
        // favorites isFavor is false and the click removes it.
        val isFavor = !SuperButtonOperator.isFavorite(item)
        FavorManager.runWithLoginGuard(view) { collectOnClick(isFavor) }
    }

    private fun collectOnClick(isFavor: Boolean) {
        doCollect(isFavor)
    }

    fun doCollect(isFavor: Boolean) {
        // Share and comment are both switched on in the flag params that go to applyFavor.
        val param = ShareFilterUtil.FlagParams()
        param.shareEnabled = true
        param.commentEnabled = true
        // showLoginTip is passed as a function reference, so FavorManager decides whether and when
        // to call it.
        FavorManager.applyFavor(actionBar.context, isFavor, item,
                "", false, null, pageJumpType, param,
                footerText, ::showLoginTip, CollectPos.NOT_AT_DIALOG)
    }

    override fun updateFrom(data: ActionBarButtonData) {
        super.updateFrom(data)
        // The selection is read again on each update, because the bound item may have changed.
        updateSelected(SuperButtonOperator.isFavorite(item))
        // The report is skipped while the button has no root view.
        actionButton.rootView?.let {
            SuperButtonReporter.reportFavor(it, item)
        }
    }

    override fun onAttached() {
        super.onAttached()
        // Each login subscriber callback reads the favorite status again, since that status may
        // differ for the account now signed in.
        loginSubscriber.subscribe {
            updateSelected(SuperButtonOperator.isFavorite(item))
        }
        favorSubscriptions.subscribe(FavorEvent::class.java) {
            onFavorChanged(it)
        }
        // Unlike the FavorEvent subscription, this one uses subscribeIfAbsent.
        actionSubscriptions.subscribeIfAbsent(ContextTag::class.java) {
            onActionEvent(it)
        }
    }

    override fun onDetached() {
        super.onDetached()
        favorSubscriptions.clearSubscription()
        actionSubscriptions.clearSubscription()
        loginSubscriber.unsubscribe()
    }

    private fun onFavorChanged(event: FavorEvent) {
        // A cancel event clears the selection whatever item it names.
        if (event.isCancel) {
            updateSelected(false)
            return
        }
        // Only a matching non-empty id counts: for item id "A", an event for "B" is ignored.
        if (StringUtil.isEqualNonEmpty(ItemStaticMethod.safeGetId(item), event.itemId)) {
            updateSelected(event.isFavor)
        }
    }

    private fun onActionEvent(event: ContextTag?) {
        event?.let {
            if (ItemClassifier.isSameIdNoLimit(it.getTag(), ItemStaticMethod.safeGetId(item)) && it.matchesContext(actionBar.context)) {
                // Only adds and never removes, so a repeated event cannot undo a favorite;
                // doCollect(true) runs inside the guard.
                if (!SuperButtonOperator.isFavorite(item)) {
                    FavorManager.runWithLoginGuard(null) {
                        collectAfterLogin()
                    }
                }
                // A matching event is removed so that it is not delivered again.
                RxBus.getDefault().removeStickyEventIfMatch(it)
            }
        }
    }

    private fun collectAfterLogin() {
        doCollect(true)
    }

    companion object {
        private fun showLoginTip() {
            LoginAssistant.runWithLoginGuide(null, "", FavorManager.LoginGuide.prefsName)
        }

    }

}
