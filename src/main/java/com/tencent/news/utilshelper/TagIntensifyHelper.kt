/*
 * Derives a tag's display text and intensify icon URLs and binds those icons into image views, all
 * gated by the tag intensify experiment switch. While the switch is off, both icon getters return
 * an empty string, so the bind functions hide their view.
 */
package com.tencent.news.utilshelper

import android.view.View
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.utils.remotevalue.ClientExpHelper

/**
 * 按照配置规则获取Tag的显示名字
 */
fun getDisplayName(tag: TagInfoItem?): CharSequence {
    // With the switch on, intensify_type "Hot", intensify_show_type "1" and name "Foo", the result
    // is "Hot | Foo"; otherwise it is the name, or empty text when the tag or name is null.
    return if (tag == null) {
        ""
    } else if (ClientExpHelper.isTagIntensifyEnabled() &&
        !tag.intensify_type.isNullOrEmpty() &&
        "1" == tag.intensify_show_type
    ) {
        "${tag.intensify_type} | ${tag.name}"
    } else {
        tag.name ?: ""
    }
}

fun getIntensifyColor(tag: TagInfoItem?): String? {
    return if (tag == null) {
        ""
    } else {
        // When the switch is on but intensify_icon is null, this returns null, which the bind
        // functions treat like a blank URL.
        if (ClientExpHelper.isTagIntensifyEnabled()) tag.intensify_icon?.color else ""
    }
}

fun getIntensifyWhiteIcon(tag: TagInfoItem?): String? {
    return if (tag == null) {
        ""
    } else {
        if (ClientExpHelper.isTagIntensifyEnabled()) tag.intensify_icon?.white else ""
    }
}

fun AsyncImageView?.bindColorIcon(tag: TagInfoItem?) {
    // A null view or tag returns early and leaves the view's visibility unchanged.
    if (this == null) {
        return
    }
    if (tag == null) {
        return
    }
    val iconUrl = getIntensifyColor(tag)

    if (iconUrl.isNullOrBlank()) {
        this.visibility = View.GONE
        return
    }

    this.visibility = View.VISIBLE
    // Exceptions from setUrl are caught and printed, and the view stays visible.
    try {
        this.setUrl(getIntensifyColor(tag), null)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Same flow as bindColorIcon, but it uses the white icon URL.
 */
fun AsyncImageView?.bindWhiteIcon(tag: TagInfoItem?) {
    if (this == null) {
        return
    }
    if (tag == null) {
        return
    }
    val iconUrl = getIntensifyWhiteIcon(tag)
    if (iconUrl.isNullOrBlank()) {
        this.visibility = View.GONE
        return
    }

    this.visibility = View.VISIBLE
    try {
        this.setUrl(getIntensifyWhiteIcon(tag), null)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
