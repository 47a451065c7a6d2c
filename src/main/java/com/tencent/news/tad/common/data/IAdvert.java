/*
 * Declares the accessors an ad order object provides, on top of the three interfaces it extends.
 * It covers landing-page and app or market jump data, video playback settings, third-party report
 * URL lists, per-event state flags and order identifiers. It returns the data types kept in this
 * package, such as AdJumpMarket, AdLiveVideoInfo, AdLocalInfo and AdConversionInfo. Many members
 * come as setter and getter pairs, so an implementation holds state that callers change after the
 * order is built.
 */
package com.tencent.news.tad.common.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.core.tads.model.AdActionBtn;
import com.tencent.news.core.tads.model.IKmmAdOrder;
import com.tencent.news.core.tads.model.IWxMiniProgram;
import com.tencent.news.model.pojo.DislikeOption;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public interface IAdvert extends IAdvertJumpAppDialogOrderData, ILinkEventMeta, IKmmAdOrder {

    /**
     * 展现开始后用户点击播放
     */
    int EXP_ACTION_DEF = 0;

    /**
     * 频道列表页拉起即播
     */
    int EXP_ACTION_PULLUP = 1;

    /**
     * 视频池曝光即播
     */
    int EXP_ACTION_POOL = 2;

    /**
     * 上下文中自动播放
     */
    int EXP_ACTION_CONTEXT = 3;

    /**
     * 重新加载后自动播放
     */
    int EXP_ACTION_RELOAD = 4;

    AdActionBtn getAdActionBtn();

    AdExtendMaterial getExtendMaterial();

    String getAdContext();

    /**
     * Marked NonNull, so an implementation must return a string even when no channel is known, and
     * callers may skip the null check.
     */
    @NonNull
    String getAdChannel();

    List<DislikeOption> getSelectedDislikeOption();

    String getLandingPageModuleId();

    String getLandingPageProductId();

    String getLandingPageId();

    String getLandingPageSubordinateProductId();

    String getLandingUrl();

    String getRequestId();

    String getLoadId();

    boolean isShowLocation();

    void setInserted(boolean inserted);

    boolean isInserted();

    boolean isCollapsed();

    boolean isOneShot();

    boolean isClickIdReplaced();

    AdJumpMarket getJumpMarket();

    String getMediaId();

    String getNavTitle();

    String getVideoUrl();

    String getDefn();

    int getHevclv();

    boolean isAutoReplay();

    boolean ignoreVideoLoading();

    boolean isPortraitVideo();

    boolean isLandingPage();

    String getHapJumpScheme();

    String getHapName();

    String getHapPackageName();

    String getDestUrl();

    String getCanvasJsonUrl();

    ArrayList<String> getBulletList();

    /**
     * This may return null when the order has no interaction data, so callers must check it before
     * use.
     */
    @Nullable
    AdInteractData getInteractData();

    /**
     * Like getInteractData, this is Nullable and must be checked before use.
     */
    @Nullable
    IWxMiniProgram getWxMiniProgram();

    boolean enableHippy();

    boolean useVideoImmerseView();

    String getResourceUrl();

    String getLottieUrl();

    String getResource1Url();

    void addExtraReportParam(String key, String value);

    Map<String, String> getExtraReportParamMap();

    int getDoubleOpenType();

    String getHippyLandingPageUrl();

    String getDisplayCode();

    String getLoc();

    /**
     * The JSONObject form here and the String form in getOriginJson are separate accessors.
     * Nothing in this interface ties setOriginAdOrder to setOriginJson, so setting one doesn't
     * promise to update the other.
     */
    JSONObject getOriginAdOrder();

    void setOriginAdOrder(JSONObject originAdOrder);

    String getSdtFrom();

    boolean isWechatWhiteList();

    String getWeChatExtInfo();

    /**
     * Exposure, part exposure, origin exposure, success record and pv each come as a has/set pair
     * of booleans kept on the order. Callers set a flag and later read it back from the same
     * object.
     */
    boolean hasExposured();

    void setIsExposured(boolean exposured);

    boolean hasPartExposured();

    void setIsPartExposured(boolean partExposured);

    boolean hasOriginExposured();

    void setIsOriginExposured(boolean originExposured);

    boolean hasSucRecorded();

    void setIsSucRecorded(boolean sucRecorded);

    boolean hasPv();

    void setIsPv(boolean pv);

    boolean hasImgLoadSuc();

    boolean ignoreFreqLimit();

    /**
     * The getter is NonNull while setAdCid takes a plain String, so an implementation that is
     * handed null must still return a non-null value.
     */
    @NonNull
    String getAdCid();

    void setAdCid(String adCid);

    boolean hasDisableReportClick();

    long getCreateTime();

    /**
     * ConcurrentHashMap rejects null keys and values with NullPointerException, so callers adding
     * report parameters must drop nulls first.
     */
    ConcurrentHashMap<String, String> getExtendReportParams();

    String getUxinfo();

    void setSubType(int subType);

    String getOpenPkg();

    void setOpenPkg(String openPkg);

    String getOpenPkgAlternate();

    String getOpenScheme();

    int getRefreshType();

    int getReplaceType();

    int getDisplayType();

    int getLoid();

    int getJumpType();

    /**
     * Third-party click and exposure lists come in two forms: AdThirdReportItem entries, which
     * also carry a click type and a detection flag, and plain URL strings in the Api lists.
     */
    ArrayList<AdThirdReportItem> getMmaSdkClkList();

    ArrayList<AdThirdReportItem> getMmaSdkExposureList();

    ArrayList<String> getMmaApiClkList();

    ArrayList<String> getMmaApiExposureList();

    String getPkgName();

    String getCpId();

    String getClickId();

    void setClickId(String clickId);

    String getClickData();

    String getScheme();

    int getClickActionType();

    int getClickReqType();

    String getArticleId();

    void setSeq(int seq);

    int getSeq();

    void setUrl(String url);

    int getPkgVersion();

    int getInstallState();

    int getNewStyle();

    int getAreaType();

    String getDestUrlReflectionId();

    String getGlobalSessionId();

    String getKey();

    void setClickOpenApp(int clickOpenApp);

    int getClickOpenApp();

    int getShowOpenApp();

    /**
     * This is re-declared from an extended interface, so a single implementing method satisfies
     * both declarations.
     */
    @Override
    String getUniqueId();

    @Override
    String getOid();

    String getUoid();

    String getInteractiveReportUrl();

    void setShowOpenApp(int showOpenApp);

    void setIndex(int index);

    boolean isVideoRecPage();

    String getChannel();

    boolean enableShowReconfirmDialog();

    void setFeedbackReportUrl(String feedbackReportUrl);

    String getFeedbackReportUrl();

    String getComplaintUrl();

    void setExtraReportUrl(String extraReportUrl);

    String getExtraReportUrl();

    void setDestUrl(String destUrl);

    void setEffectReportUrl(String effectReportUrl);

    String getEffectReportUrl();

    void setEnableHippy(boolean enableHippy);

    void setVideoReportUrl(String videoReportUrl);

    String getVideoReportUrl();

    void setViewReportUrl(String viewReportUrl);

    String getViewReportUrl();

    String getViewRetentionUrl();

    String getViewId();

    @Override
    String getConvViewId();

    String getChannelCopy();

    int getSubType();

    boolean isOpenApp();

    boolean isGdtDownload();

    int getActType();

    void setActType(int actType);

    String getWxDirectLink();

    int getSemiSubType();

    boolean isFiltered();

    boolean isTimelineWidget();

    String getTemplateId();

    boolean isDownloadItem();

    boolean isChangeCgiBeforeClick();

    int getSection();

    String getPingData();

    int getChannelId();

    boolean doNotReportVideoMind();

    int getImgW();

    int getImgH();

    boolean isVideoItem(boolean checkChild);

    int getExpAction();

    String getRichMediaId();

    String getRichMediaUrl();

    int getSdpaDisplayType();

    /**
     * NotNull applies in both directions: the getter must not return null, and callers of the
     * setter must not pass null.
     */
    @Override
    @NotNull
    String getOriginJson();

    @Override
    void setOriginJson(@NotNull String originJson);

    String getServerData();

    void setLoid(int loid);

    AdConversionInfo getAdConversionInfo();

    AdLiveVideoInfo getLiveVideoInfo();

    AdLocalInfo getLocalAdInfo();

    void setTriggerMethod(int triggerMethod);

    void setAdvertisementForm(int advertisementForm);

    void onOriginExposured();

    int getIndex();

    int getOrderType();

    int getOrderClass();

    int getOrderSource();

    @Override
    String getLinkEventTraceId();

}
