/*
 * Holds the app's remotely delivered configuration as one serializable object with built-in
 * defaults, plus accessors that turn raw string and int flags into booleans, fallback values and
 * non-null collections. Defaults are laid down in two passes: the constructor assigns field values
 * and then calls init(), whose assignments win wherever both set a field, while readObject runs
 * only init() before reading the stream. Every method, the constructor and the static block first
 * ask PatchRedirectCenter for a redirector under class id 35220 and a per-member short id; when
 * one comes back, the call and its arguments go to it and the local body is skipped. A group of
 * setters forward network settings to NetConfig instead of storing them, and three host-set
 * getters implement HostConfig, turning a null set into an empty one.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.mtt.hippy.annotation.HippyTurboObj;
import com.tencent.mtt.hippy.annotation.HippyTurboProp;
import com.tencent.mtt.hippy.common.TurboMap;
import com.tencent.news.http.ResDownloadConfig;
import com.tencent.news.kkvideo.config.KkConfig;
import com.tencent.news.kkvideo.config.KkVideoABTest;
import com.tencent.news.managers.fresconet.HostConfig;
import com.tencent.news.model.pojo.skin.SkinGuideTipInfo;
import com.tencent.news.module.viptype.DiffuseLimitConf;
import com.tencent.news.pubweibo.pojo.WeiboConfig;
import com.tencent.news.share.model.pojo.ShareResouce;
import com.tencent.news.submenu.navigation.BottomTabListConfig;
import com.tencent.news.ui.integral.model.CoinH5UrlConfig;
import com.tencent.news.ui.integral.model.IntegralRemoteConfig;
import com.tencent.news.ui.privacy_setting.NewsPermissionPrivacySetting;
import com.tencent.news.ui.search.tab.SearchTabInfo;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utilshelper.NewsVersionUpdateUtils;
import com.tencent.renews.network.utils.NetConfig;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

@HippyTurboObj
public class RemoteConfig implements Serializable, HostConfig {

    public static final boolean DEFAULT_ENABLE_REPLUGIN = true;
    /**
     * Two distinct negative sentinels for OEMOpenAutoUpdateDays. The constructor starts that field
     * at INVALID_OEM_OPEN_AUTO_UPDATE_DAYS (-2), not at FORBID_OEM_OPEN_AUTO_UPDATE (-1), so the
     * two stay distinguishable from each other and from any non-negative day count.
     */
    public static final int FORBID_OEM_OPEN_AUTO_UPDATE = -1;
    public static final int INVALID_OEM_OPEN_AUTO_UPDATE_DAYS = -2;
    /**
     * Kept constant so a stream stored earlier still matches this class after fields are added or
     * removed; changing it makes ObjectInputStream reject stored instances with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -5765038261979657922L;
    /**
     * Static and non-final. The static block sets it to 30000 unless a redirector takes over, in
     * which case it stays 0 unless the redirector assigns it. Each new instance copies it into
     * speedExpiredTime, so a later change here does not reach objects that already exist.
     */
    public static long DETECT_INTERVAL;
    private String ServerTime;
    public HashMap<String, String> SpecialUserInfo;
    private String WxArtUrlOpen;
    private String adBlacklistVer;
    public HashMap<String, String> androidAdaptScreenConfig;
    public HashMap<String, String> androidAdaptScreenFixedConfig;
    public AppStoreConfig appStoreConfig;
    public int articleDetailMarkDoubleClick;
    public int articleDetailMarkLineStyle;
    public HashMap<String, String> articleEndShareGuideTxt;
    public List<BottomTabListConfig> bottom_tab_list;
    public List<String> boutiqueForbidAutoPlayList;
    public HashMap<String, HashMap<String, String>> channelColorConfig;
    private HashMap<String, Integer> channelInsertPos;
    public int city_chlid_insert_pos;
    public HashMap<String, String> clientExpConf;
    private String clientOpenUrlVersion;
    public ArrayList<String> closeApk;
    public int closeBreakLine;
    public int closeKingCardSdk;
    private int closeVoiceInput;
    public String close_record_tab_pos;
    public CoinH5UrlConfig coinH5UrlConfig;
    private String commentBucketId;
    public String commentUpNoNeedLogin;
    private HashMap<String, String> commonValues;
    private float common_config_ver;
    public String detailShowTopicMark;
    public DiffUserInfoConf diffUserInfoConf;
    public DiffuseLimitConf diffuseLimitConf;
    public String dislikeTips;
    public int dismissInviteBtn;
    private String enableBlacklist;
    private String enableDNS;
    public String enableDetailPartShowPush;
    public String enableDetailShowDiffusion;
    public String enableDiffusion;
    private int enableHuaweiFoldPushDetect;
    private String enableSchemaList;
    private int enableVivoFoldPushDetect;
    @Deprecated
    public List<String> enable_hotspot_radio_channelIds;
    public float extApkVersion;
    private HashMap<String, String> fixJs;
    public List<String> forbidAutoPlayChannelList;
    private String fullScreenVer;
    public String global_info;
    public HashMap<String, String> grayInfo;
    public List<String> hotSpotForbidAutoPlayList;
    private ImagePlaceholderUrl imagePlaceholderUrl;
    private Set<String> imageTrackingHosts;
    public IntegralRemoteConfig integralConfig;
    public String inviteUrl;
    public String is_hot_module_user_package;
    public int itemExposeSize;
    public KkConfig kankanConfig;
    public int level;
    public List<String> liveArticleList;
    public int liveTabAutoPlay;
    private LocalChannelRecConfig localChannel;
    public SkinGuideTipInfo mSkinGuideTipInfo;
    public int maxSplashTime;
    private List<MobCssItem> mob_css;
    private List<MobJsItem> mob_js;
    private String msgPromptType;
    public String new_town;
    private String newsMarkMsg;
    public NewsPermissionPrivacySetting newsPermissionPrivacySetting;
    private NewsVersion newsVersion;
    public int notifyBarHotSwitch;
    private String openMMA;
    private String patchVersion;
    public int proSubMenuAutoRefreshTime;
    public String proValues;
    public List<Integer> publishAuth;
    private String pullDownVer;
    private Set<String> refer;
    public int relatedSearchBehindAdvert;
    private HashMap<String, String> remoteValues;
    private HashMap<String, Float> res_list;
    private HashMap<String, String> schemeFromValues;
    private List<SearchTabInfo> searchTabInfoList;
    private String secretUrl;
    public int shareMode;
    public ShareResouce shareResouce;
    private Set<String> sharpPHosts;
    public int showAddSubChannelGuide;
    public String showBottomRedPacket;
    private String showBox;
    private String showBoxTime;
    public String showLiveTab;
    public List<SubChannelConfigItem> supportSubChl;
    private HashMap<String, String> ticketUrl;
    private TopicConf topicConf;
    private String updateInterval;
    private String useAdSdk;
    private String useVideoSdkAds;
    private String version;
    public KkVideoABTest videoABTest;
    public List<String> videoChannelAutoPlayList;
    public String videoDetailDataPreload;
    public String videoPreload;
    private Set<String> webpHosts;
    public WeiboConfig weibo;
    private int allowCheckSystemNotifySwitch;
    private int checkNotifySwitchIntervalDays;
    private int allowCheckIgnoreBatteryOpt;
    private int checkIgnoreBatteryOptIntervalDays;
    private int isStickNotifyDefaultShowing;
    private int openSso;
    private int uploadPicKNumInWifi;
    private int uploadPicSizeInWifi;
    private int uploadPicKNumInGsm;
    private int uploadPicSizeInGsm;
    private int ticketState;
    private int enableSpecialMediaArticleType;
    private int openBigFlow;
    private String useHwStatic;
    private String enableBadger;
    public int closeVideoDanmu;
    public int closeVideoRecommend;
    public float getMoreLikePercent;
    public int useNativeVideoScreenType;
    public int subMenuAutoRefreshTime;
    public int autoClearCacheTime;
    public int autoPlayAudio;
    private String closeAllDownloadApkPortal;
    private String closeAllPayPortal;
    private String usingPhoneMarketDownload;
    public int itemExposeMaxNum;
    public int openGlobalSearch;
    public int OEMOpenAutoUpdateDays;
    private int enableReplugin;
    private int mOpenAppWall;
    public int closeHardWareAccInDetail;
    private int mOpenTestUrl;
    private int isInBlackListForHardwareDec;
    public int validateDex;
    public int showInvalidateDexDialog;
    public int disableMobTag;
    public int disableMobHtml;
    public int redPacketSwitch;
    public String redpacketRuleUrl;
    public String redpacketH5Url;
    public int openSportsVIP;
    public String snapScreenEnable;
    public String commentShareEnable;
    public int qqKCardGuideFlowSwitch;
    public int qqKCardGuideFlowShowNum;
    public int videoPlayButtonNewStyle;
    public long speedExpiredTime;
    public int speedDetectSwitch;
    private ResDownloadConfig resDownloadConfig;
    public int enableReportClientOS;
    private int newsTriggerFoldNum;
    private int newsFoldNum;
    private int newsFoldDisableTimes;
    public int detailShareFavorMode;
    private int videoPlayLogicStrategy;
    private int enablePrefetch;
    private String commentPush;
    private String topicPush;
    private String mediaPush;
    private int singleVideoPageInsertMaxNumber;
    private int hornIntervalLength;
    private int enableVideoDetailV8Mode;
    private int newDislikeOption;
    private int privilegeSwitch;
    private String privilegeH5Url;
    public float reportRate;
    public int openQuality;
    public float imageReportRate;
    public long topNewsRefreshRemindInterval;
    public long recNewsRefreshRemindInterval;
    public String commentDetailShareEnable;
    public int disableReportScreenCapture;
    public int hotModuleTimeStyle;
    public int videoChannelRecoRefreshCount;
    public int videoChannelRecoPlayCount;
    public int emojiGlobalSwitch;
    private int isSuidChanged;
    public boolean checkSignature;

    static {
        // Under a redirector this block does nothing of its own, so DETECT_INTERVAL keeps the long
        // default 0 unless the redirector sets it. Otherwise it becomes 30000, which every later
        // constructor and init() call copies into speedExpiredTime.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 224);
        if (redirector != null) {
            redirector.redirect((short) 224);
        } else {
            DETECT_INTERVAL = 30000L;
        }
    }

    /**
     * Builds an instance in two passes: the field assignments below, then init(), whose values
     * replace any set here. Tracing itemExposeMaxNum: it is set to -1 here and to 30 in init(), so
     * a new object reports 30; likewise closeVideoRecommend ends at 0, ticketState at 1 and
     * closeAllDownloadApkPortal at "0". When a redirector is returned, the constructor leaves
     * before either pass, so every field keeps its JVM default (0, false or null) unless the
     * redirector fills it.
     */
    public RemoteConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this);
            return;
        }
        // These notification and battery-check values are set only here, not in init(). Java
        // deserialization of this Serializable class does not run this constructor, so an instance
        // read back from a stream that lacks them ends with 0 rather than the 1 and 30 assigned
        // here.
        allowCheckSystemNotifySwitch = 1;
        checkNotifySwitchIntervalDays = 30;
        allowCheckIgnoreBatteryOpt = 0;
        checkIgnoreBatteryOptIntervalDays = 30;
        isStickNotifyDefaultShowing = 0;
        openSso = 3;
        uploadPicKNumInWifi = 100;
        uploadPicSizeInWifi = 1000;
        uploadPicKNumInGsm = 100;
        uploadPicSizeInGsm = 1000;
        ticketState = 0;
        enableSpecialMediaArticleType = 1;
        openBigFlow = 1;
        useHwStatic = "0";
        enableBadger = "1";
        closeVideoDanmu = 0;
        closeVideoRecommend = 1;
        getMoreLikePercent = 0.5f;
        useNativeVideoScreenType = 1;
        // 20 * 60 = 1200 here and, on the next line, 60 * 60 * 24 = 86400; init() assigns the same
        // products again, so these two survive deserialization when absent from the stream.
        subMenuAutoRefreshTime = 20 * 60;
        autoClearCacheTime = 60 * 60 * 24;
        autoPlayAudio = 1;
        closeAllDownloadApkPortal = "";
        closeAllPayPortal = "";
        usingPhoneMarketDownload = "";
        // The -1 set here is replaced by 30 in init(); only a redirected init() would leave -1 in
        // place.
        itemExposeMaxNum = -1;
        openGlobalSearch = 0;
        // Starts at the -2 sentinel rather than the -1 forbid value, and init() does not touch it.
        OEMOpenAutoUpdateDays = INVALID_OEM_OPEN_AUTO_UPDATE_DAYS;
        enableReplugin = 1;
        mOpenAppWall = 1;
        closeHardWareAccInDetail = 0;
        mOpenTestUrl = 0;
        isInBlackListForHardwareDec = 0;
        validateDex = 1;
        showInvalidateDexDialog = 0;
        disableMobTag = 0;
        disableMobHtml = 0;
        redPacketSwitch = 0;
        redpacketRuleUrl = "";
        redpacketH5Url = "";
        openSportsVIP = 0;
        snapScreenEnable = "1";
        commentShareEnable = "1";
        qqKCardGuideFlowSwitch = 1;
        qqKCardGuideFlowShowNum = 0;
        videoPlayButtonNewStyle = 0;
        // Copies the static interval at construction time: 30000 when the static block ran its own
        // branch.
        speedExpiredTime = DETECT_INTERVAL;
        speedDetectSwitch = 1;
        // A ResDownloadConfig is created here and then replaced by a second one in init(), so the
        // object held afterwards is init()'s.
        resDownloadConfig = new ResDownloadConfig();
        enableReportClientOS = 1;
        newsTriggerFoldNum = 0;
        newsFoldNum = 0;
        newsFoldDisableTimes = 2;
        detailShareFavorMode = 0;
        videoPlayLogicStrategy = 0;
        enablePrefetch = 1;
        commentPush = "1";
        topicPush = "0";
        mediaPush = "0";
        singleVideoPageInsertMaxNumber = 0;
        hornIntervalLength = 30 * 60;
        enableVideoDetailV8Mode = 0;
        newDislikeOption = 0;
        privilegeSwitch = 0;
        privilegeH5Url = "";
        // Both report rates start at -1 here and init() does not reassign either, so a
        // deserialized instance lacking them reads 0 instead.
        reportRate = -1;
        openQuality = 1;
        imageReportRate = -1;
        // init() assigns these two intervals the other way round (rec 10, top 8) and runs last, so
        // a new instance ends with topNewsRefreshRemindInterval 8 and recNewsRefreshRemindInterval
        // 10.
        topNewsRefreshRemindInterval = 10L;
        recNewsRefreshRemindInterval = 8L;
        commentDetailShareEnable = "1";
        disableReportScreenCapture = 0;
        hotModuleTimeStyle = 0;
        videoChannelRecoRefreshCount = 2;
        videoChannelRecoPlayCount = 3;
        emojiGlobalSwitch = 1;
        isSuidChanged = 0;
        // Set only here; like the other constructor-only fields, it reads back as false from a
        // stream that lacks it.
        checkSignature = true;
        // Runs last so its values override the assignments above for every field both passes set.
        init();
    }

    // Built-in defaults used until the server config overrides them.
    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 161);
        if (redirector != null) {
            redirector.redirect((short) 161, this);
            return;
        }
        // getVersion returns this "149" until it is replaced; its "0.0" fallback applies only when
        // the field is null or exactly empty.
        version = "149";
        common_config_ver = 0.9F;
        extApkVersion = 0.2F;
        // The built-in NewsVersion carries a version code, a fixed message string and a download
        // address; getNewsVersion hands back this same object.
        newsVersion = new NewsVersion();
        newsVersion.setVersion("507");
        newsVersion.setMessage("5.0.7 \u7248\u672c\u4e0a\u7ebf\uff1a \u5965\u8fd0\u9891\u9053\u5347\u7ea7\u6539\u7248\uff0c\u5168\u90e8\u8d5b\u4e8b\u89c6\u9891\u76f4\u64ad\uff0c\u7cbe\u5f69\u770b\u4e0d\u5b8c");
        newsVersion.setUrl("https://download.example/newsDownLoad/2d15620160808v507?refer=biznew&src=update&ostype=android");
        patchVersion = "0";
        enableReplugin = 1;
        shareMode = 63;
        updateInterval = "300";
        // The local is assigned to appStoreConfig before its fields are filled, so the three
        // assignments that follow land on the object the field holds.
        AppStoreConfig config = new AppStoreConfig();
        appStoreConfig = config;
        config.isOpen = 0;
        config.msg = "\u559c\u6b22\u6211\uff0c\u5c31\u6765\u8bc4\u5206\u5427\uff01 \u6bcf\u6b21\u7684\u9f13\u52b1\u90fd\u662f\u771f\u7231\u3002";
        config.times = 5;
        pullDownVer = "4.8";
        fullScreenVer = "4.1";
        // openSso, openBigFlow, the upload limits and several others repeat the constructor's
        // values here so they also hold after deserialization, since readObject runs init() but
        // not the constructor.
        openSso = 3;
        useAdSdk = "1";
        openBigFlow = 1;
        enableBlacklist = "1";
        enableSchemaList = "1";
        adBlacklistVer = "0.4";
        uploadPicKNumInWifi = 100;
        uploadPicSizeInWifi = 1000;
        uploadPicKNumInGsm = 100;
        uploadPicSizeInGsm = 1000;
        // webpHosts is the only host set seeded; sharpPHosts and imageTrackingHosts stay null, and
        // their HostConfig getters turn that into an empty set.
        webpHosts = new HashSet<>();
        webpHosts.add("pic.newsapp.example");
        webpHosts.add("img.cdn.example");
        enableDNS = "1";
        showBox = "0";
        openMMA = "1";
        // ticketState ends at 1 although the constructor set 0.
        ticketState = 1;
        // ticketUrl gets one entry; getTicketUrl returns this map itself while the field is
        // non-null.
        ticketUrl = new HashMap<>();
        ticketUrl.put("myLottery", "https://lottery.example/v1.0/external/cp_newsclient_recordentra.html");
        newsMarkMsg = "\u5df2\u66f4\u65b0\u5230\u6700\u65b0";
        refer = new HashSet<>();
        refer.add("news.example");
        refer.add("static.example");
        refer.add("static-cn.example");
        refer.add("pic.example");
        // fixJs starts with a single key mapped to "0".
        fixJs = new HashMap<>();
        fixJs.put("10001", "0");
        useVideoSdkAds = "1";
        closeApk = new ArrayList<>();
        closeApk.add("com.tencent.news.cvrecorder");
        closeVideoDanmu = 0;
        // closeVideoRecommend becomes 0 here, replacing the constructor's 1.
        closeVideoRecommend = 0;
        msgPromptType = "1";
        WxArtUrlOpen = "0";
        showBoxTime = "0";
        mOpenAppWall = 1;
        // This TopicConf gets its popup flag set to "0"; the one getTopicConf creates when the
        // field is null does not get that call.
        topicConf = new TopicConf();
        topicConf.setTopicPopupFlag("0");
        clientOpenUrlVersion = "1.0";
        subMenuAutoRefreshTime = 20 * 60;
        autoClearCacheTime = 60 * 60 * 24;
        autoPlayAudio = 1;
        // Seeds three resource keys with version numbers that getResVersion returns, for example
        // 0.5 for "open_ad_button_list".
        res_list = new HashMap<>();
        res_list.put("open_wx_wlist", 0.3F);
        res_list.put("open_ad_button_list", 0.5F);
        res_list.put("cell_not_hide", 0.1F);
        showLiveTab = "1";
        liveTabAutoPlay = 1;
        // closeAllDownloadApkPortal becomes "0" here, while closeAllPayPortal and
        // usingPhoneMarketDownload keep the constructor's "" because init() does not set them.
        closeAllDownloadApkPortal = "0";
        // As with appStoreConfig, the field points at the KkConfig before its two switches are set
        // to 1.
        KkConfig kkConfig = new KkConfig();
        kankanConfig = kkConfig;
        kkConfig.switch_om = 1;
        kkConfig.switch_subchannel = 1;
        itemExposeSize = 10;
        itemExposeMaxNum = 30;
        // Three sub-channel entries, each a channel id with an int flag: 1 for the first, 0 for
        // the other two.
        supportSubChl = new ArrayList<>();
        supportSubChl.add(new SubChannelConfigItem("news_news_house", 1));
        supportSubChl.add(new SubChannelConfigItem("news_news_auto", 0));
        supportSubChl.add(new SubChannelConfigItem("news_news_msh", 0));
        openGlobalSearch = 0;
        recNewsRefreshRemindInterval = 10L;
        topNewsRefreshRemindInterval = 8L;
        city_chlid_insert_pos = 2;
        speedDetectSwitch = 1;
        // Copied from DETECT_INTERVAL again, so an instance read from a stream without this field
        // takes the static value current at read time.
        speedExpiredTime = DETECT_INTERVAL;
        enablePrefetch = 1;
        commentPush = "1";
        topicPush = "0";
        mediaPush = "0";
        emojiGlobalSwitch = 1;
        isSuidChanged = 0;
        enableReportClientOS = 1;
        enableSpecialMediaArticleType = 1;
        singleVideoPageInsertMaxNumber = 0;
        // maxSplashTime is set only here, not in the constructor.
        maxSplashTime = 15000;
        newsTriggerFoldNum = 0;
        newsFoldNum = 0;
        newsFoldDisableTimes = 2;
        hornIntervalLength = 30 * 60;
        enableDiffusion = "1";
        videoPlayLogicStrategy = 0;
        resDownloadConfig = new ResDownloadConfig();
        // "0" leaves both isShowReadingBottomRedPacket and isShowVideoBottomRedPacket false.
        showBottomRedPacket = "0";
    }

    // Restores the defaults first so fields missing from the stream keep them.
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        // When redirected, neither init() nor defaultReadObject runs here, so the stream is read
        // only if the redirector reads it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 160);
        if (redirector != null) {
            redirector.redirect((short) 160, this, stream);
            return;
        }
        // Java serialization does not run this class's constructor, so init() is the only default
        // source here: fields that only the constructor sets, such as checkSignature or
        // allowCheckSystemNotifySwitch, read as false or 0 when the stream lacks them.
        init();
        // Runs second so every field present in the stream, explicit nulls included, replaces the
        // init() value; swapping the two calls would overwrite stored values with defaults.
        stream.defaultReadObject();
    }

    /**
     * True only when qqKCardGuideFlowSwitch is exactly 1, the constructor default;
     * getKingCardShowNumInTips reports the companion count.
     */
    public boolean canShowKingCardInTips() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 200);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 200, this);
        }
        return qqKCardGuideFlowSwitch == 1;
    }

    /**
     * The string flags read by this and the next two methods are null by default, and "1".equals
     * tolerates null, so each returns false until exactly "1" is stored; values such as "true" or
     * " 1" also give false.
     */
    public boolean enableDetailPartShowPush() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return "1".equals(enableDetailPartShowPush);
    }

    public boolean enableDetailShowDiffusion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 1);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 1, this);
        }
        return "1".equals(enableDetailShowDiffusion);
    }

    public boolean enableDetailShowTopicMark() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        return "1".equals(detailShowTopicMark);
    }

    /**
     * Unlike the detail flags above, enableDiffusion starts as "1" in init(), so this returns true
     * by default; setEnableDiffusion(null) or any other string turns it false.
     */
    public boolean enableDiffusion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 211);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 211, this);
        }
        return "1".equals(enableDiffusion);
    }

    /**
     * emojiGlobalSwitch is 1 in both passes, so this returns true until a value other than 1 is
     * stored.
     */
    public boolean enableEmoji() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 194);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 194, this);
        }
        return 1 == emojiGlobalSwitch;
    }

    /**
     * Compares against 1 only; enableVideoDetailV8Mode starts at 0, so the default is false and
     * values such as 2 or -1 also read as false.
     */
    public boolean enableVideoDetailV8Mode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, this);
        }
        return enableVideoDetailV8Mode == 1;
    }

    /**
     * Returns the field filtered through StringUtil.zeroIfEmpty rather than the raw value; init()
     * stores "0.4".
     */
    public String getAdBlacklistVer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 31);
        if (redirector != null) {
            return (String) redirector.redirect((short) 31, this);
        }
        return StringUtil.zeroIfEmpty(adBlacklistVer);
    }

    /**
     * Raw int with no range check; 0 from the constructor and not assigned by init().
     */
    public int getAllowCheckIgnoreBatteryOpt() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 136);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 136, this);
        }
        return allowCheckIgnoreBatteryOpt;
    }

    /**
     * The constructor sets 1 and init() does not, so a deserialized instance lacking the field
     * reports 0 here.
     */
    public int getAllowCheckSystemNotifySwitch() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 132);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 132, this);
        }
        return allowCheckSystemNotifySwitch;
    }

    /**
     * Creates and stores an empty map when the field is null, so the result is never null and
     * entries a caller puts into it stay on this object.
     */
    public HashMap<String, String> getAndroidAdaptScreenConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 70);
        if (redirector != null) {
            return (HashMap) redirector.redirect((short) 70, this);
        }
        if (androidAdaptScreenConfig == null) {
            androidAdaptScreenConfig = new HashMap<>();
        }
        return androidAdaptScreenConfig;
    }

    /**
     * When the field is null, builds and stores a built-in map of nine device model keys, each
     * mapped to "1", and returns it; later calls get the same instance. A non-null value stored
     * beforehand, even an empty map, replaces the built-in list entirely.
     */
    public HashMap<String, String> getAndroidAdaptScreenFixedConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 71);
        if (redirector != null) {
            return (HashMap) redirector.redirect((short) 71, this);
        }
        if (androidAdaptScreenFixedConfig == null) {
            androidAdaptScreenFixedConfig = new HashMap<>();
            androidAdaptScreenFixedConfig.put("HUAWEI_RLI-AN00", "1");
            androidAdaptScreenFixedConfig.put("HUAWEI_RLI-N29", "1");
            androidAdaptScreenFixedConfig.put("HUAWEI_RHA-AN00m", "1");
            androidAdaptScreenFixedConfig.put("HUAWEI_TAH-AN00", "1");
            androidAdaptScreenFixedConfig.put("HUAWEI_TAH-N29", "1");
            androidAdaptScreenFixedConfig.put("HUAWEI_TAH-AN00m", "1");
            androidAdaptScreenFixedConfig.put("HUAWEI_TAH-N29m", "1");
            androidAdaptScreenFixedConfig.put("HUAWEI_TET-AN00", "1");
            androidAdaptScreenFixedConfig.put("HUAWEI_TET-NX9", "1");
        }
        return androidAdaptScreenFixedConfig;
    }

    /**
     * Returns the public field as is; it has no setter here and neither pass assigns it, so it
     * reads 0 until written directly.
     */
    public int getArticleDetailMarkLineStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return articleDetailMarkLineStyle;
    }

    /**
     * Same lazy store as getAndroidAdaptScreenConfig; setChannelInsertPos(null) just brings back
     * that path.
     */
    public HashMap<String, Integer> getChannelInsertPos() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 63);
        if (redirector != null) {
            return (HashMap) redirector.redirect((short) 63, this);
        }
        if (channelInsertPos == null) {
            channelInsertPos = new HashMap<>();
        }
        return channelInsertPos;
    }

    /**
     * Both interval getters here return 30 on a freshly constructed instance, but 0 on a
     * deserialized one that lacks the fields.
     */
    public int getCheckIgnoreBatteryOptIntervalDays() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 139);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 139, this);
        }
        return checkIgnoreBatteryOptIntervalDays;
    }

    public int getCheckNotifySwitchIntervalDays() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 134);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 134, this);
        }
        return checkNotifySwitchIntervalDays;
    }

    /**
     * Unlike the adapt-screen getters, returns clientExpConf as is, so the result is null until it
     * is set.
     */
    public HashMap<String, String> getClientExpConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 69);
        if (redirector != null) {
            return (HashMap) redirector.redirect((short) 69, this);
        }
        return clientExpConf;
    }

    /**
     * Filtered through StringUtil.zeroIfEmpty; init() stores "1.0".
     */
    public String getClientOpenUrlVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 97);
        if (redirector != null) {
            return (String) redirector.redirect((short) 97, this);
        }
        return StringUtil.zeroIfEmpty(clientOpenUrlVersion);
    }

    /**
     * After construction this holds "0" from init(), while getCloseAllPayPortal returns "" because
     * only the constructor sets that field; both return null once null is stored.
     */
    public String getCloseAllDownloadApkPortal() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 102);
        if (redirector != null) {
            return (String) redirector.redirect((short) 102, this);
        }
        return this.closeAllDownloadApkPortal;
    }

    public String getCloseAllPayPortal() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 104);
        if (redirector != null) {
            return (String) redirector.redirect((short) 104, this);
        }
        return this.closeAllPayPortal;
    }

    /**
     * Each of the three coin URL getters returns "" when coinH5UrlConfig is null and otherwise one
     * field of it, which may itself be null; this one reads login_coin88.
     */
    public String getCoinH5UrlLoginCoin88() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 220);
        if (redirector != null) {
            return (String) redirector.redirect((short) 220, this);
        }
        CoinH5UrlConfig coinH5UrlConfig = this.coinH5UrlConfig;
        return coinH5UrlConfig != null ? coinH5UrlConfig.login_coin88 : "";
    }

    /**
     * Reads login_got under the same null rule.
     */
    public String getCoinH5UrlLoginGot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 221);
        if (redirector != null) {
            return (String) redirector.redirect((short) 221, this);
        }
        CoinH5UrlConfig coinH5UrlConfig = this.coinH5UrlConfig;
        return coinH5UrlConfig != null ? coinH5UrlConfig.login_got : "";
    }

    /**
     * Reads the modal_exchange field of the config under the same null rule.
     */
    public String getCoinH5UrlMyAccount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 219);
        if (redirector != null) {
            return (String) redirector.redirect((short) 219, this);
        }
        CoinH5UrlConfig coinH5UrlConfig = this.coinH5UrlConfig;
        return coinH5UrlConfig != null ? coinH5UrlConfig.modal_exchange : "";
    }

    /**
     * The field has no default in either pass; callers see it only after StringUtil.nullToEmpty.
     */
    public String getCommentBucketId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 173);
        if (redirector != null) {
            return (String) redirector.redirect((short) 173, this);
        }
        return StringUtil.nullToEmpty(commentBucketId);
    }

    /**
     * Raw string; isCommentPushOpen is the boolean view, true only for "1", which is the default.
     */
    public String getCommentPush() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 185);
        if (redirector != null) {
            return (String) redirector.redirect((short) 185, this);
        }
        return commentPush;
    }

    /**
     * Stores a new empty map when null, so this and getCommonValuesRef work from the same map and
     * entries a caller adds to the returned HashMap persist.
     */
    public HashMap<String, String> getCommonValues() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 65);
        if (redirector != null) {
            return (HashMap) redirector.redirect((short) 65, this);
        }
        if (this.commonValues == null) {
            this.commonValues = new HashMap<String, String>();
        }
        return this.commonValues;
    }

    /**
     * Builds a new TurboMap on every call and fills it with pushAll from getCommonValues, so the
     * Hippy side gets a map even before any values were set; the lazy map creation in
     * getCommonValues happens as a side effect.
     */
    @HippyTurboProp(expose = true)
    public TurboMap getCommonValuesRef() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 222);
        if (redirector != null) {
            return (TurboMap) redirector.redirect((short) 222, this);
        }
        TurboMap map = new TurboMap();
        map.pushAll(getCommonValues());
        return map;
    }

    /**
     * init() stores 0.9F; setCommon_config_ver is the only writer here.
     */
    public float getCommon_config_ver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 80);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 80, this);
        }
        return common_config_ver;
    }

    /**
     * Raw int flag, 0 by default, with no boolean wrapper; getDisableMobTag below is the same.
     */
    public int getDisableMobHtml() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 145);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 145, this);
        }
        return disableMobHtml;
    }

    public int getDisableMobTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 143);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 143, this);
        }
        return disableMobTag;
    }

    /**
     * Returns the raw string, "1" from the constructor only; unlike its neighbours it is not
     * passed through nullToEmpty, so setEnableBadger(null) makes this return null.
     */
    public String getEnableBadger() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 95);
        if (redirector != null) {
            return (String) redirector.redirect((short) 95, this);
        }
        return enableBadger;
    }

    /**
     * init() stores "1" here, as it does for enableSchemaList and enableDNS.
     */
    public String getEnableBlacklist() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 33);
        if (redirector != null) {
            return (String) redirector.redirect((short) 33, this);
        }
        return StringUtil.nullToEmpty(enableBlacklist);
    }

    /**
     * Reads this object's copy only; setEnableDNS also forwards the value to NetConfig, which this
     * getter does not consult.
     */
    public String getEnableDNS() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 35);
        if (redirector != null) {
            return (String) redirector.redirect((short) 35, this);
        }
        return StringUtil.nullToEmpty(enableDNS);
    }

    /**
     * Raw int, 0 by default; neither pass assigns it, nor the matching fold-push field read by the
     * getter further down.
     */
    public int getEnableHuaweiFoldPushDetect() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 214);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 214, this);
        }
        return enableHuaweiFoldPushDetect;
    }

    /**
     * Both passes set 1; the value is returned unchecked.
     */
    public int getEnableReplugin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 113);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 113, this);
        }
        return this.enableReplugin;
    }

    public String getEnableSchemaList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 99);
        if (redirector != null) {
            return (String) redirector.redirect((short) 99, this);
        }
        return StringUtil.nullToEmpty(enableSchemaList);
    }

    /**
     * Set to 1 in both passes, so it holds after deserialization even when absent from the stream.
     */
    public int getEnableSpecialMediaArticleType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 157);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 157, this);
        }
        return enableSpecialMediaArticleType;
    }

    public int getEnableVivoFoldPushDetect() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 216);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 216, this);
        }
        return enableVivoFoldPushDetect;
    }

    /**
     * When fixJs is null this returns a new empty map that is not stored, so entries added to it
     * are lost and each call gets a different instance; a non-null field is returned directly.
     */
    public HashMap<String, String> getFixJs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 76);
        if (redirector != null) {
            return (HashMap) redirector.redirect((short) 76, this);
        }
        if (this.fixJs == null) {
            return new HashMap<>();
        }

        return this.fixJs;
    }

    /**
     * May return null: the field has no default and no fallback, and the same holds for
     * getHotSpotForbidAutoPlayList.
     */
    public List<String> getForbidAutoPlayChannelList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 202);
        if (redirector != null) {
            return (List) redirector.redirect((short) 202, this);
        }
        return forbidAutoPlayChannelList;
    }

    /**
     * init() stores "4.1" here and "4.8" for getPullDownVer's field; both are filtered through
     * zeroIfEmpty.
     */
    public String getFullScreenVer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 29);
        if (redirector != null) {
            return (String) redirector.redirect((short) 29, this);
        }
        return StringUtil.zeroIfEmpty(fullScreenVer);
    }

    /**
     * Constructor and init() both store 30 * 60 = 1800.
     */
    public int getHornIntervalLength() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 17);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 17, this);
        }
        return hornIntervalLength;
    }

    public int getHotModuleTimeStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 177);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 177, this);
        }
        return hotModuleTimeStyle;
    }

    public List<String> getHotSpotForbidAutoPlayList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 204);
        if (redirector != null) {
            return (List) redirector.redirect((short) 204, this);
        }
        return hotSpotForbidAutoPlayList;
    }

    /**
     * HostConfig method: returns a new empty set, not stored, when no tracking hosts were set;
     * init() seeds none.
     */
    @Override
    public Set<String> getImageTrackingHosts() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 83);
        if (redirector != null) {
            return (Set) redirector.redirect((short) 83, this);
        }
        return imageTrackingHosts == null ? new HashSet<>() : imageTrackingHosts;
    }

    public int getIsInBlackListForHardwardDec() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 126);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 126, this);
        }
        return isInBlackListForHardwareDec;
    }

    public int getIsStickNotifyDefaultShowing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 141);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 141, this);
        }
        return isStickNotifyDefaultShowing;
    }

    /**
     * 0 in both passes; setIsSuidChangedToDefaultValue resets it to that same 0.
     */
    public int getIsSuidChanged() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 195);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 195, this);
        }
        return isSuidChanged;
    }

    /**
     * Count paired with canShowKingCardInTips; 0 from the constructor.
     */
    public int getKingCardShowNumInTips() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 201);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 201, this);
        }
        return qqKCardGuideFlowShowNum;
    }

    /**
     * init() sets 1; the constructor leaves it at 0, so init()'s value is what a new instance
     * holds.
     */
    public int getLiveTabAutoPlay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 107);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 107, this);
        }
        return liveTabAutoPlay;
    }

    /**
     * Creates and stores a default LocalChannelRecConfig when null, so the result is never null
     * and later calls return the same object.
     */
    public LocalChannelRecConfig getLocalChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 147);
        if (redirector != null) {
            return (LocalChannelRecConfig) redirector.redirect((short) 147, this);
        }
        if (localChannel == null) {
            localChannel = new LocalChannelRecConfig();
        }
        return localChannel;
    }

    /**
     * 15000 from init() only.
     */
    public int getMaxSplashTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 127);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 127, this);
        }
        return maxSplashTime;
    }

    /**
     * Raw string, "0" by default; isMediaPushOpen is the boolean view.
     */
    public String getMediaPush() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 190);
        if (redirector != null) {
            return (String) redirector.redirect((short) 190, this);
        }
        return mediaPush;
    }

    /**
     * Stores a new LinkedList when null; getMob_js below does the same for its own list.
     */
    public List<MobCssItem> getMob_css() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 149);
        if (redirector != null) {
            return (List) redirector.redirect((short) 149, this);
        }
        if (mob_css == null) {
            mob_css = new LinkedList<>();
        }
        return mob_css;
    }

    public List<MobJsItem> getMob_js() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 151);
        if (redirector != null) {
            return (List) redirector.redirect((short) 151, this);
        }
        if (mob_js == null) {
            mob_js = new LinkedList<>();
        }
        return mob_js;
    }

    /**
     * Returns videoDetailDataPreload, which has no default; paired with
     * setMonitorVideoDetailDataPreload.
     */
    public String getMonitorVideoDetailDataPreload() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 124);
        if (redirector != null) {
            return (String) redirector.redirect((short) 124, this);
        }
        return videoDetailDataPreload;
    }

    /**
     * Returns videoPreload unchanged; null until set.
     */
    public String getMonitorVideoPreload() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 122);
        if (redirector != null) {
            return (String) redirector.redirect((short) 122, this);
        }
        return videoPreload;
    }

    /**
     * Returns the public float field of the same name, 0.5f from the constructor;
     * setGetMoreLikePercent writes it.
     */
    public float getMoreLikePercent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 210);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 210, this);
        }
        return getMoreLikePercent;
    }

    /**
     * init() stores "1"; no fallback for null.
     */
    public String getMsgPromptType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 91);
        if (redirector != null) {
            return (String) redirector.redirect((short) 91, this);
        }
        return msgPromptType;
    }

    /**
     * Falls back to "300", the same value init() stores, only when the field is null; an empty
     * string is returned as is.
     */
    public String getMsgUpdateInterval() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 41);
        if (redirector != null) {
            return (String) redirector.redirect((short) 41, this);
        }
        return updateInterval == null ? "300" : updateInterval;
    }

    /**
     * AppEnv.isNewsFoldDisabled() takes precedence: when it returns true this yields -1 whatever
     * is stored; otherwise the field, 2 by default in both passes. So setNewsFoldDisableTimes has
     * no visible effect while that switch is on.
     */
    public int getNewsFoldDisableTimes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13, this);
        }
        if (AppEnv.isNewsFoldDisabled()) {
            return -1;
        }
        return newsFoldDisableTimes;
    }

    /**
     * 0 by default in both passes, as is getNewsTriggerFoldNum.
     */
    public int getNewsFoldNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 11);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 11, this);
        }
        return newsFoldNum;
    }

    /**
     * init() stores a fixed message; the result goes through StringUtil.nullToEmpty.
     */
    public String getNewsMarkMsg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 23);
        if (redirector != null) {
            return (String) redirector.redirect((short) 23, this);
        }
        return StringUtil.nullToEmpty(newsMarkMsg);
    }

    public int getNewsTriggerFoldNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        return newsTriggerFoldNum;
    }

    /**
     * Returns the stored object, init()'s unless replaced; null after setNewsVersion(null).
     */
    public NewsVersion getNewsVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 38);
        if (redirector != null) {
            return (NewsVersion) redirector.redirect((short) 38, this);
        }
        return newsVersion;
    }

    /**
     * Returns a new ImagePlaceholderUrl when none is set, without storing it, so each such call
     * yields a different object and changes to it are not kept; neither pass sets a default.
     */
    public ImagePlaceholderUrl getNonNullImagePlaceholderUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 198);
        if (redirector != null) {
            return (ImagePlaceholderUrl) redirector.redirect((short) 198, this);
        }
        return imagePlaceholderUrl == null ? new ImagePlaceholderUrl() : imagePlaceholderUrl;
    }

    /**
     * 1 in both passes; setOpenAppWall returns the value it stores.
     */
    public int getOpenAppWall() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 116);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 116, this);
        }
        return mOpenAppWall;
    }

    public int getOpenBigFlow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 93);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 93, this);
        }
        return openBigFlow;
    }

    /**
     * Falls back to "1" only for null, matching init()'s value; an empty string is returned
     * unchanged.
     */
    public String getOpenMMA() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 85);
        if (redirector != null) {
            return (String) redirector.redirect((short) 85, this);
        }
        return openMMA == null ? "1" : openMMA;
    }

    /**
     * 3 in both passes; no range check.
     */
    public int getOpenSso() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 43);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 43, this);
        }
        return openSso;
    }

    public int getOpenTestUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 117);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 117, this);
        }
        return this.mOpenTestUrl;
    }

    /**
     * init() stores "0"; filtered through zeroIfEmpty.
     */
    public String getPatchVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 111);
        if (redirector != null) {
            return (String) redirector.redirect((short) 111, this);
        }
        return StringUtil.zeroIfEmpty(this.patchVersion);
    }

    /**
     * "" from the constructor only, so it is null on a deserialized instance that lacks it;
     * isPrivilegeSwitchOpen reads the matching switch.
     */
    public String getPrivilegeH5Url() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 155);
        if (redirector != null) {
            return (String) redirector.redirect((short) 155, this);
        }
        return privilegeH5Url;
    }

    public String getPullDownVer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 27);
        if (redirector != null) {
            return (String) redirector.redirect((short) 27, this);
        }
        return StringUtil.zeroIfEmpty(pullDownVer);
    }

    /**
     * Returns init()'s four-host set, or a new unstored empty set when the field is null.
     */
    public Set<String> getRefer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 53);
        if (redirector != null) {
            return (Set) redirector.redirect((short) 53, this);
        }
        return refer == null ? new HashSet<>() : refer;
    }

    /**
     * Same lazy store as getCommonValues, and read by getRemoteValuesRef.
     */
    public HashMap<String, String> getRemoteValues() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 67);
        if (redirector != null) {
            return (HashMap) redirector.redirect((short) 67, this);
        }
        if (this.remoteValues == null) {
            this.remoteValues = new HashMap<String, String>();
        }
        return this.remoteValues;
    }

    /**
     * Hippy-exposed map built per call from getRemoteValues, mirroring getCommonValuesRef.
     */
    @HippyTurboProp(expose = true)
    public TurboMap getRemoteValuesRef() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 223);
        if (redirector != null) {
            return (TurboMap) redirector.redirect((short) 223, this);
        }
        TurboMap map = new TurboMap();
        map.pushAll(getRemoteValues());
        return map;
    }

    /**
     * No fallback: returns null after setResDownloadConfig(null) even though both passes create
     * one.
     */
    public ResDownloadConfig getResDownloadConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 168);
        if (redirector != null) {
            return (ResDownloadConfig) redirector.redirect((short) 168, this);
        }
        return resDownloadConfig;
    }

    /**
     * Looks the key up in res_list and returns -1.0f when StringUtil.isEmpty reports the key
     * empty, when res_list is null, or when the key is absent. With init()'s table,
     * "cell_not_hide" gives 0.1 and any unlisted key gives -1.0.
     */
    public float getResVersion(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 82);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 82, this, key);
        }
        if (!StringUtil.isEmpty(key)) {
            if (this.res_list != null) {
                Float f = this.res_list.get(key);
                if (f != null) {
                    return f.floatValue();
                }
            }
        }
        return -1.0f;
    }

    /**
     * Returns a new unstored empty map when res_list is null, so puts into it never reach
     * getResVersion.
     */
    public HashMap<String, Float> getRes_list() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 78);
        if (redirector != null) {
            return (HashMap) redirector.redirect((short) 78, this);
        }
        return res_list != null ? res_list : new HashMap<>();
    }

    /**
     * Stores a new empty map when null, like getCommonValues.
     */
    public HashMap<String, String> getSchemeFromValues() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 72);
        if (redirector != null) {
            return (HashMap) redirector.redirect((short) 72, this);
        }
        if (this.schemeFromValues == null) {
            this.schemeFromValues = new HashMap<String, String>();
        }
        return this.schemeFromValues;
    }

    /**
     * Replaces a null or empty list with a new list holding one SearchTabInfo (id "all", a fixed
     * label, flag true) and stores it, so an empty list is never returned and a stored empty list
     * ends up as that single tab.
     */
    public List<SearchTabInfo> getSearchTabInfoList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 74);
        if (redirector != null) {
            return (List) redirector.redirect((short) 74, this);
        }
        if (CollectionUtils.isEmpty(searchTabInfoList)) {
            searchTabInfoList = new ArrayList<>();
            searchTabInfoList.add(new SearchTabInfo("all", "\u7efc\u5408", true));
        }
        return searchTabInfoList;
    }

    public String getSecretUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return secretUrl;
    }

    /**
     * HostConfig method with the same null-to-new-empty-set rule as getImageTrackingHosts; no
     * hosts are seeded.
     */
    @Override
    public Set<String> getSharpPHosts() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 109);
        if (redirector != null) {
            return (Set) redirector.redirect((short) 109, this);
        }
        return sharpPHosts == null ? new HashSet<>() : sharpPHosts;
    }

    /**
     * Decides in three steps: a debug build with NewsVersionUpdateUtils.isForceShowUpgradeDialog()
     * true gives "1"; otherwise a non-null showBox wins; only a null showBox returns the caller's
     * dbResult. Since init() stores "0", a default instance returns "0" and ignores dbResult until
     * setShowBox(null) or a stream carrying null clears the field.
     */
    public String getShowBox(String dbResult) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 57);
        if (redirector != null) {
            return (String) redirector.redirect((short) 57, this, dbResult);
        }

        if (AppUtil.isDebugMode() && NewsVersionUpdateUtils.isForceShowUpgradeDialog()) {
            return "1";
        }

        if (showBox != null) {
            return showBox;
        } else {
            return dbResult;
        }
    }

    /**
     * init() stores "0"; filtered through zeroIfEmpty.
     */
    public String getShowBoxTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 59);
        if (redirector != null) {
            return (String) redirector.redirect((short) 59, this);
        }
        return StringUtil.zeroIfEmpty(showBoxTime);
    }

    public int getShowInvalidateDexDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 130);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 130, this);
        }
        return showInvalidateDexDialog;
    }

    /**
     * Reads singleVideoPageInsertMaxNumber, 0 in both passes; the matching setter is
     * setSingleVideoPageExperimentInsertMaxNumber.
     */
    public int getSingleVideoPageExperimentInsertMaxNumber() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 207);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 207, this);
        }
        return singleVideoPageInsertMaxNumber;
    }

    /**
     * Returns the stored map, or a new unstored empty one when null, so additions to that fallback
     * map are discarded.
     */
    public HashMap<String, String> getTicketUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 61);
        if (redirector != null) {
            return (HashMap) redirector.redirect((short) 61, this);
        }
        if (ticketUrl == null) {
            return new HashMap<>();
        }

        return ticketUrl;
    }

    /**
     * Creates and stores a bare TopicConf when the field is null; that object skips the
     * setTopicPopupFlag("0") call made in init().
     */
    public TopicConf getTopicConf() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 39);
        if (redirector != null) {
            return (TopicConf) redirector.redirect((short) 39, this);
        }
        if (topicConf == null) {
            topicConf = new TopicConf();
        }
        return topicConf;
    }

    /**
     * Raw string, "0" by default; isTopicPushOpen is its boolean view.
     */
    public String getTopicPush() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 188);
        if (redirector != null) {
            return (String) redirector.redirect((short) 188, this);
        }
        return topicPush;
    }

    /**
     * Both Wifi upload limits hold 100 and 1000 in both passes and are returned without checks.
     */
    public int getUploadPicKNumInWifi() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 45);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 45, this);
        }
        return uploadPicKNumInWifi;
    }

    public int getUploadPicSizeInWifi() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 47);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 47, this);
        }
        return uploadPicSizeInWifi;
    }

    /**
     * The constructor leaves this null and init() stores "1"; since init() runs in both
     * construction and readObject, "1" is the starting value either way.
     */
    public String getUseAdSdk() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 49);
        if (redirector != null) {
            return (String) redirector.redirect((short) 49, this);
        }
        return this.useAdSdk;
    }

    /**
     * The constructor stores "0" and init() does not, so a deserialized instance lacking it
     * returns StringUtil.nullToEmpty applied to null.
     */
    public String getUseHwStatic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 120);
        if (redirector != null) {
            return (String) redirector.redirect((short) 120, this);
        }
        return StringUtil.nullToEmpty(useHwStatic);
    }

    /**
     * init() stores "1"; returned without a fallback.
     */
    public String getUseVideoSdkAds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 89);
        if (redirector != null) {
            return (String) redirector.redirect((short) 89, this);
        }
        return useVideoSdkAds;
    }

    /**
     * The constructor stores "" and init() does not touch it.
     */
    public String getUsingPhoneMarketDownload() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 106);
        if (redirector != null) {
            return (String) redirector.redirect((short) 106, this);
        }
        return usingPhoneMarketDownload;
    }

    /**
     * 1 from the constructor only.
     */
    public int getValidateDex() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 128);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 128, this);
        }
        return validateDex;
    }

    /**
     * Returns "0.0" when the field is null or exactly "", otherwise the field itself; a string of
     * spaces is returned unchanged.
     */
    public String getVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 26);
        if (redirector != null) {
            return (String) redirector.redirect((short) 26, this);
        }
        String v = this.version;
        if (v == null || "".equals(v)) {
            return "0.0";
        }

        return this.version;
    }

    /**
     * 3 by default in the constructor; getVideoChannelRecoRefreshCount gives 2.
     */
    public int getVideoChannelRecoPlayCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 184);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 184, this);
        }
        return videoChannelRecoPlayCount;
    }

    public int getVideoChannelRecoRefreshCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 182);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 182, this);
        }
        return videoChannelRecoRefreshCount;
    }

    /**
     * 0 in both passes.
     */
    public int getVideoPlayLogicStrategy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 217);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 217, this);
        }
        return videoPlayLogicStrategy;
    }

    /**
     * HostConfig method; the set init() seeds has two hosts, and a null field gives a new empty
     * set on each call.
     */
    @Override
    public Set<String> getWebpHosts() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 51);
        if (redirector != null) {
            return (Set) redirector.redirect((short) 51, this);
        }
        return webpHosts == null ? new HashSet<>() : webpHosts;
    }

    /**
     * init() stores "0"; filtered through nullToEmpty.
     */
    public String getWxArtUrlOpen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 87);
        if (redirector != null) {
            return (String) redirector.redirect((short) 87, this);
        }
        return StringUtil.nullToEmpty(WxArtUrlOpen);
    }

    /**
     * closeVoiceInput is assigned by neither pass, so this is false until setCloseVoiceInput(1).
     */
    public boolean isCloseVoiceInput() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 175);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 175, this);
        }
        return closeVoiceInput == 1;
    }

    /**
     * Opt-out rule shared with isCommentShareEnable and isSnapScreenEnable: null or empty by
     * StringUtil.isEmpty gives true, and otherwise only exactly "0" gives false. For example "2"
     * or "false" yields true.
     */
    public boolean isCommentDetailShareEnable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 159);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 159, this);
        }
        return StringUtil.isEmpty(commentDetailShareEnable) || !"0".equals(commentDetailShareEnable);
    }

    /**
     * Opt-in rule: only exactly "1" is true; the default "1" makes it true.
     */
    public boolean isCommentPushOpen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 186);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 186, this);
        }
        return "1".equals(commentPush);
    }

    /**
     * Same opt-out rule as isCommentDetailShareEnable; commentShareEnable is "1" by default.
     */
    public boolean isCommentShareEnable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20, this);
        }
        return StringUtil.isEmpty(commentShareEnable) || !"0".equals(commentShareEnable);
    }

    /**
     * Inverted flag: true unless commentUpNoNeedLogin is exactly "1", so the default null yields
     * true.
     */
    public boolean isCommentUpNeedLogin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 21);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 21, this);
        }
        return !"1".equals(commentUpNoNeedLogin);
    }

    /**
     * is_hot_module_user_package is null by default, so this is false until "1" is stored.
     */
    public boolean isHotModuleUserPackage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        return "1".equals(is_hot_module_user_package);
    }

    public boolean isMediaPushOpen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 193);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 193, this);
        }
        return "1".equals(mediaPush);
    }

    /**
     * notifyBarHotSwitch is assigned by neither pass, so this starts false.
     */
    public boolean isNotifyBarHotSwitchOn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 137);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 137, this);
        }
        return 1 == notifyBarHotSwitch;
    }

    /**
     * privilegeSwitch is 0 from the constructor, so this starts false.
     */
    public boolean isPrivilegeSwitchOpen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 153);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 153, this);
        }
        return 1 == privilegeSwitch;
    }

    /**
     * True for "1" or "2" (equalsIgnoreCase on digits matches only those exact strings);
     * isShowVideoBottomRedPacket accepts only "2". So "2" turns on both, "1" only this one, and
     * init()'s "0" neither.
     */
    public boolean isShowReadingBottomRedPacket() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 55);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 55, this);
        }
        return "1".equalsIgnoreCase(showBottomRedPacket) || "2".equalsIgnoreCase(showBottomRedPacket);
    }

    public boolean isShowVideoBottomRedPacket() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 56);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 56, this);
        }
        return "2".equalsIgnoreCase(showBottomRedPacket);
    }

    /**
     * Same opt-out rule as isCommentDetailShareEnable; snapScreenEnable is "1" by default.
     */
    public boolean isSnapScreenEnable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 19);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 19, this);
        }
        return StringUtil.isEmpty(snapScreenEnable) || !"0".equals(snapScreenEnable);
    }

    /**
     * True only for "1"; the default "0" keeps it false.
     */
    public boolean isTopicPushOpen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 192);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 192, this);
        }
        return "1".equals(topicPush);
    }

    /**
     * Setters here store the value with no validation; null is accepted and each getter's own
     * fallback decides what readers see, here the zeroIfEmpty filter.
     */
    public void setAdBlacklistVer(String adBlacklistVer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this, adBlacklistVer);
            return;
        }
        this.adBlacklistVer = adBlacklistVer;
    }

    public void setAllowCheckIgnoreBatteryOpt(int allowCheckIgnoreBatteryOpt) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 138);
        if (redirector != null) {
            redirector.redirect((short) 138, this, allowCheckIgnoreBatteryOpt);
            return;
        }
        this.allowCheckIgnoreBatteryOpt = allowCheckIgnoreBatteryOpt;
    }

    public void setAllowCheckSystemNotifySwitch(int allowCheckSystemNotifySwitch) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 133);
        if (redirector != null) {
            redirector.redirect((short) 133, this, allowCheckSystemNotifySwitch);
            return;
        }
        this.allowCheckSystemNotifySwitch = allowCheckSystemNotifySwitch;
    }

    /**
     * Forwards straight to NetConfig and keeps nothing on this object, so the value is not
     * serialized with it and no getter here returns it; setDnsServer, setDnsTimeOut,
     * setEnableBgpWhenStart, setEnableDnsJava, setEnableDualSimUseDirectIp, setEnableNetDetect,
     * setHttpsDomain, setIpv6Domain and setVariableDomainList follow the same pattern.
     */
    public void setBgpSwitcherValue(int value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 165);
        if (redirector != null) {
            redirector.redirect((short) 165, this, value);
            return;
        }
        NetConfig.setBgpSwitcherValue(value);
    }

    /**
     * null brings back the lazy empty map in getChannelInsertPos.
     */
    public void setChannelInsertPos(HashMap<String, Integer> channelInsertPos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 64);
        if (redirector != null) {
            redirector.redirect((short) 64, this, channelInsertPos);
            return;
        }
        this.channelInsertPos = channelInsertPos;
    }

    public void setCheckIgnoreBatteryOptIntervalDays(int checkIgnoreBatteryOptIntervalDays) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 140);
        if (redirector != null) {
            redirector.redirect((short) 140, this, checkIgnoreBatteryOptIntervalDays);
            return;
        }
        this.checkIgnoreBatteryOptIntervalDays = checkIgnoreBatteryOptIntervalDays;
    }

    public void setCheckNotifySwitchIntervalDays(int checkNotifySwitchIntervalDays) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 135);
        if (redirector != null) {
            redirector.redirect((short) 135, this, checkNotifySwitchIntervalDays);
            return;
        }
        this.checkNotifySwitchIntervalDays = checkNotifySwitchIntervalDays;
    }

    public void setClientOpenUrlVersion(String clientOpenUrlVersion) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 98);
        if (redirector != null) {
            redirector.redirect((short) 98, this, clientOpenUrlVersion);
            return;
        }
        this.clientOpenUrlVersion = clientOpenUrlVersion;
    }

    public void setCloseAllDownloadApkPortal(String closeAllDownloadApkPortal) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 101);
        if (redirector != null) {
            redirector.redirect((short) 101, this, closeAllDownloadApkPortal);
            return;
        }
        this.closeAllDownloadApkPortal = closeAllDownloadApkPortal;
    }

    public void setCloseAllPayPortal(String closeAllPayPortal) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 103);
        if (redirector != null) {
            redirector.redirect((short) 103, this, closeAllPayPortal);
            return;
        }
        this.closeAllPayPortal = closeAllPayPortal;
    }

    public void setCloseVoiceInput(int closeVoiceInput) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 176);
        if (redirector != null) {
            redirector.redirect((short) 176, this, closeVoiceInput);
            return;
        }
        this.closeVoiceInput = closeVoiceInput;
    }

    public void setCommentBucketId(String commentBucketId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 174);
        if (redirector != null) {
            redirector.redirect((short) 174, this, commentBucketId);
            return;
        }
        this.commentBucketId = commentBucketId;
    }

    public void setCommentPush(String commentPush) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 187);
        if (redirector != null) {
            redirector.redirect((short) 187, this, commentPush);
            return;
        }
        this.commentPush = commentPush;
    }

    /**
     * Passing null makes the next getCommonValues call create and store a new empty map.
     */
    public void setCommonValues(HashMap<String, String> commonValues) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 66);
        if (redirector != null) {
            redirector.redirect((short) 66, this, commonValues);
            return;
        }
        this.commonValues = commonValues;
    }

    /**
     * Under a redirector the float travels as a boxed value inside an Object[], unlike most
     * setters here, which pass the argument directly.
     */
    public void setCommon_config_ver(float common_config_ver) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 81);
        if (redirector != null) {
            redirector.redirect((short) 81, new Object[]{this, Float.valueOf(common_config_ver)});
            return;
        }
        this.common_config_ver = common_config_ver;
    }

    public void setDisableMobHtml(int disableMobHtml) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 146);
        if (redirector != null) {
            redirector.redirect((short) 146, this, disableMobHtml);
            return;
        }
        this.disableMobHtml = disableMobHtml;
    }

    public void setDisableMobTag(int disableMobTag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 144);
        if (redirector != null) {
            redirector.redirect((short) 144, this, disableMobTag);
            return;
        }
        this.disableMobTag = disableMobTag;
    }

    /**
     * Goes to NetConfig.setDnsServerList only; nothing is stored.
     */
    public void setDnsServer(List<String> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 164);
        if (redirector != null) {
            redirector.redirect((short) 164, this, list);
            return;
        }
        NetConfig.setDnsServerList(list);
    }

    /**
     * Goes to NetConfig.setDnsTimeout only; nothing is stored.
     */
    public void setDnsTimeOut(long timeout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 163);
        if (redirector != null) {
            redirector.redirect((short) 163, this, timeout);
            return;
        }
        NetConfig.setDnsTimeout(timeout);
    }

    public void setEnableBadger(String enableBadger) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 96);
        if (redirector != null) {
            redirector.redirect((short) 96, this, enableBadger);
            return;
        }
        this.enableBadger = enableBadger;
    }

    public void setEnableBgpWhenStart(int value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 171);
        if (redirector != null) {
            redirector.redirect((short) 171, this, value);
            return;
        }
        NetConfig.setEnableBgpWhenStart(value);
    }

    public void setEnableBlacklist(String enableBlacklist) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this, enableBlacklist);
            return;
        }
        this.enableBlacklist = enableBlacklist;
    }

    /**
     * The only setter that both stores and forwards: the field keeps the string for getEnableDNS,
     * then NetConfig.setEnableDns receives the same value.
     */
    public void setEnableDNS(String enableDNS) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, this, enableDNS);
            return;
        }
        this.enableDNS = enableDNS;
        NetConfig.setEnableDns(enableDNS);
    }

    /**
     * null or any string other than "1" makes enableDiffusion() false.
     */
    public void setEnableDiffusion(String enableDiffusion) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 212);
        if (redirector != null) {
            redirector.redirect((short) 212, this, enableDiffusion);
            return;
        }
        this.enableDiffusion = enableDiffusion;
    }

    public void setEnableDnsJava(int value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 162);
        if (redirector != null) {
            redirector.redirect((short) 162, this, value);
            return;
        }
        NetConfig.setDnsJavaEnabled(value);
    }

    public void setEnableDualSimUseDirectIp(int value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 172);
        if (redirector != null) {
            redirector.redirect((short) 172, this, value);
            return;
        }
        NetConfig.setEnableDualSimDirectIp(value);
    }

    public void setEnableHuaweiFoldPushDetect(int enableHuaweiFoldPushDetect) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 213);
        if (redirector != null) {
            redirector.redirect((short) 213, this, enableHuaweiFoldPushDetect);
            return;
        }
        this.enableHuaweiFoldPushDetect = enableHuaweiFoldPushDetect;
    }

    public void setEnableNetDetect(int value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 167);
        if (redirector != null) {
            redirector.redirect((short) 167, this, value);
            return;
        }
        NetConfig.setEnableNetDetect(value);
    }

    public void setEnablePrefetch(int enablePrefetch) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 170);
        if (redirector != null) {
            redirector.redirect((short) 170, this, enablePrefetch);
            return;
        }
        this.enablePrefetch = enablePrefetch;
    }

    public void setEnableReplugin(int enableReplugin) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 114);
        if (redirector != null) {
            redirector.redirect((short) 114, this, enableReplugin);
            return;
        }
        this.enableReplugin = enableReplugin;
    }

    public void setEnableSchemaList(String enableSchemaList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 100);
        if (redirector != null) {
            redirector.redirect((short) 100, this, enableSchemaList);
            return;
        }
        this.enableSchemaList = enableSchemaList;
    }

    public void setEnableSpecialMediaArticleType(int enableSpecialMediaArticleType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 158);
        if (redirector != null) {
            redirector.redirect((short) 158, this, enableSpecialMediaArticleType);
            return;
        }
        this.enableSpecialMediaArticleType = enableSpecialMediaArticleType;
    }

    public void setEnableVivoFoldPushDetect(int enableVivoFoldPushDetect) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 215);
        if (redirector != null) {
            redirector.redirect((short) 215, this, enableVivoFoldPushDetect);
            return;
        }
        this.enableVivoFoldPushDetect = enableVivoFoldPushDetect;
    }

    /**
     * null makes getFixJs hand out a new unstored map on every call.
     */
    public void setFixJs(HashMap<String, String> fixJs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 77);
        if (redirector != null) {
            redirector.redirect((short) 77, this, fixJs);
            return;
        }
        this.fixJs = fixJs;
    }

    public void setForbidAutoPlayChannelList(List<String> forbidAutoPlayChannelList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 203);
        if (redirector != null) {
            redirector.redirect((short) 203, this, forbidAutoPlayChannelList);
            return;
        }
        this.forbidAutoPlayChannelList = forbidAutoPlayChannelList;
    }

    public void setFullScreenVer(String fullScreenVer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this, fullScreenVer);
            return;
        }
        this.fullScreenVer = fullScreenVer;
    }

    /**
     * Writes the public field getMoreLikePercent; when redirected, the float is boxed into an
     * Object[] as in setCommon_config_ver.
     */
    public void setGetMoreLikePercent(float getMoreLikePercent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 209);
        if (redirector != null) {
            redirector.redirect((short) 209, new Object[]{this, Float.valueOf(getMoreLikePercent)});
            return;
        }
        this.getMoreLikePercent = getMoreLikePercent;
    }

    public void setHornIntervalLength(int hornIntervalLength) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, hornIntervalLength);
            return;
        }
        this.hornIntervalLength = hornIntervalLength;
    }

    public void setHotModuleTimeStyle(int hotModuleTimeStyle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 178);
        if (redirector != null) {
            redirector.redirect((short) 178, this, hotModuleTimeStyle);
            return;
        }
        this.hotModuleTimeStyle = hotModuleTimeStyle;
    }

    public void setHotSpotForbidAutoPlayList(List<String> hotSpotForbidAutoPlayList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 205);
        if (redirector != null) {
            redirector.redirect((short) 205, this, hotSpotForbidAutoPlayList);
            return;
        }
        this.hotSpotForbidAutoPlayList = hotSpotForbidAutoPlayList;
    }

    /**
     * Forwards the list to NetConfig.setSslMaskList; nothing is stored.
     */
    public void setHttpsDomain(List<String> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 179);
        if (redirector != null) {
            redirector.redirect((short) 179, this, list);
            return;
        }
        NetConfig.setSslMaskList(list);
    }

    /**
     * null makes getNonNullImagePlaceholderUrl return a new object on every call.
     */
    public void setImagePlaceholderUrl(ImagePlaceholderUrl imagePlaceholderUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 199);
        if (redirector != null) {
            redirector.redirect((short) 199, this, imagePlaceholderUrl);
            return;
        }
        this.imagePlaceholderUrl = imagePlaceholderUrl;
    }

    public void setImageTrackingHosts(Set<String> imageTrackingHosts) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 84);
        if (redirector != null) {
            redirector.redirect((short) 84, this, imageTrackingHosts);
            return;
        }
        this.imageTrackingHosts = imageTrackingHosts;
    }

    /**
     * Forwards the list to NetConfig.setIpv6FirstList; nothing is stored.
     */
    public void setIpv6Domain(List<String> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 180);
        if (redirector != null) {
            redirector.redirect((short) 180, this, list);
            return;
        }
        NetConfig.setIpv6FirstList(list);
    }

    public void setIsInBlackListForHardwareDec(int isInBlackListForHardwareDec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 125);
        if (redirector != null) {
            redirector.redirect((short) 125, this, isInBlackListForHardwareDec);
            return;
        }
        this.isInBlackListForHardwareDec = isInBlackListForHardwareDec;
    }

    public void setIsStickNotifyDefaultShowing(int isStickNotifyDefaultShowing) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 142);
        if (redirector != null) {
            redirector.redirect((short) 142, this, isStickNotifyDefaultShowing);
            return;
        }
        this.isStickNotifyDefaultShowing = isStickNotifyDefaultShowing;
    }

    public void setIsSuidChanged(int isSuidChanged) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 196);
        if (redirector != null) {
            redirector.redirect((short) 196, this, isSuidChanged);
            return;
        }
        this.isSuidChanged = isSuidChanged;
    }

    /**
     * Resets to 0, the value both passes assign.
     */
    public void setIsSuidChangedToDefaultValue() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 197);
        if (redirector != null) {
            redirector.redirect((short) 197, this);
            return;
        }
        isSuidChanged = 0;
    }

    public void setLiveTabAutoPlay(int liveTabAutoPlay) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 108);
        if (redirector != null) {
            redirector.redirect((short) 108, this, liveTabAutoPlay);
            return;
        }
        this.liveTabAutoPlay = liveTabAutoPlay;
    }

    /**
     * null is replaced by a new stored default on the next getLocalChannel call.
     */
    public void setLocalChannel(LocalChannelRecConfig localChannel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 148);
        if (redirector != null) {
            redirector.redirect((short) 148, this, localChannel);
            return;
        }
        this.localChannel = localChannel;
    }

    public void setMediaPush(String mediaPush) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 191);
        if (redirector != null) {
            redirector.redirect((short) 191, this, mediaPush);
            return;
        }
        this.mediaPush = mediaPush;
    }

    /**
     * null makes getMob_css store a new empty LinkedList on its next call.
     */
    public void setMob_css(List<MobCssItem> mob_css) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 150);
        if (redirector != null) {
            redirector.redirect((short) 150, this, mob_css);
            return;
        }
        this.mob_css = mob_css;
    }

    public void setMob_js(List<MobJsItem> mob_js) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 152);
        if (redirector != null) {
            redirector.redirect((short) 152, this, mob_js);
            return;
        }
        this.mob_js = mob_js;
    }

    public void setMonitorVideoDetailDataPreload(String videoDetailDataPreload) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 123);
        if (redirector != null) {
            redirector.redirect((short) 123, this, videoDetailDataPreload);
            return;
        }
        this.videoDetailDataPreload = videoDetailDataPreload;
    }

    public void setMonitorVideoPreload(String videoPreload) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 121);
        if (redirector != null) {
            redirector.redirect((short) 121, this, videoPreload);
            return;
        }
        this.videoPreload = videoPreload;
    }

    public void setMsgPromptType(String msgPromptType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 92);
        if (redirector != null) {
            redirector.redirect((short) 92, this, msgPromptType);
            return;
        }
        this.msgPromptType = msgPromptType;
    }

    /**
     * null makes getMsgUpdateInterval report "300"; "" is kept and returned as is.
     */
    public void setMsgUpdateInterval(String updateInterval) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 42);
        if (redirector != null) {
            redirector.redirect((short) 42, this, updateInterval);
            return;
        }
        this.updateInterval = updateInterval;
    }

    public void setNewDislikeOption(int newDislikeOption) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, newDislikeOption);
            return;
        }
        this.newDislikeOption = newDislikeOption;
    }

    /**
     * Stored, but getNewsFoldDisableTimes still returns -1 while AppEnv.isNewsFoldDisabled() is
     * true.
     */
    public void setNewsFoldDisableTimes(int newsFoldDisableTimes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, newsFoldDisableTimes);
            return;
        }
        this.newsFoldDisableTimes = newsFoldDisableTimes;
    }

    public void setNewsFoldNum(int newsFoldNum) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, newsFoldNum);
            return;
        }
        this.newsFoldNum = newsFoldNum;
    }

    public void setNewsMarkMsg(String newsMarkMsg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this, newsMarkMsg);
            return;
        }
        this.newsMarkMsg = newsMarkMsg;
    }

    public void setNewsTriggerFoldNum(int newsTriggerFoldNum) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, newsTriggerFoldNum);
            return;
        }
        this.newsTriggerFoldNum = newsTriggerFoldNum;
    }

    public void setNewsVersion(NewsVersion newsVersion) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, this, newsVersion);
            return;
        }
        this.newsVersion = newsVersion;
    }

    /**
     * Returns the stored value, which equals the argument; under a redirector the redirector's
     * Integer is returned instead.
     */
    public int setOpenAppWall(int swtich) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 115);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 115, this, swtich);
        }
        mOpenAppWall = swtich;
        return mOpenAppWall;
    }

    public void setOpenBigFlow(int openBigFlow) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 94);
        if (redirector != null) {
            redirector.redirect((short) 94, this, openBigFlow);
            return;
        }
        this.openBigFlow = openBigFlow;
    }

    /**
     * null makes getOpenMMA fall back to "1".
     */
    public void setOpenMMA(String openMMA) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 86);
        if (redirector != null) {
            redirector.redirect((short) 86, this, openMMA);
            return;
        }
        this.openMMA = openMMA;
    }

    public void setOpenSso(int openSso) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 44);
        if (redirector != null) {
            redirector.redirect((short) 44, this, openSso);
            return;
        }
        this.openSso = openSso;
    }

    public void setOpenTestUrl(int s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 118);
        if (redirector != null) {
            redirector.redirect((short) 118, this, s);
            return;
        }
        this.mOpenTestUrl = s;
    }

    public void setPatchVersion(String version) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 112);
        if (redirector != null) {
            redirector.redirect((short) 112, this, version);
            return;
        }
        this.patchVersion = version;
    }

    public void setPrivilegeH5Url(String privilegeH5Url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 156);
        if (redirector != null) {
            redirector.redirect((short) 156, this, privilegeH5Url);
            return;
        }
        this.privilegeH5Url = privilegeH5Url;
    }

    public void setPrivilegeSwitch(int privilegeSwitch) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 154);
        if (redirector != null) {
            redirector.redirect((short) 154, this, privilegeSwitch);
            return;
        }
        this.privilegeSwitch = privilegeSwitch;
    }

    public void setPullDownVer(String pullDownVer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, pullDownVer);
            return;
        }
        this.pullDownVer = pullDownVer;
    }

    /**
     * null makes getRefer return a new unstored empty set.
     */
    public void setRefer(Set<String> refer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 54);
        if (redirector != null) {
            redirector.redirect((short) 54, this, refer);
            return;
        }
        this.refer = refer;
    }

    public void setRemoteValues(HashMap<String, String> remoteValues) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 68);
        if (redirector != null) {
            redirector.redirect((short) 68, this, remoteValues);
            return;
        }
        this.remoteValues = remoteValues;
    }

    /**
     * null is kept and returned by getResDownloadConfig with no fallback.
     */
    public void setResDownloadConfig(ResDownloadConfig resDownloadConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 169);
        if (redirector != null) {
            redirector.redirect((short) 169, this, resDownloadConfig);
            return;
        }
        this.resDownloadConfig = resDownloadConfig;
    }

    /**
     * null makes getResVersion return -1.0f for every key and getRes_list hand out a new map per
     * call.
     */
    public void setRes_list(HashMap<String, Float> res_list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 79);
        if (redirector != null) {
            redirector.redirect((short) 79, this, res_list);
            return;
        }
        this.res_list = res_list;
    }

    public void setSchemeFromValues(HashMap<String, String> mFromValues) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 73);
        if (redirector != null) {
            redirector.redirect((short) 73, this, mFromValues);
            return;
        }
        this.schemeFromValues = mFromValues;
    }

    /**
     * null or empty is swapped for the single default tab on the next getSearchTabInfoList call.
     */
    public void setSearchTabInfoList(List<SearchTabInfo> searchTabInfoList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 75);
        if (redirector != null) {
            redirector.redirect((short) 75, this, searchTabInfoList);
            return;
        }
        this.searchTabInfoList = searchTabInfoList;
    }

    public void setSecretUrl(String secretUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, secretUrl);
            return;
        }
        this.secretUrl = secretUrl;
    }

    public void setServerTime(String serverTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, serverTime);
            return;
        }
        ServerTime = serverTime;
    }

    public void setSharpPHosts(Set<String> sharpPHosts) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 110);
        if (redirector != null) {
            redirector.redirect((short) 110, this, sharpPHosts);
            return;
        }
        this.sharpPHosts = sharpPHosts;
    }

    /**
     * null lets getShowBox return its dbResult argument, outside the debug override.
     */
    public void setShowBox(String showBox) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 58);
        if (redirector != null) {
            redirector.redirect((short) 58, this, showBox);
            return;
        }
        this.showBox = showBox;
    }

    public void setShowBoxTime(String showBoxTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 60);
        if (redirector != null) {
            redirector.redirect((short) 60, this, showBoxTime);
            return;
        }
        this.showBoxTime = showBoxTime;
    }

    public void setShowInvalidateDexDialog(int showInvalidateDexDialog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 131);
        if (redirector != null) {
            redirector.redirect((short) 131, this, showInvalidateDexDialog);
            return;
        }
        this.showInvalidateDexDialog = showInvalidateDexDialog;
    }

    public void setSingleVideoPageExperimentInsertMaxNumber(int singleVideoPageInsertMaxNumber) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 206);
        if (redirector != null) {
            redirector.redirect((short) 206, this, singleVideoPageInsertMaxNumber);
            return;
        }
        this.singleVideoPageInsertMaxNumber = singleVideoPageInsertMaxNumber;
    }

    /**
     * null makes getTicketUrl return a new unstored empty map.
     */
    public void setTicketUrl(HashMap<String, String> ticketUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 62);
        if (redirector != null) {
            redirector.redirect((short) 62, this, ticketUrl);
            return;
        }
        this.ticketUrl = ticketUrl;
    }

    /**
     * null makes getTopicConf create a bare TopicConf without the "0" popup flag that init() sets.
     */
    public void setTopicConf(TopicConf topicConf) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 40);
        if (redirector != null) {
            redirector.redirect((short) 40, this, topicConf);
            return;
        }
        this.topicConf = topicConf;
    }

    public void setTopicPush(String topicPush) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 189);
        if (redirector != null) {
            redirector.redirect((short) 189, this, topicPush);
            return;
        }
        this.topicPush = topicPush;
    }

    public void setUploadPicKNumInWifi(int uploadPicKNumInWifi) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 46);
        if (redirector != null) {
            redirector.redirect((short) 46, this, uploadPicKNumInWifi);
            return;
        }
        this.uploadPicKNumInWifi = uploadPicKNumInWifi;
    }

    public void setUploadPicSizeInWifi(int uploadPicSizeInWifi) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 48);
        if (redirector != null) {
            redirector.redirect((short) 48, this, uploadPicSizeInWifi);
            return;
        }
        this.uploadPicSizeInWifi = uploadPicSizeInWifi;
    }

    public void setUseAdSdk(String useAdSdk) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 50);
        if (redirector != null) {
            redirector.redirect((short) 50, this, useAdSdk);
            return;
        }
        this.useAdSdk = useAdSdk;
    }

    public void setUseHwStatic(String useHwStatic) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 119);
        if (redirector != null) {
            redirector.redirect((short) 119, this, useHwStatic);
            return;
        }
        this.useHwStatic = useHwStatic;
    }

    public void setUseVideoSdkAds(String useVideoSdkAds) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 90);
        if (redirector != null) {
            redirector.redirect((short) 90, this, useVideoSdkAds);
            return;
        }
        this.useVideoSdkAds = useVideoSdkAds;
    }

    public void setUsingPhoneMarketDownload(String usingPhoneMarketDownload) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 105);
        if (redirector != null) {
            redirector.redirect((short) 105, this, usingPhoneMarketDownload);
            return;
        }
        this.usingPhoneMarketDownload = usingPhoneMarketDownload;
    }

    public void setValidateDex(int validateDex) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 129);
        if (redirector != null) {
            redirector.redirect((short) 129, this, validateDex);
            return;
        }
        this.validateDex = validateDex;
    }

    /**
     * Forwards the list to NetConfig.setVariableDomainList; nothing is stored.
     */
    public void setVariableDomainList(List<String> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 166);
        if (redirector != null) {
            redirector.redirect((short) 166, this, list);
            return;
        }
        NetConfig.setVariableDomainList(list);
    }

    /**
     * null or "" makes getVersion report "0.0".
     */
    public void setVersion(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this, str);
            return;
        }
        this.version = str;
    }

    public void setVideoChannelRecoPlayCount(int videoChannelRecoPlayCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 183);
        if (redirector != null) {
            redirector.redirect((short) 183, this, videoChannelRecoPlayCount);
            return;
        }
        this.videoChannelRecoPlayCount = videoChannelRecoPlayCount;
    }

    public void setVideoChannelRecoRefreshCount(int videoChannelRecoRefreshCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 181);
        if (redirector != null) {
            redirector.redirect((short) 181, this, videoChannelRecoRefreshCount);
            return;
        }
        this.videoChannelRecoRefreshCount = videoChannelRecoRefreshCount;
    }

    /**
     * Writes the public field videoPlayButtonNewStyle, which the constructor starts at 0.
     */
    public void setVideoPlayButtonNewStyle(int videoPlayButtonNewStyle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 208);
        if (redirector != null) {
            redirector.redirect((short) 208, this, videoPlayButtonNewStyle);
            return;
        }
        this.videoPlayButtonNewStyle = videoPlayButtonNewStyle;
    }

    public void setVideoPlayLogicStrategy(int videoPlayLogicStrategy) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 218);
        if (redirector != null) {
            redirector.redirect((short) 218, this, videoPlayLogicStrategy);
            return;
        }
        this.videoPlayLogicStrategy = videoPlayLogicStrategy;
    }

    /**
     * null makes getWebpHosts return a new empty set on each call instead of the two seeded hosts.
     */
    public void setWebpHosts(Set<String> set) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 52);
        if (redirector != null) {
            redirector.redirect((short) 52, this, set);
            return;
        }
        this.webpHosts = set;
    }

    /**
     * Writes WxArtUrlOpen, which getWxArtUrlOpen passes through nullToEmpty.
     */
    public void setWxArtUrlOpen(String wxArtUrlOpen) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35220, (short) 88);
        if (redirector != null) {
            redirector.redirect((short) 88, this, wxArtUrlOpen);
            return;
        }
        this.WxArtUrlOpen = wxArtUrlOpen;
    }
}
