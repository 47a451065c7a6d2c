/*
 * Registers as the ViewSkinApplier service and passes each view and its possibly null layout
 * attributes straight to SkinHelper.applySkinAttrs, adding no logic of its own.
 */
package com.tencent.news.skin

import android.util.AttributeSet
import android.view.View
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.skin.api.ViewSkinApplier

@Service(service = ViewSkinApplier::class)
class SkinAttrApplier : ViewSkinApplier {

    override fun apply(view: View, attrs: AttributeSet?) {
        SkinHelper.applySkinAttrs(view, attrs)
    }
}
