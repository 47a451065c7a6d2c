/*
 * Gives an ad order a freshly created random vote view model.
 */
package com.tencent.news.core.tads.vm

import com.tencent.news.core.tads.model.KmmAdOrder

object FakeVoteBinder {

    fun attachFakeVote(order: KmmAdOrder) {
        order.fakeVoteVM = AdFakeVoteVM.createRandom()
    }
}
