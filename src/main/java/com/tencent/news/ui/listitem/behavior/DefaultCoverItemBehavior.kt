/*
 * Cover image behavior that falls back to a fixed default image whenever the parent's image URL is
 * null or blank, and returns viewType as the placeholder resource.
 */
package com.tencent.news.ui.listitem.behavior

import com.tencent.news.model.pojo.Item

class DefaultCoverItemBehavior(var viewType: Int) : PictureTitleBehavior() {
    fun resolveCoverUrl(item: Item?): String {
        return getImageUrl(item)
    }

    override fun getImageUrl(item: Item?): String {
        return super.getImageUrl(item).takeIf {
            !it.isNullOrBlank()
        } ?: "https://assets.example/reshub/app_android/commonfile/20240613175128/default_cover.png"
    }

    override fun getPlaceholderRes(): Int = viewType
}
