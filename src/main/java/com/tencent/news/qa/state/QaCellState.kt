/*
 * Holds the immutable Mavericks state for one answer cell on a Q&A detail page, built from
 * defaults or from a launch Bundle. Display flags are derived from the answer Item, the shared
 * PageState and the action bar state. The derived vals are computed once per instance, so copy()
 * with new fields recomputes them. The scroll-dependent flags all go through isScrollAtPosition,
 * which compares the page's visible list range with this cell's position.
 */
package com.tencent.news.qa.state

import android.os.Bundle
import com.airbnb.mvrx.MavericksState
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.qa.QaDrawableIds
import com.tencent.news.qa.base.domain.usecase.isLoggedIn
import com.tencent.news.qa.base.domain.usecase.isPlaceholderAnswer
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

/**
 * 问答详情页回答对象状态
 * @param collected 是否收藏
 * @param hasLogin 是否登录
 */
data class QaCellState(
    val pageState: PageState = PageState(),
    val position: Int = -1,
    val answer: Item = Item(),
    val guestInfo: GuestInfo = GuestInfo(),
    val simpleNews: SimpleNewsDetail? = null,
    val channel: String = "",
    val collected: Boolean = false,
    val collectState: CollectState = CollectState(),
    val commentState: CommentState = CommentState(),
    val shareCount: String = "",
    val agreeState: AgreeState = AgreeState(),
    val scrollState: CellScrollState = CellScrollState(),
    val listPlaceHolderHeaderHeight: Int = 0,
    val extraList: List<Item> = emptyList(),
    val webRenderSuccess: Boolean = false,
    val hasLogin: Boolean = false,
    val actionBarState: ActionBarState = ActionBarState()
) : MavericksState {
    /**
     * Builds state from launch extras. A missing "pos" leaves position at -1, so the cell is never
     * treated as first. The card flag picks the comment list type, and login status is read once,
     * when the state is created.
     */
    constructor(bundle: Bundle) : this(
        pageState = PageState(bundle),
        position = bundle.getInt("pos", -1),
        channel = bundle.getString("com.tencent_news_detail_chlid", ""),
        commentState = CommentState(
            commentId = bundle.getString("comment_id", ""),
            totalCount = bundle.getString("comment_count", ""),
            commentListType = if (bundle.getBoolean("detail_type_is_card")) 30 else 2
        ),
        shareCount = bundle.getString("share_count", ""),
        hasLogin = isLoggedIn(),
        actionBarState = ActionBarState(bundle)
    )

    /**
     * Derived aliases read from pageState at construction. scroll may be null when no list scroll
     * has been reported.
     */
    val firstCell = position == 0
    val question = pageState.questionState
    val scroll = pageState.globalListScrollState

    // 卡片模式下叠加两段高度，否则取差值
    val headerOffset: Int = if (pageState.isCardMode) {
        DimenUtils.getDimenPixelSize(ResourceIds.resId120) + DimenUtils.getDimenPixelSize(QaDrawableIds.drawableOne)
    } else {
        // Outside card mode the offset is a difference, so it turns negative when resId120 is
        // larger than drawableOne.
        DimenUtils.getDimenPixelSize(QaDrawableIds.drawableOne) - DimenUtils.getDimenPixelSize(ResourceIds.resId120)
    }

    // 第一项：非假写的普通稿件；第二项：按发布状态给出的提示文案
    val emptyTip: Pair<Boolean, String> =
        (!answer.isFakeWrite && ItemClassifier.isPlainItem(answer)) to when {
            ItemClassifier.getArticleStatus(answer) == 1 -> "请稍等，内容正在发布中"
            ItemClassifier.getArticleStatus(answer) == 2 -> "很抱歉，该内容未发布成功"
            else -> ""
        }

    /**
     * Bundles guest, answer and channel into one value, so a consumer can observe all three
     * together.
     */
    val guestAnswerChannel = Triple(guestInfo, answer, channel)

    /**
     * Whether the action bar's buttons act: not while the answer is still publishing (status 1) or
     * failed to publish (2); a tap then shows the status tip (second).
     */
    val enableInteraction: Pair<Boolean, String> =
        (ItemClassifier.getArticleStatus(answer) != 1 && ItemClassifier.getArticleStatus(answer) != 2) to emptyTip.second

    /**
     * Actions hide for placeholder answers and for any item that is not plain, even one still
     * publishing.
     */
    val hideActions = isPlaceholderAnswer(answer) || !ItemClassifier.isPlainItem(answer)
    /**
     * Gives -1 for a placeholder answer and -2 for every other answer.
     */
    val answerStatus = if (isPlaceholderAnswer(answer)) -1 else -2
    val actionBarVisible = actionBarState.nextBtnExpand
    val actionBarText = actionBarState.nextBtnLottie
    /**
     * With 3 answers, card mode shows the hint on positions 0 and 1 but not on the last (2). List
     * mode shows it only on position 0. A single answer never shows it.
     */
    val showPageHint = (pageState.isCardMode && pageState.answerListSize > 1 && position != pageState.answerListSize - 1) || (!pageState.isCardMode && pageState.answerListSize > 1 && position == 0)
    val showScrollHint = !pageState.isCardMode && !isScrollAtPosition()

    // 卡片模式下底部操作栏浮在卡片末端（占位回答无操作栏），评论列表的底部留出它的高度
    val extraListFooterBottomPadding: Int =
        if (pageState.isCardMode && !isPlaceholderAnswer(answer)) DimenUtils.getDimenPixelSize(com.tencent.news.R.dimen.comment_bottom_bar_height) else 0

    // 卡片内的嵌套滚动只在本卡片独占屏幕时开启（外层列表滑动时关闭）
    val disableCardInnerScroll = !isScrollAtPosition()

    // 占位、假写及非普通稿件的回答没有可滚动的正文与评论区
    val enableInnerScrollByAnswerType = !isPlaceholderAnswer(answer) && !answer.isFakeWrite && ItemClassifier.isPlainItem(answer)

    // 首个回答且图片展示类型为 592 时显示封面
    val showPicCover = position == 0 && answer.picShowType == 592

    /**
     * With no scroll state both bounds default to 0, so only position 0 matches. The result is
     * true only when this cell alone spans the visible range, for example first=last=2 for
     * position 2.
     */
    fun isScrollAtPosition(): Boolean {
        val firstVisiblePos = pageState.globalListScrollState?.firstVisiblePos ?: 0
        val lastVisiblePos = pageState.globalListScrollState?.lastVisiblePos ?: 0
        return firstVisiblePos == position && lastVisiblePos == position
    }
}
