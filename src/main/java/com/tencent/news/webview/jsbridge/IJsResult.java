/*
 * Serializable contract for a JS call result, giving the method, callback id, error code and
 * callback payload.
 */
package com.tencent.news.webview.jsbridge;

import java.io.Serializable;

public interface IJsResult extends Serializable {
  // 方法名
  String method();

  // 标识
  String callbackId();

  // 错误码
  String getErrorCode();

  // 回调结果
  String getCallbackString();
}
