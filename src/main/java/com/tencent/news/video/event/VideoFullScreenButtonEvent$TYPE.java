/*
 * Source-only int constants that mark showing (1) or hiding (2) of the inner full-screen button.
 */
package com.tencent.news.video.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VideoFullScreenButtonEvent$TYPE {
    int INNER_SHOW = 1;
    int INNER_HIDE = 2;
}
