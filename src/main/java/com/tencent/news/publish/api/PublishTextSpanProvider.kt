/*
 * Builds a SpannableString from content for a given EditText; the result may be null.
 */
package com.tencent.news.publish.api

import android.text.SpannableString
import android.widget.EditText

import com.tencent.news.qnrouter.annotation.Api

/**
 * 富文本处理器.
 */
@Api
interface PublishTextSpanProvider {

    fun createSpannable(editText: EditText, content: String): SpannableString?
}
