/*
 * Builds one LiveConfig from host app settings and fills its service factory. Each service
 * interface gets a builder and a scope, Live, User or Room. It then maps component builders and
 * audience fragments to page types. The config goes next to two optional host services and last to
 * LiveSdk.init, so every field and registration must be set before that final call. Some objects
 * are shared by several registrations: hostProxy feeds both the ProxyHost entry and the player
 * builder service, one player adapter serves three interfaces, and one login builder serves two.
 */
package com.tencent.news.live.common

import android.app.Application
import com.tencent.falco.base.libapi.activitylife.ActivityTracker
import com.tencent.falco.base.libapi.apm.ApmTracker
import com.tencent.falco.base.libapi.crash.CrashReporter
import com.tencent.falco.base.libapi.downloader.DownLoaderInterface
import com.tencent.falco.base.libapi.hostproxy.ProxyHost
import com.tencent.falco.base.libapi.http.HttpInterface
import com.tencent.falco.base.libapi.log.LogInterface
import com.tencent.falco.base.libapi.login.LoginServiceInterface
import com.tencent.falco.base.libapi.qqsdk.QqSdk
import com.tencent.falco.base.libapi.toast.ToastService
import com.tencent.falco.base.libapi.weibosdk.WeiboSdk
import com.tencent.falco.base.libapi.wns.WnsApi
import com.tencent.falco.base.libapi.wxsdk.WxSdk
import com.tencent.ilive.LiveConfig
import com.tencent.ilive.LiveSdk
import com.tencent.ilive.base.component.ComponentBuilderRegistry
import com.tencent.ilive.base.page.PageFactory
import com.tencent.ilive.base.page.PageType
import com.tencent.ilive.audiencepages.room.AudienceRoomFragment
import com.tencent.ilive.audiencepages.room.tabs.AudTabAnchorHallFragment
import com.tencent.ilive.audiencepages.room.tabs.AudTabChatFragment
import com.tencent.ilive.audiencepages.room.tabs.AudTabH5Fragment
import com.tencent.ilive.audiencepages.room.tabs.AudTabProgramFragment
import com.tencent.ilive.audiencepages.room.tabs.AudTabRoomInfoFragment
import com.tencent.ilive.components.morelivecomponent.MoreLiveDataServiceBuilder
import com.tencent.ilive.linkmicmaskcomponent_interface.LinkMicMaskView
import com.tencent.ilive.minisdk.builder.wns.WnsBuilder
import com.tencent.ilive.morelivecomponent_interface.MoreLiveLoader
import com.tencent.ilive.morelivecomponent_interface.MoreLiveView
import com.tencent.ilive.servicebuilder.commentcach.CommentCacheServiceBuilder
import com.tencent.ilive.servicebuilder.commentreportservice.CommentReportServiceBuilder
import com.tencent.ilive.servicebuilder.customuiconfig.CustomUiConfigServiceBuilder
import com.tencent.ilive.servicebuilder.emotionbarrageservice.EmotionBarrageServiceBuilder
import com.tencent.ilive.servicebuilder.newsroom.NewsRoomServiceBuilder
import com.tencent.ilive.servicebuilder.programcalendar.ProgramCalendarServiceBuilder
import com.tencent.ilive.servicebuilder.qualityreport.QualityReportServiceBuilder
import com.tencent.ilive.servicebuilder.roompush.RoomPushServiceBuilder
import com.tencent.ilive.servicebuilder.user.UserCardServiceBuilder
import com.tencent.ilivesdk.accompanywatchserviceinterface.AccompanyWatchService
import com.tencent.ilivesdk.anchorchangerateservice.AnchorChangeRateService
import com.tencent.ilivesdk.anchorfinishpageserviceinterface.AnchorFinishPageService
import com.tencent.ilivesdk.avplayerbuilderservice_interface.AVPlayerBuilderServiceInterface
import com.tencent.ilivesdk.avplayerservice_interface.AvPlayerService
import com.tencent.ilivesdk.avplayerservice_interface.push.VideoStatePushService
import com.tencent.ilivesdk.beautyfilterservice_interface.BeautyFilterService
import com.tencent.ilivesdk.chatroomavserviceinterface.ChatRoomAvService
import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizManager
import com.tencent.ilivesdk.hostcommonvalueservice_interface.HostCommonValueService
import com.tencent.ilivesdk.livecommentcacheservice_interface.LocalCommentCacheService
import com.tencent.ilivesdk.livequalityreportservice_interface.LiveQualityReporter
import com.tencent.ilivesdk.liveconfigservice_interface.LiveConfigServiceInterface
import com.tencent.ilivesdk.messageservice_interface.MessageService
import com.tencent.ilivesdk.multilinkmicserviceinterface.MultiLinkMicServiceInterface
import com.tencent.ilivesdk.newsavplayerbuilderservice.NewsAVPlayerBuilderService
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.NewsVideoPlayer
import com.tencent.ilivesdk.newsfloatheartserviceinterface.NewsFloatHeartHandler
import com.tencent.ilivesdk.newsliveroompushservice_interface.RoomPushService
import com.tencent.ilivesdk.newsliveloginservice_interface.LiveLoginService
import com.tencent.ilivesdk.newsroommessageservice.NewsRoomMessageService
import com.tencent.ilivesdk.newsroomservice_interface.NewsRoomService
import com.tencent.ilivesdk.newssmallwindowserviceinterface.NewsSmallWindowService2
import com.tencent.ilivesdk.newsvideostatemessageservice.NewsVideoStateMessageService
import com.tencent.ilivesdk.pluginhostservice_interface.PluginHostService
import com.tencent.ilivesdk.programcalendarservice_interface.ProgramCalendarServiceInterface
import com.tencent.ilivesdk.roomemotionbarrageservice_interface.RoomEmotionBarrageService
import com.tencent.ilivesdk.roomemotionbarrageservice_interface.commentreport.CommentReportApi
import com.tencent.ilivesdk.trtcservice.interfaces.TRTCGearService
import com.tencent.ilivesdk.trtcservice.interfaces.TRTCServiceHub
import com.tencent.ilivesdk.trtcservice.interfaces.TRTCServiceInterface
import com.tencent.ilivesdk.uicustomservice_interface.UICustomServiceInterface
import com.tencent.ilivesdk.usercardservice_interface.UserCardService
import com.tencent.ilivesdk.userfollowservice_interface.UserFollowService
import com.tencent.ilivesdk.userminicardservice_interface.UserMiniCardService
import com.tencent.livesdk.servicefactory.ServiceScope
import com.tencent.news.ilive.plugin.ILivePluginHostImpl
import com.tencent.news.live.common.AppConfigs
import com.tencent.news.live.common.customcomponent.morelive.MoreLiveComponentBuilder
import com.tencent.news.live.common.customservice.AudienceHostProxy
import com.tencent.news.live.common.customservice.BeautyFilterBuilder
import com.tencent.news.live.common.customservice.DownloaderBuilder
import com.tencent.news.live.common.customservice.ServiceBuilderWrapper
import com.tencent.news.live.common.customservice.apm.LiveApmServiceBuilder
import com.tencent.news.live.common.customservice.commonvalue.CommonValueBuilder
import com.tencent.news.live.common.customservice.config.LiveConfigServiceBuilder
import com.tencent.news.live.common.customservice.crash.CrashServiceBuilder
import com.tencent.news.live.common.customservice.floatheart.FloatHeartBuilder
import com.tencent.news.live.common.customservice.http.HttpServiceBuilder
import com.tencent.news.live.common.customservice.lifecyle.LifecycleServiceBuilder
import com.tencent.news.live.common.customservice.linkmic.LinkMicMaskComponentBuilder
import com.tencent.news.live.common.customservice.linkmic.LinkMicServiceBuilder
import com.tencent.news.live.common.customservice.log.LogServiceBuilder
import com.tencent.news.live.common.customservice.login.CustomLoginServiceBuilder
import com.tencent.news.live.common.customservice.message.ChatMessageServiceBuilder
import com.tencent.news.live.common.customservice.player.AVPlayerBuilderAdapter
import com.tencent.news.live.common.customservice.pluginhostservice.PluginHostServiceBuilder
import com.tencent.news.live.common.customservice.room.RoomAvServiceBuilder
import com.tencent.news.live.common.customservice.room.RoomBizServiceBuilder
import com.tencent.news.live.common.customservice.smallwindow.SmallWindowServiceBuilder
import com.tencent.news.live.common.customservice.toast.ToastServiceBuilder
import com.tencent.news.live.common.customservice.trtc.TrtcCtrlServiceBuilder
import com.tencent.news.live.common.customservice.trtc.TrtcEventServiceBuilder
import com.tencent.news.live.common.customservice.trtc.TrtcRoomServiceBuilder
import com.tencent.news.live.common.customservice.userfollow.UserFollowServiceBuilder
import com.tencent.news.live.common.customservice.userminicard.UserMiniCardServiceBuilder
import com.tencent.news.live.common.customservice.videostate.VideoStateServiceBuilder
import com.tencent.news.live.common.customservice.weibo.QqShareBuilder
import com.tencent.news.live.common.customservice.weibo.WeiboShareBuilder
import com.tencent.news.live.common.customservice.weibo.WxShareBuilder
import com.tencent.news.live.common.service.LiveConfigInitializer
import com.tencent.news.live.common.service.LiveRoomService
import com.tencent.news.live.common.service.ServiceRegistry
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.livebridge.LiveBridge

/**
 * Holds no state of its own, so each initLiveSdk call builds a fresh LiveConfig.
 * PageFactory.registerPage and LiveBridge.setLivePlayer, however, act on shared state outside that
 * config, so a second call repeats those registrations.
 */
object LiveSdkInitializer {
    /**
     * Lets Java callers write LiveSdkInitializer.initLiveSdk(app) without going through INSTANCE.
     */
    @JvmStatic
    fun initLiveSdk(app: Application) {
        val liveConfig = LiveConfig()
        // AppConfigs.getAppConfig() is read once per field. Note that appName is taken from the
        // config's source, not from a name field.
        liveConfig.appId = AppConfigs.getAppConfig().appId
        liveConfig.appKey = AppConfigs.getAppConfig().appKey
        liveConfig.appName = AppConfigs.getAppConfig().source
        liveConfig.appChannel = AppEnv.getStartupChannel()
        // The startup version code is turned into text, so a code of 1234 is stored as "1234".
        liveConfig.appVersion = AppEnv.getStartupVersionCode().toString()
        // isDebug comes from a new ILivePluginHostImpl, while isRelease and isProduction below
        // come from AppUtil.isDebugMode(). The two sources are separate, so isDebug need not be
        // the inverse of isRelease.
        liveConfig.isDebug = ILivePluginHostImpl().isDebug

        // isRelease follows isProductionEnv, so a debug build reports isRelease
        // false and isProduction false; the two flags always match.
        liveConfig.isRelease = isProductionEnv()
        liveConfig.isProduction = isProductionEnv()

        // Logging and reporting are switched on for every build, debug or production alike.
        liveConfig.isLogEnabled = true
        liveConfig.isReportEnabled = true
        val sdkType = LiveConfig.SDKType.AUDIENCE
        // 注册静态服务
        val builder = liveConfig.serviceFactoryConfig
        // Each register call ties a service interface to the builder object that makes it, under
        // the given ServiceScope. Most entries here use ServiceScope.Live, and the ones that
        // differ are marked below.
        builder.register(
            BeautyFilterService::class.java, BeautyFilterBuilder(),
            ServiceScope.Live
        )
        // This entry and the next two pass null instead of a builder, so the interface is listed
        // with no host-side builder.
        builder.register(
            AccompanyWatchService::class.java, null,
            ServiceScope.Live
        )
        builder.register(
            AnchorFinishPageService::class.java, null,
            ServiceScope.Live
        )
        builder.register(
            AnchorChangeRateService::class.java, null,
            ServiceScope.Live
        )
        builder.register(QqSdk::class.java, QqShareBuilder(), ServiceScope.Live)
        builder.register(WxSdk::class.java, WxShareBuilder(), ServiceScope.Live)
        builder.register(HttpInterface::class.java, HttpServiceBuilder(), ServiceScope.Live)
        builder.register(WnsApi::class.java, WnsBuilder(), ServiceScope.Live)
        builder.register(ChatRoomAvService::class.java, RoomAvServiceBuilder(), ServiceScope.Live)
        builder.register(MultiLinkMicServiceInterface::class.java, LinkMicServiceBuilder(), ServiceScope.Live)
        builder.register(ChatRoomBizManager::class.java, RoomBizServiceBuilder(), ServiceScope.Live)
        builder.register(
            DownLoaderInterface::class.java,
            DownloaderBuilder(),
            ServiceScope.Live
        )
        builder.register(TRTCServiceHub::class.java, TrtcCtrlServiceBuilder(), ServiceScope.Live)
        builder.register(TRTCGearService::class.java, TrtcRoomServiceBuilder(), ServiceScope.Live)
        builder.register(TRTCServiceInterface::class.java, TrtcEventServiceBuilder(), ServiceScope.Live)
        builder.register(LogInterface::class.java, LogServiceBuilder(), ServiceScope.Live)
        // the same host proxy is shared with the player builder service below
        val hostProxy = AudienceHostProxy()
        // ServiceBuilderWrapper wraps the existing hostProxy instance instead of a builder that
        // would make a new proxy.
        builder.register(
            ProxyHost::class.java, ServiceBuilderWrapper(
                hostProxy
            ), ServiceScope.Live
        )
        builder.register(LiveConfigServiceInterface::class.java, LiveConfigServiceBuilder(), ServiceScope.Live)
        builder.register(CrashReporter::class.java, CrashServiceBuilder(), ServiceScope.Live)
        builder.register(ToastService::class.java, ToastServiceBuilder(), ServiceScope.Live)
        builder.register(WeiboSdk::class.java, WeiboShareBuilder(), ServiceScope.Live)
        // UserFollowService and UserMiniCardService use ServiceScope.User, unlike the Live-scoped
        // entries around them.
        builder.register(UserFollowService::class.java, UserFollowServiceBuilder(), ServiceScope.User)
        builder.register(UserMiniCardService::class.java, UserMiniCardServiceBuilder(), ServiceScope.User)
        builder.register(HostCommonValueService::class.java, CommonValueBuilder(), ServiceScope.Live)
        builder.register(ApmTracker::class.java, LiveApmServiceBuilder(), ServiceScope.Live)
        // PluginHostService and ActivityTracker also use ServiceScope.User.
        builder.register(PluginHostService::class.java, PluginHostServiceBuilder(), ServiceScope.User)
        builder.register(ActivityTracker::class.java, LifecycleServiceBuilder(), ServiceScope.User)
        builder.register(NewsSmallWindowService2::class.java, SmallWindowServiceBuilder(), ServiceScope.Live)
        builder.register(NewsRoomService::class.java, NewsRoomServiceBuilder(), ServiceScope.Live)
        builder.register(LocalCommentCacheService::class.java, CommentCacheServiceBuilder(), ServiceScope.Live)
        builder.register(LiveQualityReporter::class.java, QualityReportServiceBuilder(), ServiceScope.Live)
        builder.register(ProgramCalendarServiceInterface::class.java, ProgramCalendarServiceBuilder(), ServiceScope.Live)
        builder.register(UICustomServiceInterface::class.java, CustomUiConfigServiceBuilder(), ServiceScope.Live)
        // UserCardService is User-scoped, and the entries after it through the player and
        // float-heart entries are Room-scoped.
        builder.register(UserCardService::class.java, UserCardServiceBuilder(), ServiceScope.User)
        builder.register(RoomPushService::class.java, RoomPushServiceBuilder(), ServiceScope.Room)
        builder.register(RoomEmotionBarrageService::class.java, EmotionBarrageServiceBuilder(), ServiceScope.Room)
        builder.register(CommentReportApi::class.java, CommentReportServiceBuilder(), ServiceScope.Room)
        // The message builder is handed a NewsRoomMessageService built right here.
        // VideoStateServiceBuilder below is handed a NewsVideoStateMessageService the same way.
        builder.register(
            MessageService::class.java,
            ChatMessageServiceBuilder(NewsRoomMessageService()),
            ServiceScope.Room
        )
        // A single NewsAVPlayerBuilderService is built from the shared hostProxy. It is published
        // through LiveBridge as the live player and also wrapped in an adapter for the service
        // factory, so both paths reach the same player service.
        val newAVPlayerService = NewsAVPlayerBuilderService(hostProxy)
        val builderServiceBuilder = AVPlayerBuilderAdapter(newAVPlayerService)
        LiveBridge.setLivePlayer(newAVPlayerService)
        // The same adapter object is registered under three interfaces,
        // AVPlayerBuilderServiceInterface, AvPlayerService and NewsVideoPlayer. A change to
        // AVPlayerBuilderAdapter therefore affects all three lookups.
        builder.register(AVPlayerBuilderServiceInterface::class.java, builderServiceBuilder, ServiceScope.Room)
        builder.register(AvPlayerService::class.java, builderServiceBuilder, ServiceScope.Room)
        builder.register(NewsVideoPlayer::class.java, builderServiceBuilder, ServiceScope.Room);

        builder.register(
            NewsFloatHeartHandler::class.java, FloatHeartBuilder(),
            ServiceScope.Room
        )
        builder.register(
            VideoStatePushService::class.java,
            VideoStateServiceBuilder(NewsVideoStateMessageService()),
            ServiceScope.Room
        )
        // One CustomLoginServiceBuilder backs both LoginServiceInterface and LiveLoginService
        // under User scope. MoreLiveComponentBuilder later looks up LoginServiceInterface to read
        // businessUid.
        val loginServiceBuilder = CustomLoginServiceBuilder()
        builder.register(LoginServiceInterface::class.java, loginServiceBuilder, ServiceScope.User)
        builder.register(LiveLoginService::class.java, loginServiceBuilder, ServiceScope.User)
        builder.register(MoreLiveLoader::class.java, MoreLiveDataServiceBuilder(), ServiceScope.Live)
        // 设置初始配置
        liveConfig.isDemo = false

        // 注册页面
        (liveConfig.pageRegistry).also {
            // The registry maps two view interfaces to builder classes, not instances, so the
            // builders are created from the class later. MoreLiveView goes to this package's
            // MoreLiveComponentBuilder and LinkMicMaskView to LinkMicMaskComponentBuilder.
            val componentRegistry = ComponentBuilderRegistry()
            componentRegistry.registerBuilderClass(MoreLiveView::class.java, MoreLiveComponentBuilder::class.java)
            componentRegistry.registerBuilderClass(LinkMicMaskView::class.java, LinkMicMaskComponentBuilder::class.java)

            // The same registry object is shared by the anchor room, audience room and chat tab
            // page types, so adding a builder to it affects all three.
            it.registerComponent(PageType.LIVE_ROOM_ANCHOR.value, componentRegistry)
            it.registerComponent(PageType.LIVE_ROOM_AUDIENCE.value, componentRegistry)
            it.registerComponent(PageType.LIVE_TAB_CHAT.value, componentRegistry)
        }
        // The pages PageFactory makes for each page type: the audience room and its tabs.
        PageFactory.registerPage(PageType.LIVE_ROOM_AUDIENCE.value, AudienceRoomFragment::class.java)
        PageFactory.registerPage(PageType.LIVE_TAB_CHAT.value, AudTabChatFragment::class.java)
        PageFactory.registerPage(PageType.LIVE_TAB_H5.value, AudTabH5Fragment::class.java)
        PageFactory.registerPage(PageType.LIVE_TAB_ROOM_INFO.value, AudTabRoomInfoFragment::class.java)
        PageFactory.registerPage(PageType.LIVE_TAB_ANCHOR_HALL.value, AudTabAnchorHallFragment::class.java)
        // The program calendar page type maps to AudTabProgramFragment, whose name does not match
        // the page type name.
        PageFactory.registerPage(PageType.LIVE_PROGRAM_CALENDAR.value, AudTabProgramFragment::class.java)

        // ServiceRegistry.getService can return null, and the safe call then skips init.
        // LiveRoomService and LiveConfigInitializer each receive the finished config before
        // LiveSdk.init, in that order.
        ServiceRegistry.getService(LiveRoomService::class.java)?.init(liveConfig)

        ServiceRegistry.getService(LiveConfigInitializer::class.java)?.init(liveConfig)

        // Runs last, so the SDK starts only after every service, component and page registration
        // above is in place.
        LiveSdk.init(app, liveConfig)
    }

    /**
     * Returns the inverse of AppUtil.isDebugMode(): in debug mode it gives false, so isRelease and
     * isProduction are false too, and otherwise it gives true.
     */
    @JvmStatic
    fun isProductionEnv(): Boolean {
        return !AppUtil.isDebugMode()
    }
}
