/*
 * Supplies the request settings shared by struct user pages 207, 208 and 509. Every item maps to
 * one fixed key, which also serves as its URL, and only guest-forward requests carry extra
 * parameters. Query type, page request and needsStructPage simply delegate to StructItemProvider
 * defaults.
 */
package com.tencent.news.user.page

import com.tencent.news.arch.struct.StructItemProvider
import com.tencent.news.core.list.model.ListRequestForward
import com.tencent.news.core.page.model.StructPageWidget
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.renews.network.base.command.TNRequestBuilder
import androidx.annotation.WorkerThread

open class UserStructPageConfig : StructItemProvider {
    override fun getItemKey(item: Item): String = "gw/page/user_page"

    override fun getQueryType(): Int = super.getQueryType()

    override fun getItemUrl(item: Item): String =
        getItemKey(item)

    override fun buildRequestParams(
        forwardType: Int,
        item: Item
    ): Map<String, String>? {
        // Only forward type 2 sends guest parameters. Every other type gets an empty map, never
        // null.
        if (forwardType == 2) {
            val guestInfo = ItemHelper.Helper.getGuestInfo(item)
            // A missing guest info or suid yields an empty guestSuid. visit_type is "master" only
            // when isMaster agrees, and empty otherwise.
            return mapOf(
                "guestSuid" to (guestInfo?.suid ?: ""),
                "visit_type" to if (GuestInfoUtils.isMaster(guestInfo)) {
                    "master"
                } else {
                    ""
                },
            )
        }
        return emptyMap()
    }

    /**
     * Must be called off the main thread.
     */
    @WorkerThread
    override fun requestPage(
        @ListRequestForward forwardType: Int,
        channel: IChannelModel,
        item: Item?,
        builder: TNRequestBuilder<*>,
        itemKey: String,
    ): StructPageWidget? {
        return super.requestPage(
            forwardType,
            channel,
            item,
            builder,
            itemKey,
        )
    }

    override fun needsStructPage(item: Item): Boolean {
        return super.needsStructPage(item)
    }
}
