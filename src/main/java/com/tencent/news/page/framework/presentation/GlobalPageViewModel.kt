/*
 * Drives a Mavericks page state from a PageRepository. Construction starts a fetch at once, and
 * both the full-page fetch and the manual main-list refresh send their result flows through
 * reduce. reduce first records the fetch type, then maps each emitted PageFetchResult onto one
 * slice of GlobalPageState: page data, main list, tabs or a loading marker. Each entry point
 * checks its own request field and starts no new flow while that field is Loading.
 */
package com.tencent.news.page.framework.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.tencent.news.page.framework.FetchType
import com.tencent.news.page.framework.data.repo.GlobalPageRepository
import com.tencent.news.page.framework.data.repo.PageRepository
import com.tencent.news.page.framework.data.source.PageFetchResult
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow

/**
 * When no repository is passed, a GlobalPageRepository is built from the initial state's
 * pageModel.
 */
open class GlobalPageViewModel @AssistedInject constructor(
    @Assisted initState: GlobalPageState,
    private val pageRepository: PageRepository = GlobalPageRepository(initState.pageModel)
) : MavericksViewModel<GlobalPageState>(initState) {

    companion object : MavericksViewModelFactory<GlobalPageViewModel, GlobalPageState> by HiltMavericksViewModelFactory(
        GlobalPageViewModel::class.java
    )

    init {
        startFetch()
    }

    /**
     * 手动刷新主列表数据
     */
    fun startFetchMainListManual() {
        withState { state ->
            if (state.mainListRequest is Loading) return@withState
            // A manual refresh is reduced with fetch type 1, whatever fetch type the page was last
            // loaded with.
            reduce(pageRepository.refresh(), 1)
        }
    }

    /**
     * 子列表最新数据更新
     */
    fun onSubListDataUpdate(data: GlobalPageSubListLatestData) {
        setState {
            copy(subListLatestData = data)
        }
    }

    fun startInitialFetch() {
        startFetch()
    }

    /**
     * The default type 0 is what both init and startInitialFetch use.
     */
    fun startFetch(@FetchType fetchType: Int = 0) {
        withState { state ->
            if (state.pageRequest is Loading) return@withState

            reduce(pageRepository.fetch(fetchType), fetchType)
        }
    }

    fun reduce(flow: Flow<PageFetchResult>, @FetchType fetchType: Int) {
        withState {
            // 记录本次请求类型
            setState {
                copy(fetchType = fetchType)
            }

            // 从流中消耗结果，根据 Result 返回更新的 State
            flow.execute { async: Async<PageFetchResult> ->
                val result = async() ?: return@execute this

                val newState = when (result) {
                    is PageFetchResult.DataResult -> {
                        copy(pageData = result.data, pageRequest = async as Async<PageFetchResult.DataResult>)
                    }

                    is PageFetchResult.FetchResult -> {
                        copy(mainListData = result.data, mainListRequest = async as Async<PageFetchResult.FetchResult>)
                    }

                    is PageFetchResult.ChannelListResult -> {
                        // Tab keys are mapped in the same order as the channels, and channelId
                        // becomes the default tab.
                        copy(
                            tabData = GlobalPageTabEntity(
                                tabData = result.channels,
                                tabPageKeyData = result.channels.map { it.channelPageKey },
                                defaultTab = result.channelId,
                                false
                            )
                        )
                    }
                    // 页面请求置为加载中
                    is PageFetchResult.EmptyResult -> {
                        copy(pageRequest = Loading())
                    }
                    // 主列表请求置为加载中
                    is PageFetchResult.IdleResult -> {
                        copy(mainListRequest = Loading())
                    }

                    else -> this
                }
                newState
            }
        }
    }
}
