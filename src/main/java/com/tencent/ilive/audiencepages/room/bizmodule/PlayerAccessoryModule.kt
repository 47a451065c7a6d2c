/*
 * Manages the overlay controls drawn over the live player. The module holds seventeen accessory
 * modules in a fixed order and a state machine fed by player state events. onCreate subscribes to
 * TVKPlayerStateEvent, seeds the state machine with the player's current state and builds the
 * accessory component from its view. Each layout update calls updateAccessoryVisibility. Unless
 * the room is a personal live showing portrait video, that call attaches every module to the
 * component and enables it. Padding changes go to the component's margins and then to each module.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import android.content.Context
import android.content.res.Configuration
import android.view.View
import com.tencent.falco.base.libapi.hostproxy.ProxyHost
import com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.AccessoryVisibilityModule
import com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.BackToWindowedButtonModule
import com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.BaseAICaptionSwitchModule
import com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.BaseAICaptionTextModule
import com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.BaseCastModule
import com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.BasePipModule
import com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.FullscreenButtonModule
import com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.FullscreenProgressControllerModule
import com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.FullscreenResolutionModule
import com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.FullscreenShareButtonModule
import com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.FullscreenTitleModule
import com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.PlayButtonModule
import com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.WindowedProgressControllerModule
import com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.progress.OnProgressUIModule
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.commonpages.room.basemodule.BaseAccessoryModule
import com.tencent.ilive.commonpages.room.basemodule.BaseLayoutModule
import com.tencent.ilive.commonpages.room.basemodule.PlayerStateListener
import com.tencent.ilive.commonpages.room.basemodule.PlayerStateMachine
import com.tencent.ilive.pages.room.events.TVKPlayerStateEvent
import com.tencent.ilive.playeraccessorycomponent_interface.PlayerAccessory
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayerState
import com.tencent.news.res.R
import java.util.concurrent.CopyOnWriteArrayList

class PlayerAccessoryModule : BaseLayoutModule(), PlayerStateListener {
    /**
     * Because this is a CopyOnWriteArrayList, the loops in setTopPadding and bindAccessories run
     * over a snapshot, so changing the list during a loop does not throw
     * ConcurrentModificationException.
     */
    lateinit var accessoryModules: CopyOnWriteArrayList<BaseAccessoryModule>
    /**
     * Constructed with this module, which implements PlayerStateListener.
     */
    lateinit var accessoryPresenter: PlayerStateMachine
    /**
     * Stays null until onCreate builds it, so every use checks for null first, and bindAccessories
     * does nothing before onCreate.
     */
    var accessoryComponent: PlayerAccessory? = null

    init {
        accessoryPresenter = PlayerStateMachine(this)
        accessoryModules = CopyOnWriteArrayList<BaseAccessoryModule>()
        // The order of these adds is the order in which modules are attached and receive margin
        // and orientation events.
        accessoryModules.add(PlayButtonModule())
        accessoryModules.add(AccessoryVisibilityModule())
        accessoryModules.add(BaseCastModule())
        accessoryModules.add(BasePipModule())
        accessoryModules.add(OnProgressUIModule())
        accessoryModules.add(BaseAICaptionTextModule())
        accessoryModules.add(BaseAICaptionSwitchModule())
        accessoryModules.add(WindowedProgressControllerModule())
        accessoryModules.add(FullscreenButtonModule())
        accessoryModules.add(FullscreenProgressControllerModule())
        accessoryModules.add(FullscreenResolutionModule())
        accessoryModules.add(BackToWindowedButtonModule())
        accessoryModules.add(FullscreenTitleModule())
        accessoryModules.add(NewsFullscreenAudAnchorInfoModule())
        accessoryModules.add(FullscreenPopularityModule())
        accessoryModules.add(FullscreenFloatHeartModule())
        accessoryModules.add(FullscreenShareButtonModule())
    }

    fun dispatchPlayerStateEvent(event: TVKPlayerStateEvent) {
        // Only the player state is taken from the event; each event goes through changeState,
        // while the first state is set with setState in onCreate.
        accessoryPresenter.changeState(event.playerState)
    }

    override fun onCreate(context: Context?) {
        super.onCreate(context)

        // The subscription is made before the state machine is seeded, so events arriving from
        // here on reach it.
        eventBus().subscribe(
            TVKPlayerStateEvent::class.java
        ) { event: TVKPlayerStateEvent -> this.dispatchPlayerStateEvent(event) }

        val player = playerService
        // With no player service, the state machine starts at IDLE.
        val currentState = player?.playerState ?: PlayerState.IDLE
        accessoryPresenter.setState(currentState)

        accessoryComponent = componentFactory.get(PlayerAccessory::class.java)
            .bindView(activity.findViewById<View?>(R.id.accessory_component))
            .build<PlayerAccessory>()
    }

    override fun setTopPadding(left: Int, top: Int, right: Int) {
        super.setTopPadding(left, top, right)
        if (accessoryComponent != null) {
            accessoryComponent!!.setMargins(left, top, right)
        }
        // Each module gets the same three values the component received, in list order.
        for (module in accessoryModules) {
            module.dispatchAccessoryEvent(left, top, right)
        }
    }

    override fun onUpdateLayout(isOrientationChanged: Boolean) {
        super.onUpdateLayout(isOrientationChanged)
        updateAccessoryVisibility()
    }

    override fun onOrientationChanged(isLandscape: Boolean) {
        super.onOrientationChanged(isLandscape)
        if (accessoryComponent != null) {
            accessoryComponent!!.setActive(isLandscape)
        }
        val player = playerService
        if (player != null) {
            player.overlay.setVisible(isLandscape)
        }
    }

    fun bindAccessories() {
        if (accessoryComponent == null) return

        // Here the margins come from getWidth(), getHeight() and getTopPadding(), in that argument
        // order, and each module below receives the same triple.
        accessoryComponent!!.setMargins(getWidth(), getHeight(), getTopPadding())
        for (module in accessoryModules) {
            // Each module gets the navigator of the ProxyHost service, or null when that service
            // is not found.
            if (module != null) module.updateHostProxy(
                serviceLocator.getService(
                    ProxyHost::class.java
                )?.navigator
            )
            // For each module the steps run in this order: update the host proxy, attach to the
            // component, then dispatch the margin values.
            module.attachAccessory(accessoryComponent!!)
            module.dispatchAccessoryEvent(getWidth(), getHeight(), getTopPadding())
        }
        // Binding ends in the setup for the current orientation: the component is active and every
        // module is told landscape only when the activity is in landscape.
        val isLandscape = activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        accessoryComponent!!.setActive(isLandscape)
        for (module in accessoryModules) {
            module.onOrientationChanged(isLandscape)
        }
    }

    fun updateAccessoryVisibility() {
        // Binding is skipped only when the room info marks both a personal live and a portrait
        // video. For example, a personal live with a landscape video still binds.
        if (guestUseCase != null && guestUseCase.getNewsRoomInfo() != null && NewsRoomInfoHelper.isPersonalLive(
                guestUseCase.getNewsRoomInfo()
            ) && (guestUseCase != null && guestUseCase.getNewsRoomInfo() != null && NewsRoomInfoHelper.isPortraitVideo(
                guestUseCase.getNewsRoomInfo()
            ))
        ) {
            return
        }
        // This runs on every layout update, so modules are attached again each time the layout
        // changes.
        bindAccessories()
        if (accessoryComponent != null) {
            accessoryComponent!!.setEnable(true)
        }
    }
}
