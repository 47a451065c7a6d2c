/*
 * Factory contract annotated with @Api that builds TagEmojiBubble views, either with defaults or
 * for a nullable BubbleTextMode.
 */
package com.tencent.news.tag.api

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.tag.api.view.TagEmojiBubble

@Api
interface TagBubbleFactory {

    fun getDefaultBubbleView(context: Context): TagEmojiBubble

    fun getBubbleView(context: Context, mode: BubbleTextMode?): TagEmojiBubble
}
