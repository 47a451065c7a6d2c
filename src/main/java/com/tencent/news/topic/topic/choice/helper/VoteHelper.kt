/*
 * Wraps the vote service. fetchVoteInfo queries a vote's info for the current user id, and
 * voteOption turns one chosen option into the JSON array that postVote submits with a signed,
 * timestamped request. Both requests deliver their callbacks on the main thread and parse the body
 * with Gson into VoteInfoWrapper. A shared loading flag is raised when a query starts and lowered
 * by VoteInfoCallback on success, error or cancel, so getLoading reports whether a query is in
 * flight. Posting a vote never touches the flag.
 */
package com.tencent.news.topic.topic.choice.helper

import com.tencent.ilive.base.model.Vote
import com.tencent.ilive.base.utils.Sha1Utils
import com.tencent.news.constants.ServerUrls
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.model.pojo.vote.VoteInfoWrapper
import com.tencent.news.model.pojo.vote.VoteOption
import com.tencent.news.oauth.UserInfoManager
import com.tencent.renews.network.base.command.JsonRequest
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import java.security.SecureRandom
import org.json.JSONArray
import org.json.JSONObject

object VoteHelper {
    /**
     * Shared by every caller of this object; only fetchVoteInfo sets it to true, and only
     * VoteInfoCallback clears it.
     */
    private var loading = false
    private val secureRandom = SecureRandom()

    /**
     * 查询投票信息
     */
    fun fetchVoteInfo(
        vote: Vote?,
        successCallback: (wrapper: VoteInfoWrapper) -> Unit,
        failureCallback: () -> Unit
    ) {
        // Raised before the request is built so that getLoading already reports true while the
        // call is queued.
        loading = true
        JsonRequest<VoteInfoWrapper>(ServerUrls.QUERY_BASE_URL + "v2/vote/info")
            .addParam("vote_id", vote?.id)
            .addParam("user_id", UserInfoManager.getSuid2())
            .responseOnMain(true)
            .jsonParser { parseVoteInfoWrapper(json = it) }
            .response(VoteInfoCallback(failureCallback, successCallback))
            .build()
            .start()
    }

    /**
     * 投票
     */
    fun voteOption(
        option: VoteOption,
        scene: String?,
        successCallback: (() -> Unit)?,
        failureCallback: (code: Int) -> Unit
    ) {
        // Builds a one-element array holding one subject with one option, for example
        // [{"subject_id":S,"option_ids":[O]}], which is the shape postVote sends as vote_option.
        val subject = JSONObject()
        subject.put("subject_id", option.subjectId)
        val optionIds = JSONArray()
        optionIds.put(option.optionId)
        subject.put("option_ids", optionIds)
        val options = JSONArray().apply {
            put(subject)
        }
        postVote(
            option.voteId,
            options,
            scene,
            successCallback,
            failureCallback
        )
    }

    /**
     * 解析投票信息
     */
    @JvmStatic
    fun parseVoteInfoWrapper(json: String?): VoteInfoWrapper? {
        // Unlike parseVoteInfo, this one is used by the query request, but both parse the JSON
        // into VoteInfoWrapper the same way.
        return GsonProvider2.getGson().fromJson(json, VoteInfoWrapper::class.java)
    }

    /**
     * 解析投票信息
     */
    @JvmStatic
    fun parseVoteInfo(json: String?): VoteInfoWrapper? {
        return GsonProvider2.getGson().fromJson(json, VoteInfoWrapper::class.java)
    }

    @JvmStatic
    fun postVote(
        voteId: String?,
        options: JSONArray,
        scene: String?,
        successCallback: (() -> Unit)?,
        failureCallback: (Int) -> Unit
    ) {
        // The timestamp is in whole seconds; for example, 1234567 ms becomes 1234.
        val time: Long = System.currentTimeMillis() / 1000
        // nextInt(90000) returns 0 to 89999, so the nonce always falls between 10000 and 99999 and
        // always has five digits.
        val random = secureRandom.nextInt(90000) + 10000
        JsonRequest<VoteInfoWrapper>(ServerUrls.POST_BASE_URL + "v2/vote/post")
            .addParam("vote_id", voteId)
            .addParam("user_id", UserInfoManager.getSuid2())
            .addParam("scene", scene)
            .addParam("appid", 10001)
            .addParam("sign", Sha1Utils.sha1Hex(time.toString() + ":" + random + ":" + "vote_app"))
            .addParam("timestamp", time)
            .addParam("nonce", random.toString())
            .addParam("vote_option", options)
            .responseOnMain(true)
            .jsonParser { parseVoteInfo(json = it) }
            .response(object : ResponseCallback<VoteInfoWrapper> {
                override fun onCanceled(
                    request: TNRequest<VoteInfoWrapper>?,
                    response: CommandResult<VoteInfoWrapper>?
                ) {
                    // Failure codes from this callback are -3 for cancel, -2 for network error, -1
                    // when no body was parsed, and otherwise the server's own nonzero code.
                    failureCallback?.invoke(-3)
                }

                override fun onError(
                    request: TNRequest<VoteInfoWrapper>?,
                    response: CommandResult<VoteInfoWrapper>?
                ) {
                    failureCallback?.invoke(-2)
                }

                override fun onSuccess(
                    request: TNRequest<VoteInfoWrapper>?,
                    response: CommandResult<VoteInfoWrapper>?
                ) {
                    // Success requires a parsed body whose code is 0; a body with code 7 reports
                    // 7, and a missing body reports -1.
                    var success = false
                    response?.data?.let {
                        if (it.code == 0) {
                            success = true
                        }
                    }
                    if (success) {
                        successCallback?.invoke()
                    } else {
                        failureCallback?.invoke(response?.data?.code ?: -1)
                    }
                }
            }).build().start()
    }

    /**
     * Turns a query result into exactly one call of either success or failure, and always clears
     * the shared loading flag first.
     */
    class VoteInfoCallback(
        private val failureCallback: () -> Unit,
        private val successCallback: (VoteInfoWrapper) -> Unit
    ) : ResponseCallback<VoteInfoWrapper> {
        fun hasVotes(wrapper: VoteInfoWrapper?): Boolean {
            // This is true only when the wrapper, its data and its votes are all non-null and
            // votes is non-empty.
            return wrapper?.data?.votes.isNullOrEmpty().not()
        }

        override fun onSuccess(request: TNRequest<VoteInfoWrapper>?, response: CommandResult<VoteInfoWrapper>?) {
            setLoading(false)
            val isSuccess = response?.data?.code == 0
            if (!isSuccess) {
                failureCallback.invoke()
                return
            }
            // A response with code 0 but no votes is treated the same as a failure.
            if (!hasVotes(response?.data)) {
                failureCallback.invoke()
                return
            }
            // Reaching this line means hasVotes found a non-null wrapper, so the non-null
            // assertion holds.
            successCallback.invoke(response?.data!!)
        }

        override fun onError(request: TNRequest<VoteInfoWrapper>?, response: CommandResult<VoteInfoWrapper>?) {
            setLoading(false)
            failureCallback.invoke()
        }

        override fun onCanceled(request: TNRequest<VoteInfoWrapper>?, response: CommandResult<VoteInfoWrapper>?) {
            setLoading(false)
            failureCallback.invoke()
        }
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun getLoading() = loading
}
