/*
 * Registers under the Hippy component name "Image" so the framework creates QNImageView instead of
 * the stock image view, with or without an initial property map.
 */
package com.tencent.news.hippy.framework.view

import android.content.Context
import android.view.View
import com.tencent.mtt.hippy.annotation.HippyController
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.views.image.HippyImageView
import com.tencent.mtt.hippy.views.image.HippyImageViewController

@HippyController(name = "Image")
class QNImageViewController : HippyImageViewController() {
    override fun createViewImpl(context: Context): View {
        return QNImageView(context)
    }

    override fun createViewImpl(context: Context, map: HippyMap?): View {
        val view: HippyImageView = QNImageView(context)
        // A null map leaves the new view with its default properties.
        if (map != null) {
            view.setInitProps(map)
        }
        return view
    }
}
