/*
 * Empty IWnsLog implementation that WnsSdkImplV2 installs as the global WNS log sink during
 * initialization.
 */
package com.tencent.falco.base.wns;

import com.tencent.wnsnetsdk.log.IWnsLog;

public class WnsLogImpl implements IWnsLog {
}
