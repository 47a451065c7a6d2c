/*
 * Yes-or-no check; ConfigManager2 uses it to shape requests and record fetch times.
 */
package com.tencent.turingfd.sdk.base;

public interface EnabledCheck {
    boolean isEnabled();
}
