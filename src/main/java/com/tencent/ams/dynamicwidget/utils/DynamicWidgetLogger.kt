/*
 * Forwards each log level to the shared Logger and adds a " [DynamicWidget]" prefix to every tag.
 */
package com.tencent.ams.dynamicwidget.utils

import com.tencent.ams.fusion.widget.utils.Logger

object DynamicWidgetLogger {
    fun logDebug(tag: String?, msg: String?) {
        Logger.debug(" [DynamicWidget] $tag", msg)
    }

    fun logInfo(tag: String?, msg: String?) {
        Logger.info(" [DynamicWidget] $tag", msg)
    }

    fun logWarning(tag: String?, msg: String?) {
        Logger.warn(" [DynamicWidget] $tag", msg)
    }

    fun logError(tag: String?, msg: String?, tr: Throwable?) {
        Logger.error(" [DynamicWidget] $tag", msg, tr)
    }
}
