/*
 * Defines a common face for a text-showing view that emoji code can read size, text and the view
 * itself from, and write text back to. The defaults give an adjusted size of text size plus the
 * emoji panel padding, report emoji as enabled, and leave setText empty. Each member first asks
 * PatchRedirectCenter for a redirector under its own id and, when one is returned, hands it the
 * call and uses its result in place of the default body.
 */
package com.tencent.news.ui.emojiinput.view

import android.view.View
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.ui.emojiinput.EmojiDimens

interface EmojiTextTarget {
    val textSize: Int

    val text: CharSequence

    val view: View

    /**
     * Worked example: a textSize of 40 with an emojiPanelPadding of 6 gives 46; the sum is
     * recomputed on every read, so it follows later changes to textSize.
     */
    val adjustedTextSize: Int
        get() {
            val patchRedirector = PatchRedirectCenter.getRedirector(31612, 2.toShort())
            if (null != patchRedirector) return (patchRedirector.redirect(2.toShort(), this) as Int)
            return textSize + EmojiDimens.emojiPanelPadding
        }

    fun isEmojiEnabled(): Boolean {
        val patchRedirector = PatchRedirectCenter.getRedirector(31612, 3.toShort())
        if (null != patchRedirector) return (patchRedirector.redirect(3.toShort(), this) as Boolean)
        return true
    }

    // Does nothing unless overridden.
    fun setText(sequence: CharSequence) {
        val patchRedirector = PatchRedirectCenter.getRedirector(31612, 1.toShort())
        if (null != patchRedirector) {
            patchRedirector.redirect(1.toShort(), this, sequence)
        }
    }
}
