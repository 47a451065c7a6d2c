/*
 * Builds an ad action button's state from an ad order: the button label, a style number and
 * whether to hide the label. getAdActionText picks the label through a fixed priority chain.
 * findTriggerAction and canOpenApp feed that chain, and the chain falls back to the open-detail
 * text. buildData fills the three fields in order, and create wraps construction plus buildData.
 * The label must be computed first, because needHideText reads actionText.
 */
package com.tencent.news.core.tads.vm

import com.tencent.news.core.tads.constants.AdJumpAction
import com.tencent.news.core.tads.constants.AdLoid
import com.tencent.news.core.tads.constants.isKnownOrderSource
import com.tencent.news.core.tads.constants.hasWxMiniProgram
import com.tencent.news.core.tads.constants.isAppOrder
import com.tencent.news.core.tads.constants.isSpecialActType
import com.tencent.news.core.tads.constants.isWxLinkOrder
import com.tencent.news.core.tads.feeds.getAdAppChecker
import com.tencent.news.core.tads.model.IKmmAdOrder
import com.tencent.news.core.tads.model.getAdChannel
import com.tencent.news.core.tads.model.getAdLoid
import com.tencent.news.core.tads.model.isConsultComponent
import com.tencent.news.core.tads.model.isDownloadOrder
import com.tencent.news.core.tads.model.isFormComponent
import com.tencent.news.core.tads.model.isTelComponent
import com.tencent.news.core.tads.model.optOpenPkg
import com.tencent.news.core.tads.model.optOpenScheme

/**
 * 广告点击按钮
 */
class AdActionBtnVM : IAdVM {
    /**
     * True only when needHideText finds actType 2, a special-topic loid outside the two excluded
     * channels, and a label equal to the open-detail text.
     */
    var hideText = false
    var actionText = ""
    /**
     * Holds 1 until buildData runs; getDefaultStyle then sets 2, 4 or 1, or 0 for a null order.
     */
    var btnStyle = 1

    /**
     * Returns false unless the order is a special act type. For actType 5 the result depends only
     * on whether the app checker is enabled. Otherwise the checker must match the order's open
     * scheme and package.
     */
    private fun canOpenApp(order: IKmmAdOrder): Boolean {
        if (!order.isSpecialActType()) return false
        if (order.info.actType == 5) return getAdAppChecker().isEnabled()
        val openScheme = order.optOpenScheme()
        val openPkg = order.optOpenPkg()
        return getAdAppChecker().matchesKey(openScheme, openPkg)
    }

    /**
     * Makes two passes over the data-valid actions: first looking for one with next other than 1
     * that is also action-valid, then taking any action-valid one. Example: [A next=1 valid, B
     * next=0 invalid] returns A from the second pass. A null or empty list returns null.
     */
    private fun findTriggerAction(list: List<AdJumpAction>?): AdJumpAction? {
        val jumpActions = list.orEmpty().filter { it.isDataValid() }
        // 优先(next != 1),数据和能力都有效的第一个
        for (action in jumpActions) {
            if (action.next != 1 && action.isActionValid()) return action
        }
        // 能力有效的第一个
        for (action in jumpActions) {
            if (action.isActionValid()) return action
        }
        return null
    }

    /**
     * A null order gets the detail text. Otherwise checks run in order: the triggered jump action,
     * an app order, the form component, open-app or actType 8, the checker-enabled cases, and
     * finally download or detail.
     */
    private fun getAdActionText(order: IKmmAdOrder?): String {
        if (order == null) return AdActionBtnText.instance.openDetailText
        val actionList = order.action.jumpActions
        val action = findTriggerAction(actionList)
        if (action != null) {
            // If the chosen action's data is invalid, no value is returned here and the
            // order-level checks below decide the text.
            when (action.actionType) {
                1 -> {
                    // 打开FSW
                    if (action.webData?.isDataValid() == true) {
                        return AdActionBtnText.instance.openDetailText
                    }
                }

                2 -> {
                    val data = action.deepLinkData
                    if (data?.isActionValid() == true) {
                        // deepLinkData type 2 shows the detail text; any other type shows the
                        // open-app text.
                        return if (data.type == 2) {
                            AdActionBtnText.instance.openDetailText
                        } else {
                            AdActionBtnText.instance.openAppText
                        }
                    }
                }

                3 -> {
                    // 微信跳转
                    val data = action.wxLinkData
                    if (data?.isActionValid() == true) {
                        return if (data.type == 2) {
                            AdActionBtnText.instance.openWxMiniGameText
                        } else {
                            AdActionBtnText.instance.openWxMiniProgramText
                        }
                    }
                }

                else -> {}
            }
        }

        // 应用跳转
        if (order.isAppOrder()) return AdActionBtnText.instance.openHapAppText

        // 表单提交
        if (order.action.formComponent != null) {
            val btnText = order.action.formComponent?.btnText
            // A non-empty btnText wins over the telephone, form and consult defaults. If none of
            // those kinds match, the later checks still run.
            if (btnText.isNullOrEmpty().not()) return btnText!!
            when {
                order.isTelComponent() -> return AdActionBtnText.instance.callPhoneText
                order.isFormComponent() -> return AdActionBtnText.instance.reserveNowText
                order.isConsultComponent() -> return AdActionBtnText.instance.consultNowText
            }
        }

        val manager = getAdAppChecker()
        when {
            // A known order source skips the open-app and actType 8 checks here, but canOpenApp is
            // tried again in the final when, so it can still get the open-app text.
            isKnownOrderSource(order) -> Unit
            // 打开App
            canOpenApp(order) -> return AdActionBtnText.instance.openAppText
            // 落地页打开FSW
            order.info.actType == 8 -> return AdActionBtnText.instance.openDetailText
        }

        // 是否开启了跳转小程序开关
        if (manager.isEnabled()) {
            // These branches apply only while the checker is enabled. actType 12 uses the action
            // button text when non-empty, and destType 23 gives the consult text.
            val destType = order.info.destType
            when {
                // 原生打开页面
                order.info.actType == 12 -> {
                    val text = order.action.actionBtn?.text
                    if (!text.isNullOrEmpty()) return text!! else {
                        return AdActionBtnText.instance.openWxNativePageText
                    }
                }

                destType == 23 -> return AdActionBtnText.instance.consultNowText

                // 小游戏或者小程序
                order.hasWxMiniProgram() -> return if (order.isWxLinkOrder()) AdActionBtnText.instance.openWxMiniGameText else AdActionBtnText.instance.openWxMiniProgramText
            }
        }

        // For a download order, a scheme and package match on the checker yields the open-app text
        // instead of the download text.
        return when {
            canOpenApp(order) -> AdActionBtnText.instance.openAppText
            // 下载广告
            isDownloadOrder(order) -> {
                if (manager.matchesKey(order.optOpenScheme(), order.optOpenPkg())) {
                    AdActionBtnText.instance.openAppText
                } else {
                    AdActionBtnText.instance.downloadAppText
                }
            }

            else -> AdActionBtnText.instance.openDetailText
        }
    }

    /**
     * A null order gives 0. Loid 5 or 48 gives 2, 130 gives 4, and anything else gives 1.
     */
    private fun getDefaultStyle(order: IKmmAdOrder?): Int = order?.run {
        val originLoid = getAdLoid()
        when {
            originLoid == 5 || originLoid == 48 -> 2
            originLoid == 130 -> 4
            else -> 1
        }
    } ?: 0

    /** 是否隐藏按钮文案 */
    private fun needHideText(order: IKmmAdOrder?): Boolean {
        if (order == null) return false
        if (order.info.actType != 2) return false
        val originLoid = order.getAdLoid()
        val isHideLoc = AdLoid.isSpecialTopicLoc(originLoid) && order.getAdChannel() !in listOf("news_care_bottom", "news_news_dongtai")
        // Relies on actionText having already been set by buildData for the same order.
        val isTipText = (actionText == AdActionBtnText.instance.openDetailText)
        return isHideLoc && isTipText
    }

    /**
     * Order matters: needHideText reads the actionText assigned on the first line.
     */
    fun buildData(order: IKmmAdOrder) {
        actionText = getAdActionText(order)
        btnStyle = getDefaultStyle(order)
        hideText = needHideText(order)
    }

    companion object {
        fun create(order: IKmmAdOrder) = AdActionBtnVM().also {
            it.buildData(order)
        }
    }
}
