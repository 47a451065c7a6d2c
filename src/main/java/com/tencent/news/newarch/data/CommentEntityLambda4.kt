/*
 * A zero-argument function that gives a pixel dimension chosen by the wrapped item's article type.
 */
package com.tencent.news.newarch.data

import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils
import kotlin.jvm.internal.Lambda

internal class CommentEntityLambda4(private val item: Item?) : Lambda<Int>(0), Function0<Int> {

    /**
     * This is the same choice as CommentEntityLambda3: resId280 for type 233 items, otherwise
     * resId214, turned into pixels on each call.
     */
    override fun invoke(): Int = DimenUtils.getDimenPixels(
        if (item?.let { ItemClassifier.containsArticleType233(it) }.isTrue()) {
            ResourceIds.resId280
        } else {
            ResourceIds.resId214
        }
    )
}
