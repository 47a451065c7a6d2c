package com.tencent.news.ui.controller

import android.content.Context
import android.view.ViewGroup

/**
 * The Q&A entry of a channel list, shown when the draft tips are not: it keeps the list's root
 * and channel while shown, and drops them on release.
 */
object QaEntryController {

    private var root: ViewGroup? = null

    private var channel: String? = null

    fun show(context: Context, root: ViewGroup, channel: String?) {
        // No entry view exists in the tree; show only keeps where the entry belongs.
        this.root = root
        this.channel = channel
    }

    fun release() {
        root = null
        channel = null
    }
}
