package com.tencent.ads.data;

import android.graphics.Bitmap;

import com.tencent.ams.adcore.data.AdCoreItem;
import com.tencent.ams.adcore.data.AdShareInfo;
import com.tencent.ams.adcore.data.OpenAppModel;
import com.tencent.ams.adcore.data.SpaParams;
import com.tencent.news.core.tads.constants.AdJumpAction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One ad order of a video ad response, as the response parsers fill it: its ids, creative
 * resources, click and landing settings, and the report (ping) addresses with their state.
 */
public class AdItem extends AdCoreItem implements Serializable {

    private static final long serialVersionUID = 1L;


    private int actType;
    private int adId;
    private transient Bitmap adImage;
    private transient Bitmap adSelectorImage;
    private String adSelectorImgUrl;
    private String adSelectorText;
    private AdVideoItem adVideoItem;
    private Anchor anchor;
    private AnchorBindingItem[] anchorBindingItems;
    private boolean blurBgAd;
    private String canvasHorizontalUrl;
    private String cdnIP;
    private String channel;
    private String clickTextDesc;
    private String clickUrl;
    private String controlParams;
    private CreativeItem[] creativeItems;
    private DownloadItem downloadItem;
    private String dspName;
    private int duration;
    private String effectReportUrl;
    private Long expiredTime;
    private long fileSize;
    private int fileType;
    private boolean hideAdIcon;
    private int industryId;
    private long advertiserId;
    private int productType;
    private int orderSource;
    private boolean isDownload;
    private int lcount;
    private LinkageInfo linkageInfo;
    private long loid;
    private String md5;
    private String noClick;
    private long oid;
    private OpenAppModel openAppModel;
    private int openType;
    private int orderType;
    private String pageName;
    private int productId;
    private ReportClickItem[] reportClickItems;
    private ReportItem reportItem;
    private ReportItem[] reportSdkItem;
    private ReportItem[] reportUrlOther;
    private String resourceUrl0;
    private boolean richMediaAd;
    private String richMediaUrl;
    private AdShareInfo shareInfo;
    private boolean skipRichMediaAd;
    private SpaParams spaParams;
    private long startTimeStamp;
    private String title;
    private String loc;
    private int currentPos;
    private boolean trueview;
    private String type;
    private ArrayList<String> urlList;
    private boolean vVMonitor;
    private String vid;
    private String videoReportUrl;
    private boolean vipCommendAd;
    private String vipSkipTitle;
    private int weight;
    private int width;
    private boolean useSafeInterface;
    private final ArrayList<Long> timeList = new ArrayList<>();
    private String canvasVerticalUrl;
    private int height;
    private String appName;
    private String openUrlType;
    private boolean fullScreenClickable;
    private String richMediaZip;
    private String openAppName;
    public String miniProgramWxAppId;
    private boolean closeAd;
    private boolean redEnvelopeRain;
    private boolean avoidDialog;
    private String url;
    private String feedbackReportUrl;
    private String serverData;
    private String vipPurchaseLink;
    public List<AdJumpAction> jumpActions;
    private DsrInfo dsrInfo;
    private CreativeItem playingCreative;

    public void setActType(int actType) {
        this.actType = actType;
    }

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public Bitmap getAdImage() {
        return adImage;
    }

    public void setAdImage(Bitmap adImage) {
        this.adImage = adImage;
    }

    public Bitmap getAdSelectorImage() {
        return adSelectorImage;
    }

    public void setAdSelectorImage(Bitmap adSelectorImage) {
        this.adSelectorImage = adSelectorImage;
    }

    public String getAdSelectorImgUrl() {
        return adSelectorImgUrl;
    }

    public void setAdSelectorImgUrl(String adSelectorImgUrl) {
        this.adSelectorImgUrl = adSelectorImgUrl;
    }

    public String getAdSelectorText() {
        return adSelectorText;
    }

    public void setAdSelectorText(String adSelectorText) {
        this.adSelectorText = adSelectorText;
    }

    public AdVideoItem getAdVideoItem() {
        return adVideoItem;
    }

    public void setAdVideoItem(AdVideoItem adVideoItem) {
        this.adVideoItem = adVideoItem;
    }

    public Anchor getAnchor() {
        return anchor;
    }

    public void setAnchor(Anchor anchor) {
        this.anchor = anchor;
    }

    public AnchorBindingItem[] getAnchorBindingItems() {
        return anchorBindingItems;
    }

    public void setAnchorBindingItems(AnchorBindingItem[] anchorBindingItems) {
        this.anchorBindingItems = anchorBindingItems;
    }

    public boolean isBlurBgAd() {
        return blurBgAd;
    }

    public void setBlurBgAd(boolean blurBgAd) {
        this.blurBgAd = blurBgAd;
    }

    public String getCanvasHorizontalUrl() {
        return canvasHorizontalUrl;
    }

    public void setCanvasHorizontalUrl(String canvasHorizontalUrl) {
        this.canvasHorizontalUrl = canvasHorizontalUrl;
    }

    public String getCdnIP() {
        return cdnIP;
    }

    public String getChannel() {
        return channel;
    }

    public void setClickTextDesc(String clickTextDesc) {
        this.clickTextDesc = clickTextDesc;
    }

    public String getClickTextDesc() {
        return clickTextDesc;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getControlParams() {
        return controlParams;
    }

    public void setControlParams(String controlParams) {
        this.controlParams = controlParams;
    }

    public CreativeItem[] getCreativeItems() {
        return creativeItems;
    }

    public void setCreativeItems(CreativeItem[] creativeItems) {
        this.creativeItems = creativeItems;
    }

    public DownloadItem getDownloadItem() {
        return downloadItem;
    }

    public void setDownloadItem(DownloadItem downloadItem) {
        this.downloadItem = downloadItem;
    }

    public void setDspName(String dspName) {
        this.dspName = dspName;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEffectReportUrl(String effectReportUrl) {
        this.effectReportUrl = effectReportUrl;
    }

    /** When the item expires, in seconds since the epoch; 0 when the answer gave no time. */
    public long getExpiredTime() {
        return expiredTime == null ? 0 : expiredTime;
    }

    public void setExpiredTime(Long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public boolean isHideAdIcon() {
        return hideAdIcon;
    }

    public void setHideAdIcon(boolean hideAdIcon) {
        this.hideAdIcon = hideAdIcon;
    }

    public int getIndustryId() {
        return industryId;
    }

    public void setIndustryId(int industryId) {
        this.industryId = industryId;
    }

    public long getAdvertiserId() {
        return advertiserId;
    }

    public void setAdvertiserId(long advertiserId) {
        this.advertiserId = advertiserId;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setIsDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public int getLcount() {
        return lcount;
    }

    public void setLcount(int lcount) {
        this.lcount = lcount;
    }

    public LinkageInfo getLinkageInfo() {
        return linkageInfo;
    }

    public void setLinkageInfo(LinkageInfo linkageInfo) {
        this.linkageInfo = linkageInfo;
    }

    public long getLoid() {
        return loid;
    }

    public void setLoid(long loid) {
        this.loid = loid;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public void setNativeUrl(String nativeUrl) {
        this.nativeUrl = nativeUrl;
    }

    /** Whether the ad takes clicks: the answer's no_click flag is not "Y". */
    public boolean isClicked() {
        return !"Y".equals(noClick);
    }

    public void setNoClick(String noClick) {
        this.noClick = noClick;
    }

    public long getOid() {
        return oid;
    }

    public void setOid(long oid) {
        this.oid = oid;
    }

    public void setOpenAppEnable(boolean openAppEnable) {
        this.openAppEnable = openAppEnable;
    }

    public void setOpenAppModel(OpenAppModel openAppModel) {
        this.openAppModel = openAppModel;
    }

    public void setOpenAppPackage(String openAppPackage) {
        this.openAppPackage = openAppPackage;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getPageName() {
        return pageName;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public ReportClickItem[] getReportClickItems() {
        return reportClickItems;
    }

    public void setReportClickItems(ReportClickItem[] reportClickItems) {
        this.reportClickItems = reportClickItems;
    }

    public ReportItem getReportItem() {
        return reportItem;
    }

    public void setReportItem(ReportItem reportItem) {
        this.reportItem = reportItem;
    }

    public ReportItem[] getReportSdkItem() {
        return reportSdkItem;
    }

    public void setReportSdkItem(ReportItem[] reportSdkItem) {
        this.reportSdkItem = reportSdkItem;
    }

    public ReportItem[] getReportUrlOther() {
        return reportUrlOther;
    }

    public void setReportUrlOther(ReportItem[] reportUrlOther) {
        this.reportUrlOther = reportUrlOther;
    }

    public String getResourceUrl0() {
        return resourceUrl0;
    }

    public void setResourceUrl0(String resourceUrl0) {
        this.resourceUrl0 = resourceUrl0;
    }

    public boolean isRichMediaAd() {
        return richMediaAd;
    }

    public void setRichMediaAd(boolean richMediaAd) {
        this.richMediaAd = richMediaAd;
    }

    public String getRichMediaUrl() {
        return richMediaUrl;
    }

    public void setRichMediaUrl(String richMediaUrl) {
        this.richMediaUrl = richMediaUrl;
    }

    public AdShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(AdShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setSkipRichMediaAd(boolean skipRichMediaAd) {
        this.skipRichMediaAd = skipRichMediaAd;
    }

    public SpaParams getSpaParams() {
        return spaParams;
    }

    public void setSpaParams(SpaParams spaParams) {
        this.spaParams = spaParams;
    }

    public void setStartTimeStamp(long startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }

    /** The ad location that the click reports name. */
    public void setLoc(String loc) {
        this.loc = loc;
    }

    /** How far the item's video has played (ms). */
    public int getCurrentPos() {
        return currentPos;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isTrueview() {
        return trueview;
    }

    public void setTrueview(boolean trueview) {
        this.trueview = trueview;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(ArrayList<String> urlList) {
        this.urlList = urlList;
    }

    public boolean isVVMonitor() {
        return vVMonitor;
    }

    public void setVVMonitor(boolean vVMonitor) {
        this.vVMonitor = vVMonitor;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVideoReportUrl(String videoReportUrl) {
        this.videoReportUrl = videoReportUrl;
    }

    public boolean isVipCommendAd() {
        return vipCommendAd;
    }

    public void setVipCommendAd(boolean vipCommendAd) {
        this.vipCommendAd = vipCommendAd;
    }

    public void setVipSkipTitle(String vipSkipTitle) {
        this.vipSkipTitle = vipSkipTitle;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public boolean useSafeInterface() {
        return useSafeInterface;
    }

    public void setUseSafeInterface(boolean useSafeInterface) {
        this.useSafeInterface = useSafeInterface;
    }

    public String getCanvasVerticalUrl() {
        return canvasVerticalUrl;
    }

    public void setCanvasVerticalUrl(String canvasVerticalUrl) {
        this.canvasVerticalUrl = canvasVerticalUrl;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /** Whether the landing page opens as a half page below the player (open_url_type "1"). */
    public boolean isHalfAdPage() {
        return "1".equals(openUrlType);
    }

    public String getOpenUrlType() {
        return openUrlType;
    }

    public void setOpenUrlType(String openUrlType) {
        this.openUrlType = openUrlType;
    }

    public boolean isFullScreenClickable() {
        return fullScreenClickable;
    }

    public void setFullScreenClickable(boolean fullScreenClickable) {
        this.fullScreenClickable = fullScreenClickable;
    }

    public String getRichMediaZip() {
        return richMediaZip;
    }

    public void setRichMediaZip(String richMediaZip) {
        this.richMediaZip = richMediaZip;
    }

    public void setOpenAppScheme(String openAppScheme) {
        this.openAppScheme = openAppScheme;
    }

    public String getOpenAppName() {
        return openAppName;
    }

    public void setOpenAppName(String openAppName) {
        this.openAppName = openAppName;
    }

    public void setMiniProgramUsername(String miniProgramUsername) {
        this.miniProgramUsername = miniProgramUsername;
    }

    public void setMiniProgramEnv(int miniProgramEnv) {
        this.miniProgramEnv = miniProgramEnv;
    }

    public boolean isCloseAd() {
        return closeAd;
    }

    public void setCloseAd(boolean closeAd) {
        this.closeAd = closeAd;
    }

    public boolean isRedEnvelopeRain() {
        return redEnvelopeRain;
    }

    public void setRedEnvelopeRain(boolean redEnvelopeRain) {
        this.redEnvelopeRain = redEnvelopeRain;
    }

    public boolean isAvoidDialog() {
        return avoidDialog;
    }

    public void setAvoidDialog(boolean avoidDialog) {
        this.avoidDialog = avoidDialog;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFeedbackReportUrl() {
        return feedbackReportUrl;
    }

    public void setFeedbackReportUrl(String feedbackReportUrl) {
        this.feedbackReportUrl = feedbackReportUrl;
    }

    public String getServerData() {
        return serverData;
    }

    public void setServerData(String serverData) {
        this.serverData = serverData;
    }

    public String getVipPurchaseLink() {
        return vipPurchaseLink;
    }

    public void setVipPurchaseLink(String vipPurchaseLink) {
        this.vipPurchaseLink = vipPurchaseLink;
    }

    public DsrInfo getDsrInfo() {
        return dsrInfo;
    }

    public void setDsrInfo(DsrInfo dsrInfo) {
        this.dsrInfo = dsrInfo;
    }

    /**
     * The creative of that id among the order's creatives; null when none has it.
     */
    public CreativeItem getCreativeItem(String id) {
        if (creativeItems == null || id == null) {
            return null;
        }
        for (CreativeItem item : creativeItems) {
            if (item != null && id.equals(item.getId())) {
                return item;
            }
        }
        return null;
    }

    /**
     * The duration of the creative of that id; 0 when the order has no creative of that id.
     */
    public long getDuration(String creId) {
        CreativeItem item = getCreativeItem(creId);
        return item != null ? item.getDuration() : 0;
    }

    public CreativeItem getPlayingCreative() {
        return playingCreative;
    }

    public void setPlayingCreative(CreativeItem playingCreative) {
        this.playingCreative = playingCreative;
    }

    /**
     * An order that carries SPA parameters.
     */
    public boolean isSpaOrder() {
        return spaParams != null;
    }

    /**
     * Whether now falls in one of the order's scheduled ranges (the time list holds start and end
     * of each range in turn).
     */
    public boolean isToday() {
        long now = System.currentTimeMillis();
        for (int i = 0; i + 1 < timeList.size(); i += 2) {
            if (timeList.get(i) <= now && now < timeList.get(i + 1)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether every scheduled range of the order has ended (an order without a schedule has not).
     */
    public boolean isExpaired() {
        if (timeList.size() < 2) {
            return false;
        }
        long now = System.currentTimeMillis();
        for (int i = 1; i < timeList.size(); i += 2) {
            if (timeList.get(i) > now) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds one time (milliseconds) of the order's schedule.
     */
    public void addTimeList(long time) {
        timeList.add(time);
    }

    /**
     * Marks all report addresses as not yet pinged, so a reused order reports again.
     */
    public void resetPingState() {
        if (reportItem != null) {
            reportItem.setPinged(false);
        }
        resetPinged(reportSdkItem);
        resetPinged(reportUrlOther);
    }

    private static void resetPinged(ReportItem[] items) {
        if (items == null) {
            return;
        }
        for (ReportItem item : items) {
            if (item != null) {
                item.setPinged(false);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
