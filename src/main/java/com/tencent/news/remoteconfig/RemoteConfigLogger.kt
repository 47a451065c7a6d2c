/*
 * Writes info and error logs under a tag made of the remote-config module prefix followed by the
 * caller's tag.
 */
package com.tencent.news.remoteconfig

import com.tencent.news.log.LogFacade
import com.tencent.news.log.constants.LogModuleConstants

object RemoteConfigLogger {

    fun logInfo(tag: String, message: String) {
        LogFacade.i(LogModuleConstants.REMOTE_CONFIG_PREFIX.modulePrefix + tag, message)
    }

    fun logError(tag: String, message: String) {
        LogFacade.e(LogModuleConstants.REMOTE_CONFIG_PREFIX.modulePrefix + tag, message)
    }
}
