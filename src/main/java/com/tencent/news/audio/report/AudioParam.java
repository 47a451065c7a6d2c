/*
 * Names the keys of the String-to-String map sent with each audio event. buildCommonParams fills
 * the speed, time-area, background, page, app-type, entry, active-source, start-source and
 * experiment keys for every event. buildAudioReportData fills per-item keys such as audioType,
 * audioArticleId, audioChannelId and audioUrl. Every value is sent as a String, numbers included,
 * for example audioPageType 12 is sent as "12".
 */
package com.tencent.news.audio.report;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({AudioParam.audioType, AudioParam.audioId, AudioParam.audioArticleId,
		AudioParam.audioChannelId, AudioParam.audioDuration, AudioParam.audioLen,AudioParam.audioExt,
		AudioParam.audioUrl,
		AudioParam.audioSourceFrom, AudioParam.audioCategory,
		AudioParam.audioAppType, AudioParam.audioPageType, AudioParam.audioTimeArea, AudioParam.audioSpeedMode,
		AudioParam.audioIsInBackground,
		AudioParam.audioIsEntryStart, AudioParam.audioActiveFrom, AudioParam.audioActiveArticleId,
		AudioParam.audioActiveChannelId, AudioParam.audioStartFrom, AudioParam.audioActiveExtra,
		AudioParam.audioStartExtra, AudioParam.audioStartArticleId, AudioParam.audioStartChannelId,
		AudioParam.audioIp, AudioParam.audioExperId,
		AudioParam.code, AudioParam.hitCache, AudioParam.isExpand, AudioParam.stateType,
		AudioParam.configId, AudioParam.subType, AudioParam.clockValue,
		AudioParam.controllerType, AudioParam.isQcloud, AudioParam.categoryId, AudioParam.orderId, AudioParam.showTypeId})
public @interface AudioParam {

	// 音频类型，取值见 AudioType
	String audioType = "audioType";

	// 音频id
	String audioId = "audioId";

	// 文章id
	String audioArticleId = "audioArticleId";

	// 频道ID
	String audioChannelId = "audioChannelId";

	// 播放时长
	String audioDuration = "audioDuration";

	// 音频长度
	String audioLen = "audioLen";

	// 扩展信息
	String audioExt = "audioExt";

	// 音频url
	String audioUrl = "audioUrl";

	// 音频来源
	String audioSourceFrom = "audioSourceFrom";

	// 音频垂直类目
	String audioCategory = "audioCategory";

	// APP类型
	String audioAppType = "audioAppType";

	// 页面类型
	String audioPageType = "audioPageType";

	// 新闻音乐时间段 0:6点-10点 1:10点-14点 2:14点-18点 3:18点-22点 4:22点-6点
	String audioTimeArea = "audioTimeArea";

	// 新闻音乐倍速模式配置
	String audioSpeedMode = "audioSpeedMode";

	// 是否是后台播放
	String audioIsInBackground = "audioIsInBackground";

	// 程序进入方式
	String audioIsEntryStart = "audioIsEntryStart";

	// 最新的app唤醒来源、文章id、频道id、以及扩展字段
	String audioActiveFrom = "audioActiveFrom";
	// Filled from AudioReportHelper.activeArticleId, which recordAppStart replaces on every call,
	// so it always reflects the latest wake-up.
	String audioActiveArticleId = "audioActiveArticleId";
	// Filled from activeChannelId, which recordAppStart stores as "" when it is given a null
	// channel.
	String audioActiveChannelId = "audioActiveChannelId";
	String audioActiveExtra = "audioActiveExtra";

	// 开启app的启动来源、文章id、频道id、以及扩展字段，会话结束后清空
	String audioStartFrom = "audioStartFrom";
	// Filled from startArticleId, which keeps the value from the first recordAppStart call until
	// clearPlayStartInfo resets it to "".
	String audioStartArticleId = "audioStartArticleId";
	String audioStartExtra = "audioStartExtra";
	String audioStartChannelId = "audioStartChannelId";

	// 请求的ip段
	String audioIp = "audioIp";

	// 网络音频实验id
	String audioExperId = "audioExperId";

	// 网络返回码
	String code = "code";

	// 是否命中了缓存文件的标志
	String hitCache = "hitCache";

	// 是否收起state KV形式
	String isExpand = "isExpand";

	// 播放器状态变化事件类型 KV形式
	String stateType = "stateType";

	// 播放器模块入口
	String configId = "configId";

	// 控制播放详细操作，KV形式
	String subType = "subType";

	// 定时器结束时间
	String clockValue = "clockValue";

	// controllerClickEvent puts its controllerType argument under this key and its clickType
	// argument under subType.
	String controllerType = "controllerType";

	String isQcloud = "isQcloud";

	// putItemExtraData copies an item's categoryId extra under this same literal key, but only
	// when that extra is a String.
	String categoryId = "categoryId";

	String orderId = "orderId";

	// Like categoryId, copied from the item's showTypeId extra by putItemExtraData only when the
	// extra is a String.
	String showTypeId = "showTypeId";

	String extra = "extra";

}
