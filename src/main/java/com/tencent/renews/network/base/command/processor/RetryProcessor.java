/*
 * Runs a request up to its attempt count, then parses the body that was read. process builds one
 * RetryState and calls attemptRequest in a loop. Each attempt executes the request and reads the
 * body inside a callback given to CommandUtils.invokeWithErrorHandling, and a true return ends the
 * loop. processAsync parses the stored content or body through CommandUtils.processResult.
 */
package com.tencent.renews.network.base.command.processor;

import androidx.annotation.NonNull;

import com.tencent.renews.network.base.command.ByteArrayParser;
import com.tencent.renews.network.base.command.Callback2;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.CommandUtils;
import com.tencent.renews.network.base.command.OkHttpClientBuilder;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.ThrowingFunction;
import com.tencent.renews.network.base.exception.RetryState;

import java.io.IOException;

public class RetryProcessor<T> implements CommandProcessor<T> {

    public TNRequest<T> request;

    public RetryProcessor(TNRequest<T> request) {
        this.request = request;
    }

    @Override
    public void process(@NonNull CommandResult<T> result) {
        int retry = request.getAttemptTimes();
        // One RetryState lives across all attempts, so handlers see the count the loop has
        // reached, and a retryable flag set in one attempt is still set in the next.
        final RetryState retryState = new RetryState();
        retryState.retryCount = retry;
        retryState.retryable = false;
        // The decrement happens after the check. With 3 attempt times the checks see 3, 2 and 1,
        // and handlers see retryCount 2, 1 and 0 during the three attempts. A value of 0 or less
        // means no attempt at all, and running out leaves retryCount at -1.
        while (retryState.retryCount-- > 0) {
            boolean success = attemptRequest(request, result, retryState);
            if (success) {
                return;
            }

            if (request.getPerformance() != null) {
                // Set after every failed attempt, including the last one, and skipped when the
                // request has no performance record.
                request.getPerformance().isDelayed = true;
            }
        }
    }

    @Override
    public void processAsync(@NonNull CommandResult<T> result) {
        runRequest(request, result);
    }

    public final void runRequest(TNRequest<T> request, CommandResult<T> result) {
        final ThrowingFunction<T, TNRequest<T>, CommandResult<T>> function = new ThrowingFunction<T, TNRequest<T>, CommandResult<T>>() {

            @Override
            public T call(TNRequest<T> request, CommandResult<T> result) throws Throwable {
                return parseResponse(result);
            }

            @Override
            public void accept(TNRequest<T> tnRequest) {
                // Timing is closed and the response time recorded through this hook, which
                // CommandUtils.processResult invokes.
                tnRequest.finishTiming();
                tnRequest.recordResponseTime();
            }
        };
        CommandUtils.processResult(request, result, function);
    }

    public T parseResponse(@NonNull CommandResult<T> result) throws Exception {
        request.recordStartTime();
        StringParser<T> parser = request.getParser();
        ByteArrayParser<T> bytesParser = request.getBytesParser();
        // A string parser takes precedence over a byte parser even when both are set; with neither
        // set, the result is null.
        if (parser != null) {
            return parser.parse(result.getContent());
        } else if (bytesParser != null) {
            return bytesParser.parse(result.getBody());
        }
        return null;
    }

    public void finishResponse(@NonNull CommandResult<T> result) throws IOException {
        request.recordConnectStart();
        result.readBody();
    }

    public final boolean attemptRequest(@NonNull final TNRequest<T> request, @NonNull final CommandResult<T> result, @NonNull final RetryState retryState) {
        final Callback2<TNRequest<T>, CommandResult<T>> callback = new Callback2<TNRequest<T>, CommandResult<T>>() {
            @Override
            public void call(TNRequest<T> request, CommandResult<T> result)
                    throws IOException {
                OkHttpClientBuilder.execute(request, result, retryState);
                // Because the body is read inside the callback, an IOException from the read
                // reaches the error handling just as one from execute does.
                finishResponse(result);
            }
        };
        return CommandUtils.invokeWithErrorHandling(request, result, retryState, callback);
    }
}
