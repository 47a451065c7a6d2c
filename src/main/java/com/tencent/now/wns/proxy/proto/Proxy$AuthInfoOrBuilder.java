package com.tencent.now.wns.proxy.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by the auth info message and its Builder.
 */
public interface Proxy$AuthInfoOrBuilder extends MessageLiteOrBuilder {
}
