/*
 * Drives the pay button on a column page through the action-bar button framework. bind reads tag
 * and user info from the struct widget's environment, finds the button views and draws either the
 * purchased state or the price. Between onAttached and onDetached it listens on RxBus for list
 * write-back events, then re-checks purchase through ColumnPayApi and redraws. onClick checks
 * purchase again: a purchased column routes to the "my column" URL, otherwise the pay dialog
 * opens. The views and tag info are set only in bind; until then the null-safe calls do nothing.
 */
package com.tencent.news.tag.biz.column.widget

import android.view.View
import android.widget.TextView
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.arch.struct.widget.findStructPageWidget
import com.tencent.news.autoreport.reportViewClick
import com.tencent.news.core.page.model.StructWidget
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.log.LogFacade
import com.tencent.news.model.QnKmmModelCompat
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.rx.RxBus
import com.tencent.news.skin.SkinHelper
import com.tencent.news.superbutton.operator.ButtonOperatorBase
import com.tencent.news.tag.module.TagMiscIds
import com.tencent.news.tag.module.TagResourceIdsB
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.scaleMarginsByPower
import com.tencent.news.utils.view.scaleView
import com.tencent.news.vip.api.VipAttrIds
import com.tencent.news.vip.api.interfaces.ColumnPayApi
import rx.Subscription

/**
 * description: 专栏页购买专栏按钮
 */
class ColumnScenePayOperator(
    params: ActionBarParams,
    widget: StructWidget?
) : ButtonOperatorBase(params) {

    /**
     * This holds the constructor's widget, which is the only source of tag info, user info and the
     * initial purchase flag.
     */
    private val widget2: StructWidget?
    private var rootView: View? = null
    private var actionView: View? = null
    private var guestInfo: GuestInfo? = null
    private var tagInfoItem: TagInfoItem? = null
    private var payTextView: TextView? = null
    private var eventSubscription: Subscription? = null

    init {
        widget2 = widget
    }

    override fun bind(presenter: ButtonPresenter<ButtonData>, buttonView: ButtonView<ButtonData>) {
        super.bind(presenter, buttonView)
        // Without a root view, bind returns here, leaving the views, tag info and guest info
        // unset, so later redraws and clicks work with nulls.
        rootView = presenter.rootView ?: return
        tagInfoItem = widget2?.widgetEnv?.tagInfo?.let { QnKmmModelCompat.compatTagInfo(it) }
        guestInfo = widget2?.widgetEnv?.userInfo?.let { QnKmmModelCompat.compatGuestInfo(it) }

        actionView = rootView?.findViewById(TagViewIds.topic_pay_btn)
        payTextView = rootView?.findViewById(TagViewIds.topic_pay_text)

        // 已购买状态
        val isPurchased = findStructPageWidget(widget2)?.data?.isColumnPay ?: false
        // The initial state comes from the page data and is false when the widget or its data is
        // missing. Later refreshes ask ColumnPayApi instead.
        updatePayState(isPurchased)
        LogFacade.warnMessage("ColumnScenePayOperator", "bindPresenter isPurchased $isPurchased")

        // Text scaling is applied after the text is set.
        TextSizeHelper.applyTextSizeLevel(payTextView, 3)
        actionView.scaleMarginsByPower(1.0f, false)
        actionView.scaleView()
    }

    /**
     * 未购买：展示价格
     * 已购买：展示已购买专栏文案
     */
    fun updatePayState(isPurchased: Boolean) {
        // Each state sets its own background, text colour and text, and reports a different
        // element id on the root view.
        if (isPurchased) {
            SkinHelper.setViewBackgroundRes(payTextView, ResIdsPrimary.bg_e0_rounded_bg)
            SkinHelper.setTextColorRes(payTextView, AttrRes2.column_purchased_text)
            payTextView?.text = actionBar.context.getString(TagResourceIdsB.vip_column_purchased)
            rootView.reportViewClick("em_mycolumn")
        } else {
            SkinHelper.setViewBackgroundRes(payTextView, TagMiscIds.icon_app_btn_bg)
            SkinHelper.setTextColorRes(payTextView, VipAttrIds.vip_column_balance_detail_money)
            // The price is divided by 100 and truncated, so 1990 becomes 19.9 and then 19. Without
            // a columnDto the text shows 0.
            val price = if (tagInfoItem?.columnDto != null) {
                (tagInfoItem?.columnDto?.price!! / 100.0f).toInt()
            } else {
                0
            }
            payTextView?.text = actionBar.context.getString(TagResourceIdsB.topic_pay_desc, price)
            rootView.reportViewClick("em_cp_pay")
        }
    }

    override fun onAttached() {
        super.onAttached()
        // Each attach creates a new subscription, which onDetached releases so events stop
        // reaching a detached operator.
        eventSubscription = RxBus.getDefault().toObservable(ListWriteBackEvent::class.java).subscribe { event ->
            handleWriteBack(this, event)
        }
    }

    override fun onDetached() {
        super.onDetached()
        eventSubscription?.unsubscribe()
    }

    private fun handleWriteBack(payOperator: ColumnScenePayOperator, event: ListWriteBackEvent) {
        // Events with any other code are ignored.
        if (event.code == 67) {
            // The button is hidden when the column's guest info is the current user.
            ViewUtils.setViewVisible(payOperator.actionView, !GuestInfoUtils.isCurrentUserCompat(payOperator.guestInfo))
            val isPurchased = Services.call(ColumnPayApi::class.java).isPurchased(payOperator.tagInfoItem?.tagId)
            payOperator.updatePayState(isPurchased)
        }
    }

    override fun onClick(id: View) {
        // Purchase is checked live at click time, not taken from the flag used in bind.
        val isPurchased = Services.call(ColumnPayApi::class.java).isPurchased(tagInfoItem?.tagId)
        if (isPurchased) {
            ToastHelper2.getInstance().logAndShow("ColumnScenePayOperator", "进入我的专栏", !AppUtil.isDebug())
            RouterFacade.requestFromString(actionBar.context, RemoteValueConfig.getMineColumnUrl()).start()
        } else {
            // This builds a fresh Item carrying only the tag info and the guest card, for the pay
            // dialog.
            val item = Item().apply {
                setTagInfoItem(this@ColumnScenePayOperator.tagInfoItem)
                this.card = guestInfo
            }
            // 支付
            Services.call(ColumnPayApi::class.java).showColumnPayDialog(7, actionBar.context, item)
        }

        // This logs for both branches, after the route or the dialog has been started.
        LogFacade.warnMessage("ColumnScenePayOperator", "onClick isPurchased $isPurchased")
    }

    override fun getOpType(): Int {
        return 33
    }
}
