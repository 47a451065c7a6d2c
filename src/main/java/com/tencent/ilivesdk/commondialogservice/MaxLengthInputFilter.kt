/*
 * Caps the text an input field can hold and calls the callback whenever an edit arrives once no
 * room is left.
 */
package com.tencent.ilivesdk.commondialogservice

import android.text.Spanned
import com.tencent.falco.utils.ExitAnimListener

class MaxLengthInputFilter(private var callback: () -> Unit, maxLength: Int) : ExitAnimListener.InputFilterBase(maxLength) {

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        // Room left is maxLength minus the text outside the replaced range (dstart until dend),
        // measured with ExitAnimListener.textLength; for example, maxLength 10 with 8 units kept
        // leaves keep = 2.
        var keep = maxLength - (ExitAnimListener.textLength(dest?.subSequence(0, dstart)) + ExitAnimListener.textLength(dest?.subSequence(dend, dest.length)))
        return when {
            // With no room, the callback fires and the empty string rejects the whole insertion.
            keep <= 0 -> {
                callback()
                ""
            }
            // Returning null tells Android to accept the inserted text unchanged.
            keep >= ExitAnimListener.textLength(source?.subSequence(start, end)) -> null // keep original
            else -> {
                // Otherwise only a shortened piece of the source, cut by ExitAnimListener.subText,
                // is inserted.
                ExitAnimListener.subText(source, start, keep + 1)
            }
        }
    }

}
