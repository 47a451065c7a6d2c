package com.tencent.renews.network.base.command;

/**
 * A response callback for plain fetches, which answer success and error; a cancelled fetch is
 * ignored unless the callback handles it.
 */
public interface FetchCallback<T> extends ResponseCallback<T> {

    @Override
    default void onCanceled(TNRequest<T> request, CommandResult<T> result) {
    }
}
