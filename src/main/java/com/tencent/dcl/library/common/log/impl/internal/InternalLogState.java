/*
 * Singleton holding the app version string, published to other threads through a volatile field.
 */
package com.tencent.dcl.library.common.log.impl.internal;

public enum InternalLogState {
    INSTANCE;

    public volatile String appVersion;
}
