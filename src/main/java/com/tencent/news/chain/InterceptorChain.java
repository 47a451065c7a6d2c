/*
 * Runs a list of steps in order, and each step decides whether to call next, succeed or error on
 * the chain. The index field tracks the running step. The finished flag makes later next calls do
 * nothing once succeed or error has fired.
 */
package com.tencent.news.chain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class InterceptorChain<T> implements Chain<T> {

    /**
     * Starts at -1 so the first next call moves to step 0. With steps [A, B], next runs A, A's
     * next runs B, and B's next reaches 2 and reports success.
     */
    public int index = -1;
    public ChainContext<T> context;
    public List<Interceptor2> interceptors;
    public ChainCallback<T> callback;
    public boolean finished;

    public InterceptorChain(@NonNull ChainContext<T> context, @NonNull List<Interceptor2> interceptors,
            @NonNull ChainCallback<T> callback) {
        this.context = context;
        this.interceptors = interceptors;
        this.callback = callback;
    }

    public final void reset() {
        index = -1;
        // Clears the very list the constructor stored rather than a copy, so the caller's list is
        // emptied too.
        interceptors.clear();
    }

    @Override
    public void error(@NonNull Throwable t) {
        reset();
        finished = true;
        callback.onError(t);
    }

    @Override
    public void succeed(@Nullable T t) {
        reset();
        finished = true;
        callback.onSuccess(t);
    }

    @Override
    public void next(@Nullable T t) {
        if (finished) return;
        // Running past the last step reports success with the value but leaves finished false.
        if (++index >= interceptors.size()) {
            callback.onSuccess(t);
        } else {
            interceptors.get(index).intercept(context, this, t);
        }
    }

    @Override
    public void insertNext(@NonNull Interceptor2 interceptor) {
        // Inserting right after the current index makes the new step the one the following next
        // call runs.
        interceptors.add(index + 1, interceptor);
    }

    @Override
    public void interceptWith(Interceptor2 interceptor, T t, ChainCallback<T> callback) {
        // The parameter callback shadows the field and receives the outcome; the side step shares
        // this chain's context but cannot advance it.
        interceptor.intercept(context, new CallbackChain(callback), t);
    }

    /**
     * next and succeed here both just report success, while insertNext and interceptWith do
     * nothing.
     */
    public static class CallbackChain<T> implements Chain<T> {

        public ChainCallback<T> callback;

        public CallbackChain(ChainCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void error(@NonNull Throwable t) {
            callback.onError(t);
        }

        @Override
        public void succeed(@Nullable T t) {
            callback.onSuccess(t);
        }

        @Override
        public void next(@Nullable T t) {
            callback.onSuccess(t);
        }

        @Override
        public void insertNext(@NonNull Interceptor2 interceptor) {

        }

        @Override
        public void interceptWith(@NonNull Interceptor2 interceptor, T t, @NonNull ChainCallback<T> callback) {

        }
    }
}
