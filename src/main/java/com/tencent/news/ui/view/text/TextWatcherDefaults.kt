package com.tencent.news.ui.view.text

import android.text.Editable
import android.text.TextWatcher

/**
 * 场景: 当 kotlin 的类要实现 [TextWatcher] 时, 要求必须实现 [beforeTextChanged] 方法,
 * [afterTextChanged] 方法, [onTextChanged] 方法.
 *
 * 解决：[TextWatcherDefaults] 为 [beforeTextChanged] 与 [afterTextChanged] 方法提供空实现,
 * 实现类只需实现 [onTextChanged] 方法.
 */
interface TextWatcherDefaults : TextWatcher {

    /**
     * Empty body, so an implementer only has to supply onTextChanged; the editable is ignored
     * here.
     */
    override fun afterTextChanged(editable: Editable?) {
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }
}
