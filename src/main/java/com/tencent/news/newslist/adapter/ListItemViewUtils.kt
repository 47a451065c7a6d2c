/*
 * Static view helpers for list items that adapt padding, add image-mode spacing and scale text by
 * the display; each accepts nullable views and only chooses which view to pass on.
 */
package com.tencent.news.newslist.adapter

import android.view.View
import android.widget.TextView
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.adaptView
import com.tencent.news.utils.view.scaleTextSize
import com.tencent.news.utils.view.setSizeFromDimen
import kotlin.jvm.JvmStatic

object ListItemViewUtils {

    @JvmStatic
    fun applyPadding(view: View?) {
        var target = view
        if (target != null) {
            // If the view holds this child container, the container is adapted instead of the
            // root; a null view reaches adaptView as null.
            val concealed = target.findViewById<View?>(ListResourceIds.view_container_child)
            if (concealed != null) {
                target = concealed
            }
        }
        target.adaptView()
    }

    @JvmStatic
    fun applyImageModeSpacing(view: View?, layout: View?, item: Item?) {
        item ?: return

        // Only single-image-mode items or those ItemClassifier marks as type 71 get spacing;
        // others leave both views unchanged.
        if (!item.isShowSingleImageMode && !ItemClassifier.isPicShowType71(item)) return

        view.setSizeFromDimen(
            ResourceIds.imageModeSpacingPrimary,
            ResourceIds.imageModeSpacingSecondary
        )

        layout.setSizeFromDimen(
            ResourceIds.imageModeSpacingPrimary,
            ResourceIds.imageModeSpacingSecondary
        )
    }

    @JvmStatic
    fun applyTextStyle(textView: TextView?) {
        // Text size is multiplied by the app display scale.
        val scale = AppUtil.getDisplayScale()
        textView.scaleTextSize(scale)
    }
}
