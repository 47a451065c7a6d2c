package com.tencent.dt.guardian

import com.tencent.dt.guardian.inject.GuardianThreadPool
import com.tencent.dt.guardian.inject.TaskExecutor

/**
 * Settings of the DaTong guardian: whether it reports, whether it logs for debugging, the Bugly app
 * id it shares with the crash SDK, the executor its collectors run on and where its reports go.
 */
class GuardianConfig private constructor(builder: Builder) {

    private val enabled: Boolean = builder.enabled
    private val debug: Boolean = builder.debug
    private val buglyAppId: String = builder.buglyAppId
    private val taskExecutor: TaskExecutor = builder.taskExecutor ?: GuardianThreadPool()
    private val reporter: ((String, Map<String, String>) -> Unit)? = builder.reporter

    fun isEnabled(): Boolean = enabled

    fun isDebug(): Boolean = debug

    fun buglyAppId(): String = buglyAppId

    fun taskExecutor(): TaskExecutor = taskExecutor

    fun reporter(): ((String, Map<String, String>) -> Unit)? = reporter

    class Builder {
        internal var enabled: Boolean = false
        internal var debug: Boolean = false
        internal var buglyAppId: String = ""
        internal var taskExecutor: TaskExecutor? = null
        internal var reporter: ((String, Map<String, String>) -> Unit)? = null

        fun enabled(enabled: Boolean) = apply { this.enabled = enabled }

        fun debug(debug: Boolean) = apply { this.debug = debug }

        fun buglyAppId(appId: String) = apply { this.buglyAppId = appId }

        fun taskExecutor(executor: TaskExecutor) = apply { this.taskExecutor = executor }

        fun reporter(reporter: (String, Map<String, String>) -> Unit) = apply { this.reporter = reporter }

        fun build(): GuardianConfig = GuardianConfig(this)
    }
}
