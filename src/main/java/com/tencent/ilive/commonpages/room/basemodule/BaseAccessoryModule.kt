/*
 * Base for room modules that attach to the player accessory and follow player states. The
 * accessory may arrive before or after onShow: onShow attaches it if it is already set, and
 * setAccessoryComponent attaches it at once if the module has been shown. Attaching looks up the
 * player service and subscribes once to player state events, which feed the PlayerStateMachine. It
 * then seeds that machine with the player's current state and calls onInit. Layout changes reach
 * onScreenModeChanged, and the state callbacks here only defer to the PlayerStateListener
 * defaults.
 */
package com.tencent.ilive.commonpages.room.basemodule

import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy
import com.tencent.ilive.playeraccessorycomponent_interface.PlayerAccessory
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule
import com.tencent.ilive.pages.room.events.TVKPlayerStateEvent
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.NewsVideoPlayer
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayerState

open class BaseAccessoryModule : RoomBizModule(),PlayerStateListener {
    @JvmField
    var playerService: NewsVideoPlayer? = null
    @JvmField var accessoryComponent: PlayerAccessory?=null
    @JvmField var hostProxy: AutoReportProxy?=null
    lateinit var stateHolder : PlayerStateMachine

    init {
        // The machine receives this module, which implements PlayerStateListener.
        stateHolder = PlayerStateMachine(this)
    }
    /**
     * Set in the first onShow and never cleared. From then on setAccessoryComponent attaches
     * immediately.
     */
    private var ready = false

    /**
     * attachAccessory can run more than once, from onShow and from setAccessoryComponent. This
     * flag keeps the bus subscription from being added twice.
     */
    private var stateSubscribed = false

    override fun onShow(isInit: Boolean) {
        super.onShow(isInit)
        ready = true
        accessoryComponent?.let {
            attachAccessory(it)
        }
    }

    /**
     * Only the first call adds the TVKPlayerStateEvent subscription. The initial state comes from the
     * player, or IDLE when no player service is registered.
     */
    open fun attachAccessory(component: PlayerAccessory) {
        playerService = serviceContainer().getService(NewsVideoPlayer::class.java)
        if (!stateSubscribed) {
            stateSubscribed = true
            eventBus().subscribe(TVKPlayerStateEvent::class.java) { event ->
                stateHolder.changeState(event.playerState)
            }
        }
        // Runs on every attach, so each re-attach resets the machine to the player's current
        // state.
        stateHolder.setState(playerService?.playerState?:PlayerState.IDLE)
        onInit(component)
    }

    /**
     * The accessory is attached and the player service looked up; a module finds its parts of
     * the accessory here.
     */
    open fun onInit(accessory: PlayerAccessory) {
    }
    fun getPlayerService() = playerService

    fun setPlayerService(service: NewsVideoPlayer?) {
        playerService = service;
    }

    fun getHostProxy() = hostProxy

    fun setHostProxy(proxy: AutoReportProxy?) {
        hostProxy = proxy;
    }

    fun updateHostProxy(proxy: AutoReportProxy?) {
        // Performs the same assignment as setHostProxy.
        hostProxy = proxy;
    }

    fun getAccessoryComponent()=accessoryComponent

    fun setAccessoryComponent(component: PlayerAccessory) {
        accessoryComponent = component;
        // After the first show, each call re-reads the player service, resets the state and runs
        // onInit again.
        if(ready) attachAccessory(component)
    }
    /**
     * Empty hook with an event type and two integer parameters, for subclasses to override.
     */
    open fun dispatchAccessoryEvent(eventType: Int, param1: Int, param2: Int){

    }

    override fun onUpdateLayout(isLandscape: Boolean) {
        super.onUpdateLayout(isLandscape)
        // The base layout update runs first, then the screen-mode hook gets the new orientation.
        onScreenModeChanged(isLandscape)
    }

    /** The page turned to landscape (isLand true) or back to portrait. */
    open fun onScreenModeChanged(isLand: Boolean) {
    }

    override fun onPlayerStateChanged(state: PlayerState) {
        super.onPlayerStateChanged(state)
    }

    override fun onIdle() {
        super.onIdle()
    }

    override fun onPreparing() {
        super.onPreparing()
    }

    override fun onPlaying() {
        super.onPlaying()
    }

    override fun onAdPrepared() {
        super.onAdPrepared()
    }

    override fun onAdPreparing() {
        super.onAdPreparing()
    }

    override fun onPrepared() {
        super.onPrepared()
    }

    override fun onError() {
        super.onError()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }
    fun isPrepared(): Boolean {
        return stateHolder.isPlaying
    }

    fun isBuffering() :Boolean{
        return stateHolder.isPreparing
    }

    fun isPlaying(): Boolean {
        return stateHolder.isPaused
    }

    fun isStop(): Boolean {
        return stateHolder.isStopped
    }

    fun isError(): Boolean {
        return stateHolder.isError
    }
}
