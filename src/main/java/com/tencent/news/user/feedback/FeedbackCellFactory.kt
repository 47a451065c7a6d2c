/*
 * Builds the extra list item that renders the feedback survey cell next to a source article, on
 * either a timeline list or a detail page. The new item stores the source id in its extra data and
 * in its own id. It takes its position and its context or page info from the source. policy is the
 * shared gate that FeedbackCellDecider consults before any cell is offered.
 */
package com.tencent.news.user.feedback

import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.ListContextInfoBinder

object FeedbackCellFactory {

// 反馈问卷cell item的构建

@JvmStatic
val policy: FeedbackPolicy = DislikeSurveyManager()

@JvmStatic
fun buildFeedbackItemAtNextPos(item: Item, isTimeline: Boolean): Item {
    // Places the cell right after the source: a realArticlePos of 7 gives position 8.
    return buildFeedbackItem(item, item.contextInfo.realArticlePos + 1, isTimeline)
}

@JvmStatic
fun buildFeedbackItem(item: Item, pos: Int, isTimeline: Boolean): Item {
    // prefix 区分 timeline/detail 及视频/图文，用于拼接cell id
    var prefix: String
    // Stays -1 only for non-video detail cells, and ends up as the bottom separator type.
    var needTopLine = -1
    if (isTimeline) {
        if (item.articletype == "4" && item.picShowType == 48) {
            prefix = "VideoList_"
            needTopLine = 3
        } else {
            prefix = "NewsList_"
            needTopLine = 2
        }
    } else {
        if (item.articletype == "4") {
            prefix = "VideoDetail_"
            needTopLine = 3
        } else {
            prefix = "NewsDetail_"
        }
    }
    val feedbackItem = Item()
    feedbackItem.putExtraData("feedback_cell_article_id", item.id)
    // Example: timeline, articletype "4", picShowType 48 and id "a1" give
    // qn_user_feedback_type_item_VideoList_a1_articleType-4.
    feedbackItem.setId("qn_user_feedback_type_item_" + prefix + item.id + "_articleType-" + item.articletype)
    feedbackItem.cellRenderType = 1
    feedbackItem.articletype = "90044"
    feedbackItem.picShowType = 352
    feedbackItem.forceNotCached = "1" // 强制不缓存

    feedbackItem.seq_no = item.seq_no
    feedbackItem.title = "HIPPY CELL"
    feedbackItem.top_sep_line_type = 999

    feedbackItem.bottom_sep_line_type = needTopLine
    if (isTimeline) {
        ListContextInfoBinder.copyContextInfo(item, feedbackItem, true)
        ListContextInfoBinder.setPageType2("timeline", feedbackItem)
    } else {
        ListContextInfoBinder.copyPageInfo(item, feedbackItem)
        ListContextInfoBinder.setPageType2("detail", feedbackItem)
    }
    // Set after the copy, so pos is the position the cell keeps.
    feedbackItem.contextInfo.setRealArticlePos(pos)
    return feedbackItem
}
}
