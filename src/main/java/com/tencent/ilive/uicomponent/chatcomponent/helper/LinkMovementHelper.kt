package com.tencent.ilive.uicomponent.chatcomponent.helper

import android.text.method.LinkMovementMethod

/**
 * The movement method that lets the chat rows' clickable spans (a sender's name) take taps; one
 * instance is shared by every row.
 */
class LinkMovementHelper : LinkMovementMethod() {
    companion object {
        @JvmStatic
        val instance: LinkMovementHelper by lazy { LinkMovementHelper() }
    }
}
