/*
 * Lists the launch-source strings that recordAppStart accepts as its startFrom argument.
 * recordAppStart stores the value as activeFrom on every call, and as startFrom only while
 * startFrom is empty. Both are then sent under audioActiveFrom and audioStartFrom in every event's
 * common parameters, until clearPlayStartInfo resets them to "".
 */
package com.tencent.news.audio.report;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({AudioStartFrom.push, AudioStartFrom.detailClick, AudioStartFrom.tlClick, AudioStartFrom.androidAudioPress,
		AudioStartFrom.mediaCenter, AudioStartFrom.icon, AudioStartFrom.weixin, AudioStartFrom.mobileQQPush,
		AudioStartFrom.homepage3dPress,
		AudioStartFrom.androidFocusPress, AudioStartFrom.channel, AudioStartFrom.springPage, AudioStartFrom.springh5,
		AudioStartFrom.listPlay, AudioStartFrom.others, AudioStartFrom.searchPage, AudioStartFrom.otherPlay})
public @interface AudioStartFrom {
	String push = "push";
	String mobileQQPush = "mobileQQPush";
	String detailClick = "detailClick";
	String tlClick = "tlClick";
	String androidAudioPress = "androidAudioPress";
	String homepage3dPress = "homepage3dPress";
	String androidFocusPress = "androidFocusPress";
	String channel = "channel";
	String mediaCenter = "mediaCenter";
	String icon = "icon";
	String weixin = "weixin";
	String springPage = "springPage";
	String springh5 = "springh5";
	String listPlay = "listPlay";
	String searchPage = "searchPage";
	String otherPlay = "otherPlay";
	// others and otherPlay are separate strings. A report can tell them apart only by the exact
	// value the caller chose.
	String others = "others";
}
