/*
 * Read accessors shared by SetViewInfoRsp and its Builder, so either can be queried.
 */
package com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr;

import com.google.protobuf.MessageLiteOrBuilder;

public interface IlivePendantSvr$SetViewInfoRspOrBuilder extends MessageLiteOrBuilder {
    IlivePendantSvr$ViewInfo getUpdateInfo();

    /**
     * Needed because getUpdateInfo returns a default instance, never null, when unset.
     */
    boolean hasUpdateInfo();
}
