/*
 * Source-only annotation that marks int parameters carrying a gear scene value.
 */
package com.tencent.ilivesdk.trtcservice.interfaces;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TRTCGearParam$TRTCGearScene {
}
