/*
 * Declares the read view that both the forward-response message and its builder implement: getters
 * for each field, plus has-methods that tell a set field apart from an unset one, whose getter
 * returns zero or empty.
 */
package com.tencent.now.wns.proxy.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface Proxy$ForwardRspOrBuilder extends MessageLiteOrBuilder {
    ByteString getBusiBuf();

    int getBusiErrorCode();

    String getBusiErrorMsg();

    /**
     * The message builds these bytes by UTF-8 encoding the stored string on every call.
     */
    ByteString getBusiErrorMsgBytes();

    String getErrMsg();

    ByteString getErrMsgBytes();

    int getProxyCode();

    int getReport();

    int getStreamType();

    boolean hasBusiBuf();

    boolean hasBusiErrorCode();

    boolean hasBusiErrorMsg();

    boolean hasErrMsg();

    boolean hasProxyCode();

    boolean hasReport();

    boolean hasStreamType();
}
