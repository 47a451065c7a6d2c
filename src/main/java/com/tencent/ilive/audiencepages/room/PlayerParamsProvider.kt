/*
 * Exposes a read-only PlayerParams to code that needs player configuration.
 */
package com.tencent.ilive.audiencepages.room

import com.tencent.ilivesdk.avplayerservice_interface.PlayerParams

interface PlayerParamsProvider {
    val playerParams: PlayerParams
}
