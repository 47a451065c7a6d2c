/*
 * Executes a request once on the caller's thread. It hands OkHttpClientBuilder.execute to
 * CommandUtils.invokeWithErrorHandling with no retry state, so there is no retry loop and no parse
 * step here.
 */
package com.tencent.renews.network.base.command.processor;

import androidx.annotation.NonNull;

import com.tencent.renews.network.base.command.Callback2;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.CommandUtils;
import com.tencent.renews.network.base.command.OkHttpClientBuilder;
import com.tencent.renews.network.base.command.TNRequest;

import java.io.IOException;

public class RequestProcessor<T> implements CommandProcessor<T> {

    public TNRequest<T> request;

    public RequestProcessor(TNRequest<T> request) {
        this.request = request;
    }

    @Override
    public void process(@NonNull CommandResult result) {
        final Callback2<TNRequest<T>, CommandResult<T>> callback = new Callback2<TNRequest<T>, CommandResult<T>>() {
            @Override
            public void call(TNRequest<T> request, CommandResult<T> result)
                    throws IOException {
                OkHttpClientBuilder.execute(request, result, null);
            }
        };
        // The null retry state is what IoExceptionHandler checks when it chooses between marking a
        // retry and logging the failure as having no retry.
        CommandUtils.invokeWithErrorHandling(request, result, null, callback);
    }

    @Override
    public void processAsync(@NonNull CommandResult<T> result) {

    }
}
