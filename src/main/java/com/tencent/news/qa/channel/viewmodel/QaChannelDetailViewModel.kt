/*
 * Loads a rank list for the page's rankId once at creation, flattens each rank section into a
 * single item list in Mavericks state, and lets the page expand collapsed sections, record scroll
 * values and share the channel. The fetch reads rankId from state, asks QaChannelDetailRepo, and
 * writes remoteData, dataList and listState together. expand later relies on that stored
 * remoteData to find the hidden items of a section. Sections are cut to showNum items and ended
 * with a collapse row, and expand puts the rest back and drops that row.
 */
package com.tencent.news.qa.channel.viewmodel

import android.view.View
import com.airbnb.mvrx.MavericksViewModel
import com.tencent.news.arch.struct.loader.createCollapseCell
import com.tencent.news.arch.struct.loader.createSectionHeader
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.channel.model.QaChannelDetailPageState
import com.tencent.news.qa.channel.repo.PicShowTypeMapper
import com.tencent.news.qa.channel.repo.QaChannelDetailRepo
import com.tencent.news.qa.channel.view.page.QaChannelShare
import com.tencent.news.qa.model.RankData
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.share.usecase.ShareArticleUseCase
import kotlinx.coroutines.launch

class QaChannelDetailViewModel(state: QaChannelDetailPageState) :
    MavericksViewModel<QaChannelDetailPageState>(state) {

    /**
     * The share use case and the share item are built only on the first call to share.
     */
    private val shareUseCaseLazy = lazy { ShareArticleUseCase() }
    private val shareUseCase: ShareArticleUseCase by shareUseCaseLazy
    private val channelShareItemLazy = lazy {
        QaChannelShare.buildShareItem()
    }
    private val channelShareItem: Item by channelShareItemLazy


    /**
     * Runs once per view model instance, so loading starts as soon as the page state exists.
     */
    init {
        fetchRankList()
    }

    /**
     * Only sets needQuit in state; nothing in this class closes the page itself.
     */
    fun quit() = setState {
        copy(needQuit = true)
    }

    /**
     * 记录标题栏文字动画门控到页面状态
     */
    fun recordTitleBarAnimGate(gate: Int) = withState { state ->
        setState {
            // Both scroll setters copy scrollState from the state read by withState and change one
            // field, keeping the other scroll values as they were.
            copy(scrollState = state.scrollState.copy(titleBarTextAnimGate = gate))
        }
    }

    fun share(view: View) {
        // Every share uses the same fixed arguments and channel item; only the anchor view
        // changes.
        shareUseCase.invoke(
            view,
            channelShareItem,
            null,
            null,
            "news_news_ask",
            102,
            1014,
            null,
            false,
            false
        )
    }

    fun updateGlobalScroll(scrollY: Int) = withState { state ->
        setState {
            copy(scrollState = state.scrollState.copy(listScrollY = scrollY))
        }
    }

    private fun fetchRankList() {
        viewModelScope.launch {
            // rankId is taken from the state as it stands when the coroutine runs.
            val state = awaitState()
            val remoteId = state.rankId
            // A failed fetch returns without touching state, so neither the list nor listState is
            // set.
            val dto = QaChannelDetailRepo.getQaRankList(remoteId) ?: return@launch
            val items = ArrayList<Item>().also {
                dto.rankData?.forEach { data ->
                    buildRankItems(remoteId, data, it)
                }
            }
            setState {
                copy(
                    remoteData = dto,
                    dataList = items.toList(),
                    listState = if (items.isEmpty()) 1 else 0
                )
            }
        }
    }

    private fun buildRankItems(remoteId: String, data: RankData, items: ArrayList<Item>) {
        // Sections whose picShowType is neither 1200 nor 1201 add nothing; 1201 differs from 1200
        // only by an extra header on the "question_all" page.
        when (data.picShowType) {
            1200 -> appendNewsList(remoteId, data, items)
            1201 -> {
                // indexPosition is the list size before the header is added, which is the header's
                // own position.
                if (remoteId == "question_all") {
                    items.add(
                        createSectionHeader(
                            title = "等你来答",
                            id = data.rank_id,
                            sectionName = data.rank_id,
                            catalogName = data.rank_id,
                            topSepLineType = 6,
                            bottomSepLineType = 1,
                            indexPosition = items.size,
                            forceSeparator = "https://cdn.example/app/android/images/qa/detail_wen_xxh.png",
                            wordSize = 16,
                            articleType = "articletype_invite_answer_header"
                        )
                    )
                }
                appendNewsList(
                    remoteId,
                    data,
                    items
                )
            }

        }
    }

    private fun appendNewsList(
        remoteId: String,
        data: RankData,
        items: ArrayList<Item>
    ) {
        val list = data.newsList
        if (list != null) {
            // A section is shown whole when showNum exceeds its size or the page is
            // "question_follow"; otherwise only the first showNum items are kept. Example: showNum
            // 3 with 5 items gives items 0 to 2 plus a collapse row; showNum 5 with 5 items gives
            // all 5 and no row; a null showNum counts as 0, so a nonempty list yields just the
            // collapse row.
            if ((data.showNum ?: 0) > list.size || remoteId == "question_follow") {
                items.addAll(list)
            } else {
                items.addAll(list.subList(0, data.showNum ?: 0))
                if (data.showNum ?: 0 < list.size) {
                    items.add(
                        if (data.rank_id == "question_follow") {
                            createCollapseCell(
                                sectionName = data.rank_id,
                                id = data.rank_id ?: "",
                                showLength = data.showNum ?: 0,
                                expansionWord = "查看更多",
                                expansionIcon = ResourceIdTable.string_icon_font_down_arrow,
                                topSepLineType = 1,
                                bottomSepLineType = 1,
                                articleType = "articletype_invite_answer_footer"
                            )
                        } else {
                            createCollapseItem(data.rank_id ?: "")
                        }
                    )
                }
            }
        }
    }

    /**
     * The "section_name" extra holds the section's rank_id, which expand reads back to find the
     * section to open.
     */
    private fun createCollapseItem(sectionId: String): Item {
        return Item("hot question CollapseCell").apply {
            title = "CollapseCell"
            forceNotExposure = "1"
            top_sep_line_type = 1
            bottom_sep_line_type = 1
            picShowType = 80000
            articletype = "articletype_invite_answer_footer"
            skipAdInsertLoc = true
            putExtraData("section_name", sectionId)
        }
    }

    // Inserts the hidden rest of the section after its last shown item and drops the collapse cell.
    fun expand(item: Item?) = withState { state ->
        val sectionId = item?.getExtraData("section_name") as? String
        // Does nothing when the tapped item matches no section or that section has no news list.
        val data = state.remoteData?.rankData?.firstOrNull { it.rank_id == sectionId } ?: return@withState
        val list = data.newsList ?: return@withState
        val showNum = data.showNum ?: 0
        val list1 = state.dataList
        // Items go in after the last row whose picShowType equals the section's type as mapped by
        // PicShowTypeMapper; with no match indexOfLast gives -1 and they go to the front.
        val targetIdx = list1.indexOfLast { it.picShowType == PicShowTypeMapper.toRemoteShowType(data.picShowType ?: 0) }
        // When showNum is larger than the list, subList throws and nothing is inserted.
        val subList = runCatching {
            list.subList(showNum, list.size)
        }.getOrDefault(emptyList())
        val result = ArrayList<Item>().apply {
            addAll(state.dataList)
            addAll(targetIdx + 1, subList)
            // The tapped collapse row is removed after the insert, so the new items take its place
            // in the section.
            item?.let { remove(it) }
        }
        setState { copy(dataList = result) }
    }

}
