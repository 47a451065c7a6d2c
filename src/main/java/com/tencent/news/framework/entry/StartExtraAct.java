/*
 * Annotation kept only in source (RetentionPolicy.SOURCE) whose content is four String constants,
 * implicitly public static final.
 */
package com.tencent.news.framework.entry;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StartExtraAct {
    String AUTO_RESET = "autoreset";
    String PLAY_SHORT_VIDEO = "playshortvideo";
    String JUMP_V_CHANNEL = "jumpvchannel";
    String USE_CHANNEL_AS_LANDING_PAGE = "use_channel_as_landing_page";
}
