/*
 * Decides whether to put a channel recommendation card at the top of a freshly loaded list, using
 * records persisted through ChannelRecommendCache. recordChannelRefresh counts type 2 refreshes
 * for each channel and parent pair within a window of daysBefore days. showRecommendIfNeeded
 * combines that count, checked by isRefreshAllowed, with today's showed record. It then hands off
 * to addRecommend, which skips blocked parents, inserts the card built by createRecommendItem and
 * saves a new showed record. blockParentChannel stamps a parent with the current time, which
 * isParentBlocked treats as blocked for daysAfter days; refreshes must be recorded before a card
 * can ever pass the count check.
 */
package com.tencent.news.channel.channel

import android.text.TextUtils
import android.text.format.DateUtils
import com.tencent.news.actionbar.barcreator.ChannelRecommendConfig
import com.tencent.news.channel.controller.VerticalSubChannelDataManager
import com.tencent.news.data.ItemClassifier
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnchannel.api.channelInfo
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.DateUtils2

object ChannelRecommendHelper {

    /**
     * Read once, on first access, from the app config manager and taken from the first configTable
     * entry. When it is null, every threshold below falls back to its literal default: daysBefore
     * 3, countUse 3, daysAfter 30.
     */
    val config: ChannelRecommendConfig.Data? by lazy {
        val config = AppEnv.getConfig().getConfigManager().getConfig(
            ChannelRecommendConfig::class.java
        )
        config?.configTable?.let { CollectionUtils.getOrNull(it, 0) }
    }

    /**
     * 记录频道下刷
     */
    @JvmStatic
    fun recordChannelRefresh(
        context: IChannelModel?, type: Int,
        channel: String, newItemId: String
    ) {
        val c = context.channelInfo
        val currentChannel = c?.channelKey
        // Nothing is recorded without a current channel key, and only type 2 refreshes are
        // counted.
        if (!TextUtils.isEmpty(currentChannel)) {
            if (type == 2) {
                //统计下刷
                val list = ChannelRecommendCache.getRefreshData()
                var data: ChannelRecommendRefreshData? = null
                // Finds the record for this channel under the current parent; the first match is
                // used.
                for (d in list) {
                    if (d.channel == channel && d.parentChannel == currentChannel) {
                        data = d
                        break
                    }
                }
                val curTime = System.currentTimeMillis()
                // A new pair starts at frequency 1, with its window anchored at now.
                if (data == null) {
                    //一还没有过数据
                    data = ChannelRecommendRefreshData()
                    data.channel = channel
                    data.parentChannel = currentChannel!!
                    data.frequency = 1
                    data.firstRefreshShowTime = curTime
                    list.add(data)
                    ChannelRecommendCache.saveRefreshData(list)
                } else {
                    //查看频率是否需要重置计算
                    var shouldReset = false
                    // A stored anchor equal to or later than now skips the day check and resets
                    // the window.
                    if (curTime > data.firstRefreshShowTime) {
                        val betweenDays = DateUtils2.daysBetween(
                            curTime,
                            data.firstRefreshShowTime
                        )
                        // With the defaults, a pair anchored at time T and refreshed twice more
                        // while daysBetween stays at most 3 reaches frequency 3. A refresh after
                        // that limit resets the count to 1 and re-anchors the window at now.
                        if (betweenDays <= (config?.daysBefore ?: 3)) {
                            //在有效时间之内
                            data.frequency = data.frequency + 1
                            ChannelRecommendCache.saveRefreshData(list)
                        } else {
                            shouldReset = true
                        }
                    } else {
                        shouldReset = true
                    }
                    if (shouldReset) {
                        //超出有效时间，旧数据作废，重新计算
                        data.frequency = 1
                        data.firstRefreshShowTime = curTime
                        ChannelRecommendCache.saveRefreshData(list)
                    }
                }
            }
        }
    }

    /**
     * 记录父频道的屏蔽时间
     */
    @JvmStatic
    fun blockParentChannel(parentChannel: String) {
        // Keeps one record per parent; blocking again only moves blockTime to now, which restarts
        // the period checked by isParentBlocked.
        val list = ChannelRecommendCache.getBlockData()
        var data: ParentChannelBlockData? = null
        for (d in list) {
            if (d.parentChannel == parentChannel) {
                data = d
                break
            }
        }
        val curTime = System.currentTimeMillis()
        if (data == null) {
            //一还没有过数据
            data = ParentChannelBlockData()
            data.parentChannel = parentChannel
            data.blockTime = curTime
            list.add(data)
        } else {
            data.blockTime = curTime
        }
        // Saved in both branches, so new and updated records alike are persisted.
        ChannelRecommendCache.saveBlockData(list)
    }

    /**
     * Inserts at most one card at index 0, changing items in place. It returns without change when
     * the list is empty, the current channel key is empty, the channel is a vertical sub-channel
     * of it, or the top item already has pic type 9109.
     */
    @JvmStatic
    fun showRecommendIfNeeded(
        context: IChannelModel?,
        type: Int,
        channel: String,
        newItemId: String,
        items: MutableList<Item>,
    ) {
        if (items.isEmpty()) {
            return
        }

        val c = context.channelInfo
        val currentChannel = c?.channelKey
        if (TextUtils.isEmpty(currentChannel)) {
            return
        }

        if (VerticalSubChannelDataManager.instance
                .hasChannel(currentChannel ?: "", channel)
        ) {
            // 纵向二级频道中无需增加频道推荐卡片
            return
        }

        val topItem = CollectionUtils.getOrNull(items, 0)
        if (ItemClassifier.isPicType9109(topItem)) {
            //已经有推荐频道了
            return
        }

        //查看是否命中展示缓存，如果命中判断时间
        val showedData = ChannelRecommendCache.getShowedData()
        // With no showed record at all, the refresh count alone decides.
        if (showedData == null) {
            //还没有记录过数据
            if (isRefreshAllowed(
                    channel,
                    context.channelInfo?.channelKey
                )
            ) {
                addRecommend(items, channel, currentChannel, newItemId)
            }
        } else {
            // A record from today pins the card to that one pair. The same pair gets the card
            // again without the count check, while any other pair gets nothing until the day
            // changes.
            if (DateUtils.isToday(showedData.showTime)) {
                //当天缓存还存在
                if (currentChannel == showedData.parentChannel && channel == showedData.channel) {
                    //在缓存之中
                    //刷新卡片
                    addRecommend(items, channel, currentChannel, newItemId)
                }
            } else {
                //不在缓存之中，判断是否需要展示
                if (isRefreshAllowed(
                        channel,
                        context.channelInfo?.channelKey
                    )
                ) {
                    // A showed record from an earlier day is ignored, and the count check applies
                    // as if there were none.
                    addRecommend(items, channel, currentChannel, newItemId)
                }
            }
        }
    }

    /**
     * 是否能触发频道推荐
     */
    fun isRefreshAllowed(channel: String, currentChannel: String?): Boolean {
        // Returns true only for a pair already recorded by recordChannelRefresh whose frequency
        // has reached countUse and whose anchor lies in the past, within daysBefore days. For
        // example, with defaults, frequency 3 anchored two days ago passes and frequency 2 does
        // not. A null parent or a missing record gives false.
        if (currentChannel == null) {
            return false
        }
        val list = ChannelRecommendCache.getRefreshData()
        var data: ChannelRecommendRefreshData? = null
        for (d in list) {
            if (d.channel == channel && d.parentChannel == currentChannel) {
                data = d
                break
            }
        }

        //判断该频道的下刷频率
        val curTime = System.currentTimeMillis()
        if (data == null) return false
        else {
            if (data.frequency >= (config?.countUse ?: 3)) {
                //该频道第一次滑动时间距离当前时间是否在有效时间内
                val betweenDays = DateUtils2.daysBetween(
                    data.firstRefreshShowTime,
                    curTime
                )
                return betweenDays <= (config?.daysBefore ?: 3) && curTime > data.firstRefreshShowTime
            } else return false
        }
    }

    /**
     * 父频道是否被屏蔽
     */
    fun isParentBlocked(parentChannel: String): Boolean {
        // A parent is blocked while any of its records has a blockTime before now and within
        // daysAfter days; a record stamped at or after now is skipped.
        val list = ChannelRecommendCache.getBlockData()
        val curTime = System.currentTimeMillis()
        for (d in list) {
            if (d.parentChannel == parentChannel && d.blockTime < curTime) {
                val betweenDays = DateUtils2.daysBetween(curTime, d.blockTime)
                if (betweenDays <= (config?.daysAfter ?: 30)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 在下刷列表头部插入频道推荐卡
     *
     * @param parentChannel 从哪个频道插入
     */
    fun addRecommend(
        channelList: MutableList<Item>, channel: String,
        parentChannel: String?, refreshId: String,
    ) {
        // A null or blocked parent adds no card and leaves the saved showed record as it was.
        if (parentChannel == null) {
            return
        }

        //在屏蔽列表中
        if (isParentBlocked(parentChannel)) {
            return
        }

        //插入一条
        val item = createRecommendItem(parentChannel, channel, refreshId)
        //将频道卡片置顶
        channelList.add(0, item)

        //记录该天的展示内容
        val showedData = ChannelRecommendShowedData()
        // Saves this pair with the current time as the showed record that showRecommendIfNeeded
        // reads back to repeat the card for the rest of the day.
        showedData.channel = channel
        showedData.parentChannel = parentChannel
        showedData.showTime = System.currentTimeMillis()
        ChannelRecommendCache.saveShowedData(showedData)
    }

    /**
     * 根据子频道和父频道创建子频道推荐卡
     */
    fun createRecommendItem(parentChannel: String, channel: String, title: String): Item {
        // The id comes from both keys, so parent news with channel sports gives news_sports_id,
        // the same id every time for that pair.
        val item = Item("${parentChannel}_${channel}_id")
        item.setArticletype("0")
        // 9109 is the pic show type that showRecommendIfNeeded checks on the top item to avoid
        // stacking a second card.
        item.picShowType = 9109
        item.setTitle(title)

        // 设置上下文
        ItemClassifier.putExtra(item, "parent_channel", parentChannel)
        // Both channel keys travel with the item as extras, under parent_channel and channel.
        ItemClassifier.putExtra(item, "channel", channel)
        return item
    }
}
