/*
 * Drives a favorite toggle in the action bar. A click reads the current favorite state of
 * getFavorItem and, behind FavorManager's login guard, applies the opposite through doFavor. bind
 * keeps the SimpleButton presenter that all later selection and text updates go through.
 * onAttached subscribes to FavorEvent and onDetached clears that subscription, so the selection
 * follows favor changes made elsewhere only while attached. updateFrom merges hot-event data into
 * the item, removes the button when the item cannot be commented on, and otherwise sets the
 * selection and label and reports the element with an is_favor flag.
 */
package com.tencent.news.tag.actionbar.operator

import android.view.View
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.simple.SimpleButton
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.cache.favor.FavorSyncHelper
import com.tencent.news.core.page.model.FavoriteBtnWidget
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.managers.ShareFilterUtil
import com.tencent.news.managers.favor.FavorManager
import com.tencent.news.model.QnKmmModelCompat
import com.tencent.news.model.pojo.BaseItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.oauth.LoginAssistant
import com.tencent.news.report.CollectPos
import com.tencent.news.superbutton.operator.SubscribeOperatorBase
import com.tencent.news.superbutton.operator.SuperButtonOperator
import com.tencent.news.ui.favorite.favor.FavorEvent
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.utils.lang.ThrowableUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utilshelper.SubscriptionHelper

/**
 * 操作栏收藏按钮
 */
@Suppress("DEPRECATION")
open class FavoriteOperator(params: ActionBarParams) : SubscribeOperatorBase(params) {

    /**
     * Created in init and shared by onAttached and onDetached.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    lateinit var subscriptionHelper: SubscriptionHelper

    /**
     * Stays null until bind receives a SimpleButton; until then every call on it through ?. does
     * nothing.
     */
    var favoriteButton: SimpleButton<ButtonData>? = null

    init {
        subscriptionHelper = SubscriptionHelper()
    }

    override fun onClick(view: View) {
        // The target state is the inverse of the item's state at click time.
        val toFavor = !SuperButtonOperator.isFavorite(getFavorItem())
        performFavor(view, toFavor)
    }

    fun performFavor(view: View, toFavor: Boolean) {
        FavorManager.runWithLoginGuard(view) { invokeFavor(this, toFavor) }
    }

    override fun getOpType(): Int {
        return 11
    }

    /**
     * Override point for the item to favor; getFavorId, applyHotEvent, event matching and doFavor
     * all read it.
     */
    open fun getFavorItem(): Item? {
        return item
    }

    open fun getFavorId(): String? {
        return getFavorItem()?.favorId
    }

    fun setFavorSelected(selected: Boolean) {
        if (selected) {
            favoriteButton?.selected(true)
        } else {
            favoriteButton?.selected(false)
        }
    }

    fun setFavorCount(count: Int) {
        if (count > 0) {
            favoriteButton?.setText(StringUtil.formatInt(count))
        } else {
            favoriteButton?.setText("收藏")
        }
    }

    override fun bind(buttonPresenter: ButtonPresenter<ButtonData>, buttonView: ButtonView<ButtonData>) {
        super.bind(buttonPresenter, buttonView)

        if (buttonPresenter is SimpleButton<*>) {
            // Any other presenter type leaves favoriteButton null and hands the error to
            // ThrowableUtils.rethrowIfDebug.
            favoriteButton = buttonPresenter as SimpleButton<ButtonData>
            favoriteButton!!.setSelectable(true)
            favoriteButton!!.applyNumFont()
        } else {
            ThrowableUtils.rethrowIfDebug(IllegalArgumentException("presenter类型错误"))
        }
    }

    override fun onAttached() {
        super.onAttached()
        // The handler registered here is removed by clearSubscription in onDetached.
        subscriptionHelper.subscribe(FavorEvent::class.java) { handleFavorEvent(this, it) }
    }

    override fun onDetached() {
        super.onDetached()
        subscriptionHelper.clearSubscription()
    }

    override fun onDataChanged(data: ButtonData) {
        updateFrom(data)
    }

    override fun updateFrom(data: ButtonData) {
        super.updateFrom(data)
        // Hot-event data is written into the item before canComment and isFavorite read it.
        applyHotEvent()
        if (!SuperButtonOperator.canComment(getFavorItem())) {
            // 这个按钮不能展示了，直接去除这个按钮
            removeButton()
            return
        }
        setFavorSelected(SuperButtonOperator.isFavorite(getFavorItem()))
        // The count passed is always 0, so the fixed label text is shown.
        setFavorCount(0)
        val rootView = favoriteButton?.rootView
        if (rootView != null) {
            // is_favor is supplied through a lambda instead of a fixed map.
            ElementReporter.ElementReporterBuilder()
                    .setElementWithId(rootView, "em_favor")
                    .setDynamicParams { buildFavorParams(this) }
                    .report()
        }
    }

    open fun applyHotEvent() {
        // Any missing widget, hot event or item ends the method; an existing title is kept and
        // only an empty one is filled from the hot event.
        val widget = widget as? FavoriteBtnWidget ?: return
        val hotEvent = widget.data?.hot_event ?: return
        val buttonData: BaseItem = getFavorItem() ?: return
        if (buttonData.title.isNullOrEmpty()) {
            buttonData.title = hotEvent.title
        }
        buttonData.hotEvent = QnKmmModelCompat.compatHotEvent(hotEvent)
    }

    fun doFavor(isFavor: Boolean) {
        // Share is turned off in the flags passed with the favor request.
        val flagParams = ShareFilterUtil.FlagParams().apply {
            isShareEnabled = false
        }
        // The source string is "timelineCellFooter", and showLoginForFavor is the login callback
        // passed to FavorManager.
        FavorManager.applyFavor(
            actionBar.context,
            isFavor,
            getFavorItem(),
            "",
            false,
            null,
            pageJumpType,
            flagParams,
            "timelineCellFooter",
            { showLoginForFavor() },
            CollectPos.NOT_AT_DIALOG
        )
    }

    fun removeButton() {
        // Without a view nothing happens; the listener detaches the button when present, otherwise
        // the presenter is just hidden.
        val buttonView = getViewRef() ?: return
        val detachHost = actionBar.superButtonListener

        if (detachHost != null) {
            detachHost.detachButton(buttonView)
        } else {
            presenter?.hide()
        }
    }

    companion object {
        private fun invokeFavor(favorOperator: FavoriteOperator, isFavor: Boolean) {
            favorOperator.doFavor(isFavor)
        }

        private fun handleFavorEvent(favorOperator: FavoriteOperator, favorEvent: FavorEvent) {
            // Cancel events deselect regardless of item; other events apply only when the item's
            // non-empty id equals the event's itemId.
            if (favorEvent.isCancel) {
                favorOperator.setFavorSelected(false)
            } else {
                if (StringUtil.isEqualNonEmpty(ItemStaticMethod.safeGetId(favorOperator.getFavorItem()), favorEvent.itemId)) {
                    favorOperator.setFavorSelected(favorEvent.isFavor)
                }
            }
        }

        /**
         * Example: a favored id yields {"is_favor": 1}, otherwise {"is_favor": 0}.
         */
        private fun buildFavorParams(favorOperator: FavoriteOperator): Map<String, Any> {
            val isFavor = FavorSyncHelper.getInstance()
                    .isFavored(favorOperator.getFavorId(), 0)
            return MapBuilder().put("is_favor", if (isFavor) 1 else 0)
                    .params
        }

        private fun showLoginForFavor() {
            LoginAssistant.runWithLoginGuide(null, "", FavorManager.LoginGuide.prefsName)
        }
    }
}
