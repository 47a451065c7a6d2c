/*
 * Carries the parameters for one video playback: video identifiers, display text and counters, ad
 * and logo switches, player options and the news Item the video belongs to. Payment state is not
 * stored; getArticlePayStatus, getPayType, isCpVipArticle and isPaymentColumnArticle derive it
 * from the Item on each call through ItemClassifier, TagInfoItemKt and services looked up with
 * Services.call. The nested Builder wraps one VideoParams instance. Its setters write fields and
 * return the builder for chaining, and create() returns that same instance. Every constructor and
 * method first asks PatchRedirectCenter for a redirector; when one is returned, the call is
 * delegated to it and the local body is skipped.
 */
package com.tencent.news.model.pojo;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.kk.VideoFormat;
import com.tencent.news.model.pojo.tag.TagInfoItemKt;
import com.tencent.news.model.pojo.video.OfflineVideoParam;
import com.tencent.news.qnplayer.data.StringProvider;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.listitem.ItemDisplayApi;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.VideoDisplayConfig;
import com.tencent.news.vip.api.interfaces.ColumnStateApi;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 播放器参数
 */
public class VideoParams implements Serializable {

    /**
     * Kept fixed so that serialized instances written before a field change can still be read
     * back; changing it makes earlier serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 3053106894879590548L;
    public boolean isLive;// 是否是直播视频
    public boolean isPersonalLive;// 是否是个人直播
    public boolean isNextVideoAdvert;
    public String vid;// 普通视频ID or 直播视频ID
    public String cid;
    public String pid;
    public String matchId;
    public String title;
    public String zanCount;
    public String pvCount;
    public GuestInfo cpInfo;
    public Item item;
    public String videoUrl;
    /**
     * Stored unchanged through setPosition or Builder.setPosition; nothing in this class checks
     * its range.
     */
    public int position;
    /**
     * Written by Builder.setVideoSourceType, not by a setter with a matching name, and read back
     * through getPaySourceType.
     */
    public int paySourceType;
    public String channelId;
    public List<VideoFormat> formatList;
    public String videoMidAdInfo;
    /**
     * Written by setIsVip or Builder.setIsVipUser and read through isVipUser; it is independent of
     * the Item-derived pay checks such as isCpVipArticle.
     */
    public boolean isVip;
    public boolean disableLogo;
    public String playCount;
    public String totalTime;
    public String videoNum;
    public boolean lookBack;
    /**
     * Starts as "" in the constructor; Builder.setOfflineParams overwrites it with the offline
     * parameter's definition, so whichever of the two Builder calls runs last decides the value.
     */
    public String fixedDefinition;
    /**
     * -1 is the constructor default, and needCheckScreenType treats exactly -1 as "not set yet",
     * so a caller that passes -1 to Builder.setScreenType gets the same result as never setting
     * it.
     */
    public int screenType;
    public int showType;
    public boolean isQaGame;
    public boolean isUnAuditVideoWeiBo;
    /**
     * Defaults to true in the constructor; setIgnoreSameVid and Builder.setIgnoreSameVid both
     * overwrite it.
     */
    public boolean ignoreSameVid;
    public boolean supportFhd;
    /**
     * Defaults to -1 in the constructor until setPlayerUiType assigns a value.
     */
    public int playerUiType;
    public StringProvider cookieProvider;
    public VideoDisplayConfig logoInfoProvider;
    public boolean disablePreviewFeature;// 是否禁用视频的试看功能

    /**
     * Offset in milliseconds, set only by Builder.skipStart and defaulting to 0; there is no
     * getter, so readers use the field directly.
     */
    public long mSkipStartMs;
    /**
     * Private so it can only change through interceptAd(boolean); getIsAdOn combines it with
     * isAdOn, so setting it to true turns ads off whatever isAdOn holds.
     */
    private boolean interceptAd;
    public boolean useSurface;

    /**
     * Set by Builder.setOfflineParams; when it is non-null, that call also copies its definition
     * into fixedDefinition.
     */
    public OfflineVideoParam offlineVideoParam;

    /**
     * Defaults to true; public and writable directly, but getIsAdOn reports it only while
     * interceptAd is false.
     */
    public boolean isAdOn;

    /**
     * 关闭广告的原因
     */
    public String closeAdType;
    /**
     * 自定义请求视频时的额外参数
     */
    @Nullable
    public Map<String, String> extraRequestParams;

    /**
     * Written by setPageType and read by getPageType; the constructor leaves it null.
     */
    public String pageType;

    public VideoParams() {
        // Each method calls getRedirector with its own index under a key shared by every
        // VideoParams method; a non-null result takes over the call and the return skips
        // everything below.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // The defaults are set only on the non-redirected path; if a redirector handles
        // construction, the fields keep Java defaults (false, 0, null) unless the redirector sets
        // them, so for example isAdOn would be false and screenType 0 instead of -1.
        this.useSurface = false;
        this.fixedDefinition = "";
        this.screenType = -1;
        this.showType = 0;
        this.lookBack = false;
        this.isQaGame = false;
        this.isAdOn = true;
        this.closeAdType = "";
        this.ignoreSameVid = true;
        this.isVip = false;
        this.disableLogo = false;
        this.supportFhd = true;
        this.playerUiType = -1;
        this.cookieProvider = null;
        this.logoInfoProvider = null;
        this.disablePreviewFeature = true;
        this.mSkipStartMs = 0;
        interceptAd = false;//不用拦截广告
    }

    /**
     * Static so callers can pass a possibly null instance without checking it first.
     */
    public static boolean needCheckScreenType(VideoParams videoParams) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 68);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 68, videoParams);
        }
        // A null instance needs no check, so the answer is false rather than an exception.
        if (videoParams == null) {
            return false;
        }
        // True only while the screen type is still the constructor's -1, e.g. a Builder that never
        // called setScreenType yields true, and one that called setScreenType(0) yields false.
        return videoParams.getScreenType() == -1;
    }

    /**
     * 文章付费状态
     */
    public int getArticlePayStatus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 66);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 66, this);
        }
        // No Item means no payment information, so the status is 0, the same value returned for a
        // free non-column article.
        if (item == null) {
            return 0;
        }
        int status = 0;
        // The column test wins over the VIP test. A column Item yields 3 when ItemClassifier
        // reports it as a paid column and 2 otherwise, and 1 is reachable only for a non-column
        // Item whose isArticleNeedPay() is true.
        if (TagInfoItemKt.isColumn(item.getTagInfoItem())) {
            status = isPaymentColumnArticle() ? 3 : 2;
        } else if (isCpVipArticle()) {
            status = 1;
        }
        return status;
    }

    public String getArticleType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 44);
        if (redirector != null) {
            return (String) redirector.redirect((short) 44, this);
        }
        // Returns "" rather than null when there is no Item, so callers can compare or concatenate
        // without a null check.
        return item == null ? "" : item.getArticleType();
    }

    public String getChannelId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 23);
        if (redirector != null) {
            return (String) redirector.redirect((short) 23, this);
        }
        return channelId;
    }

    public String getCid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        return cid;
    }

    public String getCloseAdType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return closeAdType;
    }

    public StringProvider getCookieProvider() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 54);
        if (redirector != null) {
            return (StringProvider) redirector.redirect((short) 54, this);
        }
        return cookieProvider;
    }

    public GuestInfo getCpInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 18);
        if (redirector != null) {
            return (GuestInfo) redirector.redirect((short) 18, this);
        }
        return cpInfo;
    }

    /**
     * 执行装饰后的CP标题
     */
    public CharSequence getCpTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 17);
        if (redirector != null) {
            return (CharSequence) redirector.redirect((short) 17, this);
        }
        // Only items that need payment get decorated text; the ItemDisplayApi service receives the
        // raw title, channel id and Item and returns a CharSequence, which may carry styling that
        // a plain String cannot.
        if (isCpVipArticle()) {
            return Services.call(ItemDisplayApi.class).decorateText(this.title, channelId, item);
        } else {
            // Non-paid items return the stored title unchanged, which may be null if no title was
            // set.
            return this.title;
        }
    }

    @Nullable
    public Map<String, String> getExtraRequestParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 58);
        if (redirector != null) {
            // The redirector result is cast to a raw Map, so the key and value types are not
            // checked at this point.
            return (Map) redirector.redirect((short) 58, this);
        }
        return extraRequestParams;
    }

    public String getFixedDefinition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 40);
        if (redirector != null) {
            return (String) redirector.redirect((short) 40, this);
        }
        return fixedDefinition;
    }

    public List<VideoFormat> getFormatList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 37);
        if (redirector != null) {
            return (List) redirector.redirect((short) 37, this);
        }
        return formatList;
    }

    public boolean getIsAdOn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        // Both flags must agree: with the defaults (isAdOn true, interceptAd false) this returns
        // true; after interceptAd(true) it returns false even if isAdOn is true.
        return isAdOn && !interceptAd;
    }

    public boolean getIsLive() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        return isLive;
    }

    public boolean getIsNextVideoAdvert() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this);
        }
        return isNextVideoAdvert;
    }

    public boolean getIsPersonalLive() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        return isPersonalLive;
    }

    public Item getItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 21);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 21, this);
        }
        return item;
    }

    public String getMatchId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this);
        }
        return matchId;
    }

    public String getPageType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 48);
        if (redirector != null) {
            return (String) redirector.redirect((short) 48, this);
        }
        return pageType;
    }

    public int getPaySourceType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 24);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 24, this);
        }
        return paySourceType;
    }

    /**
     * 获取付费类型：未付费（免费），试看，付费
     *
     * @param videoReportInfo 单次视频报数据
     */
    public int getPayType(VideoReportInfo videoReportInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 65);
        if (redirector != null) {
            // The report info is passed to the redirector as a second argument alongside this
            // instance.
            return (Integer) redirector.redirect((short) 65, this, videoReportInfo);
        }
        // A paid article is either a CP VIP article or a paid column article. Only in that case is
        // videoReportInfo dereferenced, so it must be non-null whenever the Item is paid.
        if (isCpVipArticle() || isPaymentColumnArticle()) {
            // For a paid item, a preview play reports 1 and a full play reports 2, e.g. isPreview
            // true gives 1.
            return videoReportInfo.isPreview ? 1 : 2;//付费：试看，正式播放
        }

        // Free content always reports 0, whatever videoReportInfo contains, so it may be null on
        // this path.
        return 0;//未付费
    }

    /**
     * 视频PID
     */
    public String getPid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, this);
        }
        return pid;
    }

    public String getPlayCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 33);
        if (redirector != null) {
            return (String) redirector.redirect((short) 33, this);
        }
        return playCount;
    }

    public int getPlayerUiType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 55);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 55, this);
        }
        return playerUiType;
    }

    public int getPosition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 46);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 46, this);
        }
        return position;
    }

    /**
     * 视频播放量
     */
    public String getPvCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 19);
        if (redirector != null) {
            return (String) redirector.redirect((short) 19, this);
        }
        return pvCount;
    }

    public int getScreenType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 42);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 42, this);
        }
        return screenType;
    }

    public int getShowType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 43);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 43, this);
        }
        return showType;
    }

    /**
     * 新闻标题
     */
    public String getTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, this);
        }
        return title;
    }

    /**
     * 视频总长度
     */
    public String getTotalTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 34);
        if (redirector != null) {
            return (String) redirector.redirect((short) 34, this);
        }
        return totalTime;
    }

    /**
     * 试播时长
     */
    public float getTrialVideoLength() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 67);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 67, this);
        }
        // Delegates to ItemClassifier with the Item as stored; the float it returns is passed
        // through unchanged, and this class does not check whether item is null.
        return ItemClassifier.getVideoFreeDuration(item);
    }

    /**
     * 新闻VID
     */
    public String getVid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this);
        }
        return vid;
    }

    public String getVideoMidAdInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return videoMidAdInfo;
    }

    public String getVideoNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 38);
        if (redirector != null) {
            return (String) redirector.redirect((short) 38, this);
        }
        return videoNum;
    }

    /**
     * 视频连接
     */
    public String getVideoUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        return videoUrl;
    }

    /**
     * 点赞数
     */
    public String getZanCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 20);
        if (redirector != null) {
            return (String) redirector.redirect((short) 20, this);
        }
        return zanCount;
    }

    /**
     * 是否禁止广告
     */
    public void interceptAd(boolean intercept) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 61);
        if (redirector != null) {
            redirector.redirect((short) 61, this, intercept);
            return;
        }
        // Only stores the flag; the effect shows up the next time getIsAdOn is called.
        this.interceptAd = intercept;
    }

    public boolean isCpVipArticle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 63);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 63, this);
        }
        // Without an Item the article cannot be paid, which also makes getCpTitle return the raw
        // title and getPayType return 0 unless the column check says otherwise.
        if (item == null) {
            return false;
        }
        return item.isArticleNeedPay();
    }

    public boolean isCpVipSubscription() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 62);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 62, this);
        }
        // Asks the ColumnStateApi service whether the Item is in free preview and returns its
        // answer; unlike the neighbouring pay checks, the Item is handed over without a null test
        // here.
        return Services.call(ColumnStateApi.class).isFreePreview(item);
    }

    public boolean isDisableLogo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 50);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 50, this);
        }
        return disableLogo;
    }

    public boolean isIgnoreSameVid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        return ignoreSameVid;
    }

    public boolean isLookBack() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 45);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 45, this);
        }
        return lookBack;
    }

    public boolean isPaymentColumnArticle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 64);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 64, this);
        }
        // The same null guard as isCpVipArticle, so both pay checks report false for a VideoParams
        // without an Item.
        if (item == null) {
            return false;
        }
        return ItemClassifier.isPaidColumnArticle(item);
    }

    public boolean isQaGame() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this);
        }
        return isQaGame;
    }

    public boolean isSupportFhd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 52);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 52, this);
        }
        return supportFhd;
    }

    public boolean isUnAuditVideoWeiBo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 41);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 41, this);
        }
        return isUnAuditVideoWeiBo;
    }

    public boolean isUseSurface() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 36);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 36, this);
        }
        return useSurface;
    }

    public boolean isVipUser() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        // Returns the flag set through setIsVip or Builder.setIsVipUser, default false.
        return isVip;
    }

    public VideoDisplayConfig logoInfoProvider() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 51);
        if (redirector != null) {
            return (VideoDisplayConfig) redirector.redirect((short) 51, this);
        }
        return logoInfoProvider;
    }

    public void setCookieProvider(StringProvider cookieProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 57);
        if (redirector != null) {
            redirector.redirect((short) 57, this, cookieProvider);
            return;
        }
        this.cookieProvider = cookieProvider;
    }

    public void setFixedDefinition(String fixedDefinition) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 39);
        if (redirector != null) {
            redirector.redirect((short) 39, this, fixedDefinition);
            return;
        }
        this.fixedDefinition = fixedDefinition;
    }

    public void setFormatList(List<VideoFormat> formatList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this, formatList);
            return;
        }
        this.formatList = formatList;
    }

    public void setIgnoreSameVid(boolean isSameVid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, isSameVid);
            return;
        }
        this.ignoreSameVid = isSameVid;
    }

    public void setIsVip(boolean isVip) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this, isVip);
            return;
        }
        this.isVip = isVip;
    }

    public void setItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, item);
            return;
        }
        this.item = item;
    }

    public void setLookBack(boolean isBack) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this, isBack);
            return;
        }
        this.lookBack = isBack;
    }

    public void setPageType(String pageType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 49);
        if (redirector != null) {
            redirector.redirect((short) 49, this, pageType);
            return;
        }
        this.pageType = pageType;
    }

    public void setPlayerUiType(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 56);
        if (redirector != null) {
            redirector.redirect((short) 56, this, type);
            return;
        }
        this.playerUiType = type;
    }

    public void setPosition(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 47);
        if (redirector != null) {
            redirector.redirect((short) 47, this, position);
            return;
        }
        this.position = position;
    }

    public void setSupportFhd(boolean support) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 53);
        if (redirector != null) {
            redirector.redirect((short) 53, this, support);
            return;
        }
        this.supportFhd = support;
    }

    public void setUseSurface(boolean useSurface) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this, useSurface);
            return;
        }
        this.useSurface = useSurface;
    }

    public void setVid(String vid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, vid);
            return;
        }
        // Null and "" are both stored as "", so getVid never returns null after this setter has
        // run; Builder.setVid stores its argument unchanged, so null is possible on that path.
        this.vid = TextUtils.isEmpty(vid) ? "" : vid;
    }

    public void setVideoMidAdInfo(String videoMidAdInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this, videoMidAdInfo);
            return;
        }
        this.videoMidAdInfo = videoMidAdInfo;
    }

    public void setVideoUrl(String videoUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this, videoUrl);
            return;
        }
        // Same normalisation as setVid: a null or empty URL becomes "", while Builder.setVideoUrl
        // keeps the argument as given.
        this.videoUrl = TextUtils.isEmpty(videoUrl) ? "" : videoUrl;
    }

    public void updateBottomLayer(String playCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 59);
        if (redirector != null) {
            redirector.redirect((short) 59, this, playCount);
            return;
        }
        // Only the play count changes here; totalTime keeps whatever Builder.setBottomLayerInfo
        // stored, because that Builder call is the one place that sets both.
        this.playCount = playCount;
    }

    public void updateTitle(String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 60);
        if (redirector != null) {
            redirector.redirect((short) 60, this, title);
            return;
        }
        // Replaces the plain title that getTitle returns and that getCpTitle decorates for paid
        // items.
        this.title = title;
    }

    public void updateTnLogoInfoProvider(VideoDisplayConfig logoProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29792, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this, logoProvider);
            return;
        }
        // Replaces the provider returned by logoInfoProvider(); a null argument clears it.
        this.logoInfoProvider = logoProvider;
    }

    /**
     * Holds one VideoParams and fills it through chained setters; the public videoParams field
     * lets callers read or replace the target directly.
     */
    public static class Builder {

        public VideoParams videoParams;

        public Builder() {
            // Builder methods use their own key in getRedirector, shared by all Builder methods
            // and different from the one VideoParams methods use, each with its own method index.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            // A fresh instance carries the constructor defaults, so any field the caller does not
            // set keeps them, e.g. isAdOn true and screenType -1.
            videoParams = new VideoParams();
        }

        public VideoParams create() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 2);
            if (redirector != null) {
                return (VideoParams) redirector.redirect((short) 2, this);
            }
            // Recreates the instance if the public field was set to null, so create never returns
            // null on the non-redirected path.
            if (videoParams == null) {
                videoParams = new VideoParams();
            }
            if (!StringUtil.isEmpty(videoParams.vid) && StringUtil.isEmpty(videoParams.cid)) {
            }
            // Returns the builder's own instance, not a copy, so later Builder calls still change
            // the object already handed out.
            return videoParams;
        }

        public Builder createBuilder(VideoParams params) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 3);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 3, this, params);
            }
            // Adopts the caller's instance instead of copying it, so every following Builder
            // setter writes straight into the object the caller passed in.
            videoParams = params;
            if (!StringUtil.isEmpty(videoParams.vid) && StringUtil.isEmpty(videoParams.cid)) {
            }
            return this;
        }

        public Builder disableLogo(boolean disableLogo) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 39);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 39, this, disableLogo);
            }
            videoParams.disableLogo = disableLogo;
            return this;
        }

        public Builder disablePreviewFeature(boolean disablePreview) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 8);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 8, this, disablePreview);
            }
            // Overrides the constructor default of true for disablePreviewFeature.
            videoParams.disablePreviewFeature = disablePreview;
            return this;
        }

        public Builder extraRequestParams(Map<String, String> extraMap) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 41);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 41, this, extraMap);
            }
            // The map is stored by reference and may be null, which matches the @Nullable getter.
            videoParams.extraRequestParams = extraMap;
            return this;
        }

        public Builder setAdOn(boolean isAdOn) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 18);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 18, this, isAdOn);
            }
            // Sets only isAdOn; interceptAd is not reachable from the Builder, so ads can still
            // end up off if interceptAd(true) is called later on the built object.
            videoParams.isAdOn = isAdOn;
            return this;
        }

        public Builder setBottomLayerInfo(String playCount, String totalTime) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 26);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 26, this, playCount, totalTime);
            }
            // Both bottom-layer values are set together here, while updateBottomLayer on
            // VideoParams later changes only the play count.
            videoParams.playCount = playCount;
            videoParams.totalTime = totalTime;
            return this;
        }

        public Builder setChannel(String channelId) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 32);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 32, this, channelId);
            }
            videoParams.channelId = channelId;
            return this;
        }

        public Builder setCid(String cid) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 6);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 6, this, cid);
            }
            videoParams.cid = cid;
            return this;
        }

        /**
         * 视频播放页广告的关闭原因信息
         */
        public Builder setCloseAdType(String type) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 19);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 19, this, type);
            }
            // Stored as given; the constructor default is "", so passing null here replaces it
            // with null.
            videoParams.closeAdType = type;
            return this;
        }

        public Builder setCpInfo(GuestInfo guestInfo) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 15);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 15, this, guestInfo);
            }
            videoParams.cpInfo = guestInfo;
            return this;
        }

        public Builder setFixedDefinition(String fixedDefinition) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 30);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 30, this, fixedDefinition);
            }
            // Writes the same field that setOfflineParams fills from the offline parameter, so the
            // later of the two calls wins.
            videoParams.fixedDefinition = fixedDefinition;
            return this;
        }

        public Builder setFormatList(List<VideoFormat> formatList) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 28);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 28, this, formatList);
            }
            videoParams.formatList = formatList;
            return this;
        }

        public Builder setIgnoreSameVid(boolean ignore) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 35);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 35, this, ignore);
            }
            videoParams.ignoreSameVid = ignore;
            return this;
        }

        public Builder setIsNextVideoAdvert(boolean isNextVideoAdvert) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 12);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 12, this, isNextVideoAdvert);
            }
            videoParams.isNextVideoAdvert = isNextVideoAdvert;
            return this;
        }

        public Builder setIsQaGame(boolean isQaGame) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 13);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 13, this, isQaGame);
            }
            videoParams.isQaGame = isQaGame;
            return this;
        }

        public Builder setIsUnAuditVideoWeiBo(boolean isUnAuditVideoWeiBo) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 20);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 20, this, isUnAuditVideoWeiBo);
            }
            videoParams.isUnAuditVideoWeiBo = isUnAuditVideoWeiBo;
            return this;
        }

        public Builder setIsVipUser(boolean isVipUser) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 36);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 36, this, isVipUser);
            }
            // Writes the isVip field that isVipUser later returns.
            videoParams.isVip = isVipUser;
            return this;
        }

        public Builder setItem(Item item) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 31);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 31, this, item);
            }
            // Every Item-derived result (pay status, pay type, CP title, trial length, article
            // type) reads this Item at call time, so replacing it here changes all of them.
            videoParams.item = item;
            return this;
        }

        public Builder setLogoInfoProvider(VideoDisplayConfig logoInfoProvider) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 42);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 42, this, logoInfoProvider);
            }
            videoParams.logoInfoProvider = logoInfoProvider;
            return this;
        }

        public Builder setLookBack(boolean isLookBack) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 34);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 34, this, isLookBack);
            }
            videoParams.lookBack = isLookBack;
            return this;
        }

        public Builder setMatchId(String matchId) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 25);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 25, this, matchId);
            }
            videoParams.matchId = matchId;
            return this;
        }

        public Builder setOfflineParams(OfflineVideoParam param) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 43);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 43, this, param);
            }
            // The offline parameter is stored even when null, clearing any earlier one; only a
            // non-null parameter also replaces fixedDefinition.
            videoParams.offlineVideoParam = param;
            if (param != null) {
                // Goes through the Builder's own setFixedDefinition, so an explicit
                // setFixedDefinition called afterwards overrides the offline definition, and one
                // called before is overwritten.
                setFixedDefinition(param.getDefinition());
            }
            return this;
        }

        public Builder setPersonalLiveType(boolean isPersonalLive) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 11);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 11, this, isPersonalLive);
            }
            videoParams.isPersonalLive = isPersonalLive;
            return this;
        }

        public Builder setPid(String pid) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 7);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 7, this, pid);
            }
            videoParams.pid = pid;
            return this;
        }

        public Builder setPosition(int pos) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 38);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 38, this, pos);
            }
            videoParams.position = pos;
            return this;
        }

        public Builder setPvCount(String pvCount) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 16);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 16, this, pvCount);
            }
            videoParams.pvCount = pvCount;
            return this;
        }

        public Builder setScreenType(int type) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 21);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 21, this, type);
            }
            // Any value other than -1 makes needCheckScreenType return false.
            videoParams.screenType = type;
            return this;
        }

        public Builder setShowType(int type) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 22);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 22, this, type);
            }
            videoParams.showType = type;
            return this;
        }

        public Builder setTitle(String title) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 14);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 14, this, title);
            }
            videoParams.title = title;
            return this;
        }

        public Builder setUserSurface(boolean useSurface) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 27);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 27, this, useSurface);
            }
            videoParams.useSurface = useSurface;
            return this;
        }

        public Builder setVid(String vid) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 4);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 4, this, vid);
            }
            // Stored as given, without the null-to-"" normalisation that VideoParams.setVid
            // applies.
            videoParams.vid = vid;
            return this;
        }

        public Builder setVideoAdInfo(String videoAdInfo) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 37);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 37, this, videoAdInfo);
            }
            videoParams.videoMidAdInfo = videoAdInfo;
            return this;
        }

        public Builder setVideoNum(String videoNum) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 29);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 29, this, videoNum);
            }
            videoParams.videoNum = videoNum;
            return this;
        }

        public Builder setVideoSourceType(int videoSourceType) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 33);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 33, this, videoSourceType);
            }
            // Despite the method name, the value lands in paySourceType.
            videoParams.paySourceType = videoSourceType;
            return this;
        }

        public Builder setVideoType(boolean isLive) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 10);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 10, this, isLive);
            }
            videoParams.isLive = isLive;
            return this;
        }

        public Builder setVideoUrl(String videoUrl) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 5);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 5, this, videoUrl);
            }
            // Stored as given; VideoParams.setVideoUrl would turn null or "" into "", this one
            // does not.
            videoParams.videoUrl = videoUrl;
            return this;
        }

        public Builder setZanCount(String zanCount) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 17);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 17, this, zanCount);
            }
            videoParams.zanCount = zanCount;
            return this;
        }

        public Builder skipStart(long skipStartMs) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 9);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 9, this, skipStartMs);
            }
            // The only writer of mSkipStartMs; the value is in milliseconds and is not
            // range-checked.
            videoParams.mSkipStartMs = skipStartMs;
            return this;
        }

        public Builder supportFhd(boolean supportFhd) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 40);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 40, this, supportFhd);
            }
            // Overrides the constructor default of true for supportFhd.
            videoParams.supportFhd = supportFhd;
            return this;
        }

        public Builder setVid(String videoId, String videoCid, boolean isLive, String title) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 23);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 23, this, videoId, videoCid, Boolean.valueOf(isLive), title);
            }
            // Always resets the personal-live flag to false, so calling this after
            // setPersonalLiveType(true) undoes it; the chain returns this builder, so all five
            // writes hit the same VideoParams.
            return setVid(videoId).setCid(videoCid).setVideoType(isLive).setPersonalLiveType(false).setTitle(title);
        }

        public Builder setVid(String videoId, String videoCid, boolean isLive, boolean isPersonal, String title) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29791, (short) 24);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 24, this, videoId, videoCid, Boolean.valueOf(isLive),
                        Boolean.valueOf(isPersonal), title);
            }
            // Same chain as the four-argument overload, except that isPersonal is passed through
            // instead of being forced to false.
            return setVid(videoId).setCid(videoCid).setVideoType(isLive).setPersonalLiveType(isPersonal).setTitle(title);
        }

    }
}
