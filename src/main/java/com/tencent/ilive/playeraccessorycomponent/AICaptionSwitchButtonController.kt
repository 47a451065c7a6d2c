/*
 * Keeps a caption toggle in step with FlagState events: a subscription made at construction copies
 * each event's flag onto the bound toggle. The AccessoryControl calls forward click listeners,
 * visibility and state to that toggle. bindView attaches the toggle, and events arriving before it
 * are dropped through the null-safe call. onDestroy clears the subscription.
 */
package com.tencent.ilive.playeraccessorycomponent

import android.view.View
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.AccessoryControl
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.AccessoryToggle
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.FlagState
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.news.video.view.controllerview.ViewVisibilityHelper

/**
 * ai 字幕开关按钮管理控制类
 */
open class AICaptionSwitchButtonController : AccessoryControl {
    @JvmField
    var switchButton: AccessoryToggle? = null
    @JvmField
    val subscriptionHelper = SubscriptionHelper()

    init {
        subscriptionHelper.subscribe(FlagState::class.java) {
            switchButton?.updateState(it.flag)
        }
    }

    override fun onDestroy() {
        subscriptionHelper.clearSubscription()
    }

    /**
     * The listener is set only when the toggle is a View; otherwise the call does nothing.
     */
    override fun setOnClickListener(listener: View.OnClickListener) {
        (switchButton as? View)?.setOnClickListener(listener)
    }

    override fun setVisible(isVisible: Boolean) {
        (switchButton as? View)?.also {
            ViewVisibilityHelper.setVisibleOrGone(it, isVisible)
        }
    }

    /**
     * The FlagState subscription also sets this state, so whichever call comes last decides what
     * the toggle shows.
     */
    override fun updateState(flag: Boolean) {
        switchButton?.updateState(flag)
    }

    fun bindView(button: AccessoryToggle) {
        switchButton = button
        (button as? View)?.also {
            // Exposure and click reports carry is_open, worked out when each report is sent as the
            // inverse of the off state, so a toggle that is off reports false.
            it.reportExposureFull("em_ai_subtitle", clickReportAll = true,
                enableExposure = true,
                block = {
                    it.setDynamicParams {
                        MapBuilder().put("is_open", !button.getCurrentStateIsOff()).getParams()
                    }
                })
        }
    }
}
