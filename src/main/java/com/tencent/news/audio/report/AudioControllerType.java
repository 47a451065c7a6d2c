/*
 * Lists the player action strings that AudioReportHelper.controllerClickEvent accepts; both of its
 * parameters carry this annotation. The controllerType argument is stored under the controllerType
 * key and the clickType argument under subType of a boss_audio_controller_click event. With SOURCE
 * retention the StringDef exists only for lint checks while building; nothing of it is kept at run
 * time.
 */
package com.tencent.news.audio.report;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({AudioControllerType.play, AudioControllerType.pause, AudioControllerType.next, AudioControllerType.pre,
		AudioControllerType.playlist, AudioControllerType.close,
		AudioControllerType.progress, AudioControllerType.speed, AudioControllerType.switchfs,
		AudioControllerType.notification, AudioControllerType.miniBar, AudioControllerType.detail,
		AudioControllerType.click, AudioControllerType.share, AudioControllerType.playlistClose,
		AudioControllerType.clock, AudioControllerType.clockSet})
public @interface AudioControllerType {
	String play = "play";
	String pause = "pause";
	String next = "next";
	String pre = "pre";
	String playlist = "playlist";
	String close = "close";
	String progress = "progress";
	String speed = "speed";
	String switchfs = "switchfs";
	String notification = "notification";
	String miniBar = "miniBar";
	String detail = "detail";
	String click = "click";
	String share = "share";
	String playlistClose = "playlistClose";
	String clock = "clock";
	String clockSet = "clockSet";
}
