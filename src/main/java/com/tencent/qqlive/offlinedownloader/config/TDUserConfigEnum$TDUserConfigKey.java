/*
 * A source-only annotation with no members; it is discarded at compilation.
 */
package com.tencent.qqlive.offlinedownloader.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TDUserConfigEnum$TDUserConfigKey {
}
