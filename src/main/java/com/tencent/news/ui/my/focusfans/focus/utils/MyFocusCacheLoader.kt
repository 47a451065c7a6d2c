/*
 * Keeps the shared MyFocusCache in step with the server's list of followed accounts. Each public
 * entry point launches a coroutine on a main-dispatcher scope, suspends on a callback-based
 * subscription request, then passes the result to updateFromNetwork and dispatchFocusInfo.
 * initData and onLoginSuccess first restore the cache from disk. After login, if the switch config
 * is valid, subscriptions found only on disk are merged into the fresh response and the uid cache
 * directory is deleted. A failed request resumes the coroutine with an exception, so the cache
 * calls are skipped and ExceptionLogger logs the error.
 */
package com.tencent.news.ui.my.focusfans.focus.utils

import com.tencent.news.api.SubscribeApi
import com.tencent.news.config.NewsConfigHolder
import com.tencent.news.config.SwitchConfigValidator
import com.tencent.news.log.LogFacade
import com.tencent.news.ui.my.focusfans.focus.model.MyFocusData
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.ui.my.focusfans.guestfocus.model.Response4GuestFocusData
import com.tencent.news.utils.file.FileUtil2
import com.tencent.news.utilshelper.NewsChannelAsyncConfig
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import java.io.File
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object MyFocusCacheLoader {

    /**
     * Created on first use. SupervisorJob keeps one failed load from cancelling the scope, so
     * later launches still run, and ExceptionLogger receives every uncaught failure.
     */
    private val scope by lazy {
        CoroutineScope(
            Dispatchers.Main + SupervisorJob() + CoroutineName(
                "MyFocusCacheLoader"
            ) + ExceptionLogger()
        )
    }

    @JvmStatic
    fun getMyFocusInfoFromInternetNoSuspend() {
        // Unlike the other entry points, this does not restore from disk first; FocusLoginService
        // calls it on logout.
        scope.launch {
            val myFocusData = requestMyFocusData()
            MyFocusCache.getInstance().updateFromNetwork(myFocusData)
            MyFocusCache.getInstance().dispatchFocusInfo(myFocusData, true, "")
        }
    }

    @JvmStatic
    fun initData() {
        scope.launch {
            MyFocusCache.getInstance().restoreFromDisk()
            val myFocusData = requestMyFocusData()
            MyFocusCache.getInstance().updateFromNetwork(myFocusData)
            MyFocusCache.getInstance().dispatchFocusInfo(myFocusData, true, "")
        }
    }

    @JvmStatic
    fun onLoginSuccess() {
        scope.launch {
            MyFocusCache.getInstance().restoreFromDisk()
            val myFocusData = requestMyFocusData()
            // Merging and uid cache deletion happen only when the switch config is valid;
            // otherwise the network response is used without merging.
            if (SwitchConfigValidator.isValid(NewsConfigHolder.loadSwitchConfig())) {
                //登录成功后合并订阅数据
                mergeSubIds(myFocusData, MyFocusCache.getInstance().readFromDisk())
                //删除uid缓存
                FileUtil2.deleteRecursively(File(MyFocusCache.getInstance().uidCachePath), true)
            }
            // myFocusData may now hold entries merged from disk, so those entries reach both the
            // cache and the dispatch.
            MyFocusCache.getInstance().updateFromNetwork(myFocusData)
            MyFocusCache.getInstance().dispatchFocusInfo(myFocusData, true, "")
        }
    }

    /** 获取关注数据 */
    private suspend fun requestMyFocusData(): MyFocusData = suspendCoroutine { continuation ->
        SubscribeApi.fetchMySubscriptions(UserInfoManager.getUserId())
            .responseOnMain(NewsChannelAsyncConfig.isProcessFocusResultAsync())
            .response(FocusDataCallback(continuation))
            .submit()
    }

    /** 将 restoredData 中 myFocusData 没有的订阅合并进来 */
    private fun mergeSubIds(myFocusData: MyFocusData, restoredData: MyFocusData?) {
        // With no stored data there is nothing to merge, and myFocusData stays as the server
        // returned it.
        if (restoredData == null) {
            return
        }
        // Example: the network has suid A and disk has subIds A and B with subList entries for
        // both; only B is appended, to subIds and subList together, so the two lists stay paired.
        for (subId in restoredData.subIds) {
            //根据SUID获取guestInfo,如果没有,本数据丢弃
            val guestInfo = restoredData.subList.firstOrNull { it.suid == subId.suid } ?: continue
            //判断新获取的数据中是否有相同的SUID的数据
            if (myFocusData.subIds.none { it.suid == subId.suid }) {
                myFocusData.subIds.add(subId)
                myFocusData.subList.add(guestInfo)
            }
        }
    }

    /**
     * Bridges the network callbacks to the suspended requestMyFocusData coroutine. Cancel and
     * error resume it with an exception; success resumes it with data or with an exception.
     */
    private class FocusDataCallback(private val continuation: Continuation<MyFocusData>) :
        ResponseCallback<Response4GuestFocusData> {
        override fun onCanceled(
            request: TNRequest<Response4GuestFocusData>,
            result: CommandResult<Response4GuestFocusData>
        ) {
            continuation.resumeWithException(RuntimeException("net cancel"))
        }

        override fun onError(
            request: TNRequest<Response4GuestFocusData>,
            result: CommandResult<Response4GuestFocusData>
        ) {
            continuation.resumeWithException(RuntimeException("net error"))
        }

        override fun onSuccess(
            request: TNRequest<Response4GuestFocusData>,
            result: CommandResult<Response4GuestFocusData>
        ) {
            // A ret of 0 is treated as success, and a missing payload becomes an empty MyFocusData
            // so the cache is still updated; any other ret fails the load.
            if (result.data.ret == 0) {
                val data = result.data.data ?: MyFocusData()
                continuation.resume(data)
            } else {
                continuation.resumeWithException(RuntimeException("data error"))
            }
        }
    }

    /**
     * Keyed on CoroutineExceptionHandler so the scope uses it for uncaught exceptions; it only
     * logs, so a failed load ends without a retry.
     */
    private class ExceptionLogger : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            LogFacade.errorWithThrowable("MyFocusCacheLoader", exception.message, exception)
        }
    }
}
