/*
 * Re-lays out the watched EditText on every text change so its measured size tracks its content.
 */
package com.tencent.news.hippy.list.ui.messageboard

import android.widget.EditText
import com.tencent.news.ui.view.text.TextWatcherDefaults

class EditTextWatcher(private val editText: EditText) : TextWatcherDefaults {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        editText.requestLayout()
    }
}
