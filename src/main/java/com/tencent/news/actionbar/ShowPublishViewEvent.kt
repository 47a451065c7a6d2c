package com.tencent.news.actionbar

import android.content.Context
import java.lang.ref.WeakReference

/**
 * A sticky request to open the comment publisher of an article on the page that runs in
 * [context]: the comment panel showing that article on that page opens its writing view and
 * removes the event (VerticalVideoCommentWidget).
 */
class ShowPublishViewEvent(
    private val itemId: String?,
    context: Context?,
) {
    private val contextRef = WeakReference(context)

    fun getItemId(): String? = itemId

    /**
     * Whether the request was made for the page running in [context].
     */
    fun isTarget(context: Context?): Boolean = context != null && contextRef.get() === context
}
