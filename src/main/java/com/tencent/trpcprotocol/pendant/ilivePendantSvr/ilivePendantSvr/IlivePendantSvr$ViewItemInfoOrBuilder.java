package com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr;

/**
 * Read-only view shared by the message and its builder, so callers can read fields without knowing
 * which one they hold.
 */
public interface IlivePendantSvr$ViewItemInfoOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * @return The webActUrl.
   */
  String getWebActUrl();
  /**
   * @return The bytes for webActUrl.
   */
  com.google.protobuf.ByteString
      getWebActUrlBytes();

  /**
   * @return The webData.
   */
  String getWebData();
  /**
   * @return The bytes for webData.
   */
  com.google.protobuf.ByteString
      getWebDataBytes();

  /**
   * Only the message field has presence; the string fields return an empty string when unset.
   */
  boolean hasPendantData();
  /**
   * @return The pendantData.
   */
  IlivePendantSvr$PendantInfoData getPendantData();
}
