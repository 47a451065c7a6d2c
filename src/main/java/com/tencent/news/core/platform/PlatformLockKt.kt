package com.tencent.news.core.platform

/**
 * Runs [action] holding this lock (released also when it throws), and returns its result. When
 * KMM locks are switched off ([isKmmLockDisabled]) the action runs unlocked.
 */
inline fun <T> PlatformLock.withLock(action: () -> T): T {
    if (isKmmLockDisabled()) return action()
    lock()
    try {
        return action()
    } finally {
        unlock()
    }
}
