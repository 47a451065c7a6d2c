/*
 * Holds app-wide ad settings in one lazily created shared instance. Some settings live in fields
 * here. Integer limits start at NOT_SET, and flags start mostly true. Other calls pass straight
 * through to the AppAdCoreConfig singleton, the static AdCoreSetting, or the AdStore singleton,
 * and their getters read back from there. Setters do no checks, so each getter returns whatever
 * was last stored. The one exception is the app channel, which an AsyncConfigGetter can supply at
 * the moment it is read.
 */
package com.tencent.ads.service;

import android.text.TextUtils;

import com.tencent.ads.view.AdServiceHandler;
import com.tencent.ams.adcore.service.AppAdCoreConfig;
import com.tencent.ams.adcore.utility.AdCoreSetting;

import java.util.List;

public class AppAdConfig
{
	@SuppressWarnings("unused")
	private static AppAdConfig mAppConfig = null;
	/**
	 * Because the method is synchronized, threads that race on the first call all receive the same
	 * instance. Callers that use only getInstance therefore share every setting stored in the
	 * fields below.
	 */
	public static synchronized AppAdConfig getInstance()
	{
		if(mAppConfig == null)
		{
			mAppConfig = new AppAdConfig();
		}
		return mAppConfig;
	}
	
	/**
	 * Every integer limit starts at the same -99 literal as NOT_SET. A caller can compare a
	 * getter's result with NOT_SET to tell that no value was set. Passing -99 to a setter is
	 * indistinguishable from never calling it.
	 */
	private int mMaxAdFrequencyPerDay = -99;
	private int mMinAdInterval = -99;
	private int mMaxSameAdInterval = -99;
	private int mSkipAdThreshold = -99;
	/**
	 * This is the sentinel the integer getters return before their setter runs. No setter rejects
	 * it or any other value, including zero or negative numbers.
	 */
	public static final int NOT_SET = -99;
	private String mSkipAdText = "";
	private boolean mIsShowAdDetailButton = true;
	private int mAdDetailShowTime = -99;
	private int mMaxAdAmount = -99;
	private int mMinVideoDurationForAd = -99;
	private int mAdRequestTimeout = -99;
	private boolean mSupportFullscreenClick = true;
	
	private boolean mEnableAdForCacheVideo = true;
	private boolean mShouldWarnerHaveAd = true;
	/**
	 * This stays null until setAsyncConfigGetter is called. While it is non-null, it replaces the
	 * stored channel in getAppChannel.
	 */
	private AsyncConfigGetter mAsyncConfigGetter;
	/**
	 * 设置是否通知开发者有广告，默认为true
	 * @param shouldWarnerHaveAd
	 */
	public void setEnableWarnerHaveAd(boolean shouldWarnerHaveAd)
	{
		mShouldWarnerHaveAd = shouldWarnerHaveAd;
	}
	
	public boolean shouldWarnerHaveAd()
	{
		return mShouldWarnerHaveAd;
	}
	/**
	 * 是否为调试模式，默认为false
	 */
	private boolean mIsTestMode = false;
	public void setTestMode(boolean isTestMode)
	{
		mIsTestMode = isTestMode;
	}
	
	public boolean isTestMode()
	{
		return mIsTestMode;
	}
	
	/**
	 * 设置是否使用mma，由AppAdCoreConfig保存
	 */
	public void setUseMma(boolean isUseMma)
	{
		// The flag is not kept in this class. isUseMma reads it back from AppAdCoreConfig, so
		// setting it there directly is visible here too.
		AppAdCoreConfig.getInstance().setUseMma(isUseMma);
	}
	/**
	 * 是否使用mma，从AppAdCoreConfig读取
	 */
	public boolean isUseMma()
	{
		return AppAdCoreConfig.getInstance().isUseMma();
	}
	/**
	 * 设置是否支持全屏点击，默认为true
	 */
	public void setSupportFullscreenClick(boolean b)
	{
		mSupportFullscreenClick = b;
	}
	public boolean isSupportFullscreenClick()
	{
		return mSupportFullscreenClick;
	}
	
	private boolean mIsLoadByJce = true;
	/**
	 * 设置是否使用jce来加载广告，默认为true
	 * @param set
	 */
	public void setLoadByJce(boolean set)
	{
		mIsLoadByJce = set;
	}
	public boolean isLoadByJce()
	{
		return mIsLoadByJce;
	}
	
	private AdServiceHandler mAdServiceHandler;
	public void setAdServiceHandler(AdServiceHandler asHandler)
	{
		mAdServiceHandler = asHandler;
		// The handler is stored both here and in AppAdCoreConfig. getAdServiceHandler returns only
		// the local copy, so a handler set straight on AppAdCoreConfig does not show up through
		// this class.
		AppAdCoreConfig.getInstance().setAdServiceHandler(asHandler);
	}
	public AdServiceHandler getAdServiceHandler()
	{
		return mAdServiceHandler;
	}
	
	/**
	 * 使用chid初始化广告设置
	 * @param channel
	 */
	public void setChid(String channel)
	{
		// The channel is handed to AdCoreSetting.initAdSetting and is not stored here. No getter
		// in this class returns it.
		AdCoreSetting.initAdSetting(channel);
	}
	
	/**
	 * 设置广告服务器的域名
	 * @param domain
	 */
	public void setDomain(String domain)
	{
		// This assigns a static field directly, so the new domain applies to every reader of
		// AdCoreSetting.CLIENT_DOMAIN at once.
		AdCoreSetting.CLIENT_DOMAIN = domain;
	}
	
	/**
	 * 设置展示广告的界面是否显示返回，倒计时，跳过，静音，详情，全屏，默认除全屏外都显示
	 * @param isShowReturnButton
	 * @param isShowCountDown
	 * @param isShowSkip
	 * @param isShowMute
	 * @param isShowDetail
	 * @param isShowFullScrn
	 */
	public void setAppUI(boolean isShowReturnButton,boolean isShowCountDown,boolean isShowSkip,boolean isShowMute,boolean isShowDetail,boolean isShowFullScrn)
	{
		// The mute argument is stored in isShowVolume. The other fields share their parameter's
		// name, so they need the this. prefix to be assigned rather than the parameter.
		isShowReturn = isShowReturnButton;
		this.isShowCountDown = isShowCountDown;
		this.isShowSkip = isShowSkip;
		isShowVolume = isShowMute;
		this.isShowDetail = isShowDetail;
		this.isShowFullScrn = isShowFullScrn;
	}
	
	private boolean isShowReturn = true;
	private boolean isShowCountDown = true;
	private boolean isShowSkip = true;
	private boolean isShowVolume = true;
	private boolean isShowDetail = true;
	/**
	 * Full screen is the only UI element that is hidden by default.
	 */
	private boolean isShowFullScrn = false;
	
	public boolean isShowReturn()
	{
		return isShowReturn;
	}
	public boolean isShowCountDown()
	{
		return isShowCountDown;
	}
	public boolean isShowSkip()
	{
		return isShowSkip;
	}
	public boolean isShowVolume()
	{
		return isShowVolume;
	}
	public boolean isShowDetail()
	{
		return isShowDetail;
	}
	public boolean isShowFullScrn()
	{
		return isShowFullScrn;
	}
	
	/**
	 * 是否支持富媒体广告，默认为true
	 */
	private boolean isSupportRichMedia = true;
	public void setSupportRichMedia(boolean isSupport)
	{
		this.isSupportRichMedia = isSupport;
	}
	public boolean isSupportRichMedia()
	{
		return this.isSupportRichMedia;
	}
	
	/**
	 * 不做任何处理
	 * @param useFullScreen
	 */
	public void setUseFullScreenClick(boolean useFullScreen)
	{
		
	}
	
	public void setShowAdLog(boolean showLog)
	{
		AppAdCoreConfig.getInstance().setShowAdLog(showLog);
	}
	
	public boolean isShowAdLog()
	{
		return AppAdCoreConfig.getInstance().isShowAdLog();
	}
	
	/**
	 * 获取广告之间的最小间隔，未设置时为NOT_SET
	 * @return
	 */
	public int getMinAdInterval()
	{
		return mMinAdInterval;
	}
	/**
	 * 设置广告之间的最小间隔
	 * @param minAdInterval
	 */
	public void setMinAdInterval(int minAdInterval)
	{
		mMinAdInterval = minAdInterval;
	}
	/**
	 * 获取广告每天的最大曝光次数，未设置时为NOT_SET
	 * 
	 * @return
	 */
	public int getMaxAdFrequencyPerDay()
	{
		return mMaxAdFrequencyPerDay;
	}
	
	/**
	 * 设置广告每天的最大曝光次数
	 * 
	 * @param maxAdFrequency
	 */
	public void setMaxAdFrequencyPerDay(int maxAdFrequency)
	{
		mMaxAdFrequencyPerDay = maxAdFrequency;
	}
	
	/**
	 * 获取广告跳过的时间阀值
	 * @return
	 */
	public int getSkipAdThreshold()
	{
		return mSkipAdThreshold;
	}
	
	/**
	 * 设置广告跳过的时间阀值
	 * @param adSkipThreshold
	 */
	public void setSkipAdThreshold(int adSkipThreshold)
	{
		mSkipAdThreshold = adSkipThreshold;
	}
	
	/**
	 * 获取相同的广告最大的展现间隔时间
	 * @return
	 */
	public int getMaxSameAdInterval()
	{
		return mMaxSameAdInterval;
	}
	
	/**
	 * 设置相同的广告最大的展现间隔时间
	 * @param maxSameAdInterval
	 */
	public void setMaxSameAdInterval(int maxSameAdInterval)
	{
		mMaxSameAdInterval = maxSameAdInterval;
	}
	
	/**
	 * 获取跳过广告时的默认文案
	 * 
	 * @return
	 */
	public String getSkipAdText()
	{
		return mSkipAdText;
	}
	
	/**
	 * 设置跳过广告时的默认文案，传入为空时不修改
	 * 
	 * @param skipAdText
	 */
	public void setSkipAdText(String skipAdText)
	{
		// TextUtils.isEmpty is true for both null and "", so neither one clears the text. For
		// example, after setSkipAdText("Skip"), a later setSkipAdText("") still leaves "Skip". The
		// text stays "" until a non-empty value arrives.
		if(!TextUtils.isEmpty(skipAdText))
			this.mSkipAdText = skipAdText;
	}
	
	/**
	 * 是否显示广告详情按钮
	 * 默认为true
	 * @return
	 */
	public boolean isShowAdDetailButton() {
		return mIsShowAdDetailButton;
	}
	
	/**
	 * 设置是否显示广告详情按钮
	 * 默认为true
	 * @param isShowAdDetailButton
	 */
	public void setIsShowAdDetailButton(boolean isShowAdDetailButton) {
		this.mIsShowAdDetailButton = isShowAdDetailButton;
	}
	
	/**
	 * 获取广告详情页面可以展现的时间
	 * @return
	 */
	public int getAdDetailShowTime() {
		return mAdDetailShowTime;
	}
	
	/**
	 * 设置广告详情页面可以展现的时间
	 * @param adDetailShowTime
	 */
	public void setAdDetailShowTime(int adDetailShowTime) {
		this.mAdDetailShowTime = adDetailShowTime;
	}
	
	/**
	 * 获取一次query中最大的广告数量
	 * @return
	 */
	public int getMaxAdAmount()
	{
		return mMaxAdAmount;
	}
	/**
	 * 设置一次query中最大的广告数量
	 * @param maxAdAmount
	 */
	public void setMaxAdAmount(int maxAdAmount)
	{
		this.mMaxAdAmount = maxAdAmount;
	}
	/**
	 * 获取支持广告时，最小的视频播放时间
	 * @return
	 */
	public int getMinVideoDurationForAd()
	{
		return mMinVideoDurationForAd;
	}
	/**
	 * 设置支持广告时，最小的视频播放时间
	 * @param minVideoDurationForAd
	 */
	public void setMinVideoDurationForAd(int minVideoDurationForAd)
	{
		this.mMinVideoDurationForAd = minVideoDurationForAd;
	}
	
	/**
	 * 返回设置的是否在可以缓存的视频播放的时候支持广告
	 * @return
	 */
	public boolean isEnableAdForCacheVideo() {
		return mEnableAdForCacheVideo;
	}
	
	/**
	 * 设置是否在可以缓存的视频播放的时候支持广告，默认为true
	 * @param enableAdForCacheVideo
	 */
	public void setEnableAdForCacheVideo(boolean enableAdForCacheVideo) {
		this.mEnableAdForCacheVideo = enableAdForCacheVideo;
	}
	/**
	 * 获取广告请求超时时间，未设置时为NOT_SET
	 * 
	 * @return mAdRequestTimeout
	 */
	public int getAdRequestTimeout() {
		return mAdRequestTimeout;
	}
	
	/**
	 * 设置广告请求超时时间
	 * 
	 * @param mAdRequestTimeout
	 */
	public void setAdRequestTimeout(int mAdRequestTimeout) {
		// The parameter shadows the field, so the this. prefix is what makes the assignment reach
		// the field.
		this.mAdRequestTimeout = mAdRequestTimeout;
	}
	
	//配置打开广告落地页的方式
	public static final int BROWSER = 0;
	public static final int WEBVIEW = 1;
	/**
	 * 设置需要拦截的广告类型列表
	 * @param list
	 * @param isAppend
	 */
	public void setInterceptList(List<String> list,boolean isAppend)
	{
		// Both the list and the append flag go straight to the AdStore singleton. Nothing is kept
		// here, and this class has no getter for the intercept list.
		AdStore.getInstance().setInterceptList(list,isAppend);
	}
	public void setOpenLandingPageWay(int way)
	{
		AppAdCoreConfig.getInstance().setOpenLandingPageWay(way);
	}
	public int getOpenLandingPageWay()
	{
		return AppAdCoreConfig.getInstance().getOpenLandingPageWay();
	}
	
	public void setAppChannel(String channel)
	{
		AppAdCoreConfig.getInstance().setAppChannel(channel);
	}
	
	public void setAsyncConfigGetter(AsyncConfigGetter getter)
	{
		mAsyncConfigGetter = getter;
	}
	
	public String getAppChannel()
	{
		// A registered getter takes priority over the stored channel. For example, after
		// setAppChannel("a") with a getter that returns "b", the result is "b". The stored channel
		// is used only while no getter is set.
		if(mAsyncConfigGetter != null)
		{
			return mAsyncConfigGetter.getAppChannel();
		}
		return AppAdCoreConfig.getInstance().getAppChannel();
	}
	
	public void setAssetsPath(String path)
	{
		AppAdCoreConfig.getInstance().setAssetsPath(path);
	}
	
	public String getAssetsPath()
	{
		return AppAdCoreConfig.getInstance().getAssetsPath();
	}
	
	public void setIsForGoogle(boolean isForGoogle)
	{
		AppAdCoreConfig.getInstance().setIsForGoogle(isForGoogle);
	}
	
	public boolean isForGoogle()
	{
		return AppAdCoreConfig.getInstance().isForGoogle();
	}
	
	/**
	 * Implement this interface to supply the channel each time getAppChannel is called, instead of
	 * fixing it once with setAppChannel.
	 */
	public interface AsyncConfigGetter
	{
		public String getAppChannel();
	}
}
