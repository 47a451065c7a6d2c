/*
 * Gives the app-private file path where CrashReporter finds and deletes sub-process crash stacks.
 */
package com.tencent.news.bugly

import android.content.Context
import java.io.File

internal object SubProcessCrashFile {
    fun getCrashFilePath(context: Context): String {
        return File(context.filesDir, "sub_process_crash.txt").absolutePath
    }
}
