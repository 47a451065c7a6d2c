package com.tencent.news.infalter.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.infalter.ViewInflater;

/**
 * Requests layouts through PreCreateViewPool. Results and callbacks are always delivered on the
 * main thread through handler.
 */
public final class AsyncInflater {
    public Context context;
    public Handler handler;
    public MessageQueue messageQueue;
    public ViewInflater inflater;

    public AsyncInflater(@NonNull Context context, ViewInflater inflater) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31306, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, inflater);
            return;
        }
        this.context = context;
        this.inflater = inflater;
        // The handler is bound to the main looper whatever thread builds this object, so
        // ResponseCallback always runs on the main thread.
        this.handler = new Handler(Looper.getMainLooper(), new ResponseCallback());
    }

    /**
     * Start an inflation request.  The provided callback will be called on the UI thread once
     * the view has been inflated.
     *
     * @param resid    The resource ID of the view to inflate
     * @param parent   The optional parent ViewGroup
     * @param callback A user-supplied callback to be invoked once inflation is complete
     */
    @UiThread
    public void inflate(@LayoutRes int resid, @Nullable ViewGroup parent,
            @NonNull OnInflateFinishedListener callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31306, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, resid, parent, callback);
            return;
        }
        PreCreateViewPool pool = PreCreateViewPool.INSTANCE;

        // Requests are pooled and handed back through enqueue after the callback, so a caller must
        // not keep a request beyond onInflateFinished.
        PreCreateRequest request = pool.obtain();
        request.asyncInflater = this;
        request.layoutResId = resid;
        request.parent = parent;
        request.callback = callback;
        request.context = context;
        // The calling thread must have a Looper. This field is overwritten on every call, so idle
        // inflation is queued on the most recent caller's queue.
        this.messageQueue = Looper.myQueue();
        pool.preCreate(request);
    }

    public final void enqueue(PreCreateRequest request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31306, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, request);
            return;
        }
        PreCreateViewPool.INSTANCE.reset(request);
    }

    /**
     * Callback interface for {@link #inflate(int, ViewGroup, OnInflateFinishedListener)}
     * inflate requests.
     */
    public interface OnInflateFinishedListener {

        /**
         * Called on the UI thread when the requested view has been inflated.
         *
         * @param view     The inflated View.
         * @param resid    The resource identifier of the inflated View.
         * @param parent   The parent that the inflated View will be attached to.
         *                 This can be {@code null}.
         */
        void onInflateFinished(@NonNull View view, @LayoutRes int resid,
                @Nullable ViewGroup parent);
    }

    public class ResponseCallback implements Handler.Callback {

        public ResponseCallback() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31304, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, AsyncInflater.this);
            }
        }

        @Override
        public boolean handleMessage(Message msg) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31304, (short) 2);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 2, this, msg);
            }
            final PreCreateRequest request = (PreCreateRequest) msg.obj;
            if (request.view == null) {
                // If the pool supplied no view, inflation waits until that queue has no pending
                // messages.
                messageQueue.addIdleHandler(() -> inflateAndDeliver(request));
            } else {
                request.callback.onInflateFinished(request.view, request.layoutResId, request.parent);
                // The request is recycled only after the callback, so the callback still sees its
                // fields intact.
                enqueue(request);
            }
            return true;
        }

        private boolean inflateAndDeliver(PreCreateRequest request) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31304, (short) 3);
            if (redirector != null) {
                return (boolean) redirector.redirect((short) 3, (Object) this, (Object) request);
            }
            // attachToRoot is false: parent only supplies layout params, and attaching is left to
            // the callback.
            request.view = inflater.inflate(context, request.layoutResId, request.parent,
                    false);
            request.callback.onInflateFinished(request.view, request.layoutResId,
                    request.parent);
            enqueue(request);
            // Returning false removes the idle handler, so each request inflates exactly once.
            return false;
        }
    }
}
