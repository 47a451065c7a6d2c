/*
 * Builds a ComponentRequest for an IRoutableItem. The item's routingKey becomes the Uri authority
 * and its routingFallbackKey becomes the path. The item is also stored as a parcelable under its
 * own key, and both keys are set as scheme and host overrides.
 */
package com.tencent.news.qnrouter.item

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.tencent.news.articleprovider.api.IRoutableItem
import com.tencent.news.chain.ChainCallback
import com.tencent.news.qnrouter.component.request.ComponentRequest

/**
 * 方便使用新路由跳转 Item 相关页面
 */
class ItemComponentRequest(
    context: Context,
    item: IRoutableItem,
) : ComponentRequest(context, UriFactory.buildUri(item), null) {

    /**
     * Runs during construction, so the item and overrides are already present before any chained
     * setter calls on the new request.
     */
    init {
        putParcelable(item.parcelableKey, item)
        setSchemeOverride(item.routingKey)
            .setHostOverride(item.routingFallbackKey)
    }

    /**
     * Narrows the return type so chained calls keep the ItemComponentRequest type.
     */
    override fun setResultCallback(callback: ChainCallback<Intent?>?): ItemComponentRequest =
        super.setResultCallback(callback) as ItemComponentRequest

    override fun setHostFragment(fragment: Fragment?): ItemComponentRequest =
        super.setHostFragment(fragment) as ItemComponentRequest

    companion object UriFactory {
        /**
         * 以 routingKey 为 authority、routingFallbackKey 为 path 构造 Uri，构造失败时返回 Uri.EMPTY
         */
        private fun buildUri(item: IRoutableItem): Uri {
            // Catching Throwable means a bad routing key yields an empty Uri instead of failing
            // the constructor.
            return try {
                Uri.Builder()
                    .authority(item.routingKey)
                    .path(item.routingFallbackKey)
                    .build()
            } catch (e: Throwable) {
                Uri.EMPTY
            }
        }
    }
}
