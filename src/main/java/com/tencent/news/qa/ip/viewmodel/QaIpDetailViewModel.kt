/*
 * Turns page events into state changes, one-shot effects and rank-list loads for a paged ranking
 * screen built on MvRx state. emitIntent dispatches each event. Loading events reset or keep the
 * page/hash cursor in state, then call fetchRankList, which reads that cursor, calls
 * QaIpDetailRepo and writes the header, paging fields and list back. Page 0 replaces the list and
 * later pages append to it, so a reset must be applied before the fetch reads state. Scroll events
 * only patch scrollState, and sharing builds an Item whose strings remote config can override.
 */
package com.tencent.news.qa.ip.viewmodel

import android.view.View
import com.airbnb.mvrx.withState
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.base.model.BaseModel
import com.tencent.news.qa.base.viewmodel.QaBaseViewModel
import com.tencent.news.qa.ip.model.IssueAction
import com.tencent.news.qa.ip.model.IssueEvent
import com.tencent.news.qa.ip.model.buildEntities
import com.tencent.news.qa.ip.model.QaIpDetailPageState
import com.tencent.news.qa.ip.repository.QaIpDetailRepo
import com.tencent.news.qa.model.QaIpHeaderDataInfo
import com.tencent.news.qa.model.QaIpHeaderDetailInfo
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.share.usecase.ShareArticleUseCase
import com.tencent.news.utils.AppUtil
import kotlinx.coroutines.launch

class QaIpDetailViewModel(state: QaIpDetailPageState) : QaBaseViewModel<QaIpDetailPageState>(state) {

    private val shareUseCase by lazy {
        ShareArticleUseCase()
    }

    private val ruleUrl by lazy { "https://rules.example/sv1/qa_points_rule.html" }

    /**
     * Read once at construction from remote config with a built-in fallback, then passed into
     * every header that fetchRankList builds.
     */
    private val refreshTips: String =
        com.tencent.news.config.rdelivery.RDConfig.getString("qa_ip_header_refresh_tips", "每10分钟更新一次")

    init {
        // Loads the first page as soon as the view model exists, using the period from the initial
        // state.
        fetchRankList(state.period)
    }

    override fun emitIntent(intent: BaseModel) {
        withState { state ->
            when (intent) {
                is IssueEvent.FetchFirstPage -> {
                    // Reset paging so the first page is loaded again
                    applyState {
                        it.copy(page = 0, hash = "", listState = 3)
                    }
                    // Uses the period carried by the event, not the one in state; state.period is
                    // only replaced when the response arrives.
                    fetchRankList(intent.period)
                }

                is IssueEvent.Retry -> {
                    // Retry keeps the current page and hash, so a failed next-page load repeats
                    // that same page instead of restarting.
                    fetchRankList(state.period)
                }

                is IssueEvent.Close -> {
                    emitEffect {
                        // Built from the period list and current period captured by withState, so
                        // it reflects the last successful load.
                        IssueAction.ShowIssueSelector(
                            buildEntities(
                                state.periodInfos,
                                state.period
                            )
                        )
                    }
                }

                is IssueEvent.ListScroll -> {
                    updateGlobalScroll(intent.scrollY)
                }

                is IssueEvent.RecordTitleBarAnimGate -> {
                    recordTitleBarAnimGate(intent.gate)
                }

                is IssueEvent.SelectPeriod -> {
                    // Choosing the period already shown returns early, so the list is neither
                    // reset nor reloaded.
                    if (intent.period == state.period) return@withState
                    applyState {
                        it.copy(page = 0, hash = "")
                    }
                    fetchRankList(intent.period)
                }

                is IssueEvent.Reload -> {
                    // Reload only emits Dismiss and starts no fetch.
                    emitEffect { IssueAction.Dismiss }
                }

                is IssueEvent.Share -> {
                    shareQaIp(intent.view)
                }

                is IssueEvent.GoToRulePage -> {
                    RouterFacade.requestFromString(intent.context, ruleUrl).navigate()
                }

                else -> {}
            }
        }
    }

    /**
     * 记录标题栏动画门控值
     */
    private fun recordTitleBarAnimGate(gate: Int) {
        withState { state ->
            applyState { it.copy(scrollState = state.scrollState.copy(titleBarTextAnimGate = gate)) }
        }
    }

    private fun updateGlobalScroll(scrollY: Int) {
        withState { state ->
            applyState {
                it.copy(scrollState = state.scrollState.copy(listScrollY = scrollY))
            }
        }
    }

    /**
     * Reads the paging cursor at launch time, so callers must apply any reset before calling this.
     */
    private fun fetchRankList(period: Int) {
        viewModelScope.launch {
            val rankId = awaitState().rankId
            val currentList = awaitState().dataList
            val page = awaitState().page
            val hash = awaitState().hash
            val rankList = QaIpDetailRepo.getQaIpRank(rankId, period, page, hash)
            // A null result only sets listState to 2; page, hash and the existing list stay as
            // they were, which lets Retry ask again.
            if (rankList != null) {
                val toast = rankList.toast
                if (toast != null) {
                    emitEffect {
                        IssueAction.ShowToast(toast)
                    }
                }
                // Example: on page 2 with 20 items loaded, a response of 10 items gives a 30-item
                // list and page becomes 3.
                val newList = if (page == 0) {
                    rankList.newsList
                } else {
                    // 分页加载：追加到当前列表
                    currentList + rankList.newsList
                }
                applyState {
                    val dividerString = rankList.period
                    // hasMore is true only when the response value equals 1, and listState becomes
                    // 1 for an empty merged list, otherwise 0.
                    it.copy(
                        period = dividerString,
                        headerDataInfo = QaIpHeaderDataInfo(
                            QaIpHeaderDetailInfo(rankList.slogan, rankList.cover, rankList.curPeriod),
                            rankList.contents, rankList.banners, rankList.rankName, refreshTips
                        ),
                        page = page + 1,
                        hasMore = rankList.hasMore == 1,
                        hash = rankList.hash,
                        periodInfos = rankList.periodList,
                        dataList = newList,
                        listState = if (newList.isEmpty()) 1 else 0
                    )
                }
            } else {
                applyState { it.copy(listState = 2) }
            }
        }
    }

    fun getCurPeriod():Int {
        // Reads state synchronously, so it returns the period of the last successful load, not one
        // still being fetched.
        return withState(this) { it.period }
    }

    fun getCurChannel(): String {
        // Example: rankId "abc" with period 3 gives "abc_3".
        return "${withState(this) { it.rankId }}_${getCurPeriod()}"
    }

    private fun shareQaIp(view: View) {
        withState { state ->
            val item = Item()
            // The fallback URL embeds the current rankId and period, and debug builds use a
            // different default.
            item.shareUrl = com.tencent.news.config.rdelivery.RDConfig.getString("qa_ip_share_url",
                if (AppUtil.isDebugMode()){
                    "https://share.view.portal.example/hotQaRank/${state.rankId}?period=${state.period}&env-name=229fb5c7&tpl=dev-ipRanking"
                }else "https://view.portal.example/hotQaRank/${state.rankId}?period=${state.period}")

            // Content and title keys end with the rankId, so each ranking can be configured
            // separately; the title falls back to the state's rankName.
            item.shareContent = com.tencent.news.config.rdelivery.RDConfig.getString("qa_ip_share_content_${state.rankId}", "来娱乐热问，为你关注的明星和影视综加热！")
            item.shareTitle = com.tencent.news.config.rdelivery.RDConfig.getString("qa_ip_share_title_${state.rankId}", state.rankName)
            item.shareImg = com.tencent.news.config.rdelivery.RDConfig.getString("qa_ip_share_img_url",
                "https://img.portal-cdn.example/newsapp_bt/0/012919403877_2180/0")
            // The share call runs in viewModelScope and is cancelled if the view model is cleared
            // first.
            viewModelScope.launch {
                shareUseCase.invoke(view, item,
                    null, null, "", 102, 1014, null, true, false)
            }
        }
    }
}
