/*
 * Invoked with a definition string; only a match with definitionKey switches the player and
 * notifies the listener.
 */
package com.tencent.ilivesdk.newsavplayerbuilderservice

import com.tencent.ilivesdk.avplayerservice_interface.PlayerStatusListener

/**
 * 画质切换
 */
internal class SwitchResolutionCallback(
                                       private val definitionKey: String,
                                       private val service: TVKPlayerService,
                                       private val listener: PlayerStatusListener?)
    : (String)-> Unit {
    override fun invoke(definition: String) {
        if (definition == definitionKey) {
            try {
                // A null media player skips the switch but still calls onDefinitionSwitched; any
                // Throwable is swallowed silently.
                TVKPlayerService.getMediaPlayer(service)?.switchDefinition(definitionKey)
                listener?.onDefinitionSwitched()
            } catch (e: Throwable) {
            }
        }
    }
}
