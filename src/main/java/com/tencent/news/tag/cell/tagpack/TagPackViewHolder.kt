/*
 * Binds a tag-pack row. The icon, name and follower-count views are found once, and a one-time
 * exposure report is registered on the row. On each bind the TagPackItem's icon URL, tag name and
 * count text are copied into those views, and bindItem is open so subclasses can change what is
 * shown.
 */
package com.tencent.news.tag.cell.tagpack

import android.view.View
import android.widget.TextView
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.tag.module.TagViewIds

open class TagPackViewHolder(view: View) : BaseViewHolder<ListItemHolder>(view) {
    var iconView: RoundedAsyncImageView? = null
    var nameView: TextView? = null
    var subCountView: TextView? = null

    init {
        iconView = view.findViewById(TagViewIds.tagPackIcon)
        nameView = view.findViewById(TagViewIds.tagPackName)
        subCountView = view.findViewById(TagViewIds.tagPackSubCount)
        view.reportExposureOnce("em_item_article", true)
    }

    override fun onBindContent(item: ListItemHolder) {
        // A holder that is not a TagPackItem throws ClassCastException here.
        bindItem(item as TagPackItem)
    }

    open fun bindItem(item: TagPackItem) {
        setIconUrl(item.getIconUrl())
        setTagName(item.getTagName())
        setSubCount(item.getSubCountText())
    }

    fun setIconUrl(url: String?) {
        iconView?.setUrl(url, ImageType.MIDDLE_IMAGE, null)
    }

    fun setTagName(name: String?) {
        nameView?.text = name
    }

    /**
     * A null count text, which comes from a blank formatted count, is set on the view as is, and a
     * missing view is skipped.
     */
    fun setSubCount(subCount: String?) {
        subCountView?.text = subCount
    }

}
