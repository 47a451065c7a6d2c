/*
 * Checks one publish entry: a null or shielded entry gives false, and any other entry gives true
 * only if it has some content to show.
 */
package com.tencent.ilive.base.model

public fun isIncomplete(data: SingleAnchorPublishInfo?, shieldSet: Set<Int>): Boolean {
    if (data == null || shieldSet.contains(data.id)) {
        return false
    }
    val content = data.content
    val pic = data.pic
    // Blank strings count as absent, and && binds tighter than ||.
    if (content != null && content.isBlank() .not() ||
        pic != null && pic.isBlank() .not() ||
        data.h5_info != null || data.vid_info != null) {
        return true
    }
    return false
}
