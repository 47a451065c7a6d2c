/*
 * Contract for one step of the request pipeline: intercept reads the request from its Chain and
 * calls proceed to run the remaining steps.
 */
package com.tencent.renews.network.base.interceptor;

import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.TNRequest;

public interface RequestInterceptor {

    interface Chain<T> {

        TNRequest<T> request();

        CommandResult<T> proceed(TNRequest<T> request);
    }

    <T> CommandResult<T> intercept(Chain<T> chain);
}
