/*
 * Drives a list-item share button. It binds to an animated delegate button, restyles it whenever
 * button data changes, and starts a share on click. A click is ignored when
 * SuperButtonOperator.isCountVisible is false, the same check that dims the button to 0.3 alpha.
 * Otherwise it refreshes the host cell and posts captureAndShare to the task dispatcher. Once the
 * QR-code plugin is loaded, doShare builds ShareData and either shows a MorningPostShareCardView
 * in a screen-capture share dialog when the tag info is a post, or opens the regular share pager.
 */
package com.tencent.news.biz.tag724.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.animsimple.AnimSimpleDelegateButton
import com.tencent.news.biz.tag724.cell.isTimeLineItem
import com.tencent.news.biz_724.cell.Cell724Host
import com.tencent.news.biz_724.cell.castToCell
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.model.pojo.tag.isAnyPost
import com.tencent.news.qnchannel.api.getTagInfoItem
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.share.capture.ScreenCaptureHelper2
import com.tencent.news.share.capture.ScreenCaptureHost
import com.tencent.news.share.model.ShareData
import com.tencent.news.share.pager.shareItem
import com.tencent.news.share.utils.ShareThumbUtils
import com.tencent.news.superbutton.operator.ButtonOperatorBase
import com.tencent.news.superbutton.operator.SuperButtonOperator
import com.tencent.news.superbutton.operator.report.SuperButtonReporter
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.ui.listitem.ActionForbidLogger
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.utils.lang.ThrowableUtils
import com.tencent.news.utils.qrcode.QrCodeHelper
import com.tencent.news.utils.tip.ToastHelper2

class TagShareOperator(params: ActionBarParams) : ButtonOperatorBase(params) {
    override fun getOpType(): Int = 16

    /**
     * Set only in bind when the presenter is an AnimSimpleDelegateButton; while it is null, every
     * styling call below is skipped.
     */
    private var shareButton: AnimSimpleDelegateButton<ButtonData>? = null

    override fun onClick(view: View) {
        // This is the condition that dims the button in updateAlpha, so a dimmed button does
        // nothing when tapped.
        if (!SuperButtonOperator.isCountVisible(item)) {
            return
        }
        (buttonContext as? Cell724Host)?.refreshCell()
        startShare()
    }

    private fun updateShareText() {
        // Timeline items show no label; all other items show "分享".
        shareButton?.setText(if(item.isTimeLineItem()) "" else "分享")
    }

    private fun resetNumber() {
        shareButton?.setTextPaddingRight(0)
    }

    override fun onDataChanged(data: ButtonData) {
        updateFrom(data)
    }

    private fun startShare() {
        // Capture and dialogs need an Activity, so a non-Activity context ends the share with no
        // feedback.
        val activity = (context as? Activity) ?: return
        TaskBridge.getDispatcher().post {
            captureAndShare(this, activity)
        }
    }

    override fun bind(
        presenter: ButtonPresenter<ButtonData>,
        view: ButtonView<ButtonData>
    ) {
        super.bind(presenter, view)
        // Any other presenter type is passed to ThrowableUtils.rethrowIfDebug and leaves
        // shareButton null.
        if (presenter is AnimSimpleDelegateButton<*>) {
            shareButton = presenter as AnimSimpleDelegateButton<ButtonData>
            shareButton?.applyNumFont()
        } else {
            ThrowableUtils.rethrowIfDebug(IllegalArgumentException("presenter类型错误"))
        }
    }


    companion object {
        @JvmStatic
        fun captureAndShare(shareOperator: TagShareOperator, activity: Activity) {
            // An Exception thrown inside this try shows a capture-failed toast and an
            // OutOfMemoryError a low-memory toast, instead of propagating out of the posted task.
            try {
                QrCodeHelper.loadPluginThen(shareOperator.context) {
                    doShare(shareOperator, activity)
                }
            } catch (e: Exception) {
                ToastHelper2.getInstance().showTip(
                    "截图失败\n请稍后再试"
                )
            } catch (e: OutOfMemoryError) {
                ToastHelper2.getInstance().showTip(
                    "内存不足\n请稍后再试"
                )
            }
        }

        @JvmStatic
        private fun openSharePager(shareOperator: TagShareOperator) {
            shareItem(shareOperator.context, shareOperator.item)
        }

        @JvmStatic
        fun doShare(shareOperator: TagShareOperator, activity: Activity) {
            val data = shareOperator.buildShareData()
            // Reuses the activity's own capture helper when the activity is a ScreenCaptureHost;
            // otherwise one is obtained from the activity.
            val helper: ScreenCaptureHelper2 = when (activity) {
                is ScreenCaptureHost -> {
                    (activity as ScreenCaptureHost).screenCaptureHelper as ScreenCaptureHelper2
                }

                else -> ScreenCaptureHelper2.fromActivity(activity)
            }
            val tagInfo = shareOperator.getTagInfo(newsItem = data.newsItem)
            // Post-type tags are shared as a rendered card; other tags go through the plain share
            // pager after the plugin is loaded.
            if (tagInfo.isAnyPost()) {
                val card = MorningPostShareCardView(activity)
                card.setItemData(data.newsItem, data.channelId, tagInfo)
                // The card fills the width and wraps its height, so it has layout params before it
                // is passed to the share dialog.
                card.view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                shareOperator.shareWithCard(helper, data, card.view)
            } else {
                QrCodeHelper.loadPluginThen(shareOperator.context) {
                    openSharePager(shareOperator)
                }
            }
        }
    }

    private fun shareWithCard(helper: ScreenCaptureHelper2?, data: ShareData?, view: View) {
        // A null helper means no dialog is shown; data is passed on even when null.
        helper?.apply {
            data?.doodleTheme = 2
            showShareDialog(view, data)
        }
    }

    /**
     * The host cell's item, or null when buttonContext cannot be cast to a cell.
     */
    private val channelModel: ListItemHost?
        get() {
            return castToCell(buttonContext)?.getCellItem()
        }

    /**
     * The base update runs first, then the padding, label and alpha are reapplied, and the root
     * view is reported under "em_share" on every data change.
     */
    override fun updateFrom(data: ButtonData) {
        super.updateFrom(data)
        resetNumber()
        updateShareText()
        updateAlpha()
        shareButton?.rootView?.let {
            SuperButtonReporter.reportEvents(arrayOf<Any>(it), "em_share", null)
        }
    }

    private fun getTagInfo(newsItem: Item?): TagInfoItem? {
        // Precedence: the detail item's tag info first, then the channel model's own, then the
        // news item's.
        val contextTagInfo: TagInfoItem? =
            channelModel?.channelModel.getDetailItem()?.getTagInfoItem()
                ?: channelModel?.channelModel.getTagInfoItem()
        return contextTagInfo ?: newsItem?.getTagInfoItem()
    }

    private fun buildShareData(): ShareData {
        val data = ShareData()
        // One thumbnail array built from the item serves both platform groups below.
        val ss = ShareThumbUtils.buildThumbArray(
            item,
            null
        )
        data.newsItem = item
        data.channelId = pageJumpType
        data.setImageWeiBoQZoneUrls(ss)
        data.setImageWeiXinQQUrls(ss)
        return data
    }

    private fun updateAlpha() {
        // Logged through ActionForbidLogger each time the button is restyled while sharing is
        // unavailable.
        val alpha = if (!SuperButtonOperator.isCountVisible(item)) {
            ActionForbidLogger.logShareSwitch(item, "TagList724ShareOperator")
            0.3F
        } else {
            1f
        }
        shareButton?.setAlpha(alpha)
    }
}
