/*
 * Static helpers shared by the request pipeline that turn outcomes into the numeric codes kept in
 * request.performance.retCode, and that fill a CommandResult's builder when resolving fails.
 * processResult runs a resolver, then the request's onResult hook and its ResponseProcessors, and
 * then either stores the data or falls back to handleResolveNull or handleResolveFailure.
 * invokeWithErrorHandling wraps a callback and passes any Throwable to the global
 * ExceptionHandlers list. The same codes recur across these methods: 1 for success, 10000 for
 * cancellation, and 3002 or 3003 for resolve problems.
 */
package com.tencent.renews.network.base.command;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.network.R;
import com.tencent.okhttp3.Response;
import com.tencent.renews.network.NetworkHolder;
import com.tencent.renews.network.NetSystem;
import com.tencent.renews.network.base.exception.ExceptionHandler;
import com.tencent.renews.network.base.exception.ExceptionHandlers;
import com.tencent.renews.network.base.exception.RetryState;
import com.tencent.renews.network.base.processor.ResponseProcessor;
import com.tencent.renews.network.utils.CollectionUtils;
import com.tencent.renews.network.utils.NetLogger;

import java.util.List;

public class CommandUtils {

    private static final String TAG = "TNNetworkEngine";

    /**
     * 从{@link HttpCode}对应到neterrorcode
     * @param code {@link HttpCode}
     * @return neterrorcode
     */
    public static int errorCodeOf(HttpCode code) {
        // Several HttpCode values collapse to one number. Both cancel kinds give 10000, the same
        // code responseErrorCode uses for a -1 status, and every value not listed, such as a
        // resolve error, falls to 10001; ERROR_UNKNOWN_HOST, for example, yields 1002.
        switch (code) {
            case USER_CANCELLED:
            case SYSTEM_CANCELLED:
                return 10000;
            case ERROR_NO_CONNECT:
                return 1001;
            case ERROR_UNKNOWN_HOST:
                return 1002;
            case ERROR_ILLEGAL_URL:
                return 1003;
            default:
                return 10001;
        }
    }

    /**
     * Maps a raw response to a return code: null gives 2004, status -1 gives 10000, and 200 and
     * 206 both give 1. Any other status is passed through, so a 404 response yields 404 and a 500
     * yields 500.
     */
    public static int responseErrorCode(Response response) {
        if (null == response) {
            //ERROR_UNKNOWN
            return 2004;
        }
        if (response.code() == -1) {
            //ERROR_REQUEST_CANCEL
            return 10000;
        }
        if (response.code() == 200 || response.code() == 206) {
            //OK
            return 1;
        }
        return response.code();
    }

    /**
     * 执行回调，出现异常时交给异常处理器处理
     *
     * @return 回调执行成功，或异常已被处理且结果码不需要重试时为{@code true}，否则为{@code false}
     */
    public static <T> boolean invokeWithErrorHandling(@NonNull TNRequest<T> request, @NonNull CommandResult<T> result, @Nullable RetryState retryState, @NonNull Callback2<TNRequest<T>, CommandResult<T>> callback) {
        try {
            callback.call(request, result);
            return true;
        } catch (Throwable ex) {
            Log.e("Network", ex.getMessage(), ex);
            ExceptionHandlers handlers = ExceptionHandlers.getInstance();
            List<ExceptionHandler> exceptionHandlers = handlers.getHandlers();
            // Only the first handler whose canHandle accepts the Throwable is consulted. The call
            // counts as handled only when that handler returns true and the delegate does not
            // treat the request's current retCode as retryable; with no matching handler the
            // result is false.
            for (ExceptionHandler handler : exceptionHandlers) {
                if (handler.canHandle(ex)) {
                    boolean processExceptionHandlers = handler.handle(request, result, ex, retryState);
                    if (processExceptionHandlers && !NetworkHolder.getDelegate().isRetryableStatus(request.getPerformance().retCode)) {
                        return true;
                    }
                    return false;
                }
            }
            return false;
        }
    }

    /**
     * 通知回调时发生异常是需要处理，手动置请求为失败
     *
     * @param request 任务实例
     * @param result 请求结果数据
     * @param e 异常实例
     * @param <T> 任务响应数据类型
     */
    public static <T> void handleResolveFailure(@NonNull final TNRequest<T> request, @NonNull final CommandResult<T> result, @NonNull Throwable e) {
        // Logs the raw content together with the exception, so the body that failed to resolve can
        // be inspected.
        NetLogger.log(Log.WARN, TAG, "resolve fail source %s exception %s", result.getContent(), e);
        NetLogger.logError(TAG, e);
        result.getBuilder()
                .setHttpCode(HttpCode.ERROR_RESOLVE_ERROR)
                .setMessage("resolve with exception " + e)
                .setMessage(NetSystem.getApplication().getString(R.string.network_invalid_response))
                .setError(e);
        // 3002 is the same code handleResolveNull uses when content was present, so a thrown
        // resolver and a null result from a non-empty body look the same by retCode.
        request.performance.retCode = 3002;
    }

    /**
     * 网络回调解析后的数据为null
     *
     * @param request 任务实例
     * @param result 请求结果数据
     * @param <T> 任务响应数据类型
     */
    public static <T> void handleResolveNull(@NonNull final TNRequest<T> request, @NonNull final CommandResult<T> result) {
        result.getBuilder()
                .setHttpCode(HttpCode.ERROR_RESOLVE_ERROR)
                .setMessage("resolve null")
                .setMessage(NetSystem.getApplication().getString(R.string.network_invalid_response));
        NetLogger.log(Log.ERROR, TAG, "result is null");
        // Separates an empty body (3003) from a body that was present but resolved to null (3002).
        if (TextUtils.isEmpty(result.getContent())) {
            request.performance.retCode = 3003;
        } else {
            request.performance.retCode = 3002;
        }
    }

    /**
     * 对任务执行结果，是否执行成功的判断
     * @param result 请求结果数据
     * @param <T> 任务响应数据类型
     * @return {@code true} 为成功 {@code false} 为失败
     */
    public static <T> boolean isStatusOk(@NonNull CommandResult<T> result) {
        // A null result counts as not OK instead of throwing. Only STATUS_OK counts as success, so
        // cancelled results also return false.
        return result != null && result.getHttpCode() == HttpCode.STATUS_OK;
    }

    /**
     * 异常捕获时机
     * 1. 回调Resolver时
     *
     * @param request 任务实例
     * @param result 请求结果数据
     * @param resolver 请求回调
     * @param <T> 任务响应数据类型
     */
    public static <T> void processResult(TNRequest<T> request, CommandResult<T> result, ThrowingFunction<T, TNRequest<T>, CommandResult<T>> resolver) {
        try {
            // Order matters here: onResult and the processors run before the data is stored in the
            // builder. Processors also run when r is null, because the null check comes after
            // them.
            T r = resolver.call(request, result);
            if (null != request) {
                request.onResult(result);
            }
            runProcessors(request, r, result.getContent());
            if (r != null) {
                //增加一次判断，resolver 返回可能为null,单简直为空后会后面发生未知逻辑。所以处理null数据，默认为失败
                result.getBuilder().setData(r);
            } else {
                handleResolveNull(request, result);
            }
        } catch (Throwable e) {
            // Any Throwable from the resolver, onResult or a processor lands here, which marks the
            // result as ERROR_RESOLVE_ERROR with retCode 3002.
            handleResolveFailure(request, result, e);
        } finally {
            // accept runs whether resolution succeeded, returned null or threw.
            resolver.accept(request);
        }

    }

    /**
     * 任务解析完成后，执行Processors
     *
     * @param request 任务实例
     * @param r 网络请求回调原始数据
     * @param origin 网络请求回调数据
     * @param <T> 任务响应数据类型
     */
    public static <T> void runProcessors(@NonNull TNRequest<T> request, T r, String origin) {
        // Processors run in list order and a null or empty list is skipped. An exception from one
        // processor stops the rest and propagates to the caller.
        List<ResponseProcessor> responseInterceptors = request.getTnProcessors();
        if (CollectionUtils.isCollectionEmpty(responseInterceptors)) {
            return;
        }
        for (ResponseProcessor responseInterceptor : responseInterceptors) {
            responseInterceptor.process(request, r, origin);
        }
    }
}
