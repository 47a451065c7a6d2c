/*
 * Fluent builder for a JavaScript call. The setters and addParam fill its public fields; dispatch
 * copies them into a new JsCallMessage and hands that message to the JsSender. The builder is not
 * reset afterwards, so dispatch can send the same call again.
 */
package com.tencent.okweb.framework.calljs;

import com.tencent.okweb.utils.LogUtils2;

import java.util.HashMap;

public class JsCallBuilder {
    private static final String TAG = "JSCallDispatcher";
    public boolean async = false;
    public int callbackId;
    public String functionName;
    public HashMap<String, Object> params;
    public JsSender sender;
    /**
     * No setter exists for the timeout, so it stays 0 unless the field is assigned directly.
     */
    public long timeoutMs = 0;

    public static JsCallBuilder create(JsSender dataSender) {
        return new JsCallBuilder(dataSender);
    }

    public JsCallBuilder(JsSender sender2) {
        this.sender = sender2;
    }

    public JsCallBuilder addParam(String key, Object value) {
        // A null key or value is dropped silently, and the map is only created on the first
        // accepted pair.
        if (!(key == null || value == null)) {
            if (this.params == null) {
                this.params = new HashMap<>();
            }
            this.params.put(key, value);
        }
        return this;
    }

    public JsCallBuilder setFunctionName(String name) {
        this.functionName = name;
        return this;
    }

    public void dispatch() {
        // Without a sender, the call is logged and dropped.
        if (this.sender == null) {
            LogUtils2.logError(TAG, "js sender is null, return");
            return;
        }
        JsCallMessage jsModuleMessage = new JsCallMessage();
        jsModuleMessage.function = this.functionName;
        // The builder's own map is assigned rather than copied. It is null if no parameter was
        // added, which replaces the message's default empty map.
        jsModuleMessage.params = this.params;
        jsModuleMessage.callbackId = this.callbackId;
        jsModuleMessage.timeoutMs = this.timeoutMs;
        jsModuleMessage.async = this.async;
        this.sender.send(jsModuleMessage);
    }

    public JsCallBuilder setCallbackId(int callbackId2) {
        this.callbackId = callbackId2;
        return this;
    }

    public JsCallBuilder setAsync(boolean async2) {
        this.async = async2;
        return this;
    }
}
