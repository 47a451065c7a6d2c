/*
 * Process-wide set of seen keys: isNotRecorded is false for null, recordUrl ignores null, and
 * nothing here ever removes an entry.
 */
package com.tencent.news.hippy.list

/**
 * 进程内记录已出现过的 key，未记录过的视为首次（冷启动）打开
 */
object PageUrlRecorder {

    private val recordedUrls: HashSet<String> = HashSet()

    fun isNotRecorded(url: String?): Boolean {
        return url != null && !recordedUrls.contains(url)
    }

    fun recordUrl(url: String?) {
        url?.let { recordedUrls.add(it) }
    }
}
