package com.tencent.news.baseline.api

/**
 * What [RobustEngine.start] did; [status] is the line the host logs and reports.
 */
sealed class RobustStartResult(val status: String) {

    /** The engine's hooks are installed as the config asks. */
    object Started : RobustStartResult("started")

    /** The config switched everything off; nothing was installed. */
    object Disabled : RobustStartResult("disabled")

    /** The platform is outside the range the hooks know. */
    class Unsupported(val reason: String) : RobustStartResult("unsupported: $reason")

    /** Starting failed and the hooks were switched off again. */
    class Error(val throwable: Throwable) : RobustStartResult("error: $throwable")
}
