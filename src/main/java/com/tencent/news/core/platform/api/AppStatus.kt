package com.tencent.news.core.platform.api

interface AppStatus {
    val isDebug: Boolean
        get() = false
    /**
     * Has no default, so every implementation must supply it.
     */
    val channel: String
    val isTestMode: Boolean
        get() = false

    /**
     * The id of the current report session; empty where the platform keeps no sessions.
     */
    fun sessionId(): String = ""
}
