/*
 * Relays each app state switch to Pandora, ProcessForegroundHelper and the broadcast and file
 * handlers, in the same fixed order for both directions.
 */
package com.tencent.qmethod.monitor.base.defaultImpl

import com.tdsrightly.tds.fg.observer.AppStateObserver
import com.tencent.qmethod.monitor.base.util.ProcessForegroundHelper
import com.tencent.qmethod.pandoraex.api.Pandora
import com.tencent.qmethod.pandoraex.core.ext.broadcast.BroadcastAppStateHandler
import com.tencent.qmethod.pandoraex.core.ext.file.FileAppStateHandler
import com.tencent.qmethod.pandoraex.core.ext.file.FileAppStateTracker

class DefaultAppStateCallback : AppStateCallback {
    override fun onForeground(observer: AppStateObserver?) {
        Pandora.onForeground()
        // Going foreground means leaving background, hence updateFromBackground; a missing
        // observer is reported as an empty name.
        ProcessForegroundHelper.updateFromBackground(observer?.name ?: "")
        BroadcastAppStateHandler.onAppForeground()
        FileAppStateTracker.onAppForeground()
        FileAppStateHandler.onAppForeground()
    }

    override fun onBackground(observer: AppStateObserver?) {
        Pandora.onBackground()
        // Mirrors the foreground case: the switch is recorded as leaving the foreground.
        ProcessForegroundHelper.updateFromForeground(observer?.name ?: "")
        BroadcastAppStateHandler.onAppBackground()
        FileAppStateTracker.onAppBackground()
        FileAppStateHandler.onAppBackground()
    }
}
