/*
 * Reads a video page host's transition state by fetching its CareVideoPageState behavior and
 * checking that behavior's flags; a missing behavior or flag counts as not set, so
 * isTransitionBlocked is then true.
 */
package com.tencent.news.kkvideo.shortvideov2.transition

import com.tencent.news.extension.isTrue
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost

fun findTransitionBehavior(host: VideoPageHost?): CareVideoPageState? {
    return host?.getBehavior(CareVideoPageState::class.java)
}

fun isTransitionLocked(host: VideoPageHost?): Boolean {
    // A null host counts as locked, while the other helpers treat it as unset.
    if (host == null) return true
    return findTransitionBehavior(host)?.isTransitionActive.isTrue()
}

fun isHostSubPageReady(host: VideoPageHost?): Boolean {
    val behavior = findTransitionBehavior(host)
    return behavior?.isSubPageReady.isTrue()
}

fun isTransitionBlocked(host: VideoPageHost): Boolean {
    val behavior = findTransitionBehavior(host)
    return !behavior?.isSubPageShown.isTrue()
}
