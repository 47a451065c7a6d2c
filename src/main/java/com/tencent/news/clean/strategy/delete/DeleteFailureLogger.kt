/*
 * Error handler bound to one file; it logs that file's failed deletion, with the throwable, under
 * the shared tag.
 */
package com.tencent.news.clean.strategy.delete

import com.tencent.news.utils.LogUtils2
import java.io.File

internal class DeleteFailureLogger(private val visitFile: File) : (Throwable?) -> Unit {
    override fun invoke(reason: Throwable?) {
        LogUtils2.log(LOG_TAG, "delete $visitFile failed", reason)
    }
}

private const val LOG_TAG = "CleanServiceManager"
