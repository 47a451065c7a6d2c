/*
 * Streams a response body through a pipe and parses it from the other end. processAsync submits
 * dispatchRequest to ThreadDispatcher, and that task copies the network body into the sink of the
 * result's BufferQueuePipe via writeCache. Meanwhile, when the status is OK, the calling thread
 * runs runParse, which reads the same pipe's source through the request's stream parser. process
 * instead clears the body and executes the request through reportError. The write and the execute
 * go through CommandUtils.invokeWithErrorHandling, and the parse goes through
 * CommandUtils.processResult.
 */
package com.tencent.renews.network.base.command.processor;

import androidx.annotation.NonNull;

import com.tencent.okio.BufferedSink;
import com.tencent.okio.BufferedSource;
import com.tencent.okio.Okio;
import com.tencent.renews.network.base.command.Callback2;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.CommandUtils;
import com.tencent.renews.network.base.command.OkHttpClientBuilder;
import com.tencent.renews.network.base.command.ReaderParser;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.ThrowingFunction;
import com.tencent.renews.network.base.exception.RetryState;
import com.tencent.renews.network.base.okio.BufferQueuePipe;
import com.tencent.renews.network.ThreadDispatcher;

import java.io.IOException;
import java.io.InputStreamReader;

public class CacheProcessor<T> implements CommandProcessor<T> {

    public TNRequest<T> request;

    public CacheProcessor(@NonNull TNRequest<T> request) {
        this.request = request;
    }

    @Override
    public void process(CommandResult<T> result) {
        // Clears the body first, so the result does not carry an earlier body into the execute
        // that follows.
        result.clearBody();
        // No retry state is passed, so this is a single execute with no retry loop around it.
        reportError(request, result, null);
    }

    @Override
    public void processAsync(@NonNull CommandResult<T> result) {
        // The copy is submitted to ThreadDispatcher under the request's type rather than run here;
        // the parse below reads the pipe that this task writes into.
        ThreadDispatcher.submit2(new Runnable() {
            @Override
            public void run() {
                dispatchRequest(request, result);
            }
        }, request.getType());
        if (CommandUtils.isStatusOk(result)) {
            runParse(request, result);
        }
    }

    public final void runParse(@NonNull TNRequest<T> request, @NonNull CommandResult<T> result) {
        // call parses and accept records the response time; CommandUtils.processResult decides
        // when each of them runs.
        final ThrowingFunction<T, TNRequest<T>, CommandResult<T>> function = new ThrowingFunction<T, TNRequest<T>, CommandResult<T>>() {

            @Override
            public T call(TNRequest<T> request, CommandResult<T> result) throws Throwable {
                return readCache(result);
            }

            @Override
            public void accept(TNRequest<T> request) {
                request.recordResponseTime();
            }
        };
        CommandUtils.processResult(request, result, function);
    }

    /**
     * Returns null without touching the pipe when the request has no stream parser. The reader
     * uses the platform default charset, and the source and reader are both closed quietly in
     * finally, whether parsing succeeds or throws.
     */
    public T readCache(CommandResult<T> result) throws Exception {
        ReaderParser<T> parser = request.getStreamParser();
        if (parser != null) {
            BufferedSource bufferedSource = null;
            InputStreamReader reader = null;
            try {
                bufferedSource = Okio.buffer(result.getStreamBody().getSource());
                reader = new InputStreamReader(bufferedSource.inputStream());
                return parser.parse(reader);
            } finally {
                com.tencent.okhttp3.internal.c_2.closeQuietly(bufferedSource);
                com.tencent.okhttp3.internal.c_2.closeQuietly(reader);
            }
        }
        return null;
    }

    public final void dispatchRequest(TNRequest<T> request, CommandResult<T> result) {
        final Callback2<TNRequest<T>, CommandResult<T>> callback = new Callback2<TNRequest<T>, CommandResult<T>>() {
            @Override
            public void call(TNRequest<T> request, CommandResult<T> result)
                    throws IOException {
                writeCache(result);
            }
        };
        // An IOException from writeCache reaches invokeWithErrorHandling with a null retry state,
        // and the boolean it returns is ignored here.
        CommandUtils.invokeWithErrorHandling(request, result, null, callback);
    }

    // 通过流拷贝把响应体写入缓存
    public void writeCache(CommandResult result) throws IOException {
        request.recordConnectStart();
        BufferQueuePipe cachePipe = result.getStreamBody();
        BufferedSink bufferedSink = null;
        try {
            bufferedSink = Okio.buffer(cachePipe.getSink());
            // writeAll keeps reading the network body source until it is exhausted, pushing each
            // chunk through the buffered sink into the pipe's sink.
            bufferedSink.writeAll(result.getBodySource());
        } finally {
            // Both ends are closed in finally even if the copy throws; closing the buffered sink
            // flushes what it still holds into the pipe sink.
            com.tencent.okhttp3.internal.c_2.closeQuietly(result.getBodySource());
            com.tencent.okhttp3.internal.c_2.closeQuietly(bufferedSink);
        }
    }

    /**
     * Executes the request with the given retry state inside invokeWithErrorHandling; the success
     * flag returned by that call is not used here.
     */
    public final void reportError(@NonNull final TNRequest<T> request, @NonNull final CommandResult<T> result, @NonNull final RetryState retryState) {
        final Callback2<TNRequest<T>, CommandResult<T>> callback = new Callback2<TNRequest<T>, CommandResult<T>>() {
            @Override
            public void call(TNRequest<T> request, CommandResult<T> result)
                    throws IOException {
                OkHttpClientBuilder.execute(request, result, retryState);
            }
        };
        CommandUtils.invokeWithErrorHandling(request, result, retryState, callback);
    }

}
