/*
 * Fullscreen variant of the audience float-heart module. It builds the fullscreen heart component
 * at a size taken from dimension resources and binds the variant-B like button. Visibility is
 * checked again whenever the module is shown or the player accessory is set up. The heart stays
 * hidden unless the room is pre-live and the player params are type zero; only then does the
 * parent decide. Double-click registration is turned off, and heart-button clicks also post an
 * accessory click event.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import android.view.View
import com.tencent.ilive.base.model.ModelUtils
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.commonpages.room.basemodule.ClickType
import com.tencent.ilive.pages.room.events.AccessoryVisibilityClickEvent
import com.tencent.ilive.pages.room.events.LiveAccessoryClickType
import com.tencent.ilive.playeraccessorycomponent_interface.PlayerAccessory
import com.tencent.ilive.roomlikebuttoncomponentinterface.RoomLikeButtonComponent
import com.tencent.ilive.roomlikebuttoncomponentinterface.RoomLikeButtonVariantB
import com.tencent.ilive.uicomponent.floatheartcomponent_interface.BaseFloatHeartComponent
import com.tencent.ilive.uicomponent.floatheartcomponent_interface.FullscreenFloatHeartComponent
import com.tencent.news.res.R
import com.tencent.news.utils.view.setSizeFromDimen

class FullscreenFloatHeartModule : AudFloatHeartModule() {
    override fun initComponent() {
        // This local rootView is the heart container; it hides the module's own root view, which
        // bindLikeButton uses.
        val rootView = getRootView().findViewById<View>(R.id.floatHeartView)

        rootView.setSizeFromDimen(com.tencent.news.res.R.dimen.f64, com.tencent.news.res.R.dimen.f16, false)

        heartComponent = componentFactory.findComponent(FullscreenFloatHeartComponent::class.java).bindTo(rootView).build() as BaseFloatHeartComponent?
    }

    override fun onShow(isActive: Boolean) {
        super.onShow(isActive)
        refreshVisibility()
    }

    override fun onInit(accessory: PlayerAccessory) {
        super.onInit(accessory)
        refreshVisibility()
    }

    override fun bindLikeButton() {
        setLikeButton(componentFactory.getComponent(RoomLikeButtonVariantB::class.java)
            .bindTo(rootView!!.findViewById(R.id.likeButtonView))
            .build() as RoomLikeButtonComponent?)
    }

    override fun refreshVisibility() {
        val isPreLive = NewsRoomInfoHelper.isPreLive(guestUseCase.newsRoomInfo)
        if (!isPreLive) {
            setHeartVisibility(View.GONE)
            return
        }
        val params = playerService?.params
        // Missing player params count as not type zero, so the heart is hidden.
        val isLiveTypePreLive = if (params == null) false else ModelUtils.isTypeZero(params)
        if (!isLiveTypePreLive) {
            setHeartVisibility(View.GONE)
            return
        }
        super.refreshVisibility()
    }

    override fun registerDoubleClickEvent() {
        // do nothing
    }

    override fun handleHeartClick(clickType: ClickType, percentX: Float, percentY: Float) {
        super.handleHeartClick(clickType, percentX, percentY)
        // Only clicks from the heart button post the accessory event; other click types get just
        // the parent's handling.
        if (clickType == ClickType.FROM_HEART_BUTTON) {
            eventBus.post(AccessoryVisibilityClickEvent().apply {
                this.type = LiveAccessoryClickType.TYPE_CLICK_ACCESSORY
            })
        }
    }
}
