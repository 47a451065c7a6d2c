/*
 * Decides per author suid whether an item should be shown, keeping all state in in-memory maps. An
 * author is refused for good once followed; otherwise the third qualifying call shows an item, and
 * from then on only that one item is accepted.
 */
package com.tencent.news.kkvideo.utils

import com.tencent.news.cache.UserFocusCache
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.utils.remotevalue.RemoteValueConfig

object ItemShowFilter {
    /**
     * Read once when the object loads and compared against seconds, not milliseconds.
     */
    private val intervalSeconds = RemoteValueConfig.getMaxIntervalShowBottomFocus()
    private const val INVALID_FLAG = "INVALID"
    private val lastItemIdBySuid = HashMap<String, String>()
    private val showCountBySuid = HashMap<String, Int>()
    private val lastShowTimeBySuid = HashMap<String, Long>()

    @JvmStatic
    fun shouldShowItem(item: Item?): Boolean {
        if (item == null) return false

        if (!RemoteValueConfig.isCareVideoBottomFocusEnabled()) return false

        // The same guest info decides both the suid key and the follow check.
        val suid = GuestInfoUtils.getGuestInfo(item).suid
        if (UserFocusCache.getInstance().isFocused(GuestInfoUtils.getGuestInfo(item))) {
            markInvalid(suid)
            return false
        }

        if (!ItemClassifier.isFromCareCpList(item)) return false

        if (lastItemIdBySuid[suid] == INVALID_FLAG) return false

        // The item chosen earlier returns true on every later call.
        if (lastItemIdBySuid[suid] == item.id) return true

        val id = lastItemIdBySuid[suid]
        // Another item already holds this suid's slot, so every other item is refused.
        if (!id.isNullOrBlank() && lastItemIdBySuid[suid] != INVALID_FLAG) {
            return false
        }

        // A gap longer than the interval resets the count to 1 and refuses this call.
        if (isIntervalElapsed(suid)) return false

        var showCount = showCountBySuid[suid] ?: 0
        // Counts 0 and 1 are bumped and refused, so calls go 0→1, 1→2, and the third passes.
        if (showCount < 2) {
            showCountBySuid[suid] = ++showCount
            return false
        }

        lastItemIdBySuid[suid] = item.id
        showCountBySuid[suid] = (showCountBySuid[suid] ?: 0) + 1
        return true
    }

    /**
     * The first call stores the current time and returns false; the time is refreshed only when
     * the gap exceeds intervalSeconds, so it measures from first sight or the last reset.
     */
    fun isIntervalElapsed(suid: String): Boolean {
        val currentTime = System.currentTimeMillis() / 1000
        var lastTime = lastShowTimeBySuid[suid]
        if (lastTime == null) {
            lastTime = currentTime
            lastShowTimeBySuid[suid] = currentTime
        }
        return if (currentTime - lastTime > intervalSeconds) {
            lastShowTimeBySuid[suid] = currentTime
            showCountBySuid[suid] = 1
            true
        } else {
            false
        }
    }

    @JvmStatic
    fun markInvalid(suid: String) {
        // Nothing in this object resets the flag, so the suid stays refused while the process
        // lives.
        lastItemIdBySuid[suid] = INVALID_FLAG
    }
}
