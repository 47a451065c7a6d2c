/*
 * Shows a single-line comment guide: the title of the first comment from the latest-comment holder
 * and a say area that opens the publish dialog for that comment's item. The bind stops early,
 * without listeners or reports, when the holder, its first comment or that comment's item is
 * missing. The root click only runs the collector hooks. Reporting marks the hint exposure with
 * type 1 and the say area's exposure once.
 */
package com.tencent.news.module.comment.viewholder

import android.view.View
import android.widget.TextView
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.dataholder.LatestCommentDataHolder
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.publish.api.PublishNavigator
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 引导view只有一条的样式
 */
class CommentGuideSingleViewHolder constructor(view: View) : BaseViewHolder<ListItemHolder>(view) {
    private lateinit var rootView: View
    private lateinit var titleView: TextView
    private lateinit var sayView: View

    init {
        rootView = view
        titleView = view.findViewById(ResIds.oa)
        sayView = view.findViewById(ResIds.n0)
    }

    override fun onBindContent(data: ListItemHolder?) {
        bindCommentList(data as LatestCommentDataHolder?)
    }

    internal fun bindCommentList(holder: LatestCommentDataHolder?) {
        // A missing holder, comment item, comment list or first comment leaves the views
        // untouched.
        val comment: Comment = CollectionUtils.getArrayOrNull(holder?.getCommentItem()?.comments, 0) ?: return
        val item: Item? = comment.item
        if (item == null) {
            return
        }
        titleView.text = comment.title

        rootView.setOnClickListener {
            // [start]: 1.埋点上报
            EventCollector.getInstance().onViewClickedBefore(it)
            // [end]
            // [start]: 3.通知埋点
            EventCollector.getInstance().onViewClicked(it)
            // [end]
        }

        // The item and title are captured from this bind, so each rebind replaces the listener
        // with one for the new comment.
        sayView.setOnClickListener { view ->
            // [start]: 1.埋点上报
            EventCollector.getInstance().onViewClickedBefore(view)
            // [end]
            // [start]: 2.特殊业务处理
            Services.get(PublishNavigator::class.java)?.createPublishDialogWithTags(getContext3(), item, dataKey, false, comment.title, "")
            // [end]
            // [start]: 3.通知埋点
            EventCollector.getInstance().onViewClicked(view)
            // [end]
        }

        addReport()
    }

    /**
     * Called here only after an item has been confirmed; type 1 separates this style's exposure
     * from the plural card's type 2.
     */
    fun addReport() {
        // [start]: 1.曝光上报
        rootView.reportExposure("em_cmt_hint") {
            it.putParam("cmt_hint_type", 1)
        }
        sayView.reportExposureOnce("em_cmt_say", true)
        // [end]
    }
}
