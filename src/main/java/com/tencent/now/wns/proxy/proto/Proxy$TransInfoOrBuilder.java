package com.tencent.now.wns.proxy.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by the key/value message and its Builder.
 */
public interface Proxy$TransInfoOrBuilder extends MessageLiteOrBuilder {

    boolean hasKey();

    String getKey();

    ByteString getKeyBytes();

    boolean hasValue();

    String getValue();

    ByteString getValueBytes();
}
