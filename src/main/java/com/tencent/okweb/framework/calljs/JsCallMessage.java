/*
 * Plain data for one JavaScript call. params starts as an empty map, but JsCallBuilder overwrites
 * it.
 */
package com.tencent.okweb.framework.calljs;

import java.util.HashMap;

public class JsCallMessage {
  public boolean async;
  public int callbackId;
  public String function;
  public HashMap<String, Object> params = new HashMap<>();
  public long timeoutMs;
}
