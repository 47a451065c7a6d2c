/*
 * Restores a seek interceptor from a saved Bundle and hands it out once, and only to the item
 * whose id matches it. registerInterceptor publishes this provider in the list adapter's service
 * registry so list code can look it up.
 */
package com.tencent.news.kkvideo.shortvideo

import android.os.Bundle
import com.tencent.news.data.ItemClassifier
import com.tencent.news.kkvideo.shortvideo.contract.InterceptorProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.interceptor.InterceptorFactory
import com.tencent.news.video.interceptor.SeekInterceptor

class ShortVideoInterceptorProvider(bundle: Bundle?) : InterceptorProvider {

    private var mInterceptor: SeekInterceptor? = InterceptorFactory.restoreInterceptor(bundle)

    override fun getInterceptor(item: Item): SeekInterceptor? {
        val interceptor = mInterceptor ?: return null
        if (ItemClassifier.isItemIdEqual(item, interceptor.itemId)) {
            // Clearing the field before returning makes the handoff one-shot; a non-matching item
            // leaves the interceptor in place for a later match.
            mInterceptor = null
            return interceptor
        }
        return null
    }

    fun registerInterceptor(videoManager: BaseShortVideoManager?) {
        videoManager?.getListAdapter()?.registerService(InterceptorProvider::class.java, this)
    }

}
