package com.tencent.news.publish

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.view.DimenUtils

/**
 * Read once on first access; later config changes are not picked up. Defaults to 128.
 */
val minKeyboardHeight by lazy { RDConfig.getInt("minKeyboardHeight", 128) }

fun minKeyboardHeight(): Int {
    return minKeyboardHeight
}

/**
 * Watches a window's root view and tells its listeners when the soft keyboard opens (with its
 * height) or closes: the keyboard counts as open while the part of the root hidden below the
 * visible frame is taller than minKeyboardHeight (dp).
 */
class SoftKeyboardStateHelper(private val rootView: View) : ViewTreeObserver.OnGlobalLayoutListener {

    interface SoftKeyboardStateListener {
        fun onSoftKeyboardOpened(keyboardHeight: Int)

        fun onSoftKeyboardClosed()
    }

    enum class KeyboardState {
        Open,
        Close
    }

    private val listeners = mutableListOf<SoftKeyboardStateListener>()

    private var keyboardOpened = false

    init {
        keyboardOpened = getKeyboardHeight(rootView) > 0
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun addSoftKeyboardStateListener(listener: SoftKeyboardStateListener): SoftKeyboardStateHelper {
        listeners.add(listener)
        return this
    }

    fun removeSoftKeyboardStateListener(listener: SoftKeyboardStateListener) {
        listeners.remove(listener)
    }

    override fun onGlobalLayout() {
        val keyboardHeight = getKeyboardHeight(rootView)
        if (!keyboardOpened && keyboardHeight > 0) {
            keyboardOpened = true
            listeners.toList().forEach { it.onSoftKeyboardOpened(keyboardHeight) }
        } else if (keyboardOpened && keyboardHeight <= 0) {
            keyboardOpened = false
            listeners.toList().forEach { it.onSoftKeyboardClosed() }
        }
    }

    companion object {
        /**
         * The keyboard's height over the root view, or 0 when it is closed.
         */
        @JvmStatic
        fun getKeyboardHeight(rootView: View?): Int {
            val root = rootView ?: return 0
            val visible = Rect()
            root.getWindowVisibleDisplayFrame(visible)
            val hidden = root.rootView.height - visible.bottom
            return if (hidden > DimenUtils.dp2px(minKeyboardHeight())) hidden else 0
        }

        @JvmStatic
        fun getKeyboardState(rootView: View?): KeyboardState {
            return if (getKeyboardHeight(rootView) > 0) KeyboardState.Open else KeyboardState.Close
        }
    }
}
