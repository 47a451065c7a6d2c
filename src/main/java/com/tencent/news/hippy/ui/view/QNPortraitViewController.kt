package com.tencent.news.hippy.ui.view

import android.content.Context
import android.view.View
import com.tencent.mtt.hippy.annotation.HippyController
import com.tencent.mtt.hippy.annotation.HippyControllerProps
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.uimanager.HippyViewController
import com.tencent.news.hippy.list.convertTo
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.portrait.api.info.PortraitInfo2
import com.tencent.news.portrait.config.VipResourceConfig
import com.tencent.news.portrait.impl.PortraitView

/**
 * Bridges the Hippy "QNPortraitView" component to the app's PortraitView: the user's avatar with
 * its VIP tag, frame pendant and live state, drawn from the user data the page hands over.
 */
@HippyController(name = "QNPortraitView")
class QNPortraitViewController : HippyViewController<PortraitView>() {

    override fun createViewImpl(context: Context): View {
        return PortraitView(context)
    }

    /**
     * The user (a GuestInfo map); a map that does not parse leaves the view as it was.
     */
    @HippyControllerProps(name = "data", defaultType = HippyControllerProps.MAP)
    fun setData(view: PortraitView, data: HippyMap?) {
        val guestInfo = convertTo(data, GuestInfo::class.java) ?: return
        view.setData(
            PortraitInfo2.PortraitInfoBuilder.create()
                .setTitle(guestInfo.icon)
                .setSubtitle(guestInfo.nick)
                .setVipInfo(VipResourceConfig.getResource(guestInfo.vipTypeNew))
                .setShowBorder(true)
                .setLiveRoomInfo(guestInfo.liveInfo)
                .setSuid(guestInfo.suid ?: "")
                .build()
        )
    }
}
