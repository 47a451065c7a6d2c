package com.tencent.news.vip.data

object VipStatusUtils {

/**
 * Whether the given status counts as active (status 2 or 3).
 */
@JvmStatic
fun isActiveStatus(status: Int): Boolean {
    // Only the values 2 and 3 count as active; every other value, including zero and negatives, is
    // treated as inactive.
    return status == 2 || status == 3
}
}
