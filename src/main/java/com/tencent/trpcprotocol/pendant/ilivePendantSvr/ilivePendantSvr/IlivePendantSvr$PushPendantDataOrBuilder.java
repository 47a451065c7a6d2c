/*
 * Read-only accessors the push message and its builder share; the builder reads through to its
 * wrapped message.
 */
package com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

    public interface IlivePendantSvr$PushPendantDataOrBuilder extends MessageLiteOrBuilder {
        long getCmd();

        long getViewId();

        String getWebData();

        ByteString getWebDataBytes();
    }
