/*
 * Reducer that binds an answer, its list position and its channel into a cell state, and chooses
 * which user info to show.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.state.QaCellState
import kotlin.jvm.functions.Function1

internal class BindAnswerState(
    private val answer: Item, private val outerState: QaCellState,
    private val position: Int,
    private val channel: String?
) : Function1<QaCellState, QaCellState> {
    override fun invoke(state: QaCellState): QaCellState {
        val userInfo: GuestInfo?
        if (answer.userInfo != null) {//优先使用内层answer里的userInfo
            // The answer's own userInfo object is mutated here to carry the answer's userAddress.
            userInfo = answer.userInfo
            userInfo.userAddress = answer.userAddress
        } else {//没有的话再使用外层的userInfo
            userInfo = outerState.guestInfo
        }
        // A null channel is stored as an empty string. guestInfo can still be null if the answer
        // and outerState both lack one.
        return state.copy(position = position, answer = answer, guestInfo = userInfo, channel = channel.orEmpty())
    }
}
