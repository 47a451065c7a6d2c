/*
 * Yields the D90 dimension as a Float, read again on every invocation.
 */
package com.tencent.news.portrait.api.size

import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

@Suppress("PrivatePropertyName")
internal object D90NoScaleProvider : Function0<Float> {
    override fun invoke(): Float {
        // getDimension already returns Float, so no conversion is needed.
        return DimenUtils.getDimension(ResourceIds.D90)
    }
}
