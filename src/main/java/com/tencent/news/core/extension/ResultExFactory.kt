package com.tencent.news.core.extension

object ResultExFactory {

    fun success(message: String = ""): ResultEx {
        return ResultEx(succeed = true, msg = message, error = null, errorCode = 0)
    }

    fun failure(message: String = ""): ResultEx {
        // Failures carry the fixed code -9527001 with no exception attached.
        return ResultEx(succeed = false, msg = message, error = null, errorCode = -9527001)
    }

    /** The typed form: T names what the failed call would have carried. */
    fun <T> failure(): ResultEx {
        return failure("")
    }

    /** A plain result with nothing failed. */
    fun createResult(): ResultEx {
        return success()
    }
}
