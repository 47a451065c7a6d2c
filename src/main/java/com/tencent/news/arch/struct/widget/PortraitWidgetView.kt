/*
 * Widget that renders a user's avatar: on attach it fills a portrait view with the widget's user
 * info, while intents and detach do nothing.
 */
package com.tencent.news.arch.struct.widget

import android.view.View
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.ui.guest.view.VipPortraitBuilder

class PortraitWidgetView(
    val context: WidgetHostContext,
    val widget: PortraitDataWidget,
    override val view: View
) : Widget {
    override suspend fun onIntent(intent: WidgetIntent) {
    }

    override fun onDetach() {
    }

    override fun onAttach() {
        // Nothing is shown unless the supplied view is a portrait view and the widget carries user
        // info.
        val v = view as? PortraitView ?: return
        widget.data?.user_info?.let { userInfo ->
            v.setPortraitImageHolder(ResIdsPrimary.icon_pc_avatar_round)
            // Builds small-size portrait data from the user's icon, nickname, VIP type and VIP
            // placement.
            v.setData(VipPortraitBuilder.create4()
                .setTag(userInfo.realIcon)
                .setText(userInfo.nick)
                .setSizeConfig(PortraitSize.SMALL2)
                .setVipResource(userInfo.vipTypeNew)
                .setVipFlag(userInfo.vip_place)
                .build())
        }
    }
}
