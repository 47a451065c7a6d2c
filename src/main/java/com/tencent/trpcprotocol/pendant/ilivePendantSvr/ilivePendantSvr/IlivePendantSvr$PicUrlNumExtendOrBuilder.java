/*
 * Read-only number accessor shared by the message and its builder.
 */
package com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr;

public interface IlivePendantSvr$PicUrlNumExtendOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  long getNumber();
}
