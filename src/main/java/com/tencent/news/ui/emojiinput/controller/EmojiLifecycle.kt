/*
 * Keeps an emoji view registered with EmojiLooper only while it sits in a window: attach stores
 * the trigger in a view tag, and the shared listener re-registers the view from that tag on attach
 * and unregisters it on detach.
 */
package com.tencent.news.ui.emojiinput.controller

import android.view.View
import com.tencent.news.ui.component.ViewIds

object EmojiLifecycle {
    // Hands a view back to the looper whenever it is attached again, and releases it on detach
    val attachStateChangeListener: View.OnAttachStateChangeListener by lazy {
        object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                val tag = v.getTag(ViewIds.VIEW_54)
                EmojiLooper.attachView(v, tag as? Runnable)
            }

            override fun onViewDetachedFromWindow(v: View) {
                EmojiLooper.detachView(v)
            }
        }
    }

    fun View.attach(trigger: Runnable) {
        // Removing before adding means repeated calls, including attachView's own call from inside
        // the listener, leave a single registration.
        removeOnAttachStateChangeListener(attachStateChangeListener)
        setTag(ViewIds.VIEW_54, trigger)
        addOnAttachStateChangeListener(attachStateChangeListener)
    }

    fun View.detach() {
        removeOnAttachStateChangeListener(attachStateChangeListener)
    }
}
