/*
 * Yields the D72 dimension as a Float, read again on every invocation.
 */
package com.tencent.news.portrait.api.size

import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

@Suppress("PrivatePropertyName")
internal object D72Provider : Function0<Float> {
    override fun invoke(): Float {
        // getDimensionPixelSize's result is converted so it fits Function0<Float>.
        return DimenUtils.getDimensionPixelSize(ResourceIds.D72).toFloat()
    }
}
