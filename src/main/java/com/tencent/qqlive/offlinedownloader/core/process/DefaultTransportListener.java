/*
 * One shared TransportHub.Callback2 with no fields of its own; TDOfflineProcessInitializerImpl
 * adds INSTANCE to TransportHub before starting transport.
 */
package com.tencent.qqlive.offlinedownloader.core.process;

import com.tencent.qqlive.offlinedownloader.datatransport.TransportHub;

/**
 * 数据分发监听器
 */
public final class DefaultTransportListener implements TransportHub.Callback2 {
    public static final DefaultTransportListener INSTANCE = new DefaultTransportListener();
}
