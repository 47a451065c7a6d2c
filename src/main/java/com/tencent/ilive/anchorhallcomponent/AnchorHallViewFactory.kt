/*
 * Chooses each entry's view type and builds the matching holder. It asks each registered creator
 * in turn and falls back to the image-text holder when none accepts the type.
 */
package com.tencent.ilive.anchorhallcomponent

import android.view.View
import com.tencent.ilive.base.model.SingleAnchorPublishInfo

object AnchorHallViewFactory {
    fun createHolder(view: View, viewType: Int): AnchorHallViewHolder {
        // The first non-null holder wins, so creator order decides any overlap.
        ListItemCreatorRegistry.getCreators().all.forEach {
            it.createViewHolder(view, viewType)?.let {
                return it
            }
        }
        return AnchorHallImageTextViewHolder(view)
    }

    fun getItemType(info: SingleAnchorPublishInfo): Int = when {
        info.isVideoCell -> AnchorHallIds.item_anchor_hall_video
        else -> AnchorHallIds.item_anchor_hall_image_text
    }

    // True when the H5 cover picture or title is missing.
    fun hasH5Content(info: SingleAnchorPublishInfo) =
        info.h5_info?.pic.isNullOrBlank() || info.h5_info?.title.isNullOrBlank()
}
