/*
 * Builds mute cache keys from a context, a prefix read on every call and, for some items, the item
 * id, so mute state is shared per prefix or kept per item.
 */
package com.tencent.news.kkvideo.playlogic.mute

import android.content.Context
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.ListItemUtils2

class ItemMuteKeyProvider @JvmOverloads constructor(
    private val context: Context?,
    private val keyPrefixSupplier: () -> String,
    private val itemSupplier: (() -> Item?)? = null,
) : MuteKeyProvider {

    override fun getKey(): String {
        // A null context prints as "null"; e.g. prefix "feed" and a qualifying item with id "9"
        // give "<context>_feed_9".
        return "${context}_${keyPrefixSupplier()}${getItemSuffix()}"
    }

    private fun getItemSuffix(): String {
        // Without an item supplier the key never varies by item.
        val supplier = itemSupplier ?: return ""
        val item = supplier.invoke()

        // Paid items, column-tag items, or any item when the per-item switch is on get their own
        // key; a null item then gets "_empty_item".
        return if (
            ListItemUtils2.needsPay(item) ||
            ListItemUtils2.isColumnTag(item) ||
            isNormalChannelMuteByItem()
        ) {
            "_${item?.id ?: "empty_item"}"
        } else {
            ""
        }
    }

}
