/*
 * Shake animator for a container view that takes its shake distance from a shared dimension
 * resource.
 */
package com.tencent.news.video.view

import android.view.View
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

class ShakeHintView(
    container: View,
    callback: () -> Boolean
) : ShakeAnimator(container, callback) {

    override fun getShakeDistance(): Int =
        DimenUtils.getDimens(ResourceIds.shake_distance)
}
