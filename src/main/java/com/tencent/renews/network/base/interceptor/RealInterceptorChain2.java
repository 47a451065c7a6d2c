/*
 * Runs a list of RequestInterceptor objects in order, each chain object holding the shared list
 * and the position of the interceptor it will call next. proceed gives the current interceptor a
 * new chain one step further on, so each interceptor drives the rest of the list by calling
 * proceed itself. A null or empty list yields a plain STATUS_OK result without running anything,
 * and a cancelled request stops the walk with USER_CANCELLED.
 */
package com.tencent.renews.network.base.interceptor;

import androidx.annotation.NonNull;

import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.CommandResultBuilder;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.TNRequest;

import java.util.List;

public class RealInterceptorChain2<T> implements RequestInterceptor.Chain<T> {

    public int index;
    public TNRequest<T> originalRequest;
    public List<RequestInterceptor> interceptors;

    public RealInterceptorChain2(
            TNRequest<T> request, List<RequestInterceptor> interceptors, int index) {
        this.originalRequest = request;
        this.interceptors = interceptors;
        this.index = index;
    }

    @Override
    public TNRequest<T> request() {
        return originalRequest;
    }

    @NonNull
    @Override
    public CommandResult<T> proceed(TNRequest<T> request) {
        if (interceptors == null || interceptors.size() == 0) {
            return new CommandResult<>(new CommandResultBuilder<T>(request)
                    .setHttpCode(HttpCode.STATUS_OK));
        } else {
            if (request.isCancelled()) {
                return new CommandResultBuilder<T>(request)
                        .setHttpCode(HttpCode.USER_CANCELLED)
                        .setMessage("canceled")
                        .build();
            }

            // Reached when the last interceptor calls proceed again instead of returning its own
            // result; with three interceptors, the chain at index 3 has nothing left to call.
            if (index >= interceptors.size()) {
                throw new AssertionError();
            }

            // Call the next interceptor in the chain.
            RealInterceptorChain2<T> next = new RealInterceptorChain2<>(request, interceptors, index + 1);
            RequestInterceptor interceptor = interceptors.get(index);
            CommandResult<T> response = interceptor.intercept(next);

            if (response == null) {
                throw new NullPointerException("interceptor " + interceptor + " returned null");
            }
            return response;
        }
    }

}
