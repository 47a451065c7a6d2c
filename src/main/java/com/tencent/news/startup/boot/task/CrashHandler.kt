/*
 * Installs a process-wide uncaught-exception handler that writes the crash to a file and then ends
 * the process. installHandler registers a lambda that sends every uncaught throwable, from any
 * thread, to handleUncaughtException. That method calls saveCrashLog before killing the process,
 * so the log is written before exit. saveCrashLog can also be called on its own, and it reports
 * failure through its Result.
 */
package com.tencent.news.startup.boot.task

import android.app.Application
import android.os.Process
import com.tencent.news.bugly.SubProcessCrashFile
import java.io.File
import kotlin.system.exitProcess

object CrashHandler {

    /**
     * 安装全局未捕获异常处理器
     * @param skipInstall true：跳过安装
     */
    fun installHandler(application: Application, skipInstall: Boolean, processName: String) {
        if (skipInstall) return
        Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, exception ->
            handleUncaughtException(application, processName, thread, exception)
        }
    }

    private fun handleUncaughtException(
        application: Application,
        processName: String,
        thread: Thread,
        exception: Throwable
    ) {
        saveCrashLog(application, processName, thread, exception)
        Process.killProcess(Process.myPid())
        exitProcess(10)
    }

    fun saveCrashLog(
        application: Application,
        processName: String,
        thread: Thread,
        exception: Throwable
    ): Result<File> = runCatching {
        val crashInfo = buildString {
            appendLine("进程${processName}/${thread.name}发生crash:")
            appendLine(exception.message)
            append(exception.stackTraceToString())
        }
        val file = File(SubProcessCrashFile.getCrashFilePath(application))
        if (file.parentFile?.exists() == false) {
            file.parentFile?.mkdirs()
        }
        if (!file.exists()) {
            file.createNewFile()
        }
        // writeText replaces any earlier content, so the file holds only the most recent crash.
        file.writeText(crashInfo)
        file
    }
}
