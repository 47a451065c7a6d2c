/*
 * Handles the checkToShowMedalUpgrade call by refreshing medal data and then showing at most one
 * medal-related prompt, reporting through playMedal whether the upgrade animation should play. A
 * local daren record wins and opens the daren dialog. Otherwise the medal gained dialog is tried
 * at the caller's point. Failing that, a pending tip text is shown once under the caller's
 * rectangle. Only a click in the medal dialog yields "1"; every other path replies "0".
 */
package com.tencent.news.basic.ability

import android.text.TextUtils
import android.view.ViewGroup
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.commonutils.BaseV4DialogFragment
import com.tencent.news.ui.daren.data.DarenTipsHelper
import com.tencent.news.ui.daren.dialog.DarenDialog
import com.tencent.news.ui.medal.MedalGainedDialog
import com.tencent.news.ui.medal.data.sp.MedalSpHelper
import com.tencent.news.ui.medal.view.dialog.MedalGuideTipView
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.utils.view.ViewUtils
import org.json.JSONObject

@Protocol(name = "checkToShowMedalUpgrade")
class CheckToShowMedalUpgrade : ProtocolHandler {

    override fun handle(params: JSONObject, callback: ResultCallback, callContext: AbilityContext?) {
        // handle runs off the UI thread, so the block is posted to it; every branch ends by
        // reporting playMedal exactly once (no extra success reply), except when the medal dialog
        // shows, where the click listener reports it later.
        postWithContext(callContext, callback, notify = false) { ctx ->
            MedalSpHelper.requestMedalData()
            /**
             * 本地达人信息不为空即显示达人浮层[忽略后端传递的数据]
             */
            if (DarenTipsHelper.getMyDarenInfo() != null) {
                // setDarenInfo may return null, in which case nothing is shown, but "0" is still
                // reported below.
                DarenDialog().setDarenInfo(DarenTipsHelper.getMyDarenInfo())?.show(ctx)
                sendPlayMedalResult(callback, false)
                return@postWithContext
            }
            // Coordinates arrive in dp and are turned into px; a missing key reads as 0 through
            // optInt.
            val x = params.optInt("x").adaptDimen()
            val y = params.optInt("y").adaptDimen()
            val w = params.optInt("w").adaptDimen()
            val h = params.optInt("h").adaptDimen()
            // Reports "1" only when the user acts on the medal dialog, so the reply for that path
            // arrives later.
            val listener = object : BaseV4DialogFragment.DialogClickListener {
                override fun onDialogAction(dialogFragmentFirstV4: BaseV4DialogFragment?) {
                    sendPlayMedalResult(callback, true)
                }
            }
            // A true result means the dialog is on screen and the reply is left to the listener
            // above.
            if (MedalGainedDialog.showMedalDialogAt(ctx, x, y, listener)) {
                return@postWithContext
            }
            if (!TextUtils.isEmpty(MedalSpHelper.tipText)) {
                val rootView: ViewGroup = ViewUtils.getWindowDecorView(ctx)
                val tipView = MedalGuideTipView(ctx)
                ViewUtils.addViewSafely(rootView, tipView)
                tipView.setTextContentStr(MedalSpHelper.tipText)
                // The width is measured after the text is set, so it reflects the actual, possibly
                // ellipsized, content.
                val ellipsizedTextWidth: Int = ViewUtils.getMeasuredWidthSafe(tipView)
                // This centres the tip over the rectangle; for example, x=100, w=200 and a width
                // of 80 give 100+100-40=160.
                tipView.x = (x + w / 2 - ellipsizedTextWidth / 2).toFloat()
                // The tip sits just below the rectangle's bottom edge.
                tipView.y = y + h.toFloat()
                tipView.setArrowPos(ellipsizedTextWidth.toFloat() / 2)
                tipView.show(true)
                // Clearing the stored text makes the tip appear only once until new text is
                // stored.
                MedalSpHelper.tipText = ""
            }
            sendPlayMedalResult(callback, false)
        }
    }

    /**
     * 缩放弹窗窗口大小
     */
    private fun Int.adaptDimen(): Int {
        return AdaptStrategy.DensityUtils.dpToPx(this)
    }

    /**
     * 发送[播不播放升级动效]接口信息
     * @param isPlayDialog 为 true 时播放升级动效
     */
    fun sendPlayMedalResult(callback: ResultCallback, isPlayDialog: Boolean) {
        callbackSuccess(callback, mapOf("playMedal" to if (isPlayDialog) "1" else "0"))
    }
}
