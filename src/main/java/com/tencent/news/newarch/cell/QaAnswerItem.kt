/*
 * A list cell for a Q&A answer that wraps an Item, sends an "em_answer" exposure report when bound
 * and supplies a Comment for reporting. Its question id and comment come from a CommentEntity
 * stored in the item's extra data under "comment_entity_item". When that entity has a QA guide,
 * isVisible returns false. Both behaviors and the top separator line use LowPriorityBehavior.
 */
package com.tencent.news.newarch.cell

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.commentlist.CommentListStrings
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.newarch.data.CommentEntity
import com.tencent.news.newarch.data.hasQaGuide
import com.tencent.news.newarch.data.toComment
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.report.auto.CommentProvider
import com.tencent.news.ui.listitem.ListItemUtils2
import com.tencent.news.extension.isTrue

class QaAnswerItem(item: Item?) : NewsListItem(item), CommentProvider {

    init {
        setBehavior(LowPriorityBehavior())
        setSecondaryBehavior(LowPriorityBehavior())
    }

    /**
     * question_id is an empty string when the extra data is missing or is not a CommentEntity.
     * is_answerer is "1" only when GuestInfoUtils.canAnswer() holds.
     */
    override fun onBindView(view: View) {
        ElementReporter.Builder()
            .setElementWithId(view, "em_answer")
            .setEnableExposure(true)
            .setUniqueId(stableId.toString())
            .putParam("question_id", (item?.getExtraData("comment_entity_item") as? CommentEntity)?.qaGuide?.qaItem?.id ?: "")
            .setVirtualParent(ListItemUtils2.getItemModuleParams(item))
            .putParam("is_answerer", if (GuestInfoUtils.canAnswer()) "1" else "0")
            .report()
    }

    override fun getViewType(): Int = CommentListStrings.QA_VIEW_TYPE

    override fun getMaxCount(): Int = 2

    override fun initSepLines() {
        super.initSepLines()
        topSepLine = LowPriorityBehavior()
    }

    /**
     * A null item, or extra data that is not a CommentEntity, gives null before isTrue is applied.
     */
    fun isQaEntity(): Boolean {
        return (item?.getExtraData("comment_entity_item") as? CommentEntity)?.let {
            it.hasQaGuide()
        }.isTrue()
    }

    override fun isVisible(): Boolean {
        return !isQaEntity()
    }

    /**
     * The converted entity wins; otherwise the item's first comment item is used, which is null
     * for an empty list.
     */
    override val comment: Comment?
        get() = (item?.getExtraData("comment_entity_item") as? CommentEntity)?.let {
            it.toComment()
        } ?: item?.commentItem?.firstOrNull()
}
