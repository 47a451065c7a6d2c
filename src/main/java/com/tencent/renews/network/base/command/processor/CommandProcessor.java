/*
 * Contract shared by the cache, request and retry processors: a synchronous process and an
 * asynchronous processAsync, both acting on a CommandResult.
 */
package com.tencent.renews.network.base.command.processor;

import androidx.annotation.NonNull;

import com.tencent.renews.network.base.command.CommandResult;

public interface CommandProcessor<T> {

    /**
     * 同步处理
     */
    void process(@NonNull CommandResult<T> result);

    /**
     * 异步调度
     */
    void processAsync(@NonNull CommandResult<T> result);
}
