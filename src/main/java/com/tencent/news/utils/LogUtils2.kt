package com.tencent.news.utils

import android.util.Log
import com.tencent.news.qnrouter.service.Services

object LogUtils2 {

    // Falls back to a logger that does nothing when no service is registered
    @JvmStatic
    fun getLogger(): AsyncLogger {
        // Called before lookup so the service registry is initialised.
        Services.instance()
        // A new no-op logger object is created on each call when no service is registered.
        return Services.get(AsyncLogger::class.java) ?: object : AsyncLogger {
            override fun isReady(): Boolean {
                return false
            }

            override fun postDelayed(r: Runnable, delayMillis: Long) {
            }

            override fun logError(tag: String, msg: String?, tr: Throwable?) {
            }

            override fun bytesToString(data: ByteArray): String {
                return ""
            }
        }
    }

    @JvmStatic
    fun getFlag(key: String, defVal: Boolean): Boolean {
        // Without a registered FlagProvider the default is returned unchanged.
        return Services.get(FlagProvider::class.java)?.getFlag(key, defVal) ?: defVal
    }

    @JvmStatic
    @JvmOverloads
    fun log(key: String, log: String?, e: Throwable? = null) {
        getLogger().logError(key, log, e)
    }

    /**
     * Info logs go to logcat only; the async logger takes errors.
     */
    @JvmStatic
    fun logInfo(key: String, log: String?) {
        Log.i(key, log ?: "")
    }
}
