/*
 * Reads this process's /proc files to report virtual size and the open-file limit, and picks a
 * memory budget from process bitness. Status is re-read on each call, while limits is read once
 * and cached. Both go through parseLine, which finds the first line with a prefix, applies a token
 * parser and gives -1 when nothing parses.
 */
package com.tencent.news.utils.memory

import android.text.TextUtils
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.StringUtil
import java.io.File

object Memory {
    /**
     * Read once, when Memory is first used, and placed in both /proc paths.
     */
    private val pid = android.os.Process.myPid()

    private fun readLines(path: String): List<String> {
        PatchRedirectCenter.getRedirector(37330, 2)?.let { return it.redirect(2, this, path) as List<String> }
        return File(path).readLines()
    }

    private val limits: Lazy<List<String>> = lazy {
        val r = readLines("/proc/${pid}/limits")
        r
    }

    private fun getStatusLines(): List<String> {
        PatchRedirectCenter.getRedirector(37330, 4)?.let { return it.redirect(4, this) as List<String> }
        return readLines("/proc/${pid}/status")
    }

    private fun getLimitLines(): List<String> {
        PatchRedirectCenter.getRedirector(37330, 3)?.let { return it.redirect(3, this) as List<String> }
        return limits.value
    }

    fun getVmSize(): Long {
        PatchRedirectCenter.getRedirector(37330, 6)?.let { return it.redirect(6, this) as Long }
        return getStatusValue("VmSize")
    }

    private fun getStatusValue(prefix: String): Long {
        PatchRedirectCenter.getRedirector(37330, 11)?.let { return it.redirect(11, this, prefix) as Long }
        // A line such as "VmSize:   123456 kB" is split into tokens, and the first all-digit one,
        // 123456, is returned; the kernel gives this value in kB.
        return parseLine(getStatusLines(), prefix) { line ->
            line.replace("\t", " ")
                .split(" ")
                .firstOrNull { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }
        }
    }

    private fun parseLimitValue(prefix: String): Long {
        PatchRedirectCenter.getRedirector(37330, 13)?.let { return it.redirect(13, this, prefix) as Long }
        // For "Max open files  4096  4096  files", the prefix is removed and the first all-digit
        // token, 4096, is returned; it is the soft limit.
        return parseLine(getLimitLines(), prefix) { line ->
            line.removePrefix(prefix)
                .split(" ")
                .firstOrNull { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }
                ?.trim()
        }
    }

    private fun parseLine(lines: List<String>, prefix: String, valueParser: (String) -> String?): Long {
        // Matching ignores case and uses only the first hit. Line breaks are stripped first. A
        // missing line or a line with no digit token leaves value null, and -1 is passed as the
        // fallback.
        val value = lines
            .firstOrNull { it.startsWith(prefix, ignoreCase = true) } // 使用大小写不敏感的匹配
            ?.cleanUp()
            ?.let(valueParser)
        return StringUtil.parseLongSafe(value, -1L)
    }

    @JvmStatic
    fun getMaxOpenFiles(): Long {
        PatchRedirectCenter.getRedirector(37330, 12)?.let { return it.redirect(12) as Long }
        return parseLimitValue("Max open files")
    }

    private fun String.cleanUp() = replace(Regex("\r\n|\r|\n"), "")

    fun getMemoryBudget(): Long {
        PatchRedirectCenter.getRedirector(37330, 10)?.let { return it.redirect(10, this) as Long }
        // A 64-bit process gets 512 MB, which megaBytes turns into 536870912 bytes. Any other
        // process gets 4 MB, including one where the pre-M reflective check fails.
        return if (AbiUtils.is64BitProcess(AppUtil.getGlobalApplication())) {
            512.megaBytes
        } else {
            4.megaBytes
        }
    }
}

private val Int.megaBytes get() = (this * 1024L * 1024L)
