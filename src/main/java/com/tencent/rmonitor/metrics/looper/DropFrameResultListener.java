/*
 * Callback that receives a dropped-frame result together with its page name.
 */
package com.tencent.rmonitor.metrics.looper;

import com.tencent.rmonitor.base.meta.DropFrameResultMeta;

/**
 * 卡顿结果
 */
public interface DropFrameResultListener {
  void onDropFrameResult(DropFrameResultMeta dropFrameResultMeta, String page);
}
