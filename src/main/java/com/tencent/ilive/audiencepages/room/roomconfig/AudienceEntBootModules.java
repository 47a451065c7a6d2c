/*
 * Builds the set of room modules for an audience live page: createModules registers player
 * modules, fills the module fields, applies portrait visibility and then registers overlay
 * modules. Every method first asks PatchRedirectCenter for a redirector keyed by 13669 and a
 * method-specific short index, and if one comes back the call is handed to it and the local body
 * is skipped. The fields are shared state: createModuleInstances and its two helper creators fill
 * them, and setLandscapeMode, the update helpers and the attach methods read them later.
 * onPlayStateChanged uses roomDataStore to decide whether header or chat modules get attached
 * after start-up, and replays show and resume callbacks to match the page's current flags.
 */
package com.tencent.ilive.audiencepages.room.roomconfig;

import android.view.ViewGroup;

import com.tencent.ilive.audiencepages.room.bizmodule.AVPlayerModule;
import com.tencent.ilive.audiencepages.room.bizmodule.AnchorStateModule;
import com.tencent.ilive.audiencepages.room.bizmodule.AudAnchorInfoModule;
import com.tencent.ilive.audiencepages.room.bizmodule.AudAvPanelModule;
import com.tencent.ilive.audiencepages.room.bizmodule.AudCastPanelModule;
import com.tencent.ilive.audiencepages.room.bizmodule.AudChatModule;
import com.tencent.ilive.audiencepages.room.bizmodule.AudChatRoomModule;
import com.tencent.ilive.audiencepages.room.bizmodule.AudChatRoomOptionModule;
import com.tencent.ilive.audiencepages.room.bizmodule.AudComponentHiderModule;
import com.tencent.ilive.audiencepages.room.bizmodule.AudFloatHeartModule;
import com.tencent.ilive.audiencepages.room.bizmodule.AudFollowGuideModule;
import com.tencent.ilive.audiencepages.room.bizmodule.AudFullFloatWindowModule;
import com.tencent.ilive.audiencepages.room.bizmodule.AudInputModule;
import com.tencent.ilive.audiencepages.room.bizmodule.AudLinkMicPKStateModule;
import com.tencent.ilive.audiencepages.room.bizmodule.AudLinkMicSmallWindowModule;
import com.tencent.ilive.audiencepages.room.bizmodule.AudLiveOverModule;
import com.tencent.ilive.audiencepages.room.bizmodule.AudLuxuryGiftModule;
import com.tencent.ilive.audiencepages.room.bizmodule.AudMiniCardModule;
import com.tencent.ilive.audiencepages.room.bizmodule.AudNetworkModule;
import com.tencent.ilive.audiencepages.room.bizmodule.AudOptMoreModule;
import com.tencent.ilive.audiencepages.room.bizmodule.AudPersonalMsgModule;
import com.tencent.ilive.audiencepages.room.bizmodule.AudRoomAdminModule;
import com.tencent.ilive.audiencepages.room.bizmodule.AudRoseLiveOverModule;
import com.tencent.ilive.audiencepages.room.bizmodule.AudSupervisionHistoryModule;
import com.tencent.ilive.audiencepages.room.bizmodule.AudSupervisionMenuModule;
import com.tencent.ilive.audiencepages.room.bizmodule.AudSupervisionModule;
import com.tencent.ilive.audiencepages.room.bizmodule.AudUiLoadModule;
import com.tencent.ilive.audiencepages.room.bizmodule.AudVideoStickNoticeModule;
import com.tencent.ilive.audiencepages.room.bizmodule.AudioFocusListenerModule;
import com.tencent.ilive.audiencepages.room.bizmodule.AuthModule;
import com.tencent.ilive.audiencepages.room.bizmodule.ClickHeartModule;
import com.tencent.ilive.audiencepages.room.bizmodule.EmotionBarrageModule;
import com.tencent.ilive.audiencepages.room.bizmodule.GiftPanelModule;
import com.tencent.ilive.audiencepages.room.bizmodule.HeartClickGuideModule;
import com.tencent.ilive.audiencepages.room.bizmodule.LandAudAnchorInfoModule;
import com.tencent.ilive.audiencepages.room.bizmodule.LandAudGiftPanelModule;
import com.tencent.ilive.audiencepages.room.bizmodule.LandAudInputModule;
import com.tencent.ilive.audiencepages.room.bizmodule.LandAudPopularityModule;
import com.tencent.ilive.audiencepages.room.bizmodule.LandComboGiftModule;
import com.tencent.ilive.audiencepages.room.bizmodule.LandscapeModule;
import com.tencent.ilive.audiencepages.room.bizmodule.LiveColumnEntranceModule;
import com.tencent.ilive.audiencepages.room.bizmodule.LiveCoverModule;
import com.tencent.ilive.audiencepages.room.bizmodule.NewsAudAnchorInfoModule;
import com.tencent.ilive.audiencepages.room.bizmodule.NewsQualityReportModule;
import com.tencent.ilive.audiencepages.room.bizmodule.OrderPlayModules;
import com.tencent.ilive.audiencepages.room.bizmodule.PlayerAccessoryModule;
import com.tencent.ilive.audiencepages.room.bizmodule.PlayerErrorRetryModule;
import com.tencent.ilive.audiencepages.room.bizmodule.PlayerMaskModule;
import com.tencent.ilive.audiencepages.room.bizmodule.RoomStateModule;
import com.tencent.ilive.audiencepages.room.bizmodule.RoseAudChangeVideoRateModule;
import com.tencent.ilive.audiencepages.room.bizmodule.WindowedPopularityModule;
import com.tencent.ilive.base.bizmodule.BizModuleHolder;
import com.tencent.ilive.base.model.NewsRoomInfoHelper;
import com.tencent.ilive.commonpages.room.basemodule.BasePendantModule;
import com.tencent.ilive.commonpages.room.basemodule.BaseSupervisionModule;
import com.tencent.ilive.commonpages.room.basemodule.ComboGiftModule;
import com.tencent.ilive.commonpages.room.basemodule.FloatNewsDetailModule;
import com.tencent.ilive.commonpages.room.basemodule.LiveBgImageModule;
import com.tencent.ilive.commonpages.room.basemodule.LiveColumnPendantModule;
import com.tencent.ilive.commonpages.room.basemodule.LiveProgramCalendarVerticalModule;
import com.tencent.ilive.commonpages.room.basemodule.MoreLiveModule;
import com.tencent.ilive.commonpages.room.basemodule.PicTextLiveCommonHeaderModule;
import com.tencent.ilive.commonpages.room.basemodule.PicTextLivePkHeaderModule;
import com.tencent.ilive.commonpages.room.basemodule.PlayerTouchEventModule;
import com.tencent.ilive.commonpages.room.basemodule.PopularityModule;
import com.tencent.ilive.commonpages.room.basemodule.ReportNotifyModule;
import com.tencent.ilive.commonpages.room.basemodule.RoomCloseBtnModule;
import com.tencent.ilive.commonpages.room.basemodule.RoomViewPagerModule;
import com.tencent.ilive.commonpages.room.basemodule.SoftKeyBoardAdjustModule;
import com.tencent.ilive.commonpages.room.basemodule.StatusPaddingModule;
import com.tencent.ilive.commonpages.room.basemodule.debugtools.RecordWatchedModule;
import com.tencent.ilive.pages.room.RoomStatusUtils;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.ilive.screenswipe.module.AudSoftAdjustModule;
import com.tencent.ilive.screenswipe.module.LandScapeSwipeModule;
import com.tencent.ilive.screenswipe.module.ScreenRestoreBtnModule;
import com.tencent.ilive.screenswipe.module.ScreenSwipeModule;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;

/**
 * Holds module references as public fields so the visibility and attach methods can reach the same
 * instances created during createModules; fields stay null until createModuleInstances runs.
 */
public class AudienceEntBootModules extends AudienceBaseBootModules {

    // 关注引导提示
    public AudFollowGuideModule followGuideModule;
    // 更多直播
    public MoreLiveModule moreLiveModule;
    //投诉提示
    public ReportNotifyModule reportNotifyModule;
    //画质上报
    public NewsQualityReportModule qualityReportModule;
    //状态栏占位
    public StatusPaddingModule statusPaddingModule;
    //播放器手势事件监听
    public PlayerTouchEventModule playerTouchEventModule;
    //窗口化热度
    public WindowedPopularityModule windowedPopularityModule;
    /**
     * Set in createModuleInstances and handed to setModuleVisible only through attachChatModules,
     * not through either branch of setLandscapeMode.
     */
    public RoseAudChangeVideoRateModule roseChangeVideoRateModule;
    //菜单弹窗
    public AudOptMoreModule optMoreModule;
    /**
     * 音频焦点监听
     */
    public AudioFocusListenerModule audioFocusListenerModule;
    /**
     * <p>
     * 主播个人信息展示区域
     */
    public AudAnchorInfoModule anchorInfoModule;
    /**
     * 监督
     */
    public BaseSupervisionModule baseSupervisionModule;
    /**
     * 飘心
     */
    public AudFloatHeartModule floatHeartModule;
    /**
     * 鉴权
     */
    public AuthModule authModule;
    /**
     * 点赞
     */
    public ClickHeartModule clickHeartModule;
    //长按点赞引导动画
    public HeartClickGuideModule heartClickGuideModule;
    /**
     * 消息管理助手引导,用户调整禁言
     */
    public AudRoomAdminModule roomAdminModule;
    /**
     * 举报历史消息面板
     */
    public AudSupervisionHistoryModule supervisionHistoryModule;
    /**
     * 消息管理面板
     */
    public AudSupervisionMenuModule supervisionMenuModule;
    /**
     * 徽章
     */
    public BasePendantModule basePendantModule;
    /**
     * 点对点消息
     */
    public AudPersonalMsgModule personalMsgModule;
    /**
     * 监督日志文案
     */
    public AudSupervisionModule supervisionModule;
    /**
     * 直播间头部标题栏
     */
    public PicTextLivePkHeaderModule pkHeaderModule;
    /**
     * Both header fields are created up front, but attachHeaderModules picks exactly one of them
     * per call, depending on whether the room is a playback.
     */
    public PicTextLiveCommonHeaderModule commonHeaderModule;

    /**
     * Filled by createSwipeModules and passed to setModuleVisible only from updateRestoreModules
     * when the flag is false.
     */
    public RoomCloseBtnModule roomCloseBtnModule;
    /**
     * Passed to setModuleVisible in the portrait branch of setLandscapeMode.
     */
    public AudChatRoomOptionModule chatRoomOptionModule;

    /**
     * Portrait combo gift module; the landscape counterpart is landComboGiftModule, and each is
     * touched only by its own branch of setLandscapeMode.
     */
    public ComboGiftModule comboGiftModule;

    /**
     * 横屏竖屏
     */
    public LandscapeModule landscapeModule;
    /**
     * Reached only through attachChatModules, so it is not part of the start-up visibility pass.
     */
    public AudComponentHiderModule componentHiderModule;
    /**
     * Unlike componentHiderModule, this one is handled during start-up, in the portrait branch of
     * setLandscapeMode.
     */
    public AudUiLoadModule uiLoadModule;

    // 屏幕滑动
    public ScreenSwipeModule screenSwipeModule;
    // 评论
    public AudChatModule chatModule;
    // 用户信息
    public AudMiniCardModule miniCardModule;
    // 评论框
    public AudInputModule inputModule;

    // 房间状态
    public RoomStateModule roomStateModule;
    /**
     * Filled by createSwipeModules together with the swipe, close button and landscape fields.
     */
    public ScreenRestoreBtnModule screenRestoreBtnModule;
    /**
     * Passed to setModuleVisible with true only in the landscape branch of setLandscapeMode.
     */
    public LandComboGiftModule landComboGiftModule;
    /**
     * This field and the two column fields below are reached only through attachChatModules.
     */
    public LiveProgramCalendarVerticalModule programCalendarModule;
    public LiveColumnPendantModule columnPendantModule;
    public LiveColumnEntranceModule columnEntranceModule;
    /**
     * Declared with the base type but assigned an AudSoftAdjustModule instance in
     * createModuleInstances.
     */
    public SoftKeyBoardAdjustModule softKeyBoardAdjustModule;
    /**
     * Filled by createPanelModules and handled in updatePanelModules alongside avPanelModule.
     */
    public AudVideoStickNoticeModule videoStickNoticeModule;
    public AudAvPanelModule avPanelModule;
    public EmotionBarrageModule emotionBarrageModule;
    /**
     * Passed to setModuleVisible in the portrait branch of setLandscapeMode.
     */
    public RoomViewPagerModule viewPagerModule;

    public AudienceEntBootModules() {
        // The constructor calls the redirector when present but does not return early, since there
        // is no further body to skip.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13669, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onCreateModuleEvent() {
        // With a redirector for index 5, neither the base setup nor the pending entry below takes
        // place.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13669, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The base setup runs first, then the module event is added to pending under
        // "live_module_event". Swapping these two lines changes which value the base setup can see
        // or overwrite.
        super.onCreateModuleEvent();
        roomEngine.pending.put("live_module_event", getModuleEvent());
    }

    /**
     * 创建滑动处理以及屏幕还原按钮
     */
    public void createSwipeModules() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13669, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Assigns fresh instances every call, so calling this again replaces the earlier
        // references in these four fields.
        screenSwipeModule = new ScreenSwipeModule();
        roomCloseBtnModule = new RoomCloseBtnModule();
        screenRestoreBtnModule = new ScreenRestoreBtnModule();
        // The field is declared as LandscapeModule but holds a LandScapeSwipeModule, so the
        // landscape branch of setLandscapeMode works on the swipe variant.
        landscapeModule = new LandScapeSwipeModule();
    }

    /**
     * 更新滑动处理及窗口还原提示 的显示和开启、关闭
     *
     * @param isLand 是否是横屏
     */
    public void updateRestoreModules(boolean isLand) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13669, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, isLand);
            return;
        }
        // Only the false case does work; for example setLandscapeMode(true) reaches here with
        // isLand true and no module is touched.
        if (!isLand) {
            setModuleVisible(roomCloseBtnModule, false);
            setModuleVisible(screenRestoreBtnModule, false);
            setModuleVisible(screenSwipeModule, false);
        }
    }

    /**
     * 创建音视频面板
     */
    public void createPanelModules() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13669, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // These two fields are read by updatePanelModules, so this must run before it or null
        // references get passed to setModuleVisible.
        avPanelModule = new AudAvPanelModule();
        videoStickNoticeModule = new AudVideoStickNoticeModule();
    }

    /**
     * 更新音视频面板
     *
     * @param isLand 是否是横屏
     */
    public void updatePanelModules(boolean isLand) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13669, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, isLand);
            return;
        }
        // Same shape as updateRestoreModules: a true flag makes no calls at all.
        if (!isLand) {
            setModuleVisible(avPanelModule, false);
            setModuleVisible(videoStickNoticeModule, false);
        }
    }

    @Override
    public void createModules() {
        // Order matters: step 2 fills the fields that step 3 reads, so calling setLandscapeMode
        // earlier would hand null fields to setModuleVisible; player modules are added via
        // addModule before any other module is created.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13669, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // 1.注册播放器模块
        registerPlayerModules();
        // 2.创建module实例
        createModuleInstances();
        // 3.横竖屏处理
        setLandscapeMode(false);
        // 4.注册浮层模块
        registerOverlayModules();

    }

    /**
     * Inflating with a null parent returns the layout's root view unattached, so the caller is
     * responsible for placing it in the hierarchy.
     */
    @Override
    public ViewGroup inflateRootView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13669, (short) 2);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 2, this);
        }
        return (ViewGroup) getLayoutInflater().inflate(com.tencent.ilive.audiencebase.R.layout.room_root_layout, null);
    }

    @Override
    public void registerOverlayModules() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13669, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // Overlay modules go through addOverlayModule instead of addModule, and are registered
        // last in createModules, after the portrait visibility pass.
        addOverlayModule(new AudLuxuryGiftModule());
        addOverlayModule(new AudLiveOverModule());
        // 观众主播状态监听
        addOverlayModule(new AnchorStateModule());
        // 网络监听
        addOverlayModule(new AudNetworkModule());
        addOverlayModule(new FloatNewsDetailModule());
    }


    @Override
    public ViewGroup inflateLiveView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13669, (short) 3);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 3, this);
        }
        // This layout comes from the live_base resources, while the root and audience layouts come
        // from audiencebase.
        return (ViewGroup) getLayoutInflater().inflate(com.tencent.ilive.live_base.R.layout.live_layout_pic_text_pk_pendant_ent, null);
    }

    @Override
    public ViewGroup inflateAudienceView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13669, (short) 4);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 4, this);
        }
        return (ViewGroup) getLayoutInflater().inflate(com.tencent.ilive.audiencebase.R.layout.audience_layout, null);
    }

    /**
     * Returns an R.id view id, not an R.layout resource, from live_base.
     */
    @Override
    public int getHeaderLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13669, (short) 18);
        if (redirector != null) {
            // The redirector's Object result is cast to Integer and auto-unboxed, so a redirector
            // here must return a non-null Integer or a NullPointerException follows.
            return (Integer) redirector.redirect((short) 18, this);
        }
        return com.tencent.ilive.live_base.R.id.live_layout_pk_header;
    }

    /**
     * Also returns a view id, from the same live_base resources as the header id.
     */
    @Override
    public int getContentLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13669, (short) 17);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 17, this);
        }
        return com.tencent.ilive.live_base.R.id.audience_layout_bottom;
    }

    /**
     * Without a redirector, callers receive null and must cope with the absence of a holder.
     */
    @Override
    public BizModuleHolder pageBizModuleHolder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13669, (short) 19);
        if (redirector != null) {
            return (BizModuleHolder) redirector.redirect((short) 19, this);
        }
        return null;
    }

    @Override
    public int getModuleType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13669, (short) 20);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 20, this);
        }
        // Fixed result unless redirected; like the other int getters it relies on unboxing the
        // redirect result.
        return 1;
    }

    /**
     * The existing note on AVPlayerModule says it is added first so the stream can be pre-pulled;
     * the rest are registered in the written order.
     */
    @Override
    public void registerPlayerModules() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13669, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // 可以先预拉流
        addModule(new AVPlayerModule());
        addModule(new AudFullFloatWindowModule());
        // 连麦PK状态
        addModule(new AudLinkMicPKStateModule());
        addModule(new AudChatRoomModule());
        addModule(new PlayerMaskModule());
        addModule(new LiveBgImageModule());
        addModule(new RecordWatchedModule());

        // 直播封面
        addModule(new LiveCoverModule());
        // 直播结束提示层
        addModule(new AudRoseLiveOverModule());
        addModule(new PlayerErrorRetryModule());
        addModule(new AudCastPanelModule());
        addModule(new OrderPlayModules());
        // The accessory module is registered before the modules it supplies, and it is kept in a
        // local because its list is read right after.
        PlayerAccessoryModule accessoryModule = new PlayerAccessoryModule();
        addModule(accessoryModule);

        // 注册播放器附属模块
        for (RoomBizModule module : accessoryModule.getAccessoryModules()) {
            addModule(module);
        }
    }

    /**
     * Fills the fields read by setLandscapeMode and the attach methods; it ends by calling
     * createSwipeModules and createPanelModules, so the swipe, close, restore, landscape, panel
     * and stick-notice fields are only set once this returns.
     */
    @Override
    public void createModuleInstances() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13669, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // 热度
        new PopularityModule();
        // 用户信息
        miniCardModule = new AudMiniCardModule();
        // 评论框
        inputModule = new AudInputModule();
        chatModule = new AudChatModule();
        // Kept in a field because the portrait branch of setLandscapeMode hands it to
        // setModuleVisible.
        comboGiftModule = new ComboGiftModule();
        //礼物面板
        new GiftPanelModule();
        //鉴权
        authModule = new AuthModule();
        //飘心
        floatHeartModule = new AudFloatHeartModule();
        //点赞组件
        clickHeartModule = new ClickHeartModule();

        //直播间头部标题栏
        pkHeaderModule = new PicTextLivePkHeaderModule();
        // Both headers are built here regardless of room type; attachHeaderModules later selects
        // one.
        commonHeaderModule = new PicTextLiveCommonHeaderModule();
        //长按点赞引导动画
        heartClickGuideModule = new HeartClickGuideModule();
        //消息管理组件
        roomAdminModule = new AudRoomAdminModule();
        //举报历史消息面板
        supervisionHistoryModule = new AudSupervisionHistoryModule();
        //消息管理面板
        supervisionMenuModule = new AudSupervisionMenuModule();
        //徽章
        basePendantModule = new BasePendantModule();
        //点对点消息
        personalMsgModule = new AudPersonalMsgModule();
        //监督日志文案
        supervisionModule = new AudSupervisionModule();
        // Both supervision modules are kept in fields and each is passed to setModuleVisible in
        // the portrait branch.
        baseSupervisionModule = new BaseSupervisionModule();
        //横屏主播信息
        new LandAudAnchorInfoModule();
        //礼物面板
        new LandAudGiftPanelModule();
        //聊天输入框
        new LandAudInputModule();
        //热度
        new LandAudPopularityModule();
        // Stored so the landscape branch of setLandscapeMode can reach it.
        landComboGiftModule = new LandComboGiftModule();
        new AudLinkMicSmallWindowModule();
        // Stored for attachChatModules, which is its only consumer in this class.
        roseChangeVideoRateModule = new RoseAudChangeVideoRateModule();
        // Stored for the portrait branch of setLandscapeMode, which lists it near the end.
        optMoreModule = new AudOptMoreModule();
        /**
         * 屏幕音频焦点监听
         */
        audioFocusListenerModule = new AudioFocusListenerModule();
        //主播信息
        anchorInfoModule = new NewsAudAnchorInfoModule();
        // 组件隐藏
        componentHiderModule = new AudComponentHiderModule();
        // UI加载
        uiLoadModule = new AudUiLoadModule();

        // 键盘管理
        softKeyBoardAdjustModule = new AudSoftAdjustModule();
        // 房间状态
        roomStateModule = new RoomStateModule();
        // 聊天室选项
        chatRoomOptionModule = new AudChatRoomOptionModule();
        // 更多直播
        moreLiveModule = new MoreLiveModule();

        // 关注引导提示
        followGuideModule = new AudFollowGuideModule();
        //投诉提示
        reportNotifyModule = new ReportNotifyModule();
        //房间ViewPager
        viewPagerModule = new RoomViewPagerModule();
        //画质上报
        qualityReportModule = new NewsQualityReportModule();
        //状态栏占位
        statusPaddingModule = new StatusPaddingModule();
        //播放器手势事件监听
        playerTouchEventModule = new PlayerTouchEventModule();
        //表情弹幕
        emotionBarrageModule = new EmotionBarrageModule();
        // 窗口化热度
        windowedPopularityModule = new WindowedPopularityModule();
        // 竖屏预约日历
        programCalendarModule = new LiveProgramCalendarVerticalModule();
        // 专栏吊饰
        columnPendantModule = new LiveColumnPendantModule();
        //专栏入口
        columnEntranceModule = new LiveColumnEntranceModule();
        /**
         * 屏幕滑动处理以及屏幕还原按钮
         */
        createSwipeModules();
        // 音视频面板
        createPanelModules();
    }

    @Override
    public void setLandscapeMode(boolean isLand) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13669, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, isLand);
            return;
        }

        // The landscape branch passes true for four modules; the portrait branch passes false for
        // twenty-six, and reportNotifyModule and qualityReportModule appear in both with opposite
        // flags.
        if (isLand) {
            setModuleVisible(landscapeModule, true);
            setModuleVisible(landComboGiftModule, true);
            setModuleVisible(reportNotifyModule, true);
            setModuleVisible(qualityReportModule, true);
        } else {
            setModuleVisible(uiLoadModule, false);
            setModuleVisible(miniCardModule, false);
            setModuleVisible(comboGiftModule, false);
            setModuleVisible(authModule, false);
            setModuleVisible(heartClickGuideModule, false);
            setModuleVisible(roomAdminModule, false);
            setModuleVisible(supervisionHistoryModule, false);
            setModuleVisible(supervisionMenuModule, false);
            setModuleVisible(personalMsgModule, false);
            setModuleVisible(supervisionModule, false);
            setModuleVisible(baseSupervisionModule, false);
            setModuleVisible(audioFocusListenerModule, false);
            setModuleVisible(anchorInfoModule, false);
            setModuleVisible(softKeyBoardAdjustModule, false);
            setModuleVisible(roomStateModule, false);
            setModuleVisible(clickHeartModule, false);
            setModuleVisible(chatRoomOptionModule, false);
            setModuleVisible(moreLiveModule, false);
            setModuleVisible(followGuideModule, false);
            setModuleVisible(reportNotifyModule, false);
            setModuleVisible(viewPagerModule, false);
            setModuleVisible(qualityReportModule, false);
            setModuleVisible(statusPaddingModule, false);
            setModuleVisible(playerTouchEventModule, false);
            setModuleVisible(optMoreModule, false);
            setModuleVisible(windowedPopularityModule, false);
        }
        // Both helpers receive the same flag and act only on false; so setLandscapeMode(false)
        // from createModules makes 26 plus 3 plus 2, or 31, setModuleVisible calls in all.
        updateRestoreModules(isLand);
        updatePanelModules(isLand);

    }

    @Override
    public void onPlayStateChanged(boolean isPlaying) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13669, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, isPlaying);
            return;
        }
        // The base handling runs first on every call, including when roomDataStore is still null
        // below.
        super.onPlayStateChanged(isPlaying);
        // Before roomDataStore is available nothing beyond the base handling happens, so no
        // modules are attached yet.
        if (roomDataStore == null) {
            return;
        }
        // The recorded check wins: a recorded room attaches header modules and never reaches the
        // chat branch, even when the pre-live and started conditions would hold.
        if (RoomStatusUtils.isRoomRecorded(roomDataStore)) {
            // 视频回放
            attachHeaderModules();
        } else if (NewsRoomInfoHelper.isPreLive(roomDataStore.getNewsRoomInfo()) && RoomStatusUtils.isRoomLiveStarted(roomDataStore)) {
            attachChatModules();

        }
    }

    /**
     * 挂载header区域包含的模块
     */
    public final void attachHeaderModules() {
        // Declared final, so subclasses cannot override it, though the redirect at the top still
        // applies.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13669, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        //模块tmp容器
        ArrayList<RoomBizModule> tempList = new ArrayList<>();

        // Example: a recorded room that is a playback gets pkHeaderModule; a recorded room that is
        // not a playback gets commonHeaderModule.
        if (RoomStatusUtils.isRoomPlayback(roomDataStore)) {
            // 回放头部
            tempList.add(pkHeaderModule);
        } else {
            tempList.add(commonHeaderModule);
        }

        // For each module, setModuleVisible is called with false, then onShow and onResume are
        // invoked only when the page's userVisible and resumed flags are already set, so a
        // late-attached module gets the callbacks it would have missed.
        for (RoomBizModule module : tempList) {
            setModuleVisible(module, false);
            if (userVisible) {
                module.onShow(true);
            }
            if (resumed) {
                module.onResume();
            }
        }
    }

    /**
     * 挂载中部的聊天组件
     */
    public final void attachChatModules() {
        // Like attachHeaderModules, this is final and runs again on each qualifying play state
        // change, repeating the visibility call and callbacks for every listed module.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13669, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        //模块tmp容器
        ArrayList<RoomBizModule> tempList = new ArrayList<>();
        // Ten modules are collected here in a fixed order, which is the order in which they
        // receive the visibility call and any lifecycle callbacks.
        tempList.add(inputModule);
        tempList.add(chatModule);
        tempList.add(floatHeartModule);
        tempList.add(roseChangeVideoRateModule);
        tempList.add(componentHiderModule);
        tempList.add(basePendantModule);
        tempList.add(emotionBarrageModule);
        tempList.add(programCalendarModule);
        tempList.add(columnPendantModule);
        tempList.add(columnEntranceModule);
        // Same replay as in attachHeaderModules: onShow(true) when userVisible is set and onResume
        // when resumed is set, after each module's setModuleVisible call.
        for (RoomBizModule module : tempList) {
            setModuleVisible(module, false);
            if (userVisible) {
                module.onShow(true);
            }
            if (resumed) {
                module.onResume();
            }
        }
    }
}
