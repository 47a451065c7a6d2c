/*
 * Holds one splash ad order: its creative, tracking, download and landing-page data, plus runtime
 * flags that are never saved. It implements SplashOrder so the splash service can ask it for
 * resources, priority, frequency limits and effective time ranges. Most of these answers come from
 * the order's own fields, some from helpers in TadUtil and config singletons. Android IPC goes
 * through writeToParcel and the Parcel constructor, which must read fields in the same order they
 * are written. clone() takes a shallow copy and then deepCopy rebuilds the lists and nested
 * objects it knows about, so changing those in the copy leaves the source alone.
 */
package com.tencent.ams.splash.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.ams.adcore.data.AdShareInfo;
import com.tencent.ams.adcore.data.SpaParams;
import com.tencent.ams.adcore.data.ImageListAnimation;
import com.tencent.ams.adcore.gesture.ActionBtnInfo;
import com.tencent.ams.fusion.service.splash.data.InteractiveResourceInfo;
import com.tencent.ams.fusion.service.splash.data.JoinAdResourceInfo;
import com.tencent.ams.fusion.service.splash.model.SplashOrder;
import com.tencent.ams.fusion.service.splash.preload.resource.PreloadResource;
import com.tencent.ams.splash.cache.AdStatStore;
import com.tencent.ams.splash.fodder.TadFodderItem;
import com.tencent.ams.splash.fusion.FusionSplashAdUtils;
import com.tencent.ams.splash.http.RealTimeResourceLoader;
import com.tencent.ams.splash.manager.TadManager;
import com.tencent.ams.splash.report.VideoReportItem;
import com.tencent.ams.splash.service.AppTadConfig;
import com.tencent.ams.splash.service.SplashConfig;
import com.tencent.ams.splash.utility.TadParam;
import com.tencent.ams.splash.utility.TadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 开屏广告数据
 */
public class TadOrder extends TadPojo implements Cloneable, SplashOrder {

    /**
     * Fixed identity for Java serialization; changing it makes previously serialized orders fail
     * to deserialize.
     */
    private static final long serialVersionUID = -1178440929417172058L;

    /**
     * Returned by getOrderType for every order that TadUtil.isRotOrderType1 rejects;
     * ORDER_TYPE_CPD is returned for the rest.
     */
    public static final int ORDER_TYPE_CPM = 0;

    public static final int ORDER_TYPE_CPD = 1;

    public static final int CONTRACT_INTERACTIVE_CLICK = 2;

    /**
     * 合约可滑动视频
     */
    public static final int CONTRACT_INTERACTIVE_SLIDE = 3;

    /**
     * 合约双分类banner点击
     */
    public static final int CONTRACT_TWO_LINE_BANNER_CLICK = 6;

    /**
     * Declared as a creator of TadPojo but always builds TadOrder, so a parcel written by
     * TadOrder.writeToParcel must be read through this creator and not the base type's.
     */
    public static final Parcelable.Creator<TadPojo> CREATOR = new Parcelable.Creator<TadPojo>() {

        @Override
        public TadPojo createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads super's fields first and then this
            // class's fields in write order.
            return new TadOrder(source);
        }

        @Override
        public TadPojo[] newArray(int size) {
            // A TadOrder[] is a TadPojo[] through array covariance, so this satisfies the declared
            // return type.
            return new TadOrder[size];
        }
    };

    /**
     * 素材标记
     */
    public String soid;

    /**
     * 是否使用新的图片，默认不使用
     */
    public boolean useSafeInterface;

    /**
     * 监测链接
     */
    public String monitorUrl;

    /**
     * 开始时间
     */
    public String beginDate;

    /**
     * 结束时间
     */
    public String endDate;

    /**
     * 静态图 url
     */
    public String resourceUrl0;

    /**
     * Yeahlink 快投广告对应 packageurl
     */
    @Deprecated
    public String sharpPUrl;

    /**
     * 视频 url
     */
    public String resourceUrl1;

    /**
     * 跳转链接
     */
    public String url;

    /**
     * 文案1
     */
    public String title;

    /**
     * 文案2
     */
    public String navTitle;

    /**
     * 前导语
     */
    public String guideTitle;

    /**
     * 文案3
     */
    public String abstractStr;

    /**
     * 小程序分享的名字
     */
    public String shareTitle;

    public String text;

    /**
     * video thumb
     */
    public String icon;

    public String thumbnails;

    public String playVid;

    /**
     * 记录 dsp 的名字
     */
    public String dspName;

    /**
     * 记录视频的 vid，用于上报
     */
    public String videoVid;

    /**
     * 为档期开屏上报提供的数据
     */
    public String pingData;

    /**
     * 为档期开屏点击提供的数据
     */
    public String clickData;

    /**
     * 静态图和视频开屏
     */
    public int subType;

    /**
     * 广告视频的宽、高
     */
    public int fodderWidth;
    public int fodderHeight;

    /**
     * 跳转类型：是刊例还是 wx 扫一扫
     */
    public int openSchemeType;

    public int timelife;

    public int h5TimeLife;

    /**
     * 是否允许全屏触发跳转，默认不允许
     */
    public int fullScreenClick;

    /**
     * 控制声音开关，默认为0:不开启,开启则穿透控制,1:穿透，2:开启声音，3:关闭声音
     */
    public int volume;

    /**
     * Unlike most booleans here, this one goes into the parcel as an int; the constructor reads it
     * back with readInt, and the two must stay matched.
     */
    public boolean soundOn;

    /**
     * 打开方式：
     * 0：默认方式打开(网页正常打开)
     * 1：打开应用市场下载类型（跳转专用视频落地页）
     */
    public int openUrlType;

    /**
     * 视频播放超时时间设置
     */
    public int videoTimeLife;

    /**
     * 判断是否是减保开屏，0：非减保开屏，1：减保开屏
     */
    public int splashMargin;

    /**
     * 每个mix文件PV限制
     */
    public int pvLimit = -1;

    /**
     * fcs传入的抽样参数
     */
    public int pvFcs = -1;

    /**
     * Stamped with the current time by the no-arg constructor, but restored from the parcel by the
     * Parcel constructor, so an order sent across processes keeps its original creation time.
     */
    public long createTime;

    /**
     * 广告主名称
     */
    public String advertiserName;

    /**
     * 广告主 icon
     */
    public String advertiserLogo;

    /**
     * 参与样式实验时，用于客户端作为上报参数的字段，判断是否隐藏商标标识
     */
    public boolean hideSplashLogo;

    /**
     * Returned unchanged by getPriceMode and shown by describe and toString.
     */
    public int priceMode;

    /**
     * 与 MMA 上报相关
     */
    public ArrayList<String> mmaExpApiList;

    public ArrayList<String> mmaExpSdkList;

    public ArrayList<String> mmaClkApiList;

    public ArrayList<String> mmaClkSdkList;

    public int openAppStatus;

    private int clickOpenApp;

    private int showOpenApp;

    public boolean offlineStopFlag;

    /**
     * adIcon
     */
    public String adIcon;

    /**
     * logo 区域的高度
     */
    public int logoHeight;

    /**
     * 视频原图
     */
    public String canvasHorizontalUrl;

    /**
     * 视频原图
     */
    public String canvasVerticalUrl;

    /**
     * 是否隐藏跳过
     */
    public boolean hideSplashSkip;

    /**
     * 是否隐藏详情页
     */
    public boolean hideComplaint;

    /**
     * deepCopy replaces this with a new AdShareInfo built from logo, title, subtitle and url, so
     * only those four values carry over into a clone.
     */
    public AdShareInfo shareInfo;

    /**
     * 额外上报所需的参数
     */
    public String appParams;

    /**
     * 额外上报所需的信息
     */
    public HashMap<String, String> appInfo;

    /**
     * 是否显示 banner 提示区域
     */
    public boolean showBanner;

    /**
     * 广告触发的时间戳
     */
    public long aidTs;

    /**
     * 透传字段
     */
    public String amsTraceId;

    /**
     * 最新的 viewReportUrl
     */
    public String viewReportUrl;

    /**
     * 落地页按钮类型
     */
    public int actType;

    /**
     * 调用应用市场链接
     */
    public String downloadReportUrl;

    /**
     * 下载包的信息
     */
    public String pkgName;
    public int pkgSize;
    public int pkgVersion;
    public String pkgLogo;
    public String pkgNameCh;
    public String pkgUrl;
    public boolean autoInstall = true;
    public String pkgAppId;
    public String pkgEditorIntro;
    public boolean isGdtDownload;

    /**
     * 扩展验证的上报链接
     */
    public String extraReportUrl;

    /**
     * mma 效果上报链接
     */
    public String effectReportUrl;

    /**
     * videoPlayReport，指导版本中没有渲染成功时进行上报
     */
    public String playReportUrl;

    /**
     * 视频sdk 上报参数
     */
    public ArrayList<VideoReportItem> specReportList;

    /**
     * adContext, 视频sdk上报用
     */
    public String adContext;

    /**
     * 广告主的 aid，用户视频sdk上报
     */
    public String advertiserId;

    public String canvasData;

    /**
     * FollowUIcon的url
     */
    public String followUIcon;

    /**
     * videoLastFrameUrl的url
     */
    public String videoLastFrameImg;

    public int followUIconTimelife;

    /**
     * 防误点弹窗
     */
    public int avoidDialog;

    /**
     * 是不是合约的广告
     */
    public boolean isContract;

    /**
     * 透传字段
     */
    public String traceId;

    /**
     * 一闪参数
     */
    public OneShotInfo oneShotInfo;

    public HippyLandingPageInfo hippyLandingPageInfo;

    /**
     * 多拼落地页信息
     */
    public MosaicLandingPageInfo mosaicLandingPageInfo;

    /**
     * 微信拓展信息
     */
    public String wechatExtInfo;

    /**
     * 卡片id
     */
    public String convViewId;

    /**
     * 交互类型
     */
    public int interactiveStyle;

    /**
     * 点击跳转服务端动态跳转按钮
     */
    public ActionBtnInfo actionBtnInfo;

    /**
     * 广告视频信息
     */
    public TadVideoInfo videoInfo;

    /**
     * 唤醒确认弹窗
     */
    public boolean enableShowReconfirmDialog;

    /**
     * 应用市场信息
     */
    public MarketInfo marketInfo;

    /**
     * 快应用信息
     */
    public QuickAppInfo quickAppInfo;

    public String originalData;

    public DynamicTemplateInfo dynamicTemplateInfo;

    /**
     * sdtfrom
     */
    public String sdtfrom;

    /**
     * 跳转能力
     */
    public JumpAbility mJumpAbility;

    /**
     * 合约点击id
     */
    public String clickId;

    /**
     * sdt动态承载发起跳转的url
     */
    public String destUrl;

    /**
     * 合约广告点击是否等待异步上报，默认不等待
     */
    public boolean enableAsyncClick;

    /**
     * 降级标记
     */
    public transient boolean isDowngraded;

    /**
     * The transient fields from here on are left out of Java serialization and are also never
     * written to the parcel, so a copy received over IPC has them at their defaults.
     */
    public transient boolean enableUseRealtimeOrder;

    /**
     * Volatile so a value set on one thread is seen by readers on another; isGlobalOptimalOrder
     * returns it directly.
     */
    public transient volatile boolean isRealTimeMaterialOrder;

    /**
     * 实时素材需要使用本地播放开屏，判断属性，不需要缓存
     */
    public transient boolean isFirstPlaySplash;

    /**
     * Volatile like the realtime flag above, for the same cross-thread visibility.
     */
    public transient volatile int realTimeImageType;

    /**
     * 是否是H265格式
     */
    public transient boolean isVideoFileH265;

    /**
     * 统计点击次数，区分是否是第一次
     */
    public transient int clickCount = 1;

    /**
     * Transient runtime state, reset to 0 in any copy built from a parcel.
     */
    public transient int realPlayType;

    /**
     * videoplay version for js
     */
    public transient String jsBundleVersion;

    public transient int actCode;

    public transient String requestId;

    public transient boolean isForbidShakeStyle = false;

    /**
     * Source of the empty, low-priority and effective-time answers; with it null, isLowPriority is
     * false and getEffectTimes relies only on effectTimeArrayList.
     */
    public transient RotInfo rotInfo;

    /**
     * Filled lazily by getEffectTimes from rotInfo on first use; once non-null it is never
     * refreshed from rotInfo again.
     */
    public transient List<String> effectTimeArrayList;

    /**
     * Starts at 11 and is read and written through getTriggerMethod and setTriggerMethod; volatile
     * so updates are visible across threads.
     */
    @TadParam.TriggerMethod
    private transient volatile int mTriggerMethod = 11;

    /**
     * Starts at 3; volatile, read through getReturnType and changed through setReturnType.
     */
    private transient volatile int mReturnType = 3;

    /**
     * Starts at 0 and is changed only through setAdvertisementForm.
     */
    @TadParam.AdvertisementForm
    private transient volatile int mAdvertisementForm;

    //合约安全降级轮播item信息
    public List<RotateItemInfo> rotateItems = new ArrayList<>();

    public String uxinfo;

    /** The name of the app the order opens. */
    public String openAppName;

    /** Gestures are enabled unless the order's gesture item says false. */
    public boolean enableGesture = true;

    /**
     * The last value in the parcel layout; any new parcelled field must be added after it in both
     * writeToParcel and the Parcel constructor.
     */
    public SpaParams spaParams;

    /**
     * Builds an empty order and records the moment of creation; all other fields keep their
     * declared defaults, such as pvLimit and pvFcs at -1 and autoInstall and enableGesture at
     * true.
     */
    public TadOrder() {
        createTime = System.currentTimeMillis();
    }

    /**
     * 特别处理深复制
     */
    private void deepCopy(TadOrder tadOrder) {
        // Overwrites this order's reference fields with fresh copies taken from tadOrder, and is
        // meant to run on the result of super.clone(). A null source field makes the target null.
        // Fields it does not touch, such as appInfo, rotateItems, videoInfo or actionBtnInfo, keep
        // whatever super.clone() left in them.
        if (tadOrder.shareInfo == null) {
            shareInfo = null;
        } else {
            shareInfo = new AdShareInfo(tadOrder.shareInfo.getLogo(),
                    tadOrder.shareInfo.getTitle(),
                    tadOrder.shareInfo.getSubtitle(),
                    tadOrder.shareInfo.getUrl());
        }
        if (tadOrder.mmaExpApiList == null) {
            mmaExpApiList = null;
        } else {
            // Each list gets a new ArrayList holding the same string elements, so adding or
            // removing entries in the clone does not affect the source.
            mmaExpApiList = new ArrayList<>();
            mmaExpApiList.addAll(tadOrder.mmaExpApiList);
        }

        if (tadOrder.mmaExpSdkList == null) {
            mmaExpSdkList = null;
        } else {
            mmaExpSdkList = new ArrayList<>();
            mmaExpSdkList.addAll(tadOrder.mmaExpSdkList);
        }

        if (tadOrder.mmaClkApiList == null) {
            mmaClkApiList = null;
        } else {
            mmaClkApiList = new ArrayList<>();
            mmaClkApiList.addAll(tadOrder.mmaClkApiList);
        }

        if (tadOrder.mmaClkSdkList == null) {
            mmaClkSdkList = null;
        } else {
            mmaClkSdkList = new ArrayList<>();
            mmaClkSdkList.addAll(tadOrder.mmaClkSdkList);
        }

        if (tadOrder.specReportList == null) {
            specReportList = null;
        } else {
            // Null entries are dropped, so the copy can be shorter than the source; only pro, type
            // and url are carried into each new VideoReportItem.
            specReportList = new ArrayList<>();
            for (VideoReportItem reportItem : tadOrder.specReportList) {
                if (reportItem == null) {
                    continue;
                }

                VideoReportItem copyItem = new VideoReportItem();
                copyItem.pro = reportItem.pro;
                copyItem.type = reportItem.type;
                copyItem.url = reportItem.url;

                specReportList.add(copyItem);
            }
        }

        if (tadOrder.oneShotInfo == null) {
            oneShotInfo = null;
        } else {
            // A new nested object is always created and filled from the source, so the two orders
            // never share one.
            oneShotInfo = new OneShotInfo();
            // Nested info objects follow the same pattern: a fresh instance filled by its own
            // deepCopy method.
            oneShotInfo.deepCopy(tadOrder.oneShotInfo);
        }
        if (tadOrder.hippyLandingPageInfo == null) {
            hippyLandingPageInfo = null;
        } else {
            hippyLandingPageInfo = new HippyLandingPageInfo();
            hippyLandingPageInfo.deepCopy(tadOrder.hippyLandingPageInfo);
        }

        if (tadOrder.mosaicLandingPageInfo == null) {
            mosaicLandingPageInfo = null;
        } else {
            mosaicLandingPageInfo = new MosaicLandingPageInfo();
            mosaicLandingPageInfo.deepCopy(tadOrder.mosaicLandingPageInfo);
        }

        if (tadOrder.marketInfo == null) {
            marketInfo = null;
        } else {
            marketInfo = new MarketInfo();
            marketInfo.deepCopy(tadOrder.marketInfo);
        }

        if (tadOrder.quickAppInfo == null) {
            quickAppInfo = null;
        } else {
            quickAppInfo = new QuickAppInfo();
            // QuickAppInfo exposes its copy method under the name deppCopy, and that is what is
            // called here.
            quickAppInfo.deppCopy(tadOrder.quickAppInfo);
        }

        // Only a non-null source replaces the field, so when the source has none the field keeps
        // the value it already had.
        if (tadOrder.imageListAnimation != null) {
            imageListAnimation = new ImageListAnimation(tadOrder.imageListAnimation);
        }

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first and the Parcel constructor reads it first with super(in).
        // Every write below must match the read at the same position, or all later fields will be
        // misread.
        super.writeToParcel(dest, flags);
        dest.writeString(soid);
        dest.writeByte((byte) (useSafeInterface ? 1 : 0));
        dest.writeString(monitorUrl);
        dest.writeString(beginDate);
        dest.writeString(endDate);
        dest.writeString(resourceUrl0);
        dest.writeString(sharpPUrl);
        dest.writeString(resourceUrl1);
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(navTitle);
        dest.writeString(guideTitle);
        dest.writeString(abstractStr);
        dest.writeString(shareTitle);
        dest.writeString(text);
        dest.writeString(icon);
        dest.writeString(thumbnails);
        dest.writeString(playVid);
        dest.writeString(dspName);
        dest.writeString(videoVid);
        dest.writeString(pingData);
        dest.writeString(clickData);
        dest.writeInt(subType);
        dest.writeInt(fodderWidth);
        dest.writeInt(fodderHeight);
        dest.writeInt(openSchemeType);
        dest.writeInt(timelife);
        dest.writeInt(h5TimeLife);
        dest.writeInt(fullScreenClick);
        dest.writeInt(volume);
        dest.writeInt(soundOn ? 1 : 0);
        dest.writeInt(openUrlType);
        dest.writeInt(videoTimeLife);
        dest.writeInt(splashMargin);
        dest.writeInt(pvLimit);
        dest.writeInt(pvFcs);
        dest.writeLong(createTime);
        dest.writeString(advertiserName);
        dest.writeString(advertiserLogo);

        // Booleans are mostly written as single bytes and read back with readByte() != 0.
        dest.writeByte((byte) (hideSplashLogo ? 1 : 0));
        dest.writeInt(priceMode);
        // Android's writeStringList writes a marker for null, and createStringArrayList gives null
        // back, so a null list survives the round trip.
        dest.writeStringList(mmaExpApiList);
        dest.writeStringList(mmaExpSdkList);
        dest.writeStringList(mmaClkApiList);
        dest.writeStringList(mmaClkSdkList);
        dest.writeInt(openAppStatus);
        dest.writeByte((byte) (offlineStopFlag ? 1 : 0));
        dest.writeString(adIcon);
        dest.writeInt(logoHeight);
        dest.writeString(canvasHorizontalUrl);
        dest.writeString(canvasVerticalUrl);
        dest.writeByte((byte) (hideSplashSkip ? 1 : 0));
        dest.writeByte((byte) (hideComplaint ? 1 : 0));
        // writeParcelable writes a null marker for a null object, and readParcelable then returns
        // null, so absent nested objects stay absent.
        dest.writeParcelable(shareInfo, flags);
        dest.writeString(appParams);
        // The map is written with writeMap and read back with readHashMap using the config's class
        // loader.
        dest.writeMap(appInfo);
        dest.writeByte((byte) (showBanner ? 1 : 0));
        dest.writeLong(aidTs);
        dest.writeString(amsTraceId);
        dest.writeString(viewReportUrl);
        dest.writeInt(actType);
        dest.writeString(downloadReportUrl);
        dest.writeString(pkgName);
        dest.writeInt(pkgSize);
        dest.writeInt(pkgVersion);
        dest.writeString(pkgLogo);
        dest.writeString(pkgNameCh);
        dest.writeString(pkgUrl);
        dest.writeByte((byte) (autoInstall ? 1 : 0));
        dest.writeString(pkgAppId);
        dest.writeString(pkgEditorIntro);
        dest.writeByte((byte) (isGdtDownload ? 1 : 0));
        dest.writeString(extraReportUrl);
        dest.writeString(effectReportUrl);
        dest.writeString(playReportUrl);
        dest.writeString(adContext);
        dest.writeString(advertiserId);
        dest.writeString(canvasData);
        dest.writeString(followUIcon);
        dest.writeString(videoLastFrameImg);
        dest.writeInt(followUIconTimelife);
        dest.writeInt(avoidDialog);
        // isContract goes in as an int and is read back as in.readInt() == 1.
        dest.writeInt(isContract ? 1 : 0);

        dest.writeString(traceId);
        dest.writeParcelable(oneShotInfo, flags);
        dest.writeParcelable(hippyLandingPageInfo, flags);
        dest.writeParcelable(mosaicLandingPageInfo, flags);
        dest.writeString(wechatExtInfo);
        dest.writeString(convViewId);
        dest.writeInt(interactiveStyle);
        dest.writeParcelable(actionBtnInfo, flags);
        dest.writeParcelable(videoInfo, flags);
        dest.writeByte((byte) (enableShowReconfirmDialog ? 1 : 0));
        dest.writeParcelable(marketInfo, flags);
        dest.writeParcelable(quickAppInfo, flags);
        dest.writeString(originalData);
        dest.writeParcelable(dynamicTemplateInfo, flags);
        dest.writeString(sdtfrom);
        dest.writeParcelable(mJumpAbility, flags);
        dest.writeString(clickId);
        dest.writeString(destUrl);
        dest.writeInt(enableAsyncClick ? 1 : 0);
        // rotateItems is written as a typed list; the constructor reads it back with
        // RotateItemInfo.CREATOR into the list created by the field initializer.
        dest.writeTypedList(rotateItems);
        dest.writeString(uxinfo);
        dest.writeString(openAppName);
        dest.writeByte((byte) (enableGesture ? 1 : 0));
        dest.writeParcelable(spaParams, flags);
    }

    /**
     * Stores the package name into openAppPackage; nothing else in this class reads that field.
     */
    public void setOpenAppPackage(String openAppPackage) {
        this.openAppPackage = openAppPackage;
    }

    public void setOpenAppName(String openAppName) {
        this.openAppName = openAppName;
    }

    /**
     * Field initializers run after super(in) and before this body, so rotateItems is already an
     * empty list when readTypedList fills it. Defaults such as pvLimit = -1 are overwritten by the
     * values read here.
     */
    public TadOrder(Parcel in) {
        super(in);
        soid = in.readString();
        useSafeInterface = in.readByte() != 0;
        monitorUrl = in.readString();
        beginDate = in.readString();
        endDate = in.readString();
        resourceUrl0 = in.readString();
        sharpPUrl = in.readString();
        resourceUrl1 = in.readString();
        url = in.readString();
        title = in.readString();
        navTitle = in.readString();
        guideTitle = in.readString();
        abstractStr = in.readString();
        shareTitle = in.readString();
        text = in.readString();
        icon = in.readString();
        thumbnails = in.readString();
        playVid = in.readString();
        dspName = in.readString();
        videoVid = in.readString();
        pingData = in.readString();
        clickData = in.readString();
        subType = in.readInt();
        fodderWidth = in.readInt();
        fodderHeight = in.readInt();
        openSchemeType = in.readInt();
        timelife = in.readInt();
        h5TimeLife = in.readInt();
        fullScreenClick = in.readInt();
        volume = in.readInt();
        soundOn = in.readInt() != 0;
        openUrlType = in.readInt();
        videoTimeLife = in.readInt();
        splashMargin = in.readInt();
        pvLimit = in.readInt();
        pvFcs = in.readInt();
        createTime = in.readLong();
        advertiserName = in.readString();
        advertiserLogo = in.readString();

        hideSplashLogo = in.readByte() != 0;
        priceMode = in.readInt();
        mmaExpApiList = in.createStringArrayList();
        mmaExpSdkList = in.createStringArrayList();
        mmaClkApiList = in.createStringArrayList();
        mmaClkSdkList = in.createStringArrayList();
        openAppStatus = in.readInt();
        offlineStopFlag = in.readByte() != 0;
        adIcon = in.readString();
        logoHeight = in.readInt();
        canvasHorizontalUrl = in.readString();
        canvasVerticalUrl = in.readString();
        hideSplashSkip = in.readByte() != 0;
        hideComplaint = in.readByte() != 0;
        // Nested parcelables and the map are read with the class loader from
        // AppTadConfig.resolveClassLoader so their concrete classes can be found when
        // unparcelling.
        shareInfo = in.readParcelable(AppTadConfig.getInstance().resolveClassLoader());
        appParams = in.readString();
        appInfo = in.readHashMap(AppTadConfig.getInstance().resolveClassLoader());
        showBanner = in.readByte() != 0;
        aidTs = in.readLong();
        amsTraceId = in.readString();
        viewReportUrl = in.readString();
        actType = in.readInt();
        downloadReportUrl = in.readString();
        pkgName = in.readString();
        pkgSize = in.readInt();
        pkgVersion = in.readInt();
        pkgLogo = in.readString();
        pkgNameCh = in.readString();
        pkgUrl = in.readString();
        autoInstall = in.readByte() != 0;
        pkgAppId = in.readString();
        pkgEditorIntro = in.readString();
        isGdtDownload = in.readByte() != 0;
        extraReportUrl = in.readString();
        effectReportUrl = in.readString();
        playReportUrl = in.readString();
        adContext = in.readString();
        advertiserId = in.readString();
        canvasData = in.readString();
        followUIcon = in.readString();
        videoLastFrameImg = in.readString();
        followUIconTimelife = in.readInt();
        avoidDialog = in.readInt();
        // The int == 1 test matches how writeToParcel stores isContract.
        isContract = in.readInt() == 1;

        traceId = in.readString();
        oneShotInfo = in.readParcelable(AppTadConfig.getInstance().resolveClassLoader());
        hippyLandingPageInfo =
                in.readParcelable(AppTadConfig.getInstance().resolveClassLoader());
        mosaicLandingPageInfo =
                in.readParcelable(AppTadConfig.getInstance().resolveClassLoader());
        wechatExtInfo = in.readString();
        convViewId = in.readString();
        interactiveStyle = in.readInt();
        actionBtnInfo = in.readParcelable(AppTadConfig.getInstance().resolveClassLoader());
        videoInfo = in.readParcelable(AppTadConfig.getInstance().resolveClassLoader());
        enableShowReconfirmDialog = in.readByte() != 0;
        marketInfo = in.readParcelable(AppTadConfig.getInstance().resolveClassLoader());
        quickAppInfo = in.readParcelable(AppTadConfig.getInstance().resolveClassLoader());
        originalData = in.readString();
        dynamicTemplateInfo =
                in.readParcelable(AppTadConfig.getInstance().resolveClassLoader());
        sdtfrom = in.readString();
        mJumpAbility = in.readParcelable(AppTadConfig.getInstance().resolveClassLoader());
        clickId = in.readString();
        destUrl = in.readString();
        enableAsyncClick = in.readInt() == 1;
        // readTypedList appends into the existing list, which is the empty one from the field
        // initializer.
        in.readTypedList(rotateItems, RotateItemInfo.CREATOR);
        uxinfo = in.readString();
        openAppName = in.readString();
        enableGesture = in.readByte() != 0;
        spaParams = in.readParcelable(AppTadConfig.getInstance().resolveClassLoader());

    }

    /**
     * 仅用于打印广告数据
     */
    public String describe() {

        // Builds a compact labelled log line; video fields are added only for a particular loid
        // value, and the rest follow in fixed order.
        StringBuilder sb = new StringBuilder();

        sb.append("oid: ").append(oid).append(",");
        sb.append("priceMode: ").append(priceMode).append(",");
        sb.append("cid: ").append(cid).append(",");
        sb.append("channel: ").append(channel).append(",");
        sb.append("index: ").append(index).append(",");
        sb.append("loid: ").append(loid).append(",");
        sb.append("serverData: ").append(serverData).append(",");
        sb.append("pvLimit: ").append(pvLimit).append(",");
        sb.append("pvFcs: ").append(pvFcs).append(",");
        sb.append("seq: ").append(seq).append(",");

        // Only orders whose loid is 0 get volume, playVid and videoTimeLife in the description.
        if (loid == 0) {
            sb.append("volume: ").append(volume).append(",");
            sb.append("playVid: ").append(playVid).append(",");
            sb.append("videoTimeLife: ").append(videoTimeLife).append(",");
        }

        sb.append("loadId: ").append(loadId).append(",");
        sb.append("requestId: ").append(requestId).append(",");
        sb.append("advertiserName: ").append(advertiserName).append(",");
        sb.append("advertiserLogo: ").append(advertiserLogo).append(",");
        sb.append("subType: ").append(subType).append(",");
        sb.append("loc: ").append(loc).append(",");
        sb.append("splashMargin: ").append(splashMargin).append(",");
        sb.append("adIcon: ").append(adIcon).append(",");
        sb.append("logoHeight: ").append(logoHeight);
        sb.append(",");
        sb.append("rotInfo: ").append(rotInfo).append(",");
        sb.append("traceId").append(traceId).append(",");
        sb.append("wechatExtInfo: ").append(wechatExtInfo).append(",");
        sb.append("convViewId:").append(convViewId);

        return sb.toString();
    }

    @Override
    public String toString() {
        // Produces an unlabelled comma-joined dump after the base class's string. Fields appear by
        // position only, so reordering them changes how any reader of this output lines them up;
        // transient state and most report URLs are not included.
        return super.toString() + ","
                + soid + ","
                + useSafeInterface + ","
                + monitorUrl + ","
                + beginDate + ","
                + endDate + ","
                + resourceUrl0 + ","
                + sharpPUrl + ","
                + resourceUrl1 + ","
                + url + ","
                + title + ","
                + navTitle + ","
                + guideTitle + ","
                + abstractStr + ","
                + shareTitle + ","
                + text + ","
                + icon + ","
                + thumbnails + ","
                + playVid + ","
                + dspName + ","
                + videoVid + ","
                + pingData + ","
                + clickData + ","
                + subType + ","
                + fodderWidth + ","
                + fodderHeight + ","
                + openSchemeType + ","
                + timelife + ","
                + h5TimeLife + ","
                + fullScreenClick + ","
                + volume + ","
                + openUrlType + ","
                + videoTimeLife + ","
                + splashMargin + ","
                + pvLimit + ","
                + pvFcs + ","
                + createTime + ","
                + advertiserName + ","
                + advertiserLogo + ","
                + hideSplashLogo + ","
                + priceMode + ","
                + adIcon + ","
                + logoHeight + ","
                + hideSplashSkip + ","
                + hideComplaint + ","
                + miniProgramUsername + ","
                + miniProgramPath;
    }

    /**
     * 开屏所需资源是否准备，实时素材需要检查实时广告素材加载的结果
     */
    @Override
    public boolean isResourceReady() {
        // Readiness is decided entirely by FusionSplashAdUtils.isOrderResourcesReady, which
        // receives this order.
        return FusionSplashAdUtils.isOrderResourcesReady(this);
    }

    /**
     * 非实时开屏所有的订单，图片和视频资源
     */
    public List<PreloadResource> getImgUrls() {
        return null;
    }

    /**
     * 实时开屏所有的订单，唯一最优订单图片资源
     */
    @Override
    public List<PreloadResource> getImgUrlsForRealtime() {
        // Builds the image list the realtime path should preload. Either it takes every group
        // image from the loader, or it falls back to the single resourceUrl0.
        List<PreloadResource> urlList = new ArrayList<>();
        // Same condition as needDownloadAllSrcInRealtime, so the full list is used exactly when
        // that method reports true.
        if (TadUtil.isCny16Or17(this) && SplashConfig.getInstance().isEnableDownloadRealtimeOlympic24ResList()) {
            // If safetyCreativeElements or its groupList is missing, the branch is skipped and the
            // resourceUrl0 fallback below applies.
            if (safetyCreativeElements != null && safetyCreativeElements.groupList != null) {
                List<RealTimeResourceLoader.ResUrl> imageList = RealTimeResourceLoader.getOlympicImageList(this);
                if (imageList != null && imageList.size() != 0) {
                    for (RealTimeResourceLoader.ResUrl resUrl : imageList) {
                        if (resUrl == null) {
                            continue;
                        }
                        // Images are tagged with type 1 and the creative elements' encryptionType;
                        // null ResUrl entries are skipped.
                        urlList.add(new PreloadResource(resUrl.url, null, 1,
                                safetyCreativeElements.encryptionType));
                    }
                    return urlList;
                }
                // An empty or null loader result returns null here, not an empty list, and the
                // resourceUrl0 fallback is not tried.
                return null;
            }
        }
        // An empty resourceUrl0 leaves the returned list empty but non-null.
        if (!TextUtils.isEmpty(resourceUrl0)) {
            urlList.add(new PreloadResource(resourceUrl0,
                    null,
                    1));
        }
        return urlList;
    }

    /**
     * 非实时开屏订单，视频资源
     */
    public List<PreloadResource> getVideoUrls() {
        return null;
    }

    /**
     * 实时开屏订单，唯一最优订单视频资源
     */
    @Override
    public List<PreloadResource> getVideoUrlsForRealtime() {
        // Mirrors getImgUrlsForRealtime for video: group video fodders when the same condition
        // holds, otherwise playVid alone.
        List<PreloadResource> urlList = new ArrayList<>();
        if (TadUtil.isCny16Or17(this) && SplashConfig.getInstance().isEnableDownloadRealtimeOlympic24ResList()) {
            if (safetyCreativeElements != null && safetyCreativeElements.groupList != null) {
                ArrayList<TadFodderItem> videoList = RealTimeResourceLoader.getGroupVideoFodders(this);
                if (videoList != null && videoList.size() != 0) {
                    for (TadFodderItem resUrl : videoList) {
                        if (resUrl == null) {
                            continue;
                        }
                        // Videos are tagged with type 2, where images above use 1.
                        urlList.add(new PreloadResource(resUrl.url, null, 2,
                                safetyCreativeElements.encryptionType));
                    }
                    return urlList;
                }
                // As with images, an empty fodder list returns null without falling back to
                // playVid.
                return null;
            }
        }
        // A non-empty playVid is used as the video URL, which matches what getVideoUrl returns.
        if (!TextUtils.isEmpty(playVid)) {
            urlList.add(new PreloadResource(playVid,
                    null,
                    2));
        }
        return urlList;
    }

    /**
     * 所有订单，蛋图、蛋图视频、关注点击、关注视频资源
     */
    @Override
    public List<PreloadResource> getEggZipUrls() {
        return null;
    }

    @Override
    public List<PreloadResource> getEggVideoUrls() {
        return null;
    }

    @Override
    public List<PreloadResource> getFollowUIconUrls() {
        return null;
    }

    @Override
    public List<PreloadResource> getFollowUVideoUrls() {
        return null;
    }

    @Override
    public List<PreloadResource> getClickButtonImgUrls() {
        return null;
    }

    @Override
    public String getUoid() {
        // getUoid and getCl both return oid.
        return oid;
    }

    @Override
    public String getCl() {
        return oid;
    }

    @Override
    public int getResourceType() {
        // Maps subType to a resource type: 0 gives 1, 1 gives 2, 2 gives 3, and any other value
        // gives 0.
        if (subType == 0) {
            return 1;
        } else if (subType == 1) {
            return 2;
        } else if (subType == 2) {
            return 3;
        } else {
            return 0;
        }
    }

    @Override
    public long getRTDownloadTimeThreshold() {
        // Subtracts the extra left time from the left time, e.g. a left time of 500 with an extra
        // of 200 gives a threshold of 300.
        return RealTimeSplashConfig.getInstance().getLeftTime() -
                RealTimeSplashConfig.getInstance().getExtraLeftTime();
    }

    @Override
    public long getResDownloadTimeOut() {
        return RealTimeSplashConfig.getInstance().getRealTimeMaterialTimeout();
    }

    @Override
    public int getPvLimit() {
        // A limit of 0 or less, including the default -1, returns Integer.MIN_VALUE, so the result
        // can be told apart from a real remaining count.
        if (pvLimit <= 0) {
            return Integer.MIN_VALUE;
        }
        // The number of times this oid has already been shown, as recorded by AdStatStore.
        int showTimes = AdStatStore.getInstance().getShowTimes(oid);
        if (pvFcs > 0) {
            // A positive pvFcs is also taken off: pvLimit 10, pvFcs 3 and 4 shows give 3; with
            // pvFcs 0 or less the same order gives 10 - 4 = 6. The result can be negative.
            return pvLimit - pvFcs - showTimes;
        } else {
            return pvLimit - showTimes;
        }
    }

    @Override
    public int getPriceMode() {
        return priceMode;
    }

    @Override
    public boolean isOfflineStop() {
        return offlineStopFlag;
    }

    public String getServerData() {
        return serverData;
    }

    @Override
    public List<Pair<Integer, Integer>> getEffectTimes() {
        // Lazy fill: once a non-null list is cached it wins over any later change to rotInfo,
        // while a null result is retried on the next call.
        if (effectTimeArrayList == null && rotInfo != null) {
            effectTimeArrayList = rotInfo.getEffectTimes();
        }

        // A missing or empty source list returns null; a list whose entries all fail to parse
        // returns an empty list instead.
        if (effectTimeArrayList == null || effectTimeArrayList.size() <= 0) {
            return null;
        }

        List<Pair<Integer, Integer>> effectList = new ArrayList<Pair<Integer, Integer>>();

        for (String effectTime : effectTimeArrayList) {
            if (TextUtils.isEmpty(effectTime)) {
                continue;
            }

            // Each entry must be "start-end". A leading minus creates an extra piece, e.g.
            // "-5-100" splits into three parts and is skipped.
            String[] times = effectTime.split("-");

            if (times == null || times.length != 2) {
                continue;
            }

            // These defaults only apply if parsing fails, and in that case the entry is skipped
            // anyway.
            int start = 0;
            int end = 1440;

            try {
                start = Integer.valueOf(times[0]);
                end = Integer.valueOf(times[1]);

                // Parsed values are clamped: "480-1500" becomes (480, 1440) and a negative start
                // becomes 0. Start is not checked against end.
                start = start >= 0 ? start : 0;
                end = end > 1440 ? 1440 : end;
            } catch (Exception e) {
                continue;
            }

            Pair<Integer, Integer> item = new Pair<Integer, Integer>(start, end);

            effectList.add(item);
        }

        return effectList;
    }

    public String getExposureUrl() {
        return viewReportUrl;
    }

    @Override
    public String getImgUrl() {
        // TadUtil.isCny16Or17 orders take their image from TadUtil.getCnyImageUrl; all others use
        // resourceUrl0.
        if (TadUtil.isCny16Or17(this)) {
            return TadUtil.getCnyImageUrl(this);
        }
        return resourceUrl0;
    }

    @Override
    public String getTraceId() {
        return traceId;
    }

    @Override
    public InteractiveResourceInfo getInteractiveResourceInfo() {
        return null;
    }

    @Override
    public JoinAdResourceInfo getJoinAdResourceInfoForPreload() {
        return null;
    }

    @Override
    public JoinAdResourceInfo getJoinAdResourceInfoForRealtime() {
        return null;
    }

    @Override
    public int getOrderType() {
        // The result is one of the two ORDER_TYPE constants, chosen by TadUtil.isRotOrderType1.
        if (TadUtil.isRotOrderType1(this)) {
            return ORDER_TYPE_CPD;
        } else {
            return ORDER_TYPE_CPM;
        }
    }

    @Override
    public int getBrandType() {
        // The follow-icon check runs first, so an order that has a follow icon and is also a
        // one-shot splash reports 4, not 1; neither gives 0.
        if (TadUtil.hasFollowIcon(this)) {
            return 4;
        }

        if (TadUtil.isOneShotSplash(this)) {
            return 1;
        }
        return 0;
    }

    @Override
    public SplashOrder replaceUrlIfNeeded(SplashOrder order) {
        // Returns the given order unchanged; no URL is rewritten.
        return order;
    }

    @Override
    public boolean isEmpty() {
        // Empty if TadUtil.isOid0Or56 holds for the order or TadUtil.isEmptyOrder55 holds for its
        // rotInfo.
        return TadUtil.isOid0Or56(this) || TadUtil.isEmptyOrder55(rotInfo);
    }

    @Override
    public boolean isLowPriority() {

        // Priority comes only from rotInfo; an order without rotInfo is never low priority.
        if (rotInfo != null) {
            return rotInfo.isLowPriority();
        }

        return false;
    }

    @Override
    public String getVideoUrl() {
        return playVid;
    }

    /**
     * Fetches the preview rotation info of the "effect" loc item from TadManager and checks
     * whether it points at this order.
     */
    public boolean isPreviewOrder() {
        RotInfo previewInfo = null;
        TadLocItem locItem = TadManager.getInstance().getLocItem("effect");
        if (locItem != null) {
            previewInfo = locItem.getPreviewRotInfo();
        }

        // Compares against the uoid field of this order; a missing loc item, preview info or
        // preview uoid gives false.
        if (previewInfo != null
                && previewInfo.getUoid() != null
                && previewInfo.getUoid().equals(uoid)) {
            return true;
        }

        return false;
    }

    @Override
    public boolean isGlobalOptimalOrder() {
        // Global-optimal status is simply the realtime material flag.
        return isRealTimeMaterialOrder;
    }

    @Override
    public boolean isRealtimeFirstPlayOrder() {
        return isFirstPlaySplash;
    }

    @Override
    public boolean needDownloadAllSrcInRealtime() {
        // Both the TadUtil check and the SplashConfig switch must hold; the realtime image and
        // video methods use the same test to choose their full lists.
        return TadUtil.isCny16Or17(this) &&
                SplashConfig.getInstance().isEnableDownloadRealtimeOlympic24ResList();
    }

    public String getCid() {
        return cid;
    }

    public int getReturnType() {
        return mReturnType;
    }

    /**
     * mReturnType is volatile, so this write is visible to other threads without further locking.
     */
    public void setReturnType(int return_type) {
        this.mReturnType = return_type;
    }

    @TadParam.TriggerMethod
    public int getTriggerMethod() {
        return mTriggerMethod;
    }

    /**
     * Writes the volatile trigger method; the annotation limits callers to TadParam.TriggerMethod
     * values.
     */
    public void setTriggerMethod(@TadParam.TriggerMethod int trigger_method) {
        this.mTriggerMethod = trigger_method;
    }

    @TadParam.AdvertisementForm
    public int getAdvertisementForm() {
        return mAdvertisementForm;
    }

    /**
     * 设置广告形式
     *
     * @param advertisement_form 广告形式
     */
    public void setAdvertisementForm(@TadParam.AdvertisementForm int advertisement_form) {
        // Writes the volatile form field read by getAdvertisementForm.
        this.mAdvertisementForm = advertisement_form;
    }

    public String getAdInfo() {
        // Returns originalData as the ad info.
        return originalData;
    }

    /**
     * Copies the order and then deep-copies the references that deepCopy handles, so the clone's
     * lists and nested info objects are separate from the source's.
     */
    @Override
    public TadOrder clone() {
        TadOrder orderClone;
        try {
            orderClone = (TadOrder) super.clone();
            // deepCopy runs on the clone with this as the source, replacing the shared references
            // that super.clone() left in place.
            orderClone.deepCopy(this);
        } catch (CloneNotSupportedException e) {
            // If cloning is refused, a blank order with a new createTime is returned instead of a
            // copy, so callers cannot assume any field matches the source.
            orderClone = new TadOrder();
        }
        return orderClone;
    }

    /**
     * 获取模板版本号
     */
    public String getModuleVersion() {
        // The three template getters return null when the order has no dynamicTemplateInfo.
        if (dynamicTemplateInfo != null) {
            return dynamicTemplateInfo.moduleVersion;
        }
        return null;
    }

    /**
     * 获取模板id
     */
    public String getModuleId() {
        if (dynamicTemplateInfo != null) {
            return dynamicTemplateInfo.moduleId;
        }
        return null;
    }

    /**
     * 获取模板id
     */
    public String getTemplateId() {
        if (dynamicTemplateInfo != null) {
            return dynamicTemplateInfo.templateId;
        }
        return null;
    }

    /**
     * 获取跳转能力
     *
     * @return 返回跳转能力，如果没有则返回null
     */
    public JumpAbility getJumpAbility() {
        return mJumpAbility;
    }

    /**
     * 设置跳转能力
     *
     * @param mJumpAbility 跳转能力
     */
    public void setJumpAbility(JumpAbility mJumpAbility) {
        // Replaces the jump ability, which is then included in the parcel by writeToParcel.
        this.mJumpAbility = mJumpAbility;
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning the parcel holds no file descriptors.
        return 0;
    }
}
