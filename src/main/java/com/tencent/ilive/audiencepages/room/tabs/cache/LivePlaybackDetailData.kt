/*
 * Holds one parsed playback-detail response and turns it into a flat list of feed Items for list
 * refresh. `convertToItemList` must run before `newsList` returns anything. It always adds an
 * episode title row and adds an episode-list row only when episodes exist. When highlights exist,
 * it adds a highlight title row followed by one row per highlight video. Every row comes from
 * `getDefaultItem`, which shares the response title and time and takes a fresh id from
 * `idCounter`.
 */
package com.tencent.ilive.audiencepages.room.tabs.cache

import com.google.gson.annotations.SerializedName
import com.tencent.news.core.list.model.IKmmFeedsItem
import com.tencent.news.model.pojo.IListRefreshDataProvider
import com.tencent.news.model.pojo.Id
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.text.StringUtil
import java.io.Serializable

class LivePlaybackDetailData : Serializable, IListRefreshDataProvider {
    /**
     * Incremented before use, so ids start at 1; it is never reset, so a second conversion
     * continues numbering after the first batch.
     */
    var idCounter: Int = 0

    var code: Int = -1

    var data: LivePlaybackDetailInnerData? = null

    var msg: String = ""

    var time: Long = 0L

    var title: String = ""

    /**
     * Stays null until `convertToItemList` runs, and `newsList` returns it as is.
     */
    private var transformedData: MutableList<Item>? = null

    data class LivePlaybackDetailInnerData(
        @SerializedName("episode_list")
        var episodeList: ArrayList<EpisodeInfo>?,
        @SerializedName("highlight_list")
        var highlightList: ArrayList<HighlightVideoInfo>?,
        @SerializedName("highlight_title")
        var highlightTitle: String?,
    ) : Serializable {
        private var unfoldEpiList: ArrayList<EpisodeInfo>? = null

        // Flattens the episodes so that every entry holds exactly one video; built once and cached.
        fun getUnfoldEpisodeList(): ArrayList<EpisodeInfo> {
            // The result is built only once, so later edits to `episodeList` are not reflected;
            // two parts holding 2 and 1 videos give 3 entries.
            if (unfoldEpiList == null) {
                val unfoldEpiList = arrayListOf<EpisodeInfo>()
                episodeList?.forEach { part ->
                    part.videoList?.forEach { vid ->
                        unfoldEpiList.add(
                            EpisodeInfo(part.episodeName, arrayListOf(vid))
                        )
                    }
                }
                this.unfoldEpiList = unfoldEpiList
            }
            return unfoldEpiList ?: arrayListOf()
        }
    }

    private fun getDefaultItem(): Item {
        return Item().also { item ->
            val id = ++idCounter
            item.setId("live_playback_detail_item_$id")
            item.articletype = "102"
            item.title = title
            item.timestamp = time.toString()
        }
    }

    /**
     * For 2 episodes and 3 highlights this gives 1 + 1 + 1 + 3 = 6 items; with neither, only the
     * episode title item is built.
     */
    fun convertToItemList(playbackDefaultVid: String?) {
        val itemList = arrayListOf<Item>()
        itemList.add(getEpisodeTitleItem())
        if (!data?.episodeList.isNullOrEmpty()) {
            itemList.add(getEpisodeListItem(playbackDefaultVid))
        }
        if (!data?.highlightList.isNullOrEmpty()) {
            itemList.add(getHighlightTitleItem())
            itemList.addAll(getHighlightItemList())
        }
        transformedData = itemList
    }

    private fun getEpisodeTitleItem(): Item {
        return getDefaultItem().apply {
            picShowType = 1039
        }
    }

    private fun getEpisodeListItem(playbackDefaultVid: String?): Item {
        val episodeItem = getDefaultItem().apply {
            picShowType = 1040
            putExtraData("key_playback_episode_data", data?.episodeList)
        }
        // This flags the same episode objects stored in the extra data, so the `isDefaultPlay`
        // marks are visible through that item.
        data?.episodeList?.forEach { part ->
            part.videoList?.forEach { vid ->
                vid.isDefaultPlay = StringUtil.isEqual(playbackDefaultVid, vid.vid)
            }
        }
        return episodeItem
    }

    private fun getHighlightTitleItem(): Item {
        return getDefaultItem().apply {
            picShowType = 1041
            putExtraData("key_playback_highlight_title", data?.highlightTitle ?: "")
        }
    }

    private fun getHighlightItemList(): MutableList<Item> {
        // Presizes the list to the highlight count; when `data` or `highlightList` is null, it
        // returns an empty list instead.
        return data?.highlightList?.mapTo(ArrayList<Item>(data!!.highlightList!!.size)) { highlightItem ->
            getDefaultItem().apply {
                picShowType = 1042
                putExtraData("key_playback_highlight_video", highlightItem)
            }
        } ?: ArrayList<Item>()
    }

    override val feedsList: List<IKmmFeedsItem>?
        get() = super.feedsList

    override val idList: Array<Id>?
        get() = super.idList

    override val newsList: MutableList<Item>?
        get() = transformedData
}
