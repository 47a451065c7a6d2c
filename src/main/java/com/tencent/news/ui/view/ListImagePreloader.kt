/*
 * Warms the image cache for list items: preloadImages posts the work to the main thread,
 * preloadAllImages walks the list in order, and preloadImage turns each item's singleImageUrl into
 * a prefetch request for the large list image type. Each entry point defers to a
 * PatchRedirectCenter redirector when one exists.
 */
package com.tencent.news.ui.view

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallbackEntry
import com.tencent.news.extension.postOnMain
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.utilshelper.ImageLoaderUtils
import com.tencent.news.utilshelper.ImageRequest2

object ListImagePreloader {
    @JvmStatic
    fun preloadImages(items: List<Item>, callback: ILifeCycleCallbackEntry?) {
        val redirector = PatchRedirectCenter.getRedirector(17376, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), items, callback)
            return
        }
        // Returns at once, because the loop runs later in the posted block, so callers must not
        // expect any image to be requested when this returns.
        postOnMain { preloadAllImages(items, callback) }
    }

    @JvmStatic
    fun preloadAllImages(items: List<Item>, callback: ILifeCycleCallbackEntry?) {
        val redirector = PatchRedirectCenter.getRedirector(17376, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), items, callback)
            return
        }
        items.forEach { item ->
            preloadImage(item, callback)
        }
    }

    @JvmStatic
    fun preloadImage(item: Item?, callback: ILifeCycleCallbackEntry?) {
        val redirector = PatchRedirectCenter.getRedirector(17376, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), item, callback)
            return
        }
        // Null items are skipped silently.
        item ?: return

        val request = ImageRequest2(
            item.singleImageUrl,
            ImageType.LIST_LARGE_IMAGE,
            callback,
            prefetch = true,
        )
        ImageLoaderUtils.loadImageWithResize(request)
    }
}
