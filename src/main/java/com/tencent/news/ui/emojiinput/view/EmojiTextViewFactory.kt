/*
 * Wraps either a TextView or a TextLayoutView in an anonymous EmojiTextTarget, so emoji code can
 * treat both kinds of view alike. Each wrapper captures its view and the emojiEnabled flag when it
 * is created. Its getters read the current size and text from that view on every call. Only the
 * TextView wrapper overrides setText; the TextLayoutView wrapper keeps the interface default, so
 * writing text through it leaves the view unchanged when no redirector is present. Every factory
 * method, initializer and member first checks PatchRedirectCenter under its own ids and hands over
 * the call when a redirector is returned.
 */
package com.tencent.news.ui.emojiinput.view

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.ui.emojiinput.utils.EmojiUtil
import com.tencent.news.ui.view.TextLayoutView

object EmojiTextViewFactory {
    init {
        val patchRedirector = PatchRedirectCenter.getRedirector(31611, 1.toShort())
        if (null != patchRedirector) {
            patchRedirector.redirect(1.toShort(), this)
        }
    }

    /**
     * The flag passed here is fixed for the life of the returned target; isEmojiEnabled always
     * reports it unless a redirector answers instead.
     */
    @JvmStatic
    fun createForTextView(textView: TextView, emojiEnabled: Boolean): EmojiTextTarget {
        val patchRedirector = PatchRedirectCenter.getRedirector(31611, 2.toShort())
        if (null != patchRedirector) return (patchRedirector.redirect(2.toShort(), textView, emojiEnabled) as EmojiTextTarget)
        return object : EmojiTextTarget {
            init {
                val patchRedirector1 = PatchRedirectCenter.getRedirector(31609, 1.toShort())
                if (null != patchRedirector1) {
                    patchRedirector1.redirect(1.toShort(), this, textView, emojiEnabled)
                }
            }

            override val textSize: Int
                public get() {
                    val patchRedirector1 = PatchRedirectCenter.getRedirector(31609, 4.toShort())
                    if (null != patchRedirector1) return (patchRedirector1.redirect(4.toShort(), this) as Int)
                    // TextView reports its size as a pixel Float, and toInt truncates it, so 41.9
                    // becomes 41.
                    return textView.textSize.toInt()
                }

            override val text: CharSequence
                public get() {
                    val patchRedirector1 = PatchRedirectCenter.getRedirector(31609, 3.toShort())
                    if (null != patchRedirector1) return (patchRedirector1.redirect(3.toShort(), this) as CharSequence)
                    return textView.text
                }

            override val view: View
                public get() {
                    val patchRedirector1 = PatchRedirectCenter.getRedirector(31609, 2.toShort())
                    if (null != patchRedirector1) return (patchRedirector1.redirect(2.toShort(), this) as View)
                    return textView
                }

            override fun isEmojiEnabled(): Boolean {
                val patchRedirector1 = PatchRedirectCenter.getRedirector(31609, 6.toShort())
                if (null != patchRedirector1) return (patchRedirector1.redirect(6.toShort(), this) as Boolean)
                return emojiEnabled
            }

            override fun setText(sequence: CharSequence) {
                val patchRedirector1 = PatchRedirectCenter.getRedirector(31609, 5.toShort())
                if (null != patchRedirector1) {
                    patchRedirector1.redirect(5.toShort(), this, sequence)
                    return
                }
                // Text made only of emoji gets LinkMovementMethod, which lets the view handle taps
                // on clickable spans. Nothing here clears it again, so it stays on the view for
                // any text set later.
                if (EmojiUtil.isPureEmoji(sequence)) {
                    textView.movementMethod = LinkMovementMethod.getInstance()
                }
                textView.text = sequence
            }
        }
    }

    /**
     * Unlike the TextView wrapper, this target has no setText override, so calls to it fall
     * through to the interface's empty default.
     */
    @JvmStatic
    fun createForTextLayoutView(textLayoutView: TextLayoutView, emojiEnabled: Boolean): EmojiTextTarget {
        val patchRedirector = PatchRedirectCenter.getRedirector(31611, 3.toShort())
        if (null != patchRedirector) return (patchRedirector.redirect(3.toShort(), textLayoutView, emojiEnabled) as EmojiTextTarget)
        return object : EmojiTextTarget {
            init {
                val patchRedirector1 = PatchRedirectCenter.getRedirector(31610, 1.toShort())
                if (null != patchRedirector1) {
                    patchRedirector1.redirect(1.toShort(), this, textLayoutView, emojiEnabled)
                }
            }

            override val textSize: Int
                public get() {
                    val patchRedirector1 = PatchRedirectCenter.getRedirector(31610, 4.toShort())
                    if (null != patchRedirector1) return (patchRedirector1.redirect(4.toShort(), this) as Int)
                    // The size comes from the paint of the layout the view holds at the moment of
                    // the call, so it follows any layout the view swaps in later.
                    return textLayoutView.layout.paint.textSize.toInt()
                }

            override val text: CharSequence
                public get() {
                    val patchRedirector1 = PatchRedirectCenter.getRedirector(31610, 3.toShort())
                    if (null != patchRedirector1) return (patchRedirector1.redirect(3.toShort(), this) as CharSequence)
                    return textLayoutView.text
                }

            override val view: View
                public get() {
                    val patchRedirector1 = PatchRedirectCenter.getRedirector(31610, 2.toShort())
                    if (null != patchRedirector1) return (patchRedirector1.redirect(2.toShort(), this) as View)
                    return textLayoutView
                }

            override fun isEmojiEnabled(): Boolean {
                val patchRedirector1 = PatchRedirectCenter.getRedirector(31610, 5.toShort())
                if (null != patchRedirector1) return (patchRedirector1.redirect(5.toShort(), this) as Boolean)
                return emojiEnabled
            }
        }
    }
}
