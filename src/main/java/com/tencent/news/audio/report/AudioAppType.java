/*
 * Names the app-type strings allowed for the audioAppType report parameter. The SOURCE-retained
 * StringDef lets lint check String values annotated with it, and
 * AudioReportHelper.buildCommonParams puts qqnews_android.
 */
package com.tencent.news.audio.report;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * audio reporter > constant
 */
@StringDef({AudioAppType.qqnews_android, AudioAppType.qqnews_ios,
		AudioAppType.dop_android, AudioAppType.dop_ios, AudioAppType.dop_android_car})
@Retention(RetentionPolicy.SOURCE)
public @interface AudioAppType {

	String qqnews_android = "qqnews_android";
	String qqnews_ios = "qqnews_ios";
	String dop_android = "dop_android";
	String dop_ios = "dop_ios";
	String dop_android_car = "dop_android_car";
}
