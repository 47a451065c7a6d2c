package com.tencent.news.extension

/**
 * Runs this runnable on the main thread as its next message, so it comes after the layout or
 * scroll that just ended (and the item animations that layout queued) instead of inside it.
 */
fun Runnable.toRunFastForPendingAnimation() = postOnMain(this)
