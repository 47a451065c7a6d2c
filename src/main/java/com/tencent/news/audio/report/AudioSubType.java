/*
 * Holds the sub-type strings that tell apart which button or element an audio button event refers
 * to. buttonClickEvent and buttonExposeEvent put the chosen value under the subType key of a
 * boss_audio_btn_click or boss_audio_btn_expose event. The WithChannel variants also add the
 * channel and configId. putItemExtraData can copy an item's own subType extra under the same key,
 * and that value does not pass through this annotation. Each constant's value matches its own
 * name.
 */
package com.tencent.news.audio.report;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Lint accepts only values listed here for a String annotated with AudioSubType. A constant added
 * below without also being listed in this StringDef will be rejected by lint at annotated call
 * sites.
 */
@StringDef({AudioSubType.homepageBanner, AudioSubType.homepageAd, AudioSubType.picMore, AudioSubType.morePicSlide,
		AudioSubType.audioNumSelect, AudioSubType.audioContinueBanner, AudioSubType.audioChannelBanner,
		AudioSubType.audioHistoryButton, AudioSubType.specialPopup, AudioSubType.guessChange, AudioSubType.guessSpecial,
		AudioSubType.continueSpecial, AudioSubType.moreSpecial, AudioSubType.myAudio, AudioSubType.myAudioEntrance,
		AudioSubType.metaReset, AudioSubType.metaSelect, AudioSubType.ttsSuccess,AudioSubType.ttsSdkError,AudioSubType.ttsTokenError,AudioSubType.ttsNetError,
		AudioSubType.tlBtn, AudioSubType.detailBtn, AudioSubType.detailBanner, AudioSubType.orderChange,
		AudioSubType.otherAlbum, AudioSubType.moreAudioClick, AudioSubType.moreAudioPull, AudioSubType.audioCollect,
		AudioSubType.audioCollectCancel, AudioSubType.categoryIcon, AudioSubType.categoryTitle,
		AudioSubType.specialContinueBanner, AudioSubType.specialListenMoreBar, AudioSubType.radioListenMoreBar,
		AudioSubType.textAll, AudioSubType.categorySelect, AudioSubType.newsTTS,
		AudioSubType.toHomepage, AudioSubType.metaHot, AudioSubType.metaFilter, AudioSubType.audioSelect,
		AudioSubType.specialCategory, AudioSubType.rankButton})
@Retention(RetentionPolicy.SOURCE)
public @interface AudioSubType {
	// 首页轮播选择音乐
	String homepageBanner = "homepageBanner";
	// 首页轮播选择广告音乐
	String homepageAd = "homepageAd";
	// 图文聚合页新闻音乐按钮点击
	String picMore = "picMore";
	// 主图滑动听全部
	String morePicSlide = "morePicSlide";
	// 下拉选择
	String audioNumSelect = "audioNumSelect";
	// 新闻音乐“继续播放“Banner
	String audioContinueBanner = "audioContinueBanner";
	// 网页版频道页选择音乐
	String audioChannelBanner = "audioChannelBanner";
	// 用户点击历史记录删除
	String audioHistoryButton = "audioHistoryButton";
	// 查看专辑（弹窗）
	String specialPopup = "specialPopup";
	// 换一换 invalid 该子类型
	String guessChange = "guessChange";
	// 听相关专辑
	String guessSpecial = "guessSpecial";
	// 专辑页继续播放
	String continueSpecial = "continueSpecial";
	// 更多专辑（列表页）
	String moreSpecial = "moreSpecial";
	// 我的音乐(Tab)
	String myAudio = "myAudio";
	// 我听过入口点击
	String myAudioEntrance = "myAudioEntrance";
	// 条件重置
	String metaReset = "metaReset";
	// 条件选择
	String metaSelect = "metaSelect";
	// Like metaReset and metaSelect above, metaHot and metaFilter are listed in the StringDef and
	// reported as a button event's subType.
	String metaHot = "metaHot";
	String metaFilter = "metaFilter";
	// tts成功
	String ttsSuccess = "ttsSuccess";
	// Like ttsSuccess, these three are plain subType strings. The caller picks which one to send;
	// the helper sets none of them itself.
	String ttsSdkError = "ttsSdkError";
	String ttsTokenError = "ttsTokenError";
	String ttsNetError = "ttsNetError";
	//用户点击专辑“音频“模块按钮
	String audioSelect = "audioSelect";
	//用户点击专辑详情模块按钮
	String detailBtn = "detailBtn";
	// Homepage radio list toolbar, 听相关的radio播放时点击的toolbar的按钮
	String  radioListenMoreBar= "radioListenMoreBar";
	//特定 专辑列表 尾部常驻的toolbar，点击跳转到主页
	String specialListenMoreBar = "specialListenMoreBar";
	//特定专辑中的 “继续播放”的按钮
	String specialContinueBanner = "specialContinueBanner";
	// 从音频专辑列表页分类进入音频专辑页
	String categoryTitle = "categoryTitle";
	// 从分类进入分类页
	String categoryIcon = "categoryIcon";
	// 收藏
	String audioCollect = "audioCollect";
	// 取消收藏
	String audioCollectCancel = "audioCollectCancel";
	// 从其他专辑进入专辑页
	String otherAlbum = "otherAlbum";
	// 专辑页异步请求更多专辑的方式
	String moreAudioPull = "moreAudioPull";
	// 专辑页异步请求更多专辑的方式
	String moreAudioClick = "moreAudioClick";
	// 排行榜
	String detailBanner = "detailBanner";
	// invalid  播放器中点击排行榜图标订阅
	String tlBtn = "tlBtn";
	// 更多集数
	String orderChange = "orderChange";
	// 用户点击全选按钮
	String textAll = "textAll";
	// 新闻精选增加专辑
	String newsTTS = "newsTTS";
	// 跳转到主页（数据源异常时）
	String toHomepage = "toHomepage";
	// 专辑分类点击数
	String categorySelect = "categorySelect";
	//点击排行榜，排行榜 主图 集数
	String rankButton = "rankButton";
	//点击专辑，分类标签 主图
	String specialCategory = "specialCategory";
}
