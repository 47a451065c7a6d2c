/*
 * Drives the favourite button of a Weibo item. A click asks for the opposite of the current
 * favourite state, lets FavorManager.clickOrRun run first, and then applies the change through
 * onFavorAnimEnd and toggleFavor. While attached, a FavorEvent subscription keeps the selected
 * look in sync with changes from anywhere. updateFrom re-reads the state from item and reports the
 * view.
 */
package com.tencent.news.superbutton.operator.weibo

import android.view.View
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.simple.SimpleButton
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.managers.ShareFilterUtil
import com.tencent.news.managers.favor.FavorManager
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.oauth.LoginAssistant
import com.tencent.news.report.CollectPos
import com.tencent.news.superbutton.operator.SubscribeOperatorBase
import com.tencent.news.superbutton.operator.SuperButtonOperator
import com.tencent.news.superbutton.operator.report.SuperButtonReporter
import com.tencent.news.ui.favorite.favor.FavorEvent
import com.tencent.news.utils.lang.ThrowableUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utilshelper.SubscriptionHelper

/**
 * 微博的收藏Operator
 */
class WeiboFavorOperator(params: ActionBarParams) : SubscribeOperatorBase(params) {

    private var simpleButton: SimpleButton<ButtonData>? = null

    override fun getOpType(): Int {
        return 11
    }

    private val subscriptionHelper = SubscriptionHelper()

    override fun onClick(v: View) {
        // Example: if the item is already a favourite, false is passed, so the later applyFavor
        // call removes it.
        handleFavorClick(v, !SuperButtonOperator.isFavorite(item))
    }

    override fun bind(presenter: ButtonPresenter<ButtonData>, view: ButtonView<ButtonData>) {
        super.bind(presenter, view)
        if (presenter is SimpleButton<*>) {
            simpleButton = presenter as SimpleButton<ButtonData>
            // The button is made selectable here so that setSelectedState can show the favourite
            // state.
            simpleButton?.setSelectable(true)
        } else {
            ThrowableUtils.rethrowIfDebug(IllegalArgumentException("presenter类型错误"))
        }
    }

    private fun handleFavorClick(view: View, isInFavor: Boolean) {
        FavorManager.clickOrRun(view) { onFavorAnimEnd(this, isInFavor) }
    }

    /**
     * 切换收藏状态
     */
    private fun toggleFavor(isInFavor: Boolean) {
        // Sharing is turned off in the flags for favourites made from this button.
        val flag = ShareFilterUtil.FlagParams().apply { setShareEnabled(false) }
        // showLoginPage is handed to FavorManager as a callback and runs only if FavorManager
        // calls it.
        FavorManager.applyFavor(
            actionBar.context, isInFavor, item, "", false, null, pageJumpType, flag,
            "timelineCellFooter", { showLoginPage() }, CollectPos.NOT_AT_DIALOG
        )
    }

    override fun onAttached() {
        super.onAttached()
        subscriptionHelper.subscribe(FavorEvent::class.java) {
            onFavorChanged(this, it)
        }
    }

    override fun onDetached() {
        super.onDetached()
        subscriptionHelper.clearSubscription()
    }

    override fun updateFrom(info: ButtonData) {
        super.updateFrom(info)
        // The state comes from item on every update, which overrides any selection left by an
        // earlier event.
        setSelectedState(SuperButtonOperator.isFavorite(item))

        simpleButton?.rootView?.let { SuperButtonReporter.reportFavor(it, item) }
    }

    private fun setSelectedState(isFavor: Boolean) {
        if (isFavor) {
            simpleButton?.selected(true)
        } else {
            simpleButton?.selected(false)
        }
    }

    companion object {
        /**
         * Companion helpers receive the operator explicitly rather than relying on an implicit
         * this.
         */
        private fun onFavorAnimEnd(operator: WeiboFavorOperator, isInFavor: Boolean) {
            operator.toggleFavor(isInFavor)
        }

        private fun onFavorChanged(operator: WeiboFavorOperator, event: FavorEvent) {
            // A cancel event deselects every attached favourite button, whatever its id. Other
            // events change only the button whose item id is non-empty and equal to event.itemId;
            // for example, an event for id "a" with isFavor true selects the button for item "a"
            // only.
            if (event.isCancel) {
                operator.setSelectedState(false)
            } else if (StringUtil.isEqualNonEmpty(ItemStaticMethod.safeGetId(operator.item), event.itemId)) {
                operator.setSelectedState(event.isFavor)
            }
        }

        private fun showLoginPage() {
            LoginAssistant.runWithLoginGuide(null, "", FavorManager.LoginGuide.prefsName)
        }
    }
}
