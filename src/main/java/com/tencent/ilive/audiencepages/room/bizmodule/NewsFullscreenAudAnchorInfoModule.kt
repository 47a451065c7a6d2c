/*
 * Fullscreen variant of the audience anchor info module. It builds a fullscreen anchor component
 * bound to the anchor view and resends the news room info on each show. After a follow request, it
 * also posts an accessory click event.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import android.view.View
import com.tencent.ilive.pages.room.events.AccessoryVisibilityClickEvent
import com.tencent.ilive.pages.room.events.LiveAccessoryClickType
import com.tencent.ilive.uicomponent.anchorinfocomponentinterface.AudAnchorInfoFullscreenComponent
import com.tencent.ilive.uicomponent.anchorinfocomponentinterface.BaseAnchorInfoComponent
import com.tencent.news.res.ResIds

class NewsFullscreenAudAnchorInfoModule: AudAnchorInfoModule() {

    override fun onShow(isFirstShow: Boolean) {
        super.onShow(isFirstShow)
        // 将房间信息补发给主播信息组件
        anchorInfoComponent?.onNewsRoomInfoRes(guestUseCase?.newsRoomInfo ?: return)
    }

    override fun findAnchorView(): View? {
        return rootView.findViewById(ResIds.anchorView)
    }

    override fun requestFollow() {
        super.requestFollow()
        // The accessory click event is posted only after the base follow request has been issued.
        eventBus.post(AccessoryVisibilityClickEvent().also { it.type = LiveAccessoryClickType.TYPE_CLICK_ACCESSORY })
    }

    /**
     * Replaces the base component creation, so the fullscreen component bound to findAnchorView
     * becomes the anchorInfoComponent that onShow later feeds.
     */
    override fun createComponent() {
        anchorInfoComponent = componentBuilder
            .with(AudAnchorInfoFullscreenComponent::class.java)
            .bindView(findAnchorView())
            .let { it.build() as BaseAnchorInfoComponent }
    }
}
