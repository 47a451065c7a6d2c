/*
 * Read-only accessors shared by the pendant-list message and its builder.
 */
package com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr;

public interface IlivePendantSvr$PendantInfoDataOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  java.util.List<IlivePendantSvr$PendantInfo> 
      getInfosList();
  IlivePendantSvr$PendantInfo getInfos(int index);
  int getInfosCount();

  String getBusinessData();
  /**
   * The message returns getBusinessData encoded as UTF-8 here.
   */
  com.google.protobuf.ByteString
      getBusinessDataBytes();
}
