/*
 * Loads a Q&A ranking list by POST, parses it into QaChannelListDto and flattens each rank section
 * into list cells. parseResponse keeps the parsed DTO in channelListDto, and for each section
 * addRankHeader adds an optional header while addRankNews adds the first showNum items plus a
 * collapse cell when more remain. setCurrentItem later reads that stored DTO: given a tapped cell,
 * it finds the matching section, inserts that section's hidden items after its last visible cell
 * and removes the tapped cell. parseResponse must therefore run before setCurrentItem can expand
 * anything.
 */
package com.tencent.news.qa.channel.repo

import com.tencent.news.arch.struct.loader.createCollapseCell
import com.tencent.news.arch.struct.loader.createSectionHeader
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.constants.UrlConstants
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.model.QaChannelListDto
import com.tencent.news.qa.model.RankData
import com.tencent.news.res.ResourceIdTable
import com.tencent.renews.network.base.command.RequestBehavior
import com.tencent.renews.network.base.command.TNRequest

class QaChannelRankCache(model: IChannelModel, channelId: String, channelName: String) :
    AbsNewItemCache(model, channelId, channelName) {

    /**
     * Shared between parseResponse and setCurrentItem; it stays null until a response of the
     * expected type arrives.
     */
    @JvmField
    var channelListDto: QaChannelListDto? = null

    override fun parseResponse(
        behavior: RequestBehavior?,
        o: Any?,
        cacheItems: MutableList<Item>,
        resultItems: MutableList<Item>
    ): Int {
        // A null response or one of another type clears channelListDto and reports zero items.
        channelListDto = o as? QaChannelListDto
        if (channelListDto == null) {
            return 0
        }
        channelListDto?.rankData?.forEach { rankData ->
            addRankHeader(rankData, cacheItems, resultItems)
        }
        // The count includes header and collapse cells, not only news items.
        return resultItems.size
    }

    /**
     * The index is ignored, so every page sends the same request.
     */
    override fun createRequest(index: Int): RequestBehavior {
        return TNRequest.PostRequest<QaChannelListDto>(UrlConstants.readHostUrl + "gw/event/ranking_lists")
            .addBodyParams("rank_id", "question_all")
            .responseOnMain(true)
            .jsonParser { it: String? -> parseChannelList(it) }
    }

    override fun getItemLimit(): Int {
        return 0
    }

    override fun setCurrentItem(item: Item?) {
        // A missing item, a non-String extra or a value matching no rank_id makes the method
        // return without changing the list.
        val sectionId = item?.getExtraData("section_name") as? String
        val rankData = channelListDto?.rankData?.find { rankData ->
            rankData.rank_id == sectionId
        } ?: return
        val news = rankData.newsList ?: return
        val showNum = rankData.showNum ?: 0
        // index of the last cell that already has this section's show type, -1 if none
        val pos = items.indexOfLast { cellData ->
            cellData.picShowType == PicShowTypeMapper.toLocalShowType(rankData.picShowType ?: 0)
        }
        // With 8 news and showNum 3, expectSize is 5 and more holds items 3 to 7. If showNum
        // exceeds news.size, subList throws, more becomes empty and expectSize is negative.
        val expectSize = news.size - showNum
        val more = try {
            news.subList(showNum, news.size)
        } catch (e: Throwable) {
            emptyList()
        }
        // When pos is -1, the hidden items are inserted at the top of the list.
        items.addAll(pos + 1, more)
        // Removing the cell only after the insert keeps pos, computed earlier, pointing at the
        // right place.
        item?.let { items.remove(it) }
        completeQuery(4, expectSize, 0, more, false)
    }

    override fun isLoading(): Boolean = false

    private fun addRankHeader(rankData: RankData, cacheItems: MutableList<Item>, resultItems: MutableList<Item>) {
        // Only sections with show type 1201 or 1200 produce cells, and other types are skipped.
        // Only 1201 gets a header before its news.
        when (rankData.picShowType) {
            1201 -> {
                val header = createSectionHeader(
                    "等你来答",
                    id = rankData.rank_id,
                    sectionName = rankData.rank_id,
                    catalogName = rankData.rank_id,
                    topSepLineType = 6,
                    bottomSepLineType = 1,
                    indexPosition = resultItems.size,
                    forceSeparator = "https://cdn.example/images/qa/detail_wen_xxh.png",
                    wordSize = 16,
                    articleType = "articletype_invite_answer_header"
                )
                // cacheItems and resultItems receive the same entries in the same order.
                cacheItems += header
                resultItems += header
                addRankNews(rankData = rankData, cacheItems = cacheItems, resultItems = resultItems)
            }
            1200 -> {
                addRankNews(rankData = rankData, cacheItems = cacheItems, resultItems = resultItems)
            }
        }
    }

    private fun addRankNews(rankData: RankData, cacheItems: MutableList<Item>, resultItems: MutableList<Item>) {
        val newsList = rankData.newsList ?: return
        // With showNum 5 and 3 news, all 3 are shown and no collapse cell is added.
        if ((rankData.showNum ?: 0) > newsList.size) {
            resultItems += newsList
            cacheItems += newsList
            return
        }
        //  show some news details and one "see more" cell at most.
        resultItems += newsList.subList(0, rankData.showNum ?: 0)
        cacheItems += newsList.subList(0, rankData.showNum ?: 0)
        // With showNum 3 and 8 news, a collapse cell follows the first 3. Equal sizes add none,
        // and a null showNum counts as 0, so every item sits behind the collapse cell.
        if ((rankData.showNum ?: 0) < newsList.size) {
            val collapseCell = createCollapseCell(
                sectionName = rankData.rank_id,
                id = rankData.rank_id ?: "",
                showLength = rankData.showNum ?: 0,
                expansionWord = "查看更多",
                expansionIcon = ResourceIdTable.string_icon_font_down_arrow,
                topSepLineType = 1,
                bottomSepLineType = 1,
                articleType = "articletype_invite_answer_footer"
            )
            cacheItems += collapseCell
            resultItems += collapseCell
        }
    }

    companion object{

        private fun parseChannelList(json: String?): QaChannelListDto? {
            // Gson returns null for a null JSON string, which parseResponse then treats as zero
            // items.
            return GsonProvider2.getGson()
                .fromJson<QaChannelListDto>(json, QaChannelListDto::class.java)
        }

    }
}
