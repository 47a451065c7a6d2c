/*
 * Wraps one named JavaScript function call, with its params and callback id, as a Runnable that
 * builds a JsCallMessage and hands it to a JsSender. The public params and callbackId fields are
 * read only when run executes, so values set before then reach the message.
 */
package com.tencent.ilivesdk.webcomponent.js;

import android.text.TextUtils;

import com.tencent.okweb.framework.calljs.JsCallMessage;
import com.tencent.okweb.framework.calljs.JsSender;

import java.util.HashMap;

public class JsCallRunnable implements Runnable {
    public HashMap<String, Object> params = new HashMap<>();
    public String functionName;
    public JsSender dispatcher;
    public int callbackId;

    public JsCallRunnable(String functionName, JsSender dispatcher) {
        this.functionName = functionName;
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        // Nothing is sent when there is no sender or the function name is null or empty.
        if (dispatcher != null && !TextUtils.isEmpty(functionName)) {
            JsCallMessage message = new JsCallMessage();
            message.function = functionName;
            message.async = false;
            message.callbackId = callbackId;
            message.params = params;
            dispatcher.send(message);
        }
    }
}
