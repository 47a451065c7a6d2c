/*
 * Keeps the tab state of a car-mode page in a Mavericks view model: the channel list, the selected
 * and previous tab keys, and each tab's arrive and leave times, keyed by channel key. initTabData
 * fills the list and map from the default channel models. onSelectedTab moves the selection and
 * stamps times. reInitialize reuses a kept list or falls back to initTabData. Reads use withState
 * snapshots and writes go through setState. jumpToDetailPage follows the channel the audio manager
 * reports, which may differ from the selected tab.
 */
package com.tencent.news.car.viewmodel

import android.content.Context
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.tencent.news.car.controller.CarAudioManager
import com.tencent.news.car.loader.CarChannelModels
import com.tencent.news.car.utils.CarLog
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnrouter.RouterFacade

class CarPageViewModel constructor(initialState: CarPageViewModel.CarPageState) : MavericksViewModel<CarPageViewModel.CarPageState>(initialState) {

    companion object : MavericksViewModelFactory<CarPageViewModel, CarPageState> {
        override fun create(viewModelContext: ViewModelContext, state: CarPageState): CarPageViewModel {
            return CarPageViewModel(state)
        }
    }

    data class CarPageState(
        val selectedTab: String = "",
        val lastSelectedTab: String = "",
        val tabInfo: Map<String, TabInfo> = mapOf(),
        val channelModelList: List<IChannelModel> = listOf()
    ) : MavericksState

    /**
     * initTabData sets both timestamps to 0, and onSelectedTab later replaces them with wall-clock
     * times through copy, so 0 means the tab was never entered or left.
     */
    data class TabInfo(
        var lastLeaveTabTimestamp: Long,
        var lastArriveTabTimestamp: Long,
        var channelModel: IChannelModel
    )

    fun updatePageBgImg(action: (channelModel: IChannelModel?) -> Unit) {
        withState {
            // If selectedTab has no entry in tabInfo, action receives null.
            val selectedChannelId = it.tabInfo[it.selectedTab]
            action(selectedChannelId?.channelModel)
        }
    }

    fun initTabData() {
        val newTabData = CarChannelModels.getDefaultChannelModels()

        val newTabInfo = HashMap<String, TabInfo>()
        // With duplicate channel keys the last model wins in the map, while channelModelList still
        // keeps every model.
        newTabData.forEach { channelModel ->
            newTabInfo[channelModel.getChannelKey()] = TabInfo(0, 0, channelModel)
        }

        setState {
            copy(
                tabInfo = newTabInfo,
                channelModelList = newTabData
            )
        }
    }

    /**
     * 打开当前播放频道的详情页
     */
    fun jumpToDetailPage(context: Context) {
        withState {
            val audioManager = CarAudioManager
            val selectedChannelId = audioManager.getCarChannelId()
                .takeIf { id -> !id.isNullOrBlank() }

            // It stops without navigating when there is no playing channel id, no tab for that id,
            // or no current item.
            selectedChannelId ?: return@withState

            val channelModel = it.tabInfo[selectedChannelId]?.channelModel ?: return@withState
            val item = audioManager.getCurrentItem()
            item ?: return@withState

            RouterFacade.requestForItemChannel(context, item, selectedChannelId)
                .withObject(IChannelModel::class.java.name, channelModel)
                .withString("target_id", item.getTarget_id())
                .withFlags(FLAG_ACTIVITY_CLEAR_TOP)
                .navigate()
        }
    }

    /**
     * 重新初始化，保持之前的数据以及tabIndex
     */
    fun reInitialize(callback: (List<IChannelModel>, Int) -> Unit) {
        withState {
            // With an empty list the callback is not invoked at all; only initTabData runs.
            if (it.channelModelList.isEmpty()) {
                CarLog.logDebug("reInitialize", "\u6062\u590d\u7684\u6570\u636e\u4e3a\u7a7a\uff0c\u91cd\u65b0\u521d\u59cb\u5316")
                initTabData()
                return@withState
            }

            // 根据上次的选中频道id进行定位
            var selectedTabIndex = 0
            // If no key matches, the index stays 0, and with duplicate keys the last match wins.
            // For keys [a, b, c] with b selected, the index is 1.
            it.channelModelList.forEachIndexed { index, iChannelModel ->
                if (iChannelModel.getChannelKey() == it.selectedTab) {
                    selectedTabIndex = index
                }
            }
            callback(it.channelModelList, selectedTabIndex)
        }
    }

    /**
     * 选中指定位置的频道，记录离开与到达时间
     */
    fun onSelectedTab(position: Int, forceChangeTab: Boolean = false) {
        withState {
            // An out-of-range position yields null and stops here.
            val newChanel = it.channelModelList.getOrNull(position)
            newChanel ?: return@withState

            val newChannelId= newChanel.getChannelKey() ?: return@withState
            // 重复选中当前频道，不执行
            if (!forceChangeTab && it.selectedTab == newChannelId) {
                return@withState
            }

            // With forceChangeTab on the current tab, both timestamps of that tab get the same
            // time and lastSelectedTab becomes that tab itself.
            val timeStamp = System.currentTimeMillis()
            val newTabInfo = it.tabInfo.toMutableMap()

            // 上一个选中频道的离开时间
            it.tabInfo[it.selectedTab]?.run {
                // Example: going from a to b at time t sets a's leave time and b's arrive time to
                // t, and lastSelectedTab to a.
                newTabInfo[it.selectedTab] = copy(lastLeaveTabTimestamp = timeStamp)
            }

            // 此频道的到达时间
            it.tabInfo[newChannelId]?.run { newTabInfo[newChannelId] = copy(lastArriveTabTimestamp = timeStamp) }


            // Inside the reducer, it is still the withState snapshot, so lastSelectedTab and
            // newTabInfo come from that snapshot and not from the reducer's receiver.
            setState {
                copy(
                    selectedTab = newChannelId,
                    lastSelectedTab = it.selectedTab,
                    tabInfo = newTabInfo
                )
            }
        }
    }
}
