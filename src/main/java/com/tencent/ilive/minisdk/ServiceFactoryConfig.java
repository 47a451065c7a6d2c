/*
 * Builds the service registry for the live SDK by mapping each service interface class to the
 * builder that makes it. Each entry is filed under one of three scopes: Live, User or Room.
 * createServiceFactory fills three separate maps through the populate methods, then registers
 * every entry with the ServiceScope that matches its map. The populate methods only add entries to
 * the map they are given and keep no state of their own, so they can also be called on their own
 * to fill a caller's map. Which scope a service lives in depends only on which populate method
 * adds its key.
 */
package com.tencent.ilive.minisdk;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.activity.ActivityComponent;
import com.tencent.falco.base.libapi.activitylife.ActivityTracker;
import com.tencent.falco.base.libapi.apm.ApmTracker;
import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.crash.CrashReporter;
import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.datareport.DataReportSender;
import com.tencent.falco.base.libapi.downloader.DownLoaderInterface;
import com.tencent.falco.base.libapi.effect.sticker.StickerInterface;
import com.tencent.falco.base.libapi.floatwindow.FloatWindowInterface;
import com.tencent.falco.base.libapi.floatwindow.FloatWindowPermission;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.hostproxy.LiveProxyInterface;
import com.tencent.falco.base.libapi.http.HttpInterface;
import com.tencent.falco.base.libapi.imageloader.ImageLoader;
import com.tencent.falco.base.libapi.location.LocationInterface;
import com.tencent.falco.base.libapi.login.LoginServiceInterface;
import com.tencent.falco.base.libapi.log.LogApi;
import com.tencent.falco.base.libapi.lottie.LottieServiceInterface;
import com.tencent.falco.base.libapi.network.NetworkInterface;
import com.tencent.falco.base.libapi.notification.NotificationInterface;
import com.tencent.falco.base.libapi.qqsdk.QqSdk;
import com.tencent.falco.base.libapi.roomstatus.RoomStatusInterface;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.falco.base.libapi.weibosdk.WeiboSdk;
import com.tencent.falco.base.libapi.web.WebApi;
import com.tencent.falco.base.libapi.web.WebComponentInterface;
import com.tencent.falco.base.libapi.wns.WnsApi;
import com.tencent.falco.base.libapi.wxsdk.WxSdk;
import com.tencent.ilive.minisdk.builder.accompanywatch.AccompanyWatchBuilder;
import com.tencent.news.live.common.customservice.lifecyle.LifecycleServiceBuilder;
import com.tencent.ilive.minisdk.builder.anchorfinish.AnchorFinishBuilder;
import com.tencent.ilive.minisdk.builder.anchorrank.AnchorRankBuilder;
import com.tencent.ilive.minisdk.builder.anchorrate.AnchorRateBuilder;
import com.tencent.ilive.minisdk.builder.anchortag.AnchorTagBuilder;
import com.tencent.ilive.minisdk.builder.aisee.AiSeeBuilder;
import com.tencent.news.live.common.customservice.apm.LiveApmServiceBuilder;
import com.tencent.ilive.servicebuilder.appinfo.AppInfoServiceBuilder;
import com.tencent.ilive.minisdk.builder.avplayer.AvPlayerBuilder;
import com.tencent.ilive.minisdk.builder.avplayer.AvPlayerHelperBuilder;
import com.tencent.ilive.minisdk.builder.avplayer.AvPlayerPushBuilder;
import com.tencent.ilive.minisdk.builder.avplayer.AvPreloadBuilder;
import com.tencent.ilive.minisdk.builder.avplayer.PlayerCodecCapabilityBuilder;
import com.tencent.ilive.minisdk.builder.balance.BalanceBuilder;
import com.tencent.ilive.minisdk.builder.beautyfilter.BeautyFilterBuilder;
import com.tencent.ilive.minisdk.builder.changevideorate.ChangeVideoRateBuilder;
import com.tencent.ilive.minisdk.builder.channel.ChannelBuilder;
import com.tencent.ilive.minisdk.builder.chatmessage.ChatMessageBuilder;
import com.tencent.ilive.minisdk.builder.chatroom.ChatRoomAvBuilder;
import com.tencent.ilive.minisdk.builder.chatroom.ChatRoomBizBuilder;
import com.tencent.ilive.minisdk.builder.commonconfig.CommonConfigBuilder;
import com.tencent.ilive.minisdk.builder.coredata.CoreDataBuilder;
import com.tencent.ilive.minisdk.builder.cover.CoverBuilder;
import com.tencent.news.live.common.customservice.crash.CrashServiceBuilder;
import com.tencent.ilive.minisdk.builder.datareport.DataReportBuilder;
import com.tencent.ilive.minisdk.builder.datareport.DataReportConfigBuilder;
import com.tencent.news.live.common.customservice.DownloaderBuilder;
import com.tencent.ilive.minisdk.builder.ecommerce.EcommerceBuilder;
import com.tencent.ilive.minisdk.builder.faceverify.FaceVerifyBuilder;
import com.tencent.ilive.minisdk.builder.floatheart.FloatHeartBuilder;
import com.tencent.ilive.minisdk.builder.floatwindowconfig.FloatWindowConfigBuilder;
import com.tencent.ilive.minisdk.builder.floatwindowpermission.FloatWindowPermissionBuilder;
import com.tencent.ilive.minisdk.builder.harvest.HarvestBuilder;
import com.tencent.ilive.servicebuilder.liveproxy.LiveProxyServiceBuilder;
import com.tencent.news.live.common.customservice.http.HttpServiceBuilder;
import com.tencent.ilive.minisdk.builder.imageloader.ImageLoaderBuilder;
import com.tencent.ilive.minisdk.builder.linkmic.LinkMicAvBuilder;
import com.tencent.ilive.minisdk.builder.linkmic.LinkMicBizBuilder;
import com.tencent.ilive.minisdk.builder.linkmic.LinkMicBuilder;
import com.tencent.ilive.minisdk.builder.livebroadcast.LiveBroadcastBuilder;
import com.tencent.news.live.common.customservice.config.LiveConfigServiceBuilder;
import com.tencent.ilive.minisdk.builder.livegift.LiveGiftBuilder;
import com.tencent.ilive.minisdk.builder.liveover.LiveOverBuilder;
import com.tencent.ilive.minisdk.builder.livestartcustomerconfig.LiveStartCustomerConfigBuilder;
import com.tencent.ilive.minisdk.builder.livestate.LiveStateBuilder;
import com.tencent.ilive.minisdk.builder.location.LocationBuilder;
import com.tencent.ilive.minisdk.builder.log.LogBuilder;
import com.tencent.ilive.minisdk.builder.login.LoginBuilder;
import com.tencent.ilive.minisdk.builder.lottie.LottieBuilder;
import com.tencent.ilive.servicebuilder.newslottie.NewsLottieServiceBuilder;
import com.tencent.ilive.servicebuilder.roomextrainfo.RoomExtraInfoServiceBuilder;
import com.tencent.ilivesdk.roomextrainfoservice_interface.RoomExtraInfoProvider;
import com.tencent.ilivesdk.newslottieservice_interface.NewsLottieService;
import com.tencent.ilive.minisdk.builder.messagefilter.MessageFilterBuilder;
import com.tencent.ilive.minisdk.builder.minicard.MiniCardBuilder;
import com.tencent.ilive.minisdk.builder.multilinkmic.MultiLinkMicBuilder;
import com.tencent.ilive.minisdk.builder.music.MusicBuilder;
import com.tencent.ilive.minisdk.builder.musicmanager.MusicManagerBuilder;
import com.tencent.ilive.minisdk.builder.network.NetworkBuilder;
import com.tencent.ilive.minisdk.builder.notification.NotificationBuilder;
import com.tencent.ilive.minisdk.builder.pendant.PendantBuilder;
import com.tencent.ilive.minisdk.builder.pendant.PendantServiceBuilder;
import com.tencent.ilive.minisdk.builder.phoneorientation.PhoneOrientationBuilder;
import com.tencent.news.live.common.customservice.weibo.QqShareBuilder;
import com.tencent.ilive.minisdk.builder.qualityreport.QualityReportBuilder;
import com.tencent.ilive.minisdk.builder.room.RoomServiceBuilder;
import com.tencent.ilive.minisdk.builder.room.RoomStatusBuilder;
import com.tencent.ilive.minisdk.builder.roomaudience.RoomAudienceBuilder;
import com.tencent.ilive.minisdk.builder.roomhidecmp.RoomComponentHiderBuilder;
import com.tencent.ilive.minisdk.builder.roomlike.RoomLikeBuilder;
import com.tencent.ilive.minisdk.builder.roommanager.CharmBuilder;
import com.tencent.ilive.minisdk.builder.roompush.RoomPushBuilder;
import com.tencent.ilive.minisdk.builder.roomstate.RoomStateBuilder;
import com.tencent.ilive.minisdk.builder.startlive.StartLiveBuilder;
import com.tencent.ilive.minisdk.builder.stickerstoreservice.StickerStoreBuilder;
import com.tencent.ilive.minisdk.builder.supervision.SupervisionBuilder;
import com.tencent.news.live.common.customservice.toast.ToastServiceBuilder;
import com.tencent.ilive.minisdk.builder.trtc.TrtcAuxBuilder;
import com.tencent.news.live.common.customservice.trtc.TrtcEventServiceBuilder;
import com.tencent.news.live.common.customservice.trtc.TrtcCtrlServiceBuilder;
import com.tencent.ilive.minisdk.builder.unregisteraccount.UnregisterAccountBuilder;
import com.tencent.ilive.minisdk.builder.userinfo.UserInfoBuilder;
import com.tencent.ilive.minisdk.builder.violationstrike.ViolationStrikeBuilder;
import com.tencent.ilive.minisdk.builder.web.WebBuilder;
import com.tencent.ilive.minisdk.builder.web.WebCommonBuilder;
import com.tencent.ilive.minisdk.builder.web.WebComponentBuilder;
import com.tencent.news.live.common.customservice.weibo.WeiboShareBuilder;
import com.tencent.ilive.minisdk.builder.wns.WnsBuilder;
import com.tencent.news.live.common.customservice.weibo.WxShareBuilder;
import com.tencent.ilivesdk.accompanywatchserviceinterface.AccompanyWatchService;
import com.tencent.ilivesdk.anchorchangerateservice.AnchorChangeRateService;
import com.tencent.ilivesdk.anchorfinishpageserviceinterface.AnchorFinishPageService;
import com.tencent.ilivesdk.anchorrankservice_interface.AnchorRankServiceInterface;
import com.tencent.ilivesdk.anchortagserviceinterface.AnchorTagService;
import com.tencent.ilivesdk.aiseeserviceinterface.AiseeServiceInterface;
import com.tencent.ilivesdk.avplayerbuilderservice_interface.AVPlayerBuilderServiceInterface;
import com.tencent.ilivesdk.avplayerservice_interface.AvPlayerService;
import com.tencent.ilivesdk.avplayerservice_interface.PlayerPreloadHelper;
import com.tencent.ilivesdk.avplayerservice_interface.push.AvPlayerPushService;
import com.tencent.ilivesdk.avpreloadservice_interface.AVPreloadServiceInterface;
import com.tencent.ilivesdk.balanceservice_interface.BalanceService;
import com.tencent.ilivesdk.beautyfilterservice_interface.BeautyFilterService;
import com.tencent.ilivesdk.changevideorateservice_interface.VideoRateService;
import com.tencent.ilivesdk.charmservice_interface.CharmService;
import com.tencent.ilivesdk.chatroomavserviceinterface.ChatRoomAvService;
import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizManager;
import com.tencent.ilivesdk.coredataserviceinterface.CoreDataServiceApi;
import com.tencent.ilivesdk.coverservice_interface.CoverService;
import com.tencent.ilivesdk.ecommerceservice_interface.EcommerceService;
import com.tencent.ilivesdk.faceverifyservice_interface.FaceVerifyService;
import com.tencent.ilivesdk.floatheartservice_interface.FloatHeartService;
import com.tencent.ilivesdk.giftservice_interface.GiftServiceInterface;
import com.tencent.ilivesdk.globalcommonconfigserviceinterface.ConfigService2;
import com.tencent.ilivesdk.harvestservice_interface.HarvestService;
import com.tencent.ilivesdk.linkmicavservice_interface.LinkMicAvController;
import com.tencent.ilivesdk.linkmicbizserviceinterface.LinkMicBizService;
import com.tencent.ilivesdk.linkmicserviceinterface.LinkMicComponent;
import com.tencent.ilivesdk.livebroadcastserviceinterface.LiveBroadcastService;
import com.tencent.ilivesdk.liveconfigservice_interface.LiveConfigServiceInterface;
import com.tencent.ilivesdk.livestartcustomerconfigservice_interface.CustomerConfigInterface;
import com.tencent.ilivesdk.livestateservice_interface.LiveStateInterface;
import com.tencent.ilivesdk.liveoverservice_interface.LiveOverServiceInterface;
import com.tencent.ilivesdk.messagefilterserviceinterface.MessageFilterService;
import com.tencent.ilivesdk.messageservice_interface.MessageService;
import com.tencent.ilivesdk.minicardservice_interface.MiniCardServiceApi;
import com.tencent.ilivesdk.multilinkmicserviceinterface.MultiLinkMicService;
import com.tencent.ilivesdk.musicmanagerservice_interface.MusicManagerService;
import com.tencent.ilivesdk.musicservice_interface.MusicService;
import com.tencent.ilivesdk.pendantservice_interface.PendantService;
import com.tencent.ilivesdk.pendantservice_interface.PendantServiceInterface;
import com.tencent.ilivesdk.phoneorientationservice_interface.PhoneOrientationServiceInterface;
import com.tencent.ilivesdk.playercodeccapabilityservice_interface.PlayerCodecCapabilityService;
import com.tencent.ilivesdk.qualityreportservice_interface.QualityReportService;
import com.tencent.ilivesdk.roomaudienceservice_interface.RoomAudienceService;
import com.tencent.ilivesdk.roomcomponenthiderservice_interface.RoomComponentHiderService;
import com.tencent.ilivesdk.roomlikeservice_interface.RoomLikeService;
import com.tencent.ilivesdk.roompushservice_interface.RoomPushService;
import com.tencent.ilivesdk.roomsatequeryserviceinterface.RoomStateService;
import com.tencent.ilivesdk.roomservice_interface.RoomService;
import com.tencent.ilivesdk.startliveserviceinterface.StartLiveService;
import com.tencent.ilivesdk.supervisionservice_interface.SupervisionModule;
import com.tencent.ilivesdk.trtcservice.interfaces.TRTCGearService;
import com.tencent.ilivesdk.trtcservice.interfaces.TRTCServiceHub;
import com.tencent.ilivesdk.trtcservice.interfaces.TRTCServiceInterface;
import com.tencent.ilivesdk.unregisteraccountserviceinterface.UnregisterAccountService;
import com.tencent.ilivesdk.userinfoservice_interface.UserInfoService;
import com.tencent.ilivesdk.violationstrikeservice_interface.ViolationStrikeServiceInterface;
import com.tencent.ilivesdk.webcommonserviceinterface.WebCommonService;
import com.tencent.livesdk.servicefactory.ServiceScope;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static methods and no fields, so every call works from fresh maps and nothing is
 * shared between calls.
 */
public class ServiceFactoryConfig {
    /**
     * Returns a new ServiceRegistry on each call. For example, DataReporter.class ends up
     * registered with a DataReportBuilder under ServiceScope.Live, and StartLiveService.class with
     * a StartLiveBuilder under ServiceScope.User.
     */
    public static com.tencent.livesdk.servicefactory.ServiceRegistry createServiceFactory() {
        // The registry is referred to by its fully qualified name rather than imported, so this is
        // the only type from that package used without an import.
        com.tencent.livesdk.servicefactory.ServiceRegistry factory = new com.tencent.livesdk.servicefactory.ServiceRegistry();
        // There is one map per scope, so the scope can be attached when the map is drained below.
        // Because the keys are typed Class<? extends Component2>, the compiler rejects any key
        // class that does not extend Component2.
        Map<Class<? extends Component2>, ServiceBuilder> liveServiceBuilder = new HashMap<>();
        Map<Class<? extends Component2>, ServiceBuilder> userServiceBuilder = new HashMap<>();
        Map<Class<? extends Component2>, ServiceBuilder> roomServiceBuilder = new HashMap<>();

        // Each populate call writes only into the map passed to it. Their order does not affect
        // the result because the three maps are separate objects.
        populateLiveBuilders(liveServiceBuilder);
        populateUserBuilders(userServiceBuilder);
        populateRoomBuilders(roomServiceBuilder);


        // HashMap iteration order is unspecified, so builders within a scope reach register in no
        // fixed order. Nothing here should depend on which entry registers first. Entries whose
        // value is null still have their key in the map, so they are passed to register with a
        // null builder.
        for (Map.Entry<Class<? extends Component2>, ServiceBuilder> entry : liveServiceBuilder.entrySet()) {
            factory.register(entry.getKey(), entry.getValue(), ServiceScope.Live);
        }
        // User-scope entries are registered after every Live entry, because the loops run one
        // after another. If the same class were also in the live map, it would be registered a
        // second time here with the User scope.
        for (Map.Entry<Class<? extends Component2>, ServiceBuilder> entry : userServiceBuilder.entrySet()) {
            factory.register(entry.getKey(), entry.getValue(), ServiceScope.User);
        }
        // Room-scope entries come last. With three loops over three maps, a class's scope is fixed
        // entirely by which populate method put it in.
        for (Map.Entry<Class<? extends Component2>, ServiceBuilder> entry : roomServiceBuilder.entrySet()) {
            factory.register(entry.getKey(), entry.getValue(), ServiceScope.Room);
        }
        // The registry is returned to the caller once registration is done. This method keeps no
        // reference to it.
        return factory;
    }

    /**
     * Adds the Live-scope entries to the given map. Because put replaces the value for an existing
     * key, any entry the caller already had for one of these classes is overwritten. Keys the
     * caller added that are not listed here stay untouched.
     */
    public static void populateLiveBuilders(Map<Class<? extends Component2>, ServiceBuilder> mBuilders) {
        // Every line follows the same pattern: the key is the interface a caller asks for and the
        // value is a new builder instance. A builder is created once per populate call, not once
        // per lookup.
        mBuilders.put(ChannelApi.class, new ChannelBuilder());
        // GeneralInfo is the key and AppInfoServiceBuilder is its builder. The key names the interface
        // being requested, not the builder.
        mBuilders.put(GeneralInfo.class, new AppInfoServiceBuilder());
        // Builder classes come from several different packages. Only the key class matters for
        // lookup, so moving a builder to another package does not change which key it serves.
        mBuilders.put(LiveProxyInterface.class, new LiveProxyServiceBuilder());
        mBuilders.put(DownLoaderInterface.class, new DownloaderBuilder());
        mBuilders.put(DataReporter.class, new DataReportBuilder());
        // DataReportSender is keyed to DataReportConfigBuilder, not to DataReportBuilder. The two
        // data-report interfaces each get their own builder.
        mBuilders.put(DataReportSender.class, new DataReportConfigBuilder());
        mBuilders.put(WnsApi.class, new WnsBuilder());
        mBuilders.put(HttpInterface.class, new HttpServiceBuilder());
        mBuilders.put(CrashReporter.class, new CrashServiceBuilder());
        mBuilders.put(ApmTracker.class, new LiveApmServiceBuilder());
        // QqSdk and WxSdk use the share builders from the weibo package. The builder name does not
        // have to match the key interface.
        mBuilders.put(QqSdk.class, new QqShareBuilder());
        mBuilders.put(WxSdk.class, new WxShareBuilder());
        mBuilders.put(ToastService.class, new ToastServiceBuilder());
        mBuilders.put(LocationInterface.class, new LocationBuilder());
        mBuilders.put(NotificationInterface.class, new NotificationBuilder());
        // The Lottie builder is keyed by the lottie service interface; lookups go by that class.
        mBuilders.put(LottieServiceInterface.class, new LottieBuilder());
        mBuilders.put(NewsLottieService.class, new NewsLottieServiceBuilder());
        mBuilders.put(RoomExtraInfoProvider.class, new RoomExtraInfoServiceBuilder());
        mBuilders.put(LiveConfigServiceInterface.class, new LiveConfigServiceBuilder());
        mBuilders.put(ImageLoader.class, new ImageLoaderBuilder());
        // ActivityTracker is served by LifecycleServiceBuilder. Searching for an "ActivityTracker
        // builder" by name finds nothing, so this line is the place to look.
        mBuilders.put(ActivityTracker.class, new LifecycleServiceBuilder());
        mBuilders.put(QualityReportService.class, new QualityReportBuilder());
        mBuilders.put(NetworkInterface.class, new NetworkBuilder());
        mBuilders.put(FloatWindowInterface.class, new FloatWindowConfigBuilder());
        mBuilders.put(FloatWindowPermission.class, new FloatWindowPermissionBuilder());
        mBuilders.put(WebApi.class, new WebBuilder());
        mBuilders.put(WebCommonService.class, new WebCommonBuilder());
        mBuilders.put(WebComponentInterface.class, new WebComponentBuilder());
        mBuilders.put(BeautyFilterService.class, new BeautyFilterBuilder());
        // RoomStatusInterface is put into the live map even though RoomStatusBuilder is imported
        // from the room builder package. Its scope is therefore Live, not Room.
        mBuilders.put(RoomStatusInterface.class, new RoomStatusBuilder());
        // The ActivityComponent key is present but its value is null. containsKey is true while
        // get returns null, and the null is handed on to register by createServiceFactory.
        mBuilders.put(ActivityComponent.class, null);
        mBuilders.put(WeiboSdk.class, new WeiboShareBuilder());
        mBuilders.put(PlayerCodecCapabilityService.class, new PlayerCodecCapabilityBuilder());
        mBuilders.put(LogApi.class, new LogBuilder());
        // TRTCServiceInterface is the Live-scope TRTC entry. The other two TRTC interfaces are
        // keyed separately, TRTCServiceHub under Room and TRTCGearService under User. Each has its
        // own builder, so changing one does not affect the others.
        mBuilders.put(TRTCServiceInterface.class, new TrtcEventServiceBuilder());
        // ConfigService2 is the last Live entry. Adding a new Live service means adding one more
        // put here, and no other code in this class needs to change.
        mBuilders.put(ConfigService2.class, new CommonConfigBuilder());
    }

    /**
     * Adds the Room-scope entries to the given map, overwriting any existing values for the same
     * keys. createServiceFactory calls it after populateUserBuilders, but because the maps are
     * separate the order has no effect.
     */
    public static void populateRoomBuilders(Map<Class<? extends Component2>, ServiceBuilder> mBuilders) {
        // CoreDataServiceApi heads the room list. Room entries are registered with
        // ServiceScope.Room only because createServiceFactory drains this map in its third loop.
        mBuilders.put(CoreDataServiceApi.class, new CoreDataBuilder());
        mBuilders.put(FloatHeartService.class, new FloatHeartBuilder());
        mBuilders.put(GiftServiceInterface.class, new LiveGiftBuilder());
        mBuilders.put(LiveOverServiceInterface.class, new LiveOverBuilder());
        mBuilders.put(MessageService.class, new ChatMessageBuilder());
        mBuilders.put(MessageFilterService.class, new MessageFilterBuilder());
        mBuilders.put(PendantService.class, new PendantBuilder());
        // PendantService and PendantServiceInterface are two distinct keys with two distinct
        // builders. A lookup by either class gets only its own builder.
        mBuilders.put(PendantServiceInterface.class, new PendantServiceBuilder());
        mBuilders.put(RoomAudienceService.class, new RoomAudienceBuilder());
        mBuilders.put(RoomPushService.class, new RoomPushBuilder());
        // RoomService is keyed to RoomServiceBuilder here, while RoomStatusBuilder from the same
        // builder package sits in the live map. Keys from one package can land in different
        // scopes.
        mBuilders.put(RoomService.class, new RoomServiceBuilder());
        mBuilders.put(SupervisionModule.class, new SupervisionBuilder());
        mBuilders.put(VideoRateService.class, new ChangeVideoRateBuilder());
        mBuilders.put(AnchorChangeRateService.class, new AnchorRateBuilder());
        mBuilders.put(LinkMicAvController.class, new LinkMicAvBuilder());
        mBuilders.put(LinkMicBizService.class, new LinkMicBizBuilder());
        mBuilders.put(MusicService.class, new MusicBuilder());
        mBuilders.put(MusicManagerService.class, new MusicManagerBuilder());
        // AVPlayerBuilderServiceInterface maps to AvPlayerBuilder. The AvPlayerService interface
        // is a separate key further down.
        mBuilders.put(AVPlayerBuilderServiceInterface.class, new AvPlayerBuilder());
        mBuilders.put(RoomComponentHiderService.class, new RoomComponentHiderBuilder());
        mBuilders.put(BalanceService.class, new BalanceBuilder());
        mBuilders.put(CharmService.class, new CharmBuilder());
        mBuilders.put(MiniCardServiceApi.class, new MiniCardBuilder());
        mBuilders.put(EcommerceService.class, new EcommerceBuilder());
        mBuilders.put(ViolationStrikeServiceInterface.class, new ViolationStrikeBuilder());
        mBuilders.put(HarvestService.class, new HarvestBuilder());
        mBuilders.put(RoomLikeService.class, new RoomLikeBuilder());
        mBuilders.put(AccompanyWatchService.class, new AccompanyWatchBuilder());
        mBuilders.put(RoomStateService.class, new RoomStateBuilder());
        mBuilders.put(AnchorFinishPageService.class, new AnchorFinishBuilder());
        mBuilders.put(AnchorRankServiceInterface.class, new AnchorRankBuilder());
        mBuilders.put(PhoneOrientationServiceInterface.class, new PhoneOrientationBuilder());
        // AvPlayerService is put with a null builder, the same as ActivityComponent in the live
        // map. The key exists in the Room map, but no builder instance is created for it.
        mBuilders.put(AvPlayerService.class, null);
        mBuilders.put(LinkMicComponent.class, new LinkMicBuilder());
        // TRTCServiceHub is served by TrtcCtrlServiceBuilder and registered in Room scope. Its
        // Live counterpart, TRTCServiceInterface, uses TrtcEventServiceBuilder instead.
        mBuilders.put(TRTCServiceHub.class, new TrtcCtrlServiceBuilder());
        mBuilders.put(LiveBroadcastService.class, new LiveBroadcastBuilder());
        mBuilders.put(StickerInterface.class, new StickerStoreBuilder());
        mBuilders.put(ChatRoomBizManager.class, new ChatRoomBizBuilder());
        mBuilders.put(ChatRoomAvService.class, new ChatRoomAvBuilder());
        mBuilders.put(MultiLinkMicService.class, new MultiLinkMicBuilder());
        // AvPlayerPushService and PlayerPreloadHelper both come from the avplayerservice_interface
        // package. Each is keyed on its own here, with a different builder.
        mBuilders.put(AvPlayerPushService.class, new AvPlayerPushBuilder());
        // The final Room entry. Room has the most entries of the three maps, 42 puts in all,
        // including the null one.
        mBuilders.put(PlayerPreloadHelper.class, new AvPlayerHelperBuilder());
    }

    /**
     * Adds the 12 User-scope entries to the given map, overwriting any existing values for the
     * same keys. Both createServiceFactory and outside callers can use it, because it only mutates
     * the map argument.
     */
    public static void populateUserBuilders(Map<Class<? extends Component2>, ServiceBuilder> mBuilders) {
        // StartLiveService is registered under User scope rather than Room. Its scope comes from
        // this map, not from anything in the interface name.
        mBuilders.put(StartLiveService.class, new StartLiveBuilder());
        mBuilders.put(LoginServiceInterface.class, new LoginBuilder());
        mBuilders.put(UnregisterAccountService.class, new UnregisterAccountBuilder());
        mBuilders.put(AVPreloadServiceInterface.class, new AvPreloadBuilder());
        mBuilders.put(UserInfoService.class, new UserInfoBuilder());
        mBuilders.put(FaceVerifyService.class, new FaceVerifyBuilder());
        mBuilders.put(AnchorTagService.class, new AnchorTagBuilder());
        mBuilders.put(CustomerConfigInterface.class, new LiveStartCustomerConfigBuilder());
        mBuilders.put(CoverService.class, new CoverBuilder());
        // TRTCGearService uses TrtcAuxBuilder, which is imported from the minisdk builder package.
        // The other two TRTC builders come from the customservice package.
        mBuilders.put(TRTCGearService.class, new TrtcAuxBuilder());
        mBuilders.put(LiveStateInterface.class, new LiveStateBuilder());
        // AiseeServiceInterface is the last User entry. Any User-scope service added after it must
        // also have a key class that extends Component2, or this put will not compile.
        mBuilders.put(AiseeServiceInterface.class, new AiSeeBuilder());
    }

}
