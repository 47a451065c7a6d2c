/*
 * Describes a share destination by numeric id, display name and one resource id, which may be a
 * color or a drawable.
 */
package com.tencent.news.qnplayer.ui.widget.share

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

public interface ShareTarget {
    public fun getId(): Int
    public fun getName(): String

    @ColorRes
    @DrawableRes
    public fun getRes(): Int
}
