/*
 * Appends the sender's name as a clickable span to a TextView. The span is drawn in a given colour
 * with no underline and calls back with the message when tapped.
 */
package com.tencent.ilive.uicomponent.chatcomponent.v2

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.tencent.ilive.uicomponent.chatcomponent.helper.LinkMovementHelper
import com.tencent.ilive.uicomponent.chatcomponentinterface.model.ChatMessageData

object NameSpanHelper {
    @JvmStatic
    fun bindNameSpan(
        isSelf: Boolean,
        view: TextView,
        message: ChatMessageData,
        color: Int,
        clickAction: (ChatMessageData) -> Unit
    ) {
        // For example, a display name of "Tom" becomes "Tom:", and the span covers all four
        // characters.
        val sb = StringBuilder(message.senderInfo.displayName)
        sb.append(":")
        val name = sb.toString()
        val spannableString = SpannableString(name)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                clickAction(message)
            }

            override fun updateDrawState(textView: TextPaint) {
                super.updateDrawState(textView)
                textView.isUnderlineText = false
                textView.color = color
                StyleSpan(Typeface.NORMAL).updateDrawState(textView)
            }
        }
        spannableString.setSpan(
            clickableSpan,
            0,
            spannableString.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // The name is appended rather than set, so the caller must clear the view first. A
        // ClickableSpan only receives taps once a movement method is installed, which the next
        // line does.
        view.append(spannableString)
        view.movementMethod = LinkMovementHelper.instance
        view.isLongClickable = false
    }
}
