/*
 * Reducer that binds a simple news detail into a cell state and picks the guest info, preferring
 * the detail's card over outerState's.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.qa.state.QaCellState
import kotlin.jvm.functions.Function1

internal class BindSimpleNewsState(
    private val simpleNews: SimpleNewsDetail,
    private val outerState: QaCellState
) : Function1<QaCellState, QaCellState> {
    override fun invoke(state: QaCellState): QaCellState {
        val card = simpleNews.card
        if (card != null) {
            // Copies the detail's userAddress onto the card object itself, so the change is
            // visible wherever that card instance is referenced.
            card.userAddress = simpleNews.userAddress
        } //优先使用simpleNews里的card
        //没有的话使用external的userInfo
        //请注意，userInfo可能为空！
        return state.copy(
            guestInfo = card ?: outerState.guestInfo,
            simpleNews = simpleNews
        )
    }
}
