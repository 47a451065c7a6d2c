/*
 * Source-retained int constants that name video playback events. Value 5 is not assigned, so the
 * numbering jumps from 4 to 6.
 */
package com.tencent.rewardedad.controller.report;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IRewardedAdReporter$PlayType {
    int VIDEO_PLAY_MANUAL = 1;
    int VIDEO_PAUSE = 2;
    int VIDEO_RESUME = 3;
    int VIDEO_FINISHED = 4;
    int VIDEO_FAILED = 6;
    int VIDEO_PLAY_AUTO = 7;
    int VIDEO_VOICE_ON = 8;
    int VIDEO_VOICE_OFF = 9;
}
