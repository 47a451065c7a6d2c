/*
 * Suspending contract for stepping playback definition up or down, yielding player parameters or
 * null.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import com.tencent.ilivesdk.avplayerservice_interface.PlayerParams

interface DefinitionSwitcher {

    suspend fun switchToNext(): PlayerParams?

    suspend fun switchToPrevious(): PlayerParams?
}
