/*
 * Controls a platform handler: takes a ClientLifecycle listener, starts and stops it, and inherits
 * refresh and trigger.
 */
package com.tencent.highway.hlaccsdk.common.platform;

import com.tencent.highway.hlaccsdk.common.platform.handlers.Refreshable;
import com.tencent.highway.hlaccsdk.common.platform.handlers.Triggerable;

public interface PlatformManager extends Refreshable, Triggerable {

  void setListener(ClientLifecycle listener);

  void start();

  void stop();

}
