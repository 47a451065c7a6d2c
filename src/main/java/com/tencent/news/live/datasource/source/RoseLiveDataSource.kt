/*
 * Fetches auto-play live info for a channel as one suspending call. It builds a JSON request to
 * the read host's auto-play endpoint with the channel id as cmsid, and parses the reply with
 * AutoPlayLiveParser. A cancellable continuation bridges the request's callbacks into the
 * coroutine, so the caller just awaits the model or catches the thrown exception.
 */
package com.tencent.news.live.datasource.source

import com.tencent.news.constants.UrlConstants
import com.tencent.news.model.pojo.Item
import com.tencent.news.suspends.TNRequestException
import com.tencent.news.utils.AppUtil
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.JsonRequest
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.addBodyParams
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class RoseLiveDataSource {

    suspend fun queryAutoPlayLiveInfo(channelItem: Item?) : AutoPlayRoseLiveModel? = withContext(Dispatchers.IO) {
        val url = UrlConstants.readHostUrl + "v1/live/auto_play"

        // A null channel item or null id still sends the request, with cmsid set to an empty
        // string.
        val id = channelItem?.id ?: ""
        val params = mapOf("cmsid" to id)

        val body = mapOf<String, String>()

        // The coroutine suspends here until one of the callbacks below resumes it.
        suspendCancellableCoroutine<AutoPlayRoseLiveModel?>feature@{ cancellableContinuation->
            val jump = JsonRequest<AutoPlayRoseLiveModel>(url)
            params.forEach {
                jump.addParam(it.key, it.value)
            }
            val command = jump.responseOnMain(true).disableParams(false)
                .jsonParser(AutoPlayLiveParser)
                .addBodyParams(body)
                .also {
                    if (AppUtil.isDebugMode()) {
                        return@also
                    }
                }.response(object : ResponseCallback<AutoPlayRoseLiveModel> {
                    override fun onError(
                        tnRequest: TNRequest<AutoPlayRoseLiveModel>?,
                        commandResult: CommandResult<AutoPlayRoseLiveModel>?,
                    ) {
                        // Wrapping the command result in TNRequestException makes the awaiting
                        // caller get a thrown exception instead of a null model.
                        cancellableContinuation.resumeWithException(TNRequestException(commandResult))
                    }

                    override fun onCanceled(
                        tNRequest: TNRequest<AutoPlayRoseLiveModel>?,
                        commandResult: CommandResult<AutoPlayRoseLiveModel>?,
                    ) {}

                    override fun onSuccess(
                        tnRequest: TNRequest<AutoPlayRoseLiveModel>?,
                        data: CommandResult<AutoPlayRoseLiveModel>?,
                    ) {
                        // Delivers the model that AutoPlayLiveParser produced, which can itself be
                        // null.
                        cancellableContinuation.resume(data!!.data)
                    }
                }).submit()
            // Cancelling the calling coroutine also cancels the request that was already
            // submitted, so its callbacks no longer need to resume anything.
            cancellableContinuation.invokeOnCancellation {
                command.cancelRequest()
            }
        }
    }

}
