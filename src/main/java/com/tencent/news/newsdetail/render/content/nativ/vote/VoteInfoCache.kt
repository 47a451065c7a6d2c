/*
 * Shares one vote-info fetch among all callers that ask for the same vote id. Callers register
 * through requestVote. The pending-callback map also marks a fetch in flight, because a key exists
 * from the first request until dispatchResult removes it. The fetcher, the network one by default,
 * reports back through dispatchResult, which hands the same project, or null, to every waiting
 * callback.
 */
package com.tencent.news.newsdetail.render.content.nativ.vote

import androidx.annotation.MainThread
import com.tencent.news.constants.UrlConstants
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.Respones4VoteInfo
import com.tencent.news.model.pojo.VoteProject
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

object VoteInfoCache {

    /**
     * Keyed by vote id. The map has no locking, so it depends on main-thread use, and the network
     * responses are delivered on main.
     */
    private val pendingCallbacks = mutableMapOf<String, MutableList<(VoteProject?)->Unit>>()

    var fetcher: VoteFetcher? = NetworkVoteFetcher

    fun addCallback(voteId: String, callback: (VoteProject?)->Unit) {
        pendingCallbacks.getOrPut(voteId) { mutableListOf() }.add(callback)
    }

    fun dispatchResult(voteId: String, project: VoteProject?) {
        // The entry is removed before the callbacks run, so a callback that requests the same vote
        // again starts a fresh fetch instead of joining a finished one.
        pendingCallbacks.remove(voteId)?.forEach { callback ->
            callback(project)
        }
    }

    // Only the first request for a vote id triggers a fetch; later ones just wait for its result.
    @MainThread
    fun requestVote(item: Item, callback: (VoteProject?) -> Unit): Boolean {
        val voteId = item.voteId
        val hasPendingInfo = hasPendingCallbacks(voteId)
        addCallback(voteId, callback)
        // Returns false when this call only joined an existing wait; true means it started the
        // fetch.
        if (hasPendingInfo) return false
        fetcher?.fetch(item, voteId)
        return true
    }

    fun hasPendingCallbacks(voteId: String): Boolean {
        return pendingCallbacks.containsKey(voteId)
    }

    interface VoteFetcher {
        fun fetch(item: Item, voteId: String)
    }

    object NetworkVoteFetcher: VoteFetcher {

        override fun fetch(item: Item, voteId: String) {
            TNRequest.GetRequest<Respones4VoteInfo>(UrlConstants.readHostUrl + "getQQVoteInfo")
                .addUrlParams("id", item.voteId)
                .responseOnMain(true)
                .jsonParser{parseVoteInfo(it)}
                .response(VoteResponseCallback(voteId))
                .build().start()
        }

        private fun parseVoteInfo(data: String): Respones4VoteInfo {
            return Respones4VoteInfo.parseQQVoteInfo(data)
        }

        private class VoteResponseCallback(private val voteId: String) : ResponseCallback<Respones4VoteInfo> {
            override fun onSuccess(request: TNRequest<Respones4VoteInfo>, result: CommandResult<Respones4VoteInfo>) {
                val data = result.data
                // A success with no data still dispatches null, so waiters are always answered.
                dispatchResult(voteId, data?.voteProject)
            }

            override fun onError(request: TNRequest<Respones4VoteInfo>, result: CommandResult<Respones4VoteInfo>) {
                // Errors and cancellations dispatch null, so every waiting callback is still
                // called once and the id is freed for a later request.
                dispatchResult(voteId, null)
            }

            override fun onCanceled(request: TNRequest<Respones4VoteInfo>, result: CommandResult<Respones4VoteInfo>) {
                dispatchResult(voteId, null)
            }
        }
    }

}
