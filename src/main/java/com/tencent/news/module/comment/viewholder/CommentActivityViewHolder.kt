/*
 * Shows a comment-activity banner whose text, link and id come from the first entry of a remote
 * config, which is read afresh on each access rather than taken from the bound data. Tapping the
 * entry opens the configured scheme when one is set, dismisses the banner in that case, and then
 * reports a guide-click event carrying the first comment's item. Tapping close only dismisses.
 * Dismissing publishes an EmptyCommentActivity event on RxBus and passes the config's activity id
 * to the header-delete store. Every click runs between the collector's before and after hooks.
 */
package com.tencent.news.module.comment.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.tencent.news.commentlist.CommentListIds
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.module.comment.commentlist.activity.CommentHeaderDeleteStore
import com.tencent.news.module.comment.commentlist.activity.EmptyCommentActivity
import com.tencent.news.module.comment.config.CommentActivityWuweiConfig
import com.tencent.news.module.comment.dataholder.OtherCommentDataHolder
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.res.ResIds
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.AppEnv
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 评论活动banner
 */
class CommentActivityViewHolder constructor(view: View) : BaseViewHolder<ListItemHolder>(view) {

    private lateinit var contentView: TextView

    init {
        view.findViewById<View>(ResIds.y7).isClickable = false
        view.findViewById<View>(CommentListIds.entryId).setOnClickListener {
            // [start]: 1.埋点上报
            EventCollector.getInstance().onViewClickedBefore(it)
            // [end]
            // [start]: 2.特殊业务处理
            val scheme = activityConfig?.scheme
            if (!TextUtils.isEmpty(scheme)) {
                // The banner is dismissed only when a scheme was opened; with no scheme, the tap
                // just reports.
                RouterFacade.requestFromString(getContext3(), scheme).start()
                onActivityDeleted()
            }
            // The reported item is taken from the first comment of the bound data holder.
            BeaconEventBuilder("bar_comment_guide_click")
                .withItem((getData2() as OtherCommentDataHolder).commentItem.comments[0].item)
                .report()
            // [end]
            // [start]: 3.通知埋点
            EventCollector.getInstance().onViewClicked(it)
            // [end]
        }
        view.findViewById<View>(CommentListIds.closeId).setOnClickListener {
            // [start]: 1.埋点上报
            EventCollector.getInstance().onViewClickedBefore(it)
            // [end]
            // [start]: 2.特殊业务处理
            onActivityDeleted()
            // [end]
            // [start]: 3.通知埋点
            EventCollector.getInstance().onViewClicked(it)
            // [end]
        }
        contentView = view.findViewById(CommentListIds.contentId)
    }

    override fun onBindContent(data: ListItemHolder?) {
        bindData(data as OtherCommentDataHolder?)
    }

    internal fun bindData(holder: OtherCommentDataHolder?) {
        // The text comes from the config, not from the holder, so a rebind shows the current
        // config content, and a missing config clears the text.
        contentView.text = activityConfig?.content
    }

    /**
     * Also called from the entry click after navigation, so both buttons share one dismissal path:
     * the bus event goes out before the activity id is handed to clearDeleted.
     */
    fun onActivityDeleted() {
        RxBus.getDefault().publish(EmptyCommentActivity())
        CommentHeaderDeleteStore.clearDeleted(activityConfig?.activityId)
    }

    /**
     * Re-read from the config manager on every access, so bind, clicks and dismissal may see
     * different data if the config changes between them; it is null when no config is loaded or
     * getFirst returns null.
     */
    val activityConfig: CommentActivityWuweiConfig.Data?
        get() = AppEnv.getConfig().configManager.getConfig(CommentActivityWuweiConfig::class.java)?.getFirst()
}
