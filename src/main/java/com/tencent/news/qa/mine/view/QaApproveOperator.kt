/*
 * Drives the approve button for QA answers. bind stores the Lottie presenter, updateFrom refreshes
 * alpha, text and the agree report, and onClick picks approve or disapprove through
 * QaApproveHelper. Between onAttached and onDetached it listens for list write-back events, copies
 * the new count into the item and animates when the count rises. Every visual call goes through
 * the nullable lottieButton, so these calls do nothing if bind got another presenter type.
 */
package com.tencent.news.qa.mine.view

import android.view.View
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholder
import com.tencent.news.extension.getStringById
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.network.checkNetworkAvailable
import com.tencent.news.superbutton.operator.SubscribeOperatorBase
import com.tencent.news.superbutton.operator.SuperButtonOperator
import com.tencent.news.superbutton.operator.report.SuperButtonReporter
import com.tencent.news.superbutton.operator.weibo.WeiboTextFormatter
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.QaApproveHelper
import com.tencent.news.utils.WeiBoTipUtils
import com.tencent.news.utils.lang.ThrowableUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.news.res.ResourceIdTable
import java.util.HashMap

class QaApproveOperator(params: ActionBarParams) : SubscribeOperatorBase(params) {

    /**
     * Holds the write-back subscription made in onAttached; onDetached clears it.
     */
    private val subscriptionHelper = SubscriptionHelper()
    private var lottieButton: LottiePlaceholder<ButtonData>? = null

    override fun bind(presenter: ButtonPresenter<ButtonData>, view: ButtonView<ButtonData>) {
        super.bind(presenter, view)
        if (presenter is LottiePlaceholder<*>) {
            // Unchecked cast: the is-check above proves only the raw type, not the ButtonData
            // argument.
            lottieButton = presenter as LottiePlaceholder<ButtonData>
            lottieButton?.applyNumFont()
        } else {
            // On this path lottieButton keeps its previous value, so later updates skip the
            // visuals while it is null.
            ThrowableUtils.rethrowIfDebug(IllegalArgumentException("presenter类型错误"))
        }
    }

    override fun onClick(v: View) {
        // Network is checked first, so an offline tap neither shows the block tip nor changes
        // approval.
        if (!checkNetworkAvailable()) return
        if (!SuperButtonOperator.isShareable(item)) {
            WeiBoTipUtils.showWeiBoTipIfBlocked(item)
            return
        }

        val id = item?.id.orEmpty()
        // The same check that updateLottieText treats as already approved decides the direction.
        // An approved item is disapproved and any other item is approved. Both calls pass the
        // current count, or 0 when qaInfo is missing.
        if (QaApproveHelper.isQaItem(id)) {
            QaApproveHelper.showLoginThenDisapprove(
                v,
                item?.id,
                item?.qaInfo?.approve_num ?: 0
            )
        } else {
            QaApproveHelper.showLoginThenApprove(
                v,
                item?.id,
                item?.qaInfo?.approve_num ?: 0,
                null
            )
        }
    }

    /**
     * Fills both Lottie text slots with the count before and after an approve, so the animation
     * runs from TEXT01 to TEXT02. Example with count 5: approved gives TEXT01 from 4 and TEXT02
     * from 5, and shows 5; not approved gives TEXT01 from 5 and TEXT02 from 6, and shows 5.
     */
    private fun updateLottieText(playAni: Boolean) {
        // 根据id获取是否已赞
        val qaId = item?.id.orEmpty()
        val isQaApproved = QaApproveHelper.isQaItem(qaId)
        val approveNum = QaApproveHelper.getApproveNum(item)
        val map: MutableMap<String, String> = HashMap()

        if (isQaApproved) {
            val textOld = SuperButtonOperator.formatCountOr(approveNum - 1, getActionText())
            val textNew = SuperButtonOperator.formatCountOr(approveNum, getActionText())
            map["TEXT01"] = textOld
            map["TEXT02"] = textNew

            lottieButton?.setLottieText(map)
            lottieButton?.setPlaceholderText(textNew)
            lottieButton?.setContentDescription(getStringById(ResourceIdTable.qa_item_has_approved))

            if (playAni) {
                lottieButton?.playFromStart()
            } else {
                // With no animation, jump to the last frame so the approved state shows at once.
                lottieButton?.setProgress(1f)
            }
        } else {
            lottieButton?.reset() // 清掉原来的赞播放状态

            val textOld = SuperButtonOperator.formatCountOr(approveNum, getActionText())
            val textNew = SuperButtonOperator.formatCountOr(approveNum + 1, getActionText())
            map["TEXT01"] = textOld
            map["TEXT02"] = textNew

            lottieButton?.setLottieText(map)
            lottieButton?.setPlaceholderText(textOld)
            lottieButton?.setContentDescription(
                WeiboTextFormatter.formatLikeText(textOld, false)
            )
        }
    }

    private fun updateButtonAlpha() {
        // Items that fail the shareable check are dimmed to 0.3, matching onClick, which only
        // shows the block tip for them.
        val alpha: Float = if (SuperButtonOperator.isShareable(item)) 1.0F else 0.3F
        lottieButton?.setAlpha(alpha)
    }

    override fun onAttached() {
        super.onAttached()

        // 列表回写点赞数时同步按钮状态
        subscriptionHelper.subscribe(ListWriteBackEvent::class.java) { event ->
            if (event.code != 64) return@subscribe
            // Only events whose key equals this item's non-empty comment-or-item id apply; all
            // others are ignored.
            if (!StringUtil.isEqualNonEmpty(ListItemUtils.getCommentOrItemId(item), event.key)) {
                return@subscribe
            }
            // 在赞状态希望能播放] 之前状态,  item 需要取旧状态
            val oldApproveNum = item?.qaInfo?.approve_num ?: 0
            // The old count is read before this overwrite so the comparison below can spot a rise.
            // For example, 3 to 4 animates, while 4 to 3 or an unchanged count does not. longValue
            // is truncated to Int here.
            item?.qaInfo?.approve_num = event.longValue.toInt()
            updateLottieText(event.longValue > oldApproveNum)
        }
    }

    override fun onDetached() {
        super.onDetached()
        subscriptionHelper.clearSubscription()
    }

    override fun updateFrom(data: ButtonData) {
        super.updateFrom(data)
        updateButtonAlpha()
        // Passes false so rebinding shows the settled state instead of replaying the animation.
        updateLottieText(false)
        // The agree report fires only when the presenter exposes a root view.
        lottieButton?.rootView?.let { rootView ->
            SuperButtonReporter.reportAgree(rootView, item)
        }
    }

    override fun getOpType(): Int {
        // Must equal the opType that QaApproveButtonFactory checks before it creates this
        // operator.
        return 31
    }

    private fun getActionText(): String {
        return "赞同"
    }
}
