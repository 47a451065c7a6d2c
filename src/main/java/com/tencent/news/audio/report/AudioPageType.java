/*
 * Numbers the pages an audio event can come from. AudioReportHelper.getCurrentPageType picks the
 * number from the top activity, and buildCommonParams sends it as a decimal string under
 * audioPageType.
 */
package com.tencent.news.audio.report;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({AudioPageType.other, AudioPageType.main, AudioPageType.audioDetail, AudioPageType.audioList,
		AudioPageType.audioCp, AudioPageType.hotSpot, AudioPageType.specialList, AudioPageType.audioAlbum,
		AudioPageType.search, AudioPageType.newsDetail, AudioPageType.myAudioPage, AudioPageType.audioHistory,
		AudioPageType.meTab, AudioPageType.albumCategory, AudioPageType.entryPage, AudioPageType.albumAudioDetail,
		AudioPageType.albumAudioRank})
@Retention(RetentionPolicy.SOURCE)
public @interface AudioPageType {

	/**
	 * 0 其他
	 */
	int other = 0;
	/**
	 * 1 主页
	 */
	int main = 1;
	/**
	 * 2 音频详情页
	 */
	int audioDetail = 2;
	/**
	 * 3 音频列表页
	 */
	int audioList = 3;
	/**
	 * 4 频道页
	 */
	int audioCp = 4;
	/**
	 * 5 热点聚合页
	 */
	int hotSpot = 5;
	/**
	 * 6 专题列表
	 */
	int specialList = 6;
	/**
	 * 7 专辑频道页
	 */
	int audioAlbum = 7;
	/**
	 * 8 搜索页
	 */
	int search = 8;
	/**
	 * 9 新闻详情播放
	 */
	int newsDetail = 9;
	/**
	 * 11 我的音乐
	 */
	int myAudioPage = 11;
	/**
	 * 12 我的听过历史
	 */
	int audioHistory = 12;
	/**
	 * 13 我的tab
	 */
	int meTab = 13;
	/**
	 * 14 专辑分类页
	 */
	int albumCategory = 14;
	/**
	 * 15 一键入口播放
	 */
	int entryPage = 15;
	/**
	 * 16 专辑详情列表页
	 */
	int albumAudioDetail = 16;
	/**
	 * 17 专辑详情排行榜
	 */
	int albumAudioRank = 17;

	// An Activity implements this to report its own page type. getCurrentPageType asks the top
	// activity for it and falls back to other (0) when the top activity does not implement it.
	interface AudioPageProvider {
		/**
		 * Lint limits the returned value to the constants above. The numbering skips 10, going
		 * from newsDetail 9 to myAudioPage 11, so a value cannot be derived by counting the
		 * constants.
		 */
		@AudioPageType
		int getAudioPageType();
	}
}
