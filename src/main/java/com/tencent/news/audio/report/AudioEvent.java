/*
 * Holds the event names that AudioReportHelper.createEvent passes to the ReportBuilder constructor
 * through AudioEventReporter. The helper builds boss_audio_btn_click, boss_audio_btn_expose,
 * boss_audio_controller_click and boss_audio_app_start itself. recordAppStart reports
 * boss_audio_app_start at once, and the others are returned unsent for the caller to finish and
 * report. Each constant's value is identical to its own name, so the wire name can be read
 * straight from the code.
 */
package com.tencent.news.audio.report;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The StringDef lists all 23 constants declared below, so a String annotated with AudioEvent is
 * checked against every name here. The parameter of createEvent is a plain String, so lint does
 * not check the event names passed to it.
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({AudioEvent.boss_audio_play, AudioEvent.boss_audio_duration,
		AudioEvent.boss_audio_item_expose, AudioEvent.boss_audio_item_click,
		AudioEvent.boss_audio_controller_expose, AudioEvent.boss_audio_controller_click,
		AudioEvent.boss_audio_error, AudioEvent.boss_audio_btn_expose, AudioEvent.boss_audio_btn_click,
		AudioEvent.boss_audio_btn_state, AudioEvent.boss_audio_app_duration, AudioEvent.boss_audio_app_start,
		AudioEvent.boss_audio_page_expose, AudioEvent.boss_audio_page_duration,
		AudioEvent.boss_audio_channel_expose, AudioEvent.boss_audio_channel_duration,
		AudioEvent.boss_audio_detail_expose, AudioEvent.boss_audio_detail_duration,
		AudioEvent.boss_audio_collect, AudioEvent.boss_audio_voicelisten, AudioEvent.wxtts_operation_time,
		AudioEvent.boss_audio_tts_result, AudioEvent.boss_audio_loading_duration})
public @interface AudioEvent {

	// 音乐播放成功
	String boss_audio_play = "boss_audio_play";

	//音乐播放时长
	String boss_audio_duration = "boss_audio_duration";

	// 音乐信息流资讯曝光
	String boss_audio_item_expose = "boss_audio_item_expose";

	// 音乐信息流资讯点击
	String boss_audio_item_click = "boss_audio_item_click";

	// 播放器曝光
	String boss_audio_controller_expose = "boss_audio_controller_expose";

	// 播放器点击
	String boss_audio_controller_click = "boss_audio_controller_click";

	// 音乐播放错误事件
	String boss_audio_error = "boss_audio_error";

	// 新闻音乐按钮曝光
	String boss_audio_btn_expose = "boss_audio_btn_expose";

	// 新闻音乐按钮点击
	String boss_audio_btn_click = "boss_audio_btn_click";

	// 新闻音乐按钮状态
	String boss_audio_btn_state = "boss_audio_btn_state";

	// 音乐APP播放时长
	String boss_audio_app_duration = "boss_audio_app_duration";

	// 音乐APP新闻音乐启动次数
	String boss_audio_app_start = "boss_audio_app_start";

	// 音乐页面曝光
	String boss_audio_page_expose = "boss_audio_page_expose";

	// 音乐页面时长
	String boss_audio_page_duration = "boss_audio_page_duration";

	// 音乐分类曝光
	String boss_audio_channel_expose = "boss_audio_channel_expose";

	// 音乐分类时长
	String boss_audio_channel_duration = "boss_audio_channel_duration";

	// 音乐详情页曝光
	String boss_audio_detail_expose = "boss_audio_detail_expose";

	// 音乐详情页时长
	String boss_audio_detail_duration = "boss_audio_detail_duration";

	// 音乐collect收藏
	String boss_audio_collect = "boss_audio_collect";

	// 语音搜索
	String boss_audio_voicelisten = "boss_audio_voicelisten";

	// 语音搜索结果性能
	String wxtts_operation_time = "wxtts_operation_time";

	// 语音搜索结果
	String  boss_audio_tts_result = "boss_audio_tts_result";

	// 首次播放加载时长
	String boss_audio_loading_duration = "boss_audio_loading_duration";
}
