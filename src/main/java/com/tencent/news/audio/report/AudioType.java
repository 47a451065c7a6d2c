/*
 * Numbers the kinds of audio item. buildAudioReportData sends the item's value as a string under
 * audioType and leaves out audioUrl for tts (2); none is -1 so it stays distinct from summary 0.
 */
package com.tencent.news.audio.report;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 音频资讯类型
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({AudioType.none, AudioType.summary, AudioType.full, AudioType.tts})
public @interface AudioType {

	int none = -1;

	int summary = 0;

	int full = 1;

	int tts = 2;

}
