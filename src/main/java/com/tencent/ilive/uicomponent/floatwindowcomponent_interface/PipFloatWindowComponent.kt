/*
 * Extends the float window component with player state updates and a player bridge.
 */
package com.tencent.ilive.uicomponent.floatwindowcomponent_interface

interface PipFloatWindowComponent : FloatWindowComponent {

    fun onPlayerStatusChange(playerState: PipPlayerState)

    fun setPlayerBridge(bridge: ILivePlayerServiceBridge)
}
