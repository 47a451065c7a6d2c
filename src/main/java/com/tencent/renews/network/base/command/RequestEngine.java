/*
 * Drives a request from execution to delivery of its outcome. executeRequest takes an existing
 * result from RequestHelper or otherwise runs the request's interceptor chain. It then applies the
 * request's processor, checks for cancellation, stores the result and calls execute, which passes
 * the result to dispatchResponse either inline or on the main thread, depending on
 * isResponseOnMain. dispatchResponse picks success, cancel or error notification from the
 * HttpCode, feeds both the ResponseCallback and the coroutine Continuation, and always ends by
 * marking the request cancelled. request.performance.retCode is updated along the way, and later
 * steps overwrite earlier codes.
 */
package com.tencent.renews.network.base.command;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.renews.network.MainHandler;
import com.tencent.renews.network.NetworkHolder;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.tencent.renews.network.base.command.ex.OnErrorException;
import com.tencent.renews.network.base.command.ex.ResponseNotifier;
import com.tencent.renews.network.base.command.ex.TNRequestExKt;
import com.tencent.renews.network.base.interceptor.RealInterceptorChain2;
import com.tencent.renews.network.base.interceptor.RequestInterceptor;
import com.tencent.renews.network.utils.ExceptionUtils;
import com.tencent.renews.network.utils.NetLogger;

import java.util.List;
import java.util.Objects;

import kotlin.coroutines.Continuation;

/**
 * Description: 网络请求的引擎，负责管理请求的生命周期
 */
public class RequestEngine {

    private static final String TAG = "TNNetworkEngine";

    /**
     * 执行任务调度返回模型
     *
     * 调用注意：
     * 如果{@param request}的{@link TNRequest#isResponseOnMain()}为{@code true}，
     * 则此方法需要在主线程调用
     * 否则在任意线程调用
     *
     * @param request 任务实例
     * @param result 请求结果数据
     * @param callback 请求回调
     * @param continuation 协程回调
     */
    public static void dispatchResponseInline(TNRequest request, CommandResult result, ResponseCallback callback, Continuation continuation) {
        // Delegates straight to dispatchResponse; execute calls it from the Runnable it posts to
        // the main handler.
        dispatchResponse(request, result, callback, continuation);
    }


    /**
     * 请求被取消的状态
     *
     * @param request 任务实例
     * @param result 请求结果数据
     * @param <T> 任务响应数据类型
     * @return 请求是否取消
     */
    public static <T> boolean handleCancelled(@NonNull TNRequest<T> request, @NonNull CommandResult<T> result) {
        // Cancellation overrides whatever the result held, so even a STATUS_OK result becomes
        // USER_CANCELLED with retCode 10000. executeRequest then skips cache reporting and async
        // processing.
        if (request.isCancelled()) {
            result.getBuilder().setHttpCode(HttpCode.USER_CANCELLED);
            request.performance.retCode = 10000;
            return true;
        }
        return false;
    }

    /**
     * 判断网络状态，并通知请求取消
     *
     * @param request 任务实例
     * @param result 请求结果数据
     */
    public static void checkNetworkAndNotify(TNRequest request, CommandResult result) {
        // The result is closed only when the network is reported connected and the request ignores
        // its response; otherwise this does nothing.
        if (NetStatusHelper.isConnected()) {
            if (null != request && request.getIgnoreResponse()) {
                // 已关闭
                result.close();
            }
        }
        
    }

    /**
     * 这个方法，返回结果给业务方，是业务方得到response的最终方法
     * 
     * 
     * 调用注意：
     * 如果{@param request}的{@link TNRequest#isResponseOnMain()}为{@code true}，
     * 则此方法需要在主线程调用
     * 否则在任意线程调用
     *
     * @param request 任务实例
     * @param result 请求结果数据
     * @param <T> 任务响应数据类型
     */
    public static <T> void execute(@NonNull final TNRequest<T> request, @NonNull final CommandResult<T> result) {
        //返回主线程或业务子线程callback
        final ResponseCallback<T> callback = request.getResponse();
        //非协程，协程序请求时为null
        final Continuation<T> continuation = request.getContinuation();
        // With neither a callback nor a continuation nothing can receive the result. The request
        // is therefore finished here as cancelled, with retCode 10000, without dispatching.
        if(callback == null && continuation == null) {
            NetLogger.log(Log.VERBOSE, TAG, "request %s has no callback or continuation", request.getHttpUrl());
            request.performance.retCode = 10000;
            request.markCancelled();
            checkNetworkAndNotify(request, result);
            return;
        }
        // async || main thread
        if (request.isResponseOnMain()) {
            // When the result goes to the main thread, this method returns before the callback
            // runs. executeRequest may therefore return its result before the caller's callback
            // has been notified.
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // 标记请求开始回调
                    request.recordResponseStart();
                    RequestEngine.dispatchResponseInline(request, result, callback, continuation);
                }
            });
        } else {
            // 在当前线程已经是sub thread 标记请求开始回调
            request.recordResponseStart();
            dispatchResponse(request, result, callback, continuation);
        }
    }

    /**
     * 这个方法，返回结果给业务方，是业务方得到response的最终方法
     *
     * 调用注意：
     * 如果{@param request}的{@link TNRequest#isResponseOnMain()}为{@code true}，
     * 则此方法需要在主线程调用
     * 否则在任意线程调用
     *
     * @param request 任务实例
     * @param result 请求结果数据
     */
    public static <T> void dispatchResponse(@NonNull TNRequest<T> request, @NonNull CommandResult<T> result,
                                   @Nullable ResponseCallback<T> callback, @Nullable Continuation<T> continuation) {
        try {
            // Each branch notifies the callback and resumes the continuation. On success and on
            // cancel the continuation receives the data; on any other code it resumes with an
            // OnErrorException carrying the message.
            switch (result.getHttpCode()) {
                case STATUS_OK:
                    ResponseNotifier.notifySuccess(callback, request, result);
                    TNRequestExKt.resumeWithValue(continuation, result.getData());
                    request.performance.retCode = 1;
                    break;
                case USER_CANCELLED:
                case SYSTEM_CANCELLED:
                    ResponseNotifier.notifyCanceled(callback, request, result);
                    TNRequestExKt.resumeWithValue(continuation, result.getData());
                    request.performance.retCode = 10000;
                    break;
                // The error branch leaves retCode unchanged, so the code set earlier, for example
                // by runInterceptors through errorCodeOf, is the one that remains.
                default:
                    NetworkHolder.getDelegate().log(TAG, "msg:%s, err:%s", result.getMessage(), result.getError());
                    ResponseNotifier.notifyError(callback, request, result);
                    TNRequestExKt.resumeWithException(continuation, new OnErrorException(result.getMessage()));
                    break;
            }
        } catch (Exception e) {
            // An exception thrown from a callback or continuation is caught so that the finally
            // block still runs. Its retCode 3001 replaces the value the branch just set.
            reportException(request, e);
            e.printStackTrace();
            NetLogger.log(Log.ERROR, TAG, "%s in dispatch", e);
            NetLogger.logError(TAG, e);
            request.setException(e);
            request.performance.retCode = 3001;
        } finally {
            NetLogger.log(Log.VERBOSE, TAG, "request %s finish dispatch", request.getHttpUrl());
            // markCancelled runs after every dispatch, success included, which ends the request's
            // lifecycle whatever the outcome.
            request.markCancelled();
            checkNetworkAndNotify(request, result);
        }
    }

    /**
     * 执行请求，返回执行结果
     *
     * @param request 任务实例
     * @return 请求结果数据
     */
    public static <T> CommandResult<T> executeRequest(@NonNull TNRequest<T> request) {
        Objects.requireNonNull(request, "tnRequest cannot be null");
        request.recordDoneTime();
        // 已有结果时不再执行拦截器
        CommandResult<T> result = RequestHelper.executeRequest(request);
        if (result == null) {
            // 各种拦截器加工生产最终请求返回值
            result = runInterceptors(request);
            // The synchronous processor step runs only for a freshly produced OK result. A result
            // returned by RequestHelper skips it but still goes through the cancellation check and
            // processAsync below.
            if (CommandUtils.isStatusOk(result)) {
                request.getProcessor().process(result);
            }
        }
        // 检查任务是否被取消
        if (!handleCancelled(request, result)) {
            // 检查并回调cache，此时cache处理数据
            RequestHelper.reportCacheResponse(request, result);
            if (CommandUtils.isStatusOk(result)) {
                request.getProcessor().processAsync(result);
            }
        }
        // The result is stored before dispatch begins, so it is already set on the request when
        // the callback or continuation runs.
        request.setResult(result);
        // 执行callback与continuation回调
        execute(request, result);
        return result;
    }

    /**
     * 所有的tnInterceptors为RealInterceptorChain2生产的最终请求返回值
     *
     * @param request 网络请求
     * @param <T> 请求类型
     */
    public static <T> CommandResult<T> runInterceptors(TNRequest<T> request) {
        NetLogger.log(Log.VERBOSE, TAG, "start priority %s request %s"
                , request.getType(), request.getUrlString());
        //生产intercepts
        List<RequestInterceptor> interceptors = request.getTnInterceptors();
        //orderIndex 为 0;
        RealInterceptorChain2 chain = new RealInterceptorChain2<>(request,
                interceptors, 0);
        //执行chain.proceed(request)
        CommandResult<T> result = chain.proceed(request);
        // The end of preparation is stamped before the status check, so failed requests get timing too.
        request.getPerformance().markRequestPrepareEnd();
        // 记录错误码
        if (!CommandUtils.isStatusOk(result)) {
            // A failed chain result is mapped to a numeric code; for instance, ERROR_NO_CONNECT
            // gives retCode 1001. An OK result leaves retCode as the chain left it.
            NetLogger.log(Log.WARN, TAG, "validation request %s failed: %s", request.getHttpUrl(), result.getHttpCode().name());
            request.performance.retCode = CommandUtils.errorCodeOf(result.getHttpCode());
        }
        return result;
    }

    /**
     * 汇报请求回调异常
     *
     * @param request 任务实例
     * @param e 异常实例
     * @param <T> 任务响应数据类型
     */
    public static <T> void reportException(@NonNull final TNRequest<T> request, @NonNull final Exception e) {
        // Outside debug mode this does nothing. In debug mode it logs the stack trace and shows a
        // toast. One second later it rethrows the exception, wrapped in a RuntimeException, from a
        // task posted to the main handler.
        if (NetworkHolder.getDelegate().isDebugMode()) {
            NetworkHolder.getDelegate().log(TAG, "网络回调时发生异常，url: %s \nstack:%s", request.getUrlString(), ExceptionUtils.getStackTraceString(e));
            NetworkHolder.getDelegate().showToast("debug警告：网络回调时发生异常！\n请查看log：" + TAG);
            MainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    throw new RuntimeException(e);
                }
            }, 1000L);
        }
    }

}
