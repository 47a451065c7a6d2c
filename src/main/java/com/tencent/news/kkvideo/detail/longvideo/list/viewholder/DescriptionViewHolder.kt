/*
 * Shows one line of text for a long-video list section: the bound holder must be a
 * LongVideoSectionHolder, or the cast fails, and its module id is written into the description
 * view.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.viewholder

import android.view.View
import android.widget.TextView
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.LongVideoSectionHolder
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.res.ResIds

internal class DescriptionViewHolder(view: View) : BaseViewHolder<ListItemHolder>(view) {

    private lateinit var descriptionText: TextView

    init {
        descriptionText = view.findViewById(ResIds.description)
    }

    override fun onBindContent(dataHolder: ListItemHolder) {
        bindDescription(dataHolder as LongVideoSectionHolder)
    }

    /**
     * A null holder sets the text to null, which clears the view.
     */
    fun bindDescription(holder: LongVideoSectionHolder?) {
        descriptionText.text = holder?.getModuleId()
    }
}
