/*
 * Shows a list card under a Q&A answer: extra content first, then a header row, then the answer's
 * comments, all rebuilt from QaCellState changes seen through the view model. The init block sets
 * up a CardExtraList with a NewsListView adapter. regStateObserver then reacts to state. A new
 * answer or channel resets the adapter and dispatches loads. Comment, extra-list and web-render
 * state together rebuild the items and set up the footer. A placeholder header sized from state
 * and the scroll-metric methods let an outer scroller line up with this inner list, and
 * CardExtraItemHandler routes comment events from list items to both view models.
 */
package com.tencent.news.qa.view.cell.extra

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflateView
import com.tencent.news.extension.isTrue
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.model.pojo.Item
import com.tencent.news.newarch.CommentUiState
import com.tencent.news.newarch.sample.CommentEvent
import com.tencent.news.qa.QaDimenIds
import com.tencent.news.qa.base.domain.usecase.isPlaceholderAnswer
import com.tencent.news.qa.model.QaIntent
import com.tencent.news.qa.model.QaPageEvent
import com.tencent.news.qa.state.QaCellState
import com.tencent.news.qa.view.cell.QaMavericksView
import com.tencent.news.qna.detail.widget.NestedScrollLayoutManager
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.ListItemHelper2
import com.tencent.news.ui.listitem.ListItemUtils2
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils

class CardExtraView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : QaMavericksView(context, attrs, defStyleAttr) {

    /**
     * Resolved lazily on first use, which in init comes only after the layout is inflated;
     * touching it before inflation would find no child.
     */
    val recyclerView: CardExtraList by lazy { findChildView(ResIds.cardExtraList, this) }
    /**
     * Inflated detached so the list can own it as a header view; its height is later set from
     * listPlaceHolderHeaderHeight.
     */
    private val listPlaceHolderHeader: View by lazy {
        inflateView(QaDimenIds.layoutListPlaceHolderHeader, context, attachToRoot = false)
    }
    private val adapter: NewsListView by lazy { NewsListView() }

    init {
        inflateView(QaDimenIds.layoutCardExtraView, this, true)
        recyclerView.setHasFooter(true)
        recyclerView.initView()
        recyclerView.addHeaderView(listPlaceHolderHeader)
        recyclerView.layoutManager = NestedScrollLayoutManager(context)
        // With auto-loading off, more items arrive only through the footer click below or
        // dispatched intents.
        recyclerView.setAutoLoading(false)
        recyclerView.setAdapter(adapter)
        recyclerView.setOnClickFootViewListener { loaderBtnStatus ->
            when (loaderBtnStatus) {
                // Only footer status 11 dispatches LoadMoreExtra and reports the click as handled;
                // any other status returns false.
                11 -> {
                    viewModel.dispatch(QaIntent.LoadMoreExtra)
                    true
                }

                else -> false
            }
        }
    }

    /**
     * Inner-list scroll metrics are exposed so a caller can combine them with its own scrolling.
     */
    fun computeConsumerScrollExtent(): Int {
        return recyclerView.computeVerticalScrollExtent()
    }

    fun computeConsumerScrollOffset(): Int {
        return recyclerView.computeVerticalScrollOffset()
    }

    fun computeConsumerScrollRange(): Int {
        return recyclerView.computeVerticalScrollRange()
    }

    /**
     * While the header sits inside a list row that is itself attached, the row's top is returned;
     * otherwise the negative header height is returned, e.g. a 120px header gives -120.
     */
    fun getListPlaceholderTop(): Int {
        return if (listPlaceHolderHeader.parent != null && listPlaceHolderHeader.parent.parent != null) {
            (listPlaceHolderHeader.parent as View).top
        } else {
            -(listPlaceHolderHeader.layoutParams?.height ?: 0)
        }
    }

    override fun regStateObserver() {
        // uniqueOnly makes each callback fire only when its observed values change; the new height
        // needs requestLayout to take effect.
        viewModel.onEach(QaCellState::listPlaceHolderHeaderHeight, uniqueOnly()) {
            ViewUtils.setHeightValueLp(listPlaceHolderHeader, it)
            listPlaceHolderHeader.requestLayout()
        }

        // Placeholder, fake-write or non-plain answers hide the card; otherwise the adapter is
        // cleared for the channel before both loads are dispatched, in that order.
        viewModel.onEach(QaCellState::answer, QaCellState::channel, uniqueOnly()) { answer, channel ->
            if (isPlaceholderAnswer(answer)
                || answer.isFakeWrite()
                || !ItemClassifier.isPlainItem(answer)
            ) {
                visibility = GONE
            } else {
                visibility = VISIBLE
                resetAdapter(channel)
                viewModel.dispatch(QaIntent.LoadExtraList)
                viewModel.dispatch(QaIntent.LoadMoreExtra)
            }
        }

        // If the footer is not a CardExtraListFooter the cast gives null and no padding is
        // applied.
        viewModel.onEach(QaCellState::extraListFooterBottomPadding, uniqueOnly()) {
            (recyclerView.footView as? CardExtraListFooter)?.applyBottomPadding(it)
        }

        viewModel.onEach(
            QaCellState::commentState,
            QaCellState::extraList,
            QaCellState::webRenderSuccess,
            uniqueOnly()
        ) { commentState, extraList, webRenderSuccess ->
            if (commentState.commentId == "") {
                return@onEach
            }

            // Nothing is shown until the web content has rendered
            if (!webRenderSuccess) {
                return@onEach
            }

            // Each comment becomes an Item whose id joins comment id and reply id, e.g. "c1" and
            // "r9" give "c1_r9", with the comment entity stored as an extra.
            val commentItems =
                ArrayList<Item>(10).apply {
                    commentState.commentList.forEach {
                        Item().apply {
                            setId(commentState.commentId + '_' + it.replyId)
                            ItemClassifier.putExtra(this, "comment_entity_item", it)
                            picShowType = 580
                            articletype = "0"
                            commentid = commentState.commentId
                            ListItemUtils2.attachModuleParamsMap(this, "em_mod_cmt", null)
                        }.let { item ->
                            add(item)
                        }
                    }
                }

            // Header row placed before the comment items
            val headerItem = Item().apply {
                setId(commentState.commentId + '_' + "comment_header")
                picShowType = 900001
                articletype = "0"
            }

            // Inserting at index 0 twice yields extra items, then header, then comments, e.g.
            // extras [A,B] and comments [c1,c2] give [A,B,header,c1,c2].
            val mainQaItems = CollectionUtils.insertAllAt(
                CollectionUtils.insertAt(commentItems, headerItem, 0, true),
                extraList,
                0,
                true
            )

            // The adapter's whole list is replaced on every emission rather than appended.
            mainQaItems.let {
                adapter.addListAndPrepare(it)
            }.refreshFrom(-1)

            // The footer's load-more state follows hasNext alone.
            recyclerView.setFootViewAddMore(
                commentState.hasNext.isTrue(),
                commentState.hasNext.isTrue(),
                false
            )

            if (commentState.commentListState == 1) {
                (recyclerView.footView as? CardExtraListFooter)?.showEmpty()
                (recyclerView.footView as? CardExtraListFooter)?.hideAll()
            } else {
                // The "show all" link appears only when the limit is not 30 and totalCount, read
                // as 0 if unparseable, exceeds it; e.g. limit 10 and total "25" show it, and
                // tapping opens the comment layer.
                if (commentState.fetchCommentLimit != 30 &&
                    StringUtil.parseIntOrDefault(commentState.totalCount, 0) > commentState.fetchCommentLimit) {
                    (recyclerView.footView as? CardExtraListFooter)?.hideEmpty()
                    (recyclerView.footView as? CardExtraListFooter)?.showAll(commentState.totalCount ?: "") {
                        viewModel.dispatch(QaPageEvent.ShowCommentLayer(pageViewModel))
                    }
                } else {
                    (recyclerView.footView as? CardExtraListFooter)?.hideEmpty()
                    (recyclerView.footView as? CardExtraListFooter)?.hideAll()
                }
            }
        }
    }

    /**
     * Clears rows from the previous answer and binds a handler to the new channel, so the loads
     * dispatched right after start from an empty list.
     */
    private fun resetAdapter(channel: String) {
        adapter.channel = channel
        recyclerView.setFootViewAddMore(false, false, false)
        adapter.setHandler(CardExtraItemHandler(channel, this, context))
        adapter.addListAndPrepare(emptyList()).refreshFrom(-1)
    }

    /**
     * The listed comment events go to the page view model as a QaIntent and to the cell view model
     * as a QaPageEvent, and return true; all other events return false.
     */
    class CardExtraItemHandler(channel: String, val hostView: CardExtraView, context: Context)
        : ListItemHelper2(context, channel) {

        override fun canHandleRequest(event: CommentUiState): Boolean {
            return when (event) {
                is CommentEvent.QaPubEntryClick,
                is CommentEvent.ReplyBtnClick,
                is CommentEvent.CellLongClick,
                is CommentEvent.ContentLongClick,
                is CommentEvent.MoreBtnClick,
                is CommentEvent.FoldAreaClick,
                is CommentEvent.ShowReplyPanel -> {
                    hostView.pageViewModel.dispatch(QaIntent.HandleCommentIntent(event))
                    hostView.viewModel.dispatch(QaPageEvent.HandleCommentIntent(event, hostView.context, hostView.pageViewModel))
                    true
                }

                else -> false
            }
        }
    }
}
