/*
 * Shows a topic row in the long-video list with its icon, name and read count, and opens the
 * item's channel page when the row is tapped. The bound data and data2 must be
 * LongVideoModuleHolder instances.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.viewholder

import android.view.View
import android.widget.TextView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.LongVideoModuleHolder
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResDrawables
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

internal class TopicViewHolder(view: View) : BaseViewHolder<ListItemHolder>(view) {

    private lateinit var topicImage: AsyncImageView
    private lateinit var topicName: TextView
    private lateinit var readCountText: TextView

    init {
        topicImage = view.findViewById(ResIds.image)
        topicName = view.findViewById(ResIds.title)
        readCountText = view.findViewById(ResIds.readCount)
        // Registered once per holder; the handler reads data2 at click time, so it always uses the
        // most recently bound holder.
        view.setOnClickListener(this::onItemClick)
    }

    private fun onItemClick(view: View) {
        // The click is reported to EventCollector before and after the route starts, around the
        // navigation.
        EventCollector.getInstance().onViewClickedBefore(view)
        RouterFacade.requestForItemChannel(context, (data2 as LongVideoModuleHolder).item, dataKey).start()
        EventCollector.getInstance().onViewClicked(view)
    }

    override fun onBindContent(dataHolder: ListItemHolder) {
        bindTopic(dataHolder as LongVideoModuleHolder)
    }

    fun bindTopic(holder: LongVideoModuleHolder) {
        // Without a topic the method returns early, and the recycled views keep whatever they
        // showed last.
        val topic = holder.item.topic ?: return
        topicImage.setUrl(topic.icon, ImageType.SMALL_IMAGE, ResDrawables.defaultImage)
        topicName.text = topic.tpname
        // The fixed suffix 阅读 is appended to the formatted count.
        ViewUtils.setTextValue(readCountText, StringUtil.formatLongCount(topic.readNum) + "阅读")
    }
}
