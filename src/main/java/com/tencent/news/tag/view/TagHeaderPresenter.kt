/*
 * Colors a TagHeaderView's bottom view and shows or hides its description divider, depending on
 * whether the bound tag is 724. bindTagInfo must run first because it stores the tag and default
 * color that updateBottomColor reads. Until then tagInfo is null and updateBottomColor does
 * nothing.
 */
package com.tencent.news.tag.view

import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.view.ViewUtils

class TagHeaderPresenter(view: TagHeaderView) {
    private lateinit var headerView: TagHeaderView
    private var defaultColor = 0
    private var tagInfo: TagInfoItem? = null

    init {
        headerView = view
        defaultColor = AttrRes2.attrGroup3Sub9
    }

    fun bindTagInfo(tagInfo: TagInfoItem?, bgColor: Int = AttrRes2.attrGroup3Sub9) {
        this.tagInfo = tagInfo
        defaultColor = bgColor
        val is724 = tagInfo?.is724().isTrue
        ViewUtils.visibleOrGone(headerView.getDescDivider(), !is724)
        // For 724 tags the bottom view uses bgColor and the divider is hidden; for other tags it
        // uses attrGroup13 and the divider shows.
        SkinHelper.setViewBackgroundRes(headerView.getBottomView(), if (is724) bgColor else  AttrRes2.attrGroup13)
    }

    fun updateBottomColor(hasRelatedTag: Boolean) {
        // For non-724 tags the color set in bindTagInfo stays in place.
        if (!tagInfo?.is724().isTrue) return
        val bgColor = if (!hasRelatedTag) {
            defaultColor
        } else {
            AttrRes2.attrGroup13
        }
        SkinHelper.setViewBackgroundRes(headerView.getBottomView(), bgColor)
    }
}
