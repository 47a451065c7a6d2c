/*
 * Holds the settings-page state in public fields and exposes it through the ISettingData getters
 * and setters. Every constructor and method first asks PatchRedirectCenter for a redirector, using
 * class id 36626 and the method's own short index. When one comes back, the call and its arguments
 * go to it and its result is returned; otherwise the local body runs. Most accessors read or write
 * a single field. isIfTextMode also needs the remote switch checked by isTextModeSettingEnabled.
 * The auto-play, auto-download and realEquals members keep no local state and, without a
 * redirector, answer false or discard the value.
 */
package com.tencent.news.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;

/**
 * 设置页界面的数据结构
 */
public class SettingInfo implements ISettingData{

	/**
	 * 是否接受热点24小时
	 */
	public boolean ifHot24Hour;

	/**
	 * 是否开启定制
	 */
	public boolean ifCustomizeOpen;

	/**
	 * 是否为大版本更新
	 */
	public boolean majorNewVersion;

	/**
	 * 是否处于新闻顶部推荐模式
	 */
	public boolean inNewsTopRecommendMode;

	/**
	 * 是否打开专业模式
	 */
	public boolean ifProMode;

	/**
	 * 是否打开无图模式
	 */
	public boolean ifTextMode;

	/**
	 * 文字大小
	 */
	public int textSize;

	/**
	 * 是否打开自动加载更多
	 */
	public boolean ifAutoLoadMore;

	/**
	 * 在4G下是否自动播放
	 */
	public boolean ifAutoPlayVideoIn4G;

	/**
	 * 在4G下详情页是否自动播放视频
	 */
	public boolean ifAutoPlayVideoIn4GAtDetail;

	/**
	 * 王卡用户是否自动播放视频
	 */
	public boolean ifAutoPlayVideoInKing;

	/**
	 * 使用详情页开启自动播放
	 */
	public boolean ifAutoPlayVideoAtDetail;

	/**
	 * 是否打开幻灯片播放
	 */
	public boolean ifSlidePlay;

	/**
	 * 是否自动分享截图
	 */
	public boolean autoShareCapture;

	/**
	 * 是否打开自动播放
	 */
	public boolean ifAutoPlayVideo;

	/**
	 * Sets three flags to true and leaves the rest at Java defaults: false for the booleans and 0
	 * for textSize. If a redirector exists for index 1, the call goes to it and the method returns
	 * before the assignments below. In that case those three flags stay false unless the
	 * redirector sets them.
	 */
	public SettingInfo() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 1);
		if (redirector != null) {
			redirector.redirect((short) 1, this);
			return;
		}
		// Starting these three at true means a new object reports hot-24-hour, major new version
		// and top-recommend mode on, while every push flag, every auto-play flag and text mode
		// start off.
		ifHot24Hour = true;
		majorNewVersion = true;
		inNewsTopRecommendMode = true;
	}

	/**
	 * 远程开关 text_mode_switch 为 1 时无图模式功能可用
	 */
	public static boolean isTextModeSettingEnabled() {
		// Being static, this method passes no instance to the redirector, unlike the instance
		// methods, which all pass this.
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 4);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 4);
		}
		// Only a value of exactly 1 turns text mode on. 0, which is also the value passed as the
		// second argument, gives false, and so does any other number, such as 2.
		return RemoteValueConfig.getInt("text_mode_switch", 0) == 1;
	}

	/**
	 * Returns the stored int as it is. setTextSize does no range check, so a fresh object gives 0
	 * and a negative value, if one is set, comes back unchanged.
	 */
	@Override
	public int getTextSize() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 14);
		if (redirector != null) {
			return (Integer) redirector.redirect((short) 14, this);
		}
		return textSize;
	}

	/**
	 * The (Boolean) cast unboxes the Object the redirector returns, so a null result would throw
	 * NullPointerException. The same holds for the (Integer) casts in the int getters and for
	 * every other boolean getter here.
	 */
	@Override
	public boolean isAutoShareCapture() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 30);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 30, this);
		}
		return autoShareCapture;
	}

	@Override
	public boolean isIfAutoLoadMore() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 16);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 16, this);
		}
		return ifAutoLoadMore;
	}

	/**
	 * Reads ifAutoPlayVideo alone. It is not combined with the 4G, detail or king variants, each
	 * of which is a separate field with its own getter and setter, or with any remote switch.
	 */
	@Override
	public boolean isIfAutoPlayVideo() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 24);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 24, this);
		}
		return ifAutoPlayVideo;
	}

	@Override
	public boolean isIfAutoPlayVideoAtDetail() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 54);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 54, this);
		}
		return ifAutoPlayVideoAtDetail;
	}

	@Override
	public boolean isIfAutoPlayVideoIn4G() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 26);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 26, this);
		}
		return ifAutoPlayVideoIn4G;
	}

	@Override
	public boolean isIfAutoPlayVideoIn4GAtDetail() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 56);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 56, this);
		}
		return ifAutoPlayVideoIn4GAtDetail;
	}

	@Override
	public boolean isIfAutoPlayVideoInKing() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 28);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 28, this);
		}
		return ifAutoPlayVideoInKing;
	}

	/**
	 * The push flags that this getter and its neighbours read are declared near the end of the
	 * class. Java allows fields to be used before their declaration here, and since none has an
	 * initializer, their position has no effect.
	 */
	@Override
	public boolean isIfChannelPush() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 40);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 40, this);
		}
		return ifChannelPush;
	}

	@Override
	public boolean isIfCommentPush() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 42);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 42, this);
		}
		return ifCommentPush;
	}

	@Override
	public boolean isIfCustomizeOpen() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 7);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 7, this);
		}
		return ifCustomizeOpen;
	}

	@Override
	public boolean isIfFansPush() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 46);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 46, this);
		}
		return ifFansPush;
	}

	/**
	 * On a new object this returns true because the constructor set it, unless the constructor
	 * itself was redirected.
	 */
	@Override
	public boolean isIfHot24Hour() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 10);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 10, this);
		}
		return ifHot24Hour;
	}

	@Override
	public boolean isIfNewsPush() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 36);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 36, this);
		}
		return ifNewsPush;
	}

	@Override
	public boolean isIfOmPush() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 38);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 38, this);
		}
		return ifOmPush;
	}

	@Override
	public boolean isIfOrderPush() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 50);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 50, this);
		}
		return ifOrderPush;
	}

	/**
	 * Each method has its own redirect index under class id 36626, and a getter and its setter
	 * take consecutive ones: 2 here and 3 in setIfProMode. The indices follow neither declaration
	 * order nor alphabetical order.
	 */
	@Override
	public boolean isIfProMode() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 2);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 2, this);
		}
		return ifProMode;
	}

	/**
	 * Reads only the master push field and does not look at the per-type flags such as ifNewsPush.
	 * setIfPush also changes nothing else, so combining the master flag with the per-type flags is
	 * left to the caller.
	 */
	@Override
	public boolean isIfPush() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 34);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 34, this);
		}
		return ifPush;
	}

	@Override
	public boolean isIfSlidePlay() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 20);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 20, this);
		}
		return ifSlidePlay;
	}

	@Override
	public boolean isIfStickNotify() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 12);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 12, this);
		}
		return ifStickNotify;
	}

	@Override
	public boolean isIfTaskPush() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 52);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 52, this);
		}
		return ifTaskPush;
	}

	/**
	 * This can return false right after setIfTextMode(true). With ifTextMode true and
	 * text_mode_switch at 0, the result is true && false, which is false; with the switch at 1, it
	 * is true.
	 */
	@Override
	public boolean isIfTextMode() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 5);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 5, this);
		}
		// 本地开关与远程开关(text_mode_switch)都开启时，无图模式才生效
		return ifTextMode && isTextModeSettingEnabled();
	}

	@Override
	public boolean isIfTopicPush() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 48);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 48, this);
		}
		return ifTopicPush;
	}

	@Override
	public boolean isIfZanPush() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 44);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 44, this);
		}
		return ifZanPush;
	}

	@Override
	public boolean isInNewsTopRecommendMode() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 58);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 58, this);
		}
		return inNewsTopRecommendMode;
	}

	@Override
	public boolean isMajorNewVersion() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 32);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 32, this);
		}
		return majorNewVersion;
	}

	/**
	 * Like the other field setters, it stores the argument as given, with no validation or
	 * notification, and writes only its own field.
	 */
	@Override
	public void setAutoShareCapture(boolean autoShareCapture) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 31);
		if (redirector != null) {
			redirector.redirect((short) 31, this, autoShareCapture);
			return;
		}
		this.autoShareCapture = autoShareCapture;
	}

	@Override
	public void setIfAutoLoadMore(boolean IfAutoLoadMore) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 17);
		if (redirector != null) {
			redirector.redirect((short) 17, this, IfAutoLoadMore);
			return;
		}
		this.ifAutoLoadMore = IfAutoLoadMore;
	}

	@Override
	public void setIfAutoPlayVideo(boolean mIfAutoPlayVideo) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 25);
		if (redirector != null) {
			redirector.redirect((short) 25, this, mIfAutoPlayVideo);
			return;
		}
		this.ifAutoPlayVideo = mIfAutoPlayVideo;
	}

	@Override
	public void setIfAutoPlayVideoAtDetail(boolean mIfAutoPlayVideoAtDetail) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 55);
		if (redirector != null) {
			redirector.redirect((short) 55, this, mIfAutoPlayVideoAtDetail);
			return;
		}
		this.ifAutoPlayVideoAtDetail = mIfAutoPlayVideoAtDetail;
	}

	@Override
	public void setIfAutoPlayVideoIn4G(boolean mIfAutoPlayVideoIn4G) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 27);
		if (redirector != null) {
			redirector.redirect((short) 27, this, mIfAutoPlayVideoIn4G);
			return;
		}
		this.ifAutoPlayVideoIn4G = mIfAutoPlayVideoIn4G;
	}

	@Override
	public void setIfAutoPlayVideoIn4GAtDetail(
			boolean mIfAutoPlayVideoIn4GAtDetail) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 57);
		if (redirector != null) {
			redirector.redirect((short) 57, this, mIfAutoPlayVideoIn4GAtDetail);
			return;
		}
		this.ifAutoPlayVideoIn4GAtDetail = mIfAutoPlayVideoIn4GAtDetail;
	}

	@Override
	public void setIfAutoPlayVideoInKing(boolean mIfAutoPlayVideoInKing) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 29);
		if (redirector != null) {
			redirector.redirect((short) 29, this, mIfAutoPlayVideoInKing);
			return;
		}
		this.ifAutoPlayVideoInKing = mIfAutoPlayVideoInKing;
	}

	@Override
	public void setIfChannelPush(boolean IfChannelPush) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 41);
		if (redirector != null) {
			redirector.redirect((short) 41, this, IfChannelPush);
			return;
		}
		this.ifChannelPush = IfChannelPush;
	}

	@Override
	public void setIfCommentPush(boolean IfCommentPush) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 43);
		if (redirector != null) {
			redirector.redirect((short) 43, this, IfCommentPush);
			return;
		}
		this.ifCommentPush = IfCommentPush;
	}

	@Override
	public void setIfCustomizeOpen(boolean ifCustomizeOpen) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 8);
		if (redirector != null) {
			redirector.redirect((short) 8, this, ifCustomizeOpen);
			return;
		}
		this.ifCustomizeOpen = ifCustomizeOpen;
	}

	@Override
	public void setIfFansPush(boolean ifFansPush) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 47);
		if (redirector != null) {
			redirector.redirect((short) 47, this, ifFansPush);
			return;
		}
		this.ifFansPush = ifFansPush;
	}

	@Override
	public void setIfHot24Hour(boolean ifHot24Hour) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 11);
		if (redirector != null) {
			redirector.redirect((short) 11, this, ifHot24Hour);
			return;
		}
		this.ifHot24Hour = ifHot24Hour;
	}

	@Override
	public void setIfNewsPush(boolean ifNewsPush) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 37);
		if (redirector != null) {
			redirector.redirect((short) 37, this, ifNewsPush);
			return;
		}
		this.ifNewsPush = ifNewsPush;
	}

	@Override
	public void setIfOmPush(boolean ifOmPush) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 39);
		if (redirector != null) {
			redirector.redirect((short) 39, this, ifOmPush);
			return;
		}
		this.ifOmPush = ifOmPush;
	}

	@Override
	public void setIfOrderPush(boolean ifOrderPush) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 51);
		if (redirector != null) {
			redirector.redirect((short) 51, this, ifOrderPush);
			return;
		}
		this.ifOrderPush = ifOrderPush;
	}

	@Override
	public void setIfProMode(boolean ifProMode) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 3);
		if (redirector != null) {
			redirector.redirect((short) 3, this, ifProMode);
			return;
		}
		this.ifProMode = ifProMode;
	}

	@Override
	public void setIfPush(boolean ifPush) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 35);
		if (redirector != null) {
			redirector.redirect((short) 35, this, ifPush);
			return;
		}
		this.ifPush = ifPush;
	}

	@Override
	public void setIfSlidePlay(boolean IfSlidePlay) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 21);
		if (redirector != null) {
			redirector.redirect((short) 21, this, IfSlidePlay);
			return;
		}
		this.ifSlidePlay = IfSlidePlay;
	}

	@Override
	public void setIfStickNotify(boolean ifStickNotify) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 13);
		if (redirector != null) {
			redirector.redirect((short) 13, this, ifStickNotify);
			return;
		}
		this.ifStickNotify = ifStickNotify;
	}

	@Override
	public void setIfTaskPush(boolean ifTaskPush) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 53);
		if (redirector != null) {
			redirector.redirect((short) 53, this, ifTaskPush);
			return;
		}
		this.ifTaskPush = ifTaskPush;
	}

	/**
	 * Stores only the local flag. Reading the public ifTextMode field directly gives this raw
	 * value, while isIfTextMode also applies the remote switch.
	 */
	@Override
	public void setIfTextMode(boolean ifTextMode) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 6);
		if (redirector != null) {
			redirector.redirect((short) 6, this, ifTextMode);
			return;
		}
		this.ifTextMode = ifTextMode;
	}

	@Override
	public void setIfTopicPush(boolean ifTopicPush) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 49);
		if (redirector != null) {
			redirector.redirect((short) 49, this, ifTopicPush);
			return;
		}
		this.ifTopicPush = ifTopicPush;
	}

	@Override
	public void setIfZanPush(boolean ifZanPush) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 45);
		if (redirector != null) {
			redirector.redirect((short) 45, this, ifZanPush);
			return;
		}
		this.ifZanPush = ifZanPush;
	}

	/**
	 * Overwrites the true value the constructor gave this flag, so passing false is the only way
	 * to turn it off.
	 */
	@Override
	public void setInNewsTopRecommendMode(boolean inNewsTopRecommendMode) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 59);
		if (redirector != null) {
			redirector.redirect((short) 59, this, inNewsTopRecommendMode);
			return;
		}
		this.inNewsTopRecommendMode = inNewsTopRecommendMode;
	}

	@Override
	public void setMajorNewVersion(boolean majorNewVersion) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 33);
		if (redirector != null) {
			redirector.redirect((short) 33, this, majorNewVersion);
			return;
		}
		this.majorNewVersion = majorNewVersion;
	}

	@Override
	public void setTextSize(int textSize) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 15);
		if (redirector != null) {
			redirector.redirect((short) 15, this, textSize);
			return;
		}
		this.textSize = textSize;
	}

	/**
	 * There is no backing field. Without a redirector this always returns false, so calling
	 * setAutoPlay(true) and then isAutoPlay() still gives false.
	 */
	@Override
	public boolean isAutoPlay() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 22);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 22, this);
		}
		return false;
	}

	/**
	 * Works like isAutoPlay. Without a redirector it answers false, and setIfAutoDownLoad stores
	 * nothing that could change that.
	 */
	@Override
	public boolean isIfAutoDownLoad() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 18);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 18, this);
		}
		return false;
	}

	/**
	 * Without a redirector this returns false for any argument, including null and this same
	 * object.
	 */
	@Override
	public boolean realEquals(Object o) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 9);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 9, this, o);
		}
		return false;
	}

	/**
	 * 是否允许频道推送
	 */
	public boolean ifChannelPush;

	/**
	 * 是否允许评论推送
	 */
	public boolean ifCommentPush;

	/**
	 * Only forwards the value to a redirector for index 23; with none, the value is dropped. There
	 * is no return after the redirect call, but no local work follows it, so the behaviour is the
	 * same.
	 */
	@Override
	public void setAutoPlay(boolean autoPlay) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 23);
		if (redirector != null) {
			redirector.redirect((short) 23, this, autoPlay);
		}
	}

	/**
	 * Same as setAutoPlay: the value is kept only if a redirector for index 19 takes the call.
	 */
	@Override
	public void setIfAutoDownLoad(boolean ifAutoDownLoad) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36626, (short) 19);
		if (redirector != null) {
			redirector.redirect((short) 19, this, ifAutoDownLoad);
		}
	}

	/**
	 * 是否允许粉丝推送
	 */
	public boolean ifFansPush;

	/**
	 * 是否允许新闻推送
	 */
	public boolean ifNewsPush;

	/**
	 * 是否允许OM推送
	 */
	public boolean ifOmPush;

	/**
	 * 是否允许订阅推送
	 */
	public boolean ifOrderPush;

	/**
	 * 消息推送是否开启
	 */
	public boolean ifPush;

	/**
	 * 是否常驻通知栏
	 */
	public boolean ifStickNotify;

	/**
	 * 是否允许任务推送。
	 */
	public boolean ifTaskPush;

	/**
	 * 是否允许话题推送
	 */
	public boolean ifTopicPush;

	/**
	 * 是否允许赞我推送
	 */
	public boolean ifZanPush;
}
