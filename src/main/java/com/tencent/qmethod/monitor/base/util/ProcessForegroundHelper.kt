package com.tencent.qmethod.monitor.base.util

/**
 * Whether this process is in front, with the source that told it last: a state switch (named by
 * its observer) or a query of the foreground detector.
 */
object ProcessForegroundHelper {

    @Volatile
    var isForeground: Boolean = true
        private set

    @Volatile
    var source: String = ""
        private set

    @Volatile
    var updateTime: Long = 0L
        private set

    /**
     * The app came from the background: it is in front now.
     */
    @JvmStatic
    fun updateFromBackground(observerName: String) {
        update(true, observerName)
    }

    /**
     * The app left the front: it is in the background now.
     */
    @JvmStatic
    fun updateFromForeground(observerName: String) {
        update(false, observerName)
    }

    @JvmStatic
    fun updateStateFromEx(foreground: Boolean, source: String?) {
        update(foreground, source ?: "")
    }

    private fun update(foreground: Boolean, from: String) {
        isForeground = foreground
        source = from
        updateTime = System.currentTimeMillis()
    }
}
