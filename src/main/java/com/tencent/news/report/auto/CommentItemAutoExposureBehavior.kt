/*
 * Reports exposure of a comment cell, registered under cellType 2. Unlike the other cell
 * behaviors, it does not check visibility. Instead, the holder must implement CommentProvider and
 * have a non-null comment, whose auto-report data becomes the params. When the holder is also a
 * NewsListItem with an item, that item's module params become the virtual parent.
 */
package com.tencent.news.report.auto

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.ElementReporter.ElementReporterBuilder
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback
import com.tencent.news.ui.listitem.ListItemUtils2

/**
 * 评论item曝光上报
 */
@RegCellAutoExposureBehavior(cellType = 2)
class CommentItemAutoExposureBehavior : AutoReportCallback<ListItemHolder> {
    override fun reportExposure(view: View?, e: ListItemHolder?) {
        if (view != null) {
            ElementReporter.resetParams(view)
            if (e != null) {
                // Holders that are not a CommentProvider leave after the reset, and this check
                // lets the next line read comment.
                if (e !is CommentProvider) return
                 // A null comment also ends the call with nothing reported.
                 val comment = e.comment ?: return
                // Virtual parent is null when the holder is not a NewsListItem or its item is
                // null. The unique id is the stableId as text, e.g. 42 becomes "42".
                ElementReporterBuilder()
                    .setElementWithId(view, "em_item_comment")
                    .setEnableExposure(true)
                    .setUniqueId("${e.stableId}")
                    .setVirtualParent((e as? NewsListItem)?.item?.let {
                        ListItemUtils2.getItemModuleParams(it)
                    })
                    .putParams(comment.getAutoReportData())
                    .report()
            }
        }
    }
}
