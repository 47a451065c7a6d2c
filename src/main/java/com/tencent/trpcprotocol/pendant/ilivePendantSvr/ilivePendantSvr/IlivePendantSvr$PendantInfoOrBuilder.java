package com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr;

/**
 * Read-only view of one pendant; unset string fields read as empty strings, never null.
 */
public interface IlivePendantSvr$PendantInfoOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <pre>
   * pendant的唯一标识id
   * </pre>
   */
  String getPid();
  /**
   * <pre>
   * pendant的唯一标识id
   * </pre>
   */
  com.google.protobuf.ByteString
      getPidBytes();

  String getUrl();
  com.google.protobuf.ByteString
      getUrlBytes();

  /**
   * <pre>
   * 是否可见
   * </pre>
   */
  int getVisible();

  /**
   * <pre>
   * 开始时间戳
   * </pre>
   */
  long getStartTs();

  /**
   * <pre>
   * 结束时间戳
   * </pre>
   */
  long getEndTs();

  /**
   * Plain long; value zero when unset, as with the other numeric fields.
   */
  long getActionLimit();

  /**
   * <pre>
   * 服务器时间
   * </pre>
   */
  long getSvrTs();

  String getRedirectUrl();
  com.google.protobuf.ByteString
      getRedirectUrlBytes();

  /**
   * <pre>
   * Web页面信息拓展
   * </pre>
   */
  boolean hasWebViewExtend();
  /**
   * <pre>
   * Web页面信息拓展
   * </pre>
   */
  IlivePendantSvr$WebViewExtend getWebViewExtend();

  /**
   * Message field: has-method tells unset from a default instance.
   */
  boolean hasPicUrlNumExtend();
  IlivePendantSvr$PicUrlNumExtend getPicUrlNumExtend();
}
