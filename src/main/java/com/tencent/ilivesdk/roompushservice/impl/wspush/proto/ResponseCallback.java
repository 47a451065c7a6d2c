/*
 * Typed result callback; its type argument names the protobuf class ProtoDispatcher parses replies
 * into.
 */
package com.tencent.ilivesdk.roompushservice.impl.wspush.proto;

import com.google.protobuf.GeneratedMessageLite;

public abstract class ResponseCallback<T extends GeneratedMessageLite<T, ?>> {
    public abstract void onResponse(T response);

    public abstract void onError(int errorCode, Exception e);
}
