/*
 * Drives the share button in a list action bar. A click, allowed only while the share count is
 * visible for shareItem, builds a share dialog and shows it anchored at the clicked view with
 * opCode. Each data update copies widget data into the item and binds share data to the
 * presenter's context when that context is a DataStore. It then resets the padding, sets the label
 * and alpha, and reports "em_share". While attached, the operator listens for write-back events
 * with code 11 whose key equals the item id; it stores the event value as the share count and adds
 * one to the related item's count. Subclasses can override shareItem, opCode and
 * createShareDialog.
 */
package com.tencent.news.superbutton.operator.common

import android.content.Context
import android.view.View
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.simple.SimpleActionButtonBase
import com.tencent.news.actionbutton.ButtonData as ActionButtonData
import com.tencent.news.arch.struct.widget.ShareItemHelper
import com.tencent.news.basebiz.DataStore
import com.tencent.news.core.page.model.ShareBtnWidget
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.share.ShareDialogController
import com.tencent.news.share.ShareDialogHolder
import com.tencent.news.share.utils.ShareThumbUtils
import com.tencent.news.superbutton.operator.SubscribeOperatorBase
import com.tencent.news.superbutton.operator.SuperButtonOperator
import com.tencent.news.superbutton.operator.report.SuperButtonReporter
import com.tencent.news.utils.lang.ThrowableUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utilshelper.SubscriptionHelper

open class ShareButtonOperator(params: ActionBarParams) : SubscribeOperatorBase(params) {

    private val subscriptionHelper3 = SubscriptionHelper()

    var presenter4: SimpleActionButtonBase<ButtonData>? = null
        private set

    override fun getOpType() = 4

    /**
     * All dialog, label, alpha and write-back logic reads this property rather than item, so an
     * override moves the whole button onto another item.
     */
    open val shareItem: Item?
        get() = item

    open val opCode: Int
        get() = 102

    override fun onClick(view: View) {
        if (!SuperButtonOperator.isCountVisible(shareItem)) return
        val ctx = context
        val dialog = createShareDialog(ctx)
        dialog.showAtView(ctx, opCode, view)
    }

    fun resetCount() {
        presenter4?.setTextPaddingRight(0)
    }

    override fun onDataChanged(data: ButtonData) {
        updateFrom(data)
    }

    override fun bind(presenter: ButtonPresenter<ButtonData>, view: ButtonView<ButtonData>) {
        super.bind(presenter, view)
        if (presenter is SimpleActionButtonBase<*>) {
            presenter4 = presenter as SimpleActionButtonBase<ButtonData>?
            presenter4?.applyNumFont()
        } else {
            ThrowableUtils.rethrowIfDebug(IllegalArgumentException("presenter类型错误"))
        }
    }

    open fun createShareDialog(context: Context): ShareDialogController {
        // A context that implements ShareDialogHolder supplies its own dialog, which is reused and
        // reconfigured; any other context gets a new controller.
        val dialog: ShareDialogController =
            if (context is ShareDialogHolder) context.shareDialog as ShareDialogController else ShareDialogController(context)
        dialog.setShareItemInfo(shareItem, ItemStaticMethod.getPageJumpType(shareItem))
        // One thumb array serves as both the excluded and the hidden options; it is built before
        // showShare and applied after it.
        val excluded = ShareThumbUtils.buildThumbArray(shareItem, null)
        dialog.showShare(null, null, shareItem, "", pageJumpType)
        dialog.setExcludedOptions(excluded)
        dialog.setHiddenOptions(excluded)
        return dialog
    }

    override fun onAttached() {
        super.onAttached()
        subscriptionHelper3.subscribe(ListWriteBackEvent::class.java) { event: ListWriteBackEvent -> onWriteBack(event) }
    }

    override fun onDetached() {
        super.onDetached()
        subscriptionHelper3.clearSubscription()
    }

    private fun onWriteBack(it: ListWriteBackEvent) {
        // Returns early for a null shareItem, for event codes other than 11, and for keys that do
        // not match the item id, so write-backs for other items or actions leave the count alone.
        val item = shareItem ?: return
        if (it.code != 11) return
        if (!StringUtil.isEqualNonEmpty(ItemStaticMethod.safeGetId(shareItem), it.key)) return
        // The event's long value is stored as a decimal string, for example 42 becomes "42", and
        // the label is refreshed at once.
        item.shareCount = "" + it.longValue
        updateShareText()

        // 关联item的分享数也要+1
        val relationItem = item.relation?.item
        // Runs only when a related item exists. That item's integer share count goes up by one,
        // for example 7 becomes "8".
        relationItem?.shareCount = (relationItem?.shareCountForInt?.plus(1)).toString()
    }

    fun updateAlpha() {
        val alphaValue = if (!SuperButtonOperator.isCountVisible(shareItem)) 0.3f else 1.0f
        val presenter = presenter4 ?: return
        presenter.setAlpha(alphaValue)
    }

    fun updateShareText() {
        // When shouldShowDefaultLabel returns false, the button shows the fixed "分享" label;
        // otherwise the text comes from getShareText for shareItem.
        if (!shouldShowDefaultLabel()) {
            presenter4?.setText("分享")
            return
        }
        val shareText = SuperButtonOperator.getShareText(shareItem)
        presenter4?.setText(shareText)
    }

    fun shouldShowDefaultLabel(): Boolean {
        val shareWidget = widget as? ShareBtnWidget
        // A widget that is not a ShareBtnWidget, null included, counts as true; only a
        // ShareBtnWidget is checked through isShareEnabled.
        return shareWidget?.let { ShareItemHelper.isShareEnabled(it) } ?: true
    }

    /**
     * The widget data is copied into the item before updateShareText so that the label reads the
     * filled values.
     */
    override fun updateFrom(data: ButtonData) {
        super.updateFrom(data)
        val item = shareItem
        if (item != null) {
            ShareItemHelper.fillItemFromWidget(item, widget)
        }
        (presenter4?.getContext() as? DataStore)?.let {
            val widget = widget as? ShareBtnWidget
            if (widget != null) {
                ShareItemHelper.bindShareDataToStore(widget, it)
            }
        }
        // Clears the right text padding before the new label is set.
        resetCount()
        updateShareText()
        updateAlpha()
        presenter4?.rootView?.let {
            SuperButtonReporter.reportEvents(arrayOf<Any>(it), "em_share", null)
        }
    }
}
