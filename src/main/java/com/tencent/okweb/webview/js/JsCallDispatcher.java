/*
 * Turns a JsCallMessage into a JavaScript callback call on a BaseWebView, as a JsSender. send
 * drops null messages and hands the rest to dispatch. dispatch fills a JsCallbackBuilder with the
 * function name, callback id, timeout and parameters, then runs it on the main thread, posting it
 * there when called from another thread. After release clears the view, later dispatches do
 * nothing.
 */
package com.tencent.okweb.webview.js;

import android.os.Looper;

import com.tencent.okweb.framework.calljs.JsCallMessage;
import com.tencent.okweb.framework.calljs.JsSender;
import com.tencent.okweb.thread.OkWebThread;
import com.tencent.okweb.webview.BaseWebView;

import java.util.Map;

public class JsCallDispatcher implements JsSender {

    public BaseWebView webView;

    public JsCallDispatcher(BaseWebView webView) {
        this.webView = webView;
    }

    @Override
    public void send(final JsCallMessage message) {
        if (message == null) {
            return;
        }
        dispatch(message);
    }

    /**
     * Returns without effect when the message has no function name or the dispatcher has been
     * released; the message itself must be non-null because it is dereferenced first.
     */
    public final void dispatch(final JsCallMessage message) {
        if (message.function == null || webView == null) {
            return;
        }
        final JsCallbackBuilder builder = new JsCallbackBuilder(webView);
        builder.setCallbackName(message.function);
        // The message's callbackId becomes the payload's "code" field and timeoutMs becomes
        // remoteCallTimestamp, which the builder emits only when it is positive.
        builder.setResultCode(message.callbackId);
        builder.setRemoteCallTimestamp(message.timeoutMs);
        if (message.params != null && message.params.size() > 0) {
            for (Map.Entry<String, Object> entry : message.params.entrySet()) {
                builder.put(entry.getKey(), entry.getValue());
            }
        }
        // 回调必须要在主线程执行
        if (!isMainThread()) {
            // The posted task captures a builder that is already fully populated, so nothing is
            // added to it after it leaves this thread.
            OkWebThread.postMainWithPriority(new Runnable() {
                @Override
                public void run() {
                    // async selects callJsFunctionAsString, which passes the payload as a quoted
                    // string; otherwise the payload is passed as an object literal.
                    if (message.async) {
                        builder.callJsFunctionAsString();
                    } else {
                        builder.callJsFunction();
                    }
                }
            }, true);
        } else {
            if (message.async) {
                builder.callJsFunctionAsString();
            } else {
                builder.callJsFunction();
            }
        }
    }

    public void release() {
        webView = null;
    }

    /**
     * Compares the main looper with this thread's looper; a thread without a looper gets null and
     * so counts as not main.
     */
    public final boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
