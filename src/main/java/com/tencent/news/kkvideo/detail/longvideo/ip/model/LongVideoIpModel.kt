/*
 * Loads the three parts of a long-video detail page (episode groups, season data and related
 * videos) and merges them into one list once all three have arrived. loadSeason starts the episode
 * and related requests, and starts a season load through IpSeasonRepository only when season data
 * is not already marked as loaded. Each success sets one bit in flags, and deliverResult builds
 * and delivers the list only when all three bits are set. A failure clears its bit and turns off
 * the listener's loading state through finishStep. Season data lives in a SeasonStore that is also
 * passed to the repository.
 */
package com.tencent.news.kkvideo.detail.longvideo.ip.model

import com.tencent.news.api.NewsListRequestFactory
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.kkvideo.detail.longvideo.ip.model.IpSeasonLoader.SeasonListener
import com.tencent.news.kkvideo.detail.longvideo.ip.model.IpSeasonModel.SeasonCallback
import com.tencent.news.kkvideo.detail.longvideo.pojo.LongVideoEpisodeModel
import com.tencent.news.kkvideo.detail.longvideo.pojo.LongVideoExtraModel
import com.tencent.news.kkvideo.detail.longvideo.pojo.SeasonData
import com.tencent.news.kkvideo.detail.longvideo.pojo.ArticleModuleItem
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsModule
import com.tencent.news.ui.listitem.ListModuleHelper
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.netstatus.NetStatusHelper
import com.tencent.news.data.ItemClassifier
import com.tencent.news.data.isLongVideoSeasons

/**
 * 长视频详情页：IP、选集、相关数据
 */
class LongVideoIpModel(
    private val context: LongVideoPageParams,
    moduleItem: ArticleModuleItem
) : IpSeasonModel {

    /**
     * Bit set of completed steps: FLAG_EPISODE (1), FLAG_SEASON (16) and FLAG_RELATED_LIST (256);
     * all three must be set (273) before a merged list is delivered.
     */
    private var flags = 0
    /**
     * The first pic-show-type-145 item of the last delivered list; the episodes getter reads its
     * module items.
     */
    private var currentItem: Item? = null

    /** 选集数据 */
    private val episodeGroups: MutableList<Item> = mutableListOf()

    /** 相关数据 */
    private val relates: MutableList<Item> = mutableListOf()

    /** IP 相关数据 */
    private val seasonStore = SeasonStore()

    /** IP 相关播放加载器 */
    private val loader: IpSeasonRepository = IpSeasonRepository(context, moduleItem, seasonStore)

    override fun release() {
        loader.clear()
    }

    /**
     * Clearing FLAG_SEASON makes the next loadSeason request season data again instead of reusing
     * what is stored.
     */
    override fun cancel() {
        seasonStore.clear()
        clearFlags(FLAG_SEASON)
    }

    override fun getSeasons(): MutableMap<String, SeasonData> {

        // Returns the store's own map, so callers see later loads and clears.
        return seasonStore.seasonMap
    }

    override fun loadSeason(moduleItem: ArticleModuleItem, listener: SeasonCallback) {

        // When offline, no request starts; the episode bit is cleared and the listener is told
        // loading=true.
        if (!NetStatusHelper.isConnected()) {
            finishStep(FLAG_EPISODE, listener, true)
            return
        }

        // Only the episode and related bits are reset, so a loaded season is kept. For example,
        // flags 273 become 16, and delivery then waits only for the other two responses.
        resetFlags()
        episodeGroups.clear()
        loadEpisodes(moduleItem, listener)

        // 季数据尚未加载时才加载
        if (flags and FLAG_SEASON != FLAG_SEASON) {
            loader.updateIpItem(moduleItem)
            loadSeasons(moduleItem, listener)
        }

        relates.clear()
        loadRelates(moduleItem, listener)
    }

    override val episodes: List<Item>
        get() {
            val list = currentItem?.moduleItemList ?: emptyList()
            // Drops the reservation entrance (picShowType 1043) that loadEpisodes inserts, so only
            // real episodes come back, as a new list.
            return list.filter { it.picShowType != 1043 }.toMutableList()
        }

    override fun getPlayInfo(): IpSeasonLoader {
        return loader
    }

    /**
     * 加载选集列表
     */
    private fun loadEpisodes(moduleItem: ArticleModuleItem, listener: SeasonCallback) {
        // The module's fields map to query parameters: moduleTitle is sent as ipId, moduleName as
        // seasonId and moduleKey as spid.
        NewsListRequestFactory.createRequest<LongVideoEpisodeModel?>(
            "videoIp/getProgramByScene",
            context.channel,
            context.item,
            REQUEST_TYPE,
            "normalList"
        ).jsonParser { parseEpisodeModel(it) }
            .addUrlParams("id", moduleItem.item.id)
            .addUrlParams("ipId", moduleItem.moduleTitle)
            .addUrlParams("seasonId", moduleItem.moduleName)
            .addUrlParams("spid", moduleItem.moduleKey)
            .response(object : ResponseCallback<LongVideoEpisodeModel?> {
                override fun onSuccess(
                    request: TNRequest<LongVideoEpisodeModel?>?,
                    result: CommandResult<LongVideoEpisodeModel?>?,
                ) {
                    val model = result?.data
                    val newsList = model?.getNewslist() ?: emptyList()

                    // 首个模块带预约信息时，在模块列表中插入预约入口
                    val topItem = model?.getNewslist()?.getOrNull(0)
                    val module = topItem?.newsModule as? NewsModule
                    val orderInfo = module?.videoOrderInfo
                    if (module != null && orderInfo != null) {
                        // spId comes from the first entry of the module's current list, and is
                        // null when that list is empty.
                        val spId = CollectionUtils.getOrNull(module.newslist, 0)?.ipInfo?.spId
                        val moduleList: MutableList<Item> = module.newslist.toMutableList()
                        // picShowType 1043 is the value the episodes getter filters out; the
                        // reservation info is stored as extra data under the key "1043".
                        val orderEntrance = Item().apply {
                            setId(moduleItem.item.id)
                            setSpid(spId)
                            forceNotExposure = "1"
                            articletype = "0"
                            picShowType = 1043
                            title = "IP_VIDEO_SUBSCRIBE"
                            putExtraData("1043", orderInfo)
                        }
                        // 保证在第一个位置
                        moduleList.add(0, orderEntrance)
                        module.newslist = moduleList
                    }

                    val list = episodeGroups
                    // Keeps only groups whose moduleItemList is non-empty; a null list counts as
                    // empty.
                    list.addAll(newsList.filter { it.moduleItemList?.isNotEmpty() ?: false })
                    deliverResult(FLAG_EPISODE, listener)
                }

                // Cancel only empties the list; it neither changes flags nor notifies the
                // listener.
                override fun onCanceled(
                    request: TNRequest<LongVideoEpisodeModel?>?,
                    result: CommandResult<LongVideoEpisodeModel?>?,
                ) {
                    episodeGroups.clear()
                }

                override fun onError(
                    request: TNRequest<LongVideoEpisodeModel?>?,
                    result: CommandResult<LongVideoEpisodeModel?>?,
                ) {
                    episodeGroups.clear()
                    // The episode bit stays clear, so this round cannot reach the full mask and no
                    // merged list is delivered.
                    finishStep(FLAG_EPISODE, listener)
                }
            }).submit()
    }

    /**
     * 加载相关视频
     */
    private fun loadRelates(moduleItem: ArticleModuleItem, listener: SeasonCallback) {
        NewsListRequestFactory.createRequest<LongVideoExtraModel?>(
            "videoIp/getRelateByIP",
            context.channel,
            context.item,
            REQUEST_TYPE,
            ""
        ).jsonParser { parseExtraModel(it) }
            .addUrlParams("id", moduleItem.item.id)
            .addUrlParams("ipId", moduleItem.moduleTitle)
            .addUrlParams("seasonId", moduleItem.moduleName)
            .addUrlParams("spid", moduleItem.moduleKey)
            .response(object : ResponseCallback<LongVideoExtraModel?> {
                override fun onSuccess(
                    request: TNRequest<LongVideoExtraModel?>?,
                    result: CommandResult<LongVideoExtraModel?>?,
                ) {
                    val newsList = result?.data?.getNewslist() ?: emptyList()

                    val list = relates
                    val groupList = newsList.filter { !it.moduleItemList.isNullOrEmpty() }
                    list.addAll(groupList)
                    deliverResult(FLAG_RELATED_LIST, listener)
                }

                override fun onCanceled(
                    request: TNRequest<LongVideoExtraModel?>?,
                    result: CommandResult<LongVideoExtraModel?>?,
                ) {
                    relates.clear()
                }

                override fun onError(
                    request: TNRequest<LongVideoExtraModel?>?,
                    result: CommandResult<LongVideoExtraModel?>?,
                ) {
                    relates.clear()
                    finishStep(FLAG_RELATED_LIST, listener)
                }
            }).submit()
    }

    /**
     * 加载季数据
     */
    private fun loadSeasons(moduleItem: ArticleModuleItem, listener: SeasonCallback) {
        // Only the season named by moduleName is requested.
        loader.loadSingleSeason(moduleItem.moduleName, object : SeasonListener {
            override fun onDataCompleted(list: List<ArticleModuleItem>) {
                deliverResult(FLAG_SEASON, listener)
            }

            override fun onDataError() {
                finishStep(FLAG_SEASON, listener)
            }
        })
    }

    private fun deliverResult(flag: Int, listener: SeasonCallback) {
        // Example: episodes arrive first (flags 1), then the season (17), then relates (273 equals
        // the mask), and only then is the list built.
        flags = flags or flag
        if (flags and (FLAG_EPISODE + FLAG_SEASON + FLAG_RELATED_LIST) == (FLAG_EPISODE + FLAG_SEASON + FLAG_RELATED_LIST)) {
            // Works on a copy, so inserting the header and trimming heads never changes
            // episodeGroups.
            val list: MutableList<Item> = episodeGroups.toMutableList()
            buildSeasonHeader()?.let {
                // The season header goes right after the first episode group, or first when there
                // are none. For example, [A, B] becomes [A, H, B].
                list.add(if (list.size > 0) 1 else 0, it)
            }
            list.addAll(relates)
            removeExcessHeads(list)
            // Chosen after trimming, so currentItem is always an item that is still in the
            // delivered list.
            currentItem = findHeadItem(list)
            listener.onDataCompleted(list, currentItem)
        }
    }

    private fun buildSeasonHeader(): Item? {
        // No stored seasons means no header.
        if (seasonStore.seasonMap.isEmpty()) return null
        // 只有一季且该季不足两集时，不显示“往期节目”头
        if (seasonStore.seasonMap.size == 1) {
            val seasonData = seasonStore.seasonMap.entries.firstOrNull()?.value
                ?: return null
            // A single season with fewer than two episodes (or a null list) gets no header.
            if ((seasonData.episodeList?.size ?: 0) < 2) return null
        }
        return Item().apply {
            // Falls back to "往期节目" when the stored title is null or empty.
            val title: String = seasonStore.seasonTitle
                ?.takeIf { it.isNotEmpty() } ?: "往期节目"
            // The id is built from the title, so two headers with the same title share an id.
            setId("${title}_id")
            this.title = title
            articletype = "articletype_long_video_seasons"
            newsModule = NewsModule()
            ListModuleHelper.setModuleTitle(this, title)
        }
    }

    private fun resetFlags() {
        clearFlags(FLAG_EPISODE)
        clearFlags(FLAG_RELATED_LIST)
    }

    private fun clearFlags(flag: Int) {
        flags = flags and flag.inv()
    }

    /**
     * loading defaults to false; only the offline path in loadSeason passes true.
     */
    private fun finishStep(flag: Int, listener: SeasonCallback, loading: Boolean = false) {
        clearFlags(flag)
        listener.setLoading(loading)
    }

    /**
     * 从末尾起，头图项与往期节目项各最多保留两个
     */
    private fun removeExcessHeads(list: MutableList<Item>) {
        var headIndex = 0
        var seasonsIndex = 0
        var i = list.size - 1
        // Walks from the end, so removing at i leaves the indices not yet visited unchanged. The
        // post-increment keeps the first two matches found from the end. For example, heads at 0,
        // 2 and 5: 5 and 2 are kept and 0 is removed.
        while (i > -1) {
            val item = list[i]
            if (ItemClassifier.isPicShowType145(item)) {
                if (headIndex++ > 1) list.removeAt(i)
            }
            if (item.isLongVideoSeasons()) {
                if (seasonsIndex++ > 1) list.removeAt(i)
            }
            i--
        }
    }

    /**
     * 找出头图项
     */
    private fun findHeadItem(list: MutableList<Item>): Item? {
        // Returns the first head from the start of the list, or null if there is none.
        for (item in list) {
            if (ItemClassifier.isPicShowType145(item)) return item
        }
        return null
    }

    companion object {
        private const val REQUEST_TYPE = "detail"
        /**
         * The flags are separate bits, so their sum 273 equals their OR and the mask checks cannot
         * overlap.
         */
        private const val FLAG_EPISODE = 1
        private const val FLAG_RELATED_LIST = 1 shl 8
        private const val FLAG_SEASON = 1 shl 4

        private fun parseEpisodeModel(json: String): LongVideoEpisodeModel? {
            return GsonProvider.getGsonInstance().fromJson(json, LongVideoEpisodeModel::class.java)
        }

        private fun parseExtraModel(json: String): LongVideoExtraModel? {
            return GsonProvider.getGsonInstance().fromJson(json, LongVideoExtraModel::class.java)
        }
    }
}
