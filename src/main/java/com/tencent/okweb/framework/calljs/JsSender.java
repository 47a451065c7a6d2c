/*
 * The single channel through which JsCallBuilder.dispatch delivers each built JsCallMessage.
 */
package com.tencent.okweb.framework.calljs;

public interface JsSender {
  void send(JsCallMessage message);
}
