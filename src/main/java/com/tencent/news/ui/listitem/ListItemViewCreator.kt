/*
 * Registers as OperatorHandlerProvider and hands out a ListItemHelper2 subclass. Its dislike
 * handling also reports the disliked item to an optional callback.
 */
package com.tencent.news.ui.listitem

import android.content.Context
import android.view.View
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service

@Service(service = OperatorHandlerProvider::class)
class ListItemViewCreator : OperatorHandlerProvider {
    override fun getOperatorHandler(context: Context, pageTag: String, clickCallback: ((Item) -> Unit)?): ListItemHost {
        return ClickCallbackItemView(context, pageTag, clickCallback)
    }


    class ClickCallbackItemView(
        context: Context,
        pageTag: String,
        private val clickCallback: ((Item) -> Unit)?
    ) : ListItemHelper2(context, pageTag) {
        /**
         * The base handling runs first and the callback then receives the item; a null callback
         * adds nothing.
         */
        override fun onDislikeConfirmed(item: Item, contextView: View, tag: String) {
            super.onDislikeConfirmed(item, contextView, tag)
            clickCallback?.invoke(item)
        }
    }
}
