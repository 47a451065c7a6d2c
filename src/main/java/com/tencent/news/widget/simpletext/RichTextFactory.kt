/*
 * Creates RichTextBuilder instances and turns a null text into an empty string;
 * createWithAppContext uses the global application as context.
 */
package com.tencent.news.widget.simpletext

import android.content.Context
import com.tencent.news.utils.AppUtil

object RichTextFactory {
fun createWithAppContext(text: CharSequence?): RichTextBuilder {
    return RichTextBuilder(AppUtil.getGlobalApplication(), text ?: "")
}

fun create(context: Context, text: CharSequence?): RichTextBuilder {
    return RichTextBuilder(context, text ?: "")
}
}
