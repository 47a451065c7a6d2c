/*
 * Shares a medal by rendering it as a share card and opening a screenshot share dialog. shareMedal
 * checks its inputs, enforces login, gets a capture helper for the context, and loads the QR code
 * plugin before building the card. The login guard is given a lambda that re-enters shareMedal
 * with the same arguments, so the checks run again from the start.
 */
package com.tencent.news.ui.medal.utils

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.log.LogFacade
import com.tencent.news.login.LoginGuard
import com.tencent.news.model.pojo.medal.MedalInfo
import com.tencent.news.oauth.ResIds
import com.tencent.news.share.capture.ScreenCaptureHelper2
import com.tencent.news.share.model.ShareData
import com.tencent.news.ui.medal.view.share.MedalShareCardView
import com.tencent.news.utils.SLog
import com.tencent.news.utils.qrcode.QrCodeHelper
import com.tencent.news.utils.tip.ToastHelper2

/**
 * 勋章相关分享工具
 */
object MedalShareUtils {

    fun shareMedal(
        context: Context?,
        medalInfo: MedalInfo?,
        funcSource: String?
    ) {
        // A blank source counts as missing, so callers must pass a non-blank funcSource.
        if (null == medalInfo || null == context || funcSource.isNullOrBlank()) {
            LogFacade.error("showMedal", "勋章信息或当前context为空！")
            return
        }
        // If checkLogin returns false, the share stops here and is left to the lambda given to the
        // guard.
        if (!LoginGuard(ResIds.loginFromMedal, "medal") {
                shareMedalAfterLogin(context, medalInfo, funcSource)
            }.checkLogin(context)){
            return
        }
        // A context that yields no capture helper ends the share without a message.
        val captureHelper = ScreenCaptureHelper2.fromContext(context) ?: return
        try {
            QrCodeHelper.loadPluginThen(context) {
                captureMedalCard(context, medalInfo, captureHelper)
            }
        } catch (e: Exception) {
            // General exceptions show a toast and are logged twice; out-of-memory errors only show
            // a toast.
            ToastHelper2.getInstance().showTip("截图失败\n请稍后再试")
            SLog.logException(e)
            LogFacade.error("MedalInfo_", "截图失败 e=$e")
        } catch (e2: OutOfMemoryError) {
            ToastHelper2.getInstance().showTip("内存不足\n请稍后再试")
        }
    }

    private fun shareMedalAfterLogin(
        context: Context?,
        medalInfo: MedalInfo?,
        funcSource: String?
    ) {
        shareMedal(context, medalInfo, funcSource)
    }

    private fun captureMedalCard(
        context: Context,
        medalInfo: MedalInfo,
        captureHelper: ScreenCaptureHelper2
    ) {
        val medalShareCardView = MedalShareCardView(context)
        medalShareCardView.setData(medalInfo)
        // The width matches the parent and the height wraps the card content.
        medalShareCardView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val sd = ShareData()
        sd.doodleTheme = 2
        captureHelper.showShareDialog(medalShareCardView, sd)
    }
}
