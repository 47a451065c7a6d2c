/*
 * Fills a shared component-builder map for the live room by pairing each component interface class
 * with a freshly constructed builder or factory object that is handed to the map's
 * registerBuilder. The single entry point runs once per call on a caller-supplied
 * ComponentBuilderMap and keeps no state of its own, so everything it produces lives in that map.
 * Before any registration it asks the patch redirect center for a replacement; when one exists the
 * whole call is handed over to it and nothing else runs. Otherwise the pairs are registered in a
 * fixed order, top to bottom, with windowed and fullscreen variants of the same feature given
 * separate interface keys.
 */
package com.tencent.ilive.config

import com.tencent.ilive.base.component.ComponentBuilderMap
import com.tencent.ilive.linkmicaudiencecomponent_interface.LinkMicAudienceComponent
import com.tencent.ilive.roomviewpagercomponent_interface.RoomViewPagerView
import com.tencent.ilive.uicomponent.anchorinfocomponentinterface.AudAnchorInfoFullscreenComponent
import com.tencent.ilive.uicomponent.anchorinfocomponentinterface.AudAnchorInfoWindowedComponent
import com.tencent.ilive.uicomponent.chatcomponentinterface.ChatComponent
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.ComboGiftComponent
import com.tencent.ilive.uicomponent.ecommercecomponent_interface.ECommerceComponent
import com.tencent.ilive.uicomponent.floatheartcomponent_interface.FloatHeartComponent
import com.tencent.ilive.uicomponent.floatheartcomponent_interface.FullscreenFloatHeartComponent
import com.tencent.ilive.uicomponent.floatwindowcomponent_interface.FloatWindowComponent
import com.tencent.ilive.uicomponent.floatwindowcomponent_interface.PipFloatWindowComponent
import com.tencent.ilive.uicomponent.inputcomponent_interface.InputComponent
import com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.LuxuryGiftComponent
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardComponent
import com.tencent.ilive.uicomponent.roomswitchui_interface.RoomAudienceUIInterface
import com.tencent.ilive.anchorhallcomponent_interface.AnchorHallCallback
import com.tencent.ilive.pictextliveheadercomponent_interface.PicTextLiveHeader
import com.tencent.ilive.pixtextlivenopkheadercomponent_interface.PixTextLiveNopkHeader
import com.tencent.ilive.introductioncomponent_interface.IntroductionComponent
import com.tencent.ilive.giftpanelcomponent_interface.GiftPanelComponent
import com.tencent.ilive.sharecomponent_interface.ShareComponent
import com.tencent.ilive.roomadminlistcomponent_interface.RoomAdminListComponent
import com.tencent.ilive.supervisionhistorycomponent_interface.SupervisionHistoryComponent
import com.tencent.ilive.supervisionmenucomponent_interface.SupervisionMenuComponent
import com.tencent.ilive.popularitycomponent_interface.PopularityComponent
import com.tencent.ilive.popupcomponent_interface.PopupComponent
import com.tencent.ilive.anchorstatecomponent_interface.AnchorStateComponent
import com.tencent.ilive.screenswitchcomponent_interface.ScreenSwitchComponent
import com.tencent.ilive.landbackcomponent_interface.LandBackComponent
import com.tencent.ilive.lockscreencomponent_interface.LockScreenComponent
import com.tencent.ilive.pendantcomponent_interface.PendantComponent
import com.tencent.ilive.barragecomponent_interface.BarrageComponent
import com.tencent.ilive.screenswipedrestorebtncomponent_interface.ScreenSwipedRestoreBtnComponent
import com.tencent.ilive.roomclosecomponent_interface.RoomCloseComponent
import com.tencent.ilive.roomlikebuttoncomponentinterface.RoomLikeButtonVariantB
import com.tencent.ilive.roomlikebuttoncomponentinterface.RoomLikeButtonVariantC
import com.tencent.ilive.videosticknoticecomponentinterface.VideoStickNoticeOuter
import com.tencent.ilive.chatroommaskcomponentinterface.ChatRoomMaskComponent
import com.tencent.ilive.h5bannercomponent_interface.H5BannerComponent
import com.tencent.ilive.lowerrightpendantcomponent_interface.LowerRightPendantComponent
import com.tencent.ilive.pendantcontrollercomponentinterface.PendantControllerComponent
import com.tencent.ilive.morelivecomponent_interface.MoreLiveView
import com.tencent.ilive.heartclickguidecomponent_interface.HeartClickGuideComponent
import com.tencent.ilive.userfollowguidecomponent_interface.UserFollowGuideComponent
import com.tencent.ilive.livesubscribecomponent_interface.LiveSubscribeComponent
import com.tencent.ilive.livecovercomponent_interface.LiveCoverComponent
import com.tencent.ilive.livenewsh5component_interface.LiveNewsH5Component
import com.tencent.ilive.playeraccessorycomponent_interface.PlayerAccessory
import com.tencent.ilive.playererrorretrycomponent_interface.PlayerErrorRetryComponent
import com.tencent.ilive.emotionbarragemodulecomponent_interface.EmotionBarrageComponent
import com.tencent.ilive.populoritymodulecomponent_interface.FullscreenPopularityModuleComponent
import com.tencent.ilive.populoritymodulecomponent_interface.WindowedPopularityModuleComponent
import com.tencent.ilive.floatnewsdetailcomponent_interface.FloatNewsDetailComponent
import com.tencent.ilive.livevotecomponent_interface.VotePanelView
import com.tencent.ilive.liveswiftcommentbannercomponent_interface.SwiftCommentBanner
import com.tencent.ilive.locationswiftcommentcomponent_interface.LocationSwiftCommentComponent
import com.tencent.ilive.liveswiftcommenteffectcomponent_interface.SwiftCommentView
import com.tencent.ilive.programcalendarcomponent_interface.ProgramCalendarOuter
import com.tencent.ilive.livecolumncomponent_interface.LiveColumnComponent
import com.tencent.ilive.livecolumnentrancecomponent_interface.LiveColumnEntranceComponent
import com.tencent.ilive.linkmicmaskcomponent_interface.LinkMicMaskView
import com.tencent.ilive.changevideoratecomponent_interface.VideoRateView
import com.tencent.ilive.liveovercomponent_interface.LiveOverComponentApi
import com.tencent.ilive.roseliveovercomponent_interface.RoseLiveOverComponent
import com.tencent.ilive.components.anchorinfocomponent.AnchorInfoFullscreenComponent
import com.tencent.ilive.components.anchorinfocomponent.AnchorInfoWindowedComponent
import com.tencent.ilive.components.minicardcomponent.MiniCardCreateProcessor
import com.tencent.ilive.components.chatcomponent.ChatComponentFactory
import com.tencent.ilive.components.roomviewpager.RoomViewPagerComponentBuilder
import com.tencent.ilive.components.anchorhallbuilder.AnchorHallComponentBuilder
import com.tencent.ilive.components.pictextlivebuilder.PicTextLiveComponentBuilder
import com.tencent.ilive.components.pictextpklivebuilder.PicTextPkLiveComponentBuilder
import com.tencent.ilive.components.introductioncomponent.IntroductionComponentBuilder
import com.tencent.ilive.components.giftpanelcomponent.GiftPanelComponentBuilder
import com.tencent.ilive.components.roomaudiencecomponent.RoomAudienceComponentFactory
import com.tencent.ilive.components.inputcomponent.InputComponentBuilder
import com.tencent.ilive.components.sharecomponent.ShareComponentFactory
import com.tencent.ilive.components.combogiftcomponent.ComboGiftComponentBuilder
import com.tencent.ilive.components.ecommercecomonent.ECommerceComponentFactory
import com.tencent.ilive.components.floatheartcomponent.FloatHeartComponentBuilder
import com.tencent.ilive.components.floatheartcomponent.FullscreenFloatHeartComponentBuilder
import com.tencent.ilive.components.luxurygiftcomponent.LuxuryGiftComponentBuilder
import com.tencent.ilive.components.roomadmincomponent.RoomAdminComponentBuilder
import com.tencent.ilive.components.supervisionhistorycomponent.SupervisionHistoryComponentFactory
import com.tencent.ilive.components.supervisionmenucomponent.SupervisionMenuComponentFactory
import com.tencent.ilive.components.anchorstatecomponent.AnchorStateComponentFactory
import com.tencent.ilive.components.screenswitchcomponent.ScreenSwitchComponentFactory
import com.tencent.ilive.components.landbackcomponent.LandBackComponentBuilder
import com.tencent.ilive.components.lockscreencomponent.LockScreenComponentBuilder
import com.tencent.ilive.components.barragecomponent.BarrageComponentFactory
import com.tencent.ilive.components.liveovercomponent.LiveOverComponentBuilder
import com.tencent.ilive.components.roseliveovercomponent.RoseLiveOverComponentFactory
import com.tencent.ilive.components.linkmicaudiencecomponent.LinkMicAudienceComponentBuilder
import com.tencent.ilive.components.linkmicmaskcomponent.LinkMicMaskComponentBuilder
import com.tencent.ilive.components.changevideorate.ChangeVideoRateComponentFactory
import com.tencent.ilive.components.floatwindowcomponent.FloatWindowComponentFactory
import com.tencent.ilive.components.floatwindowcomponent.PipFloatWindowComponentBuilder
import com.tencent.ilive.components.screenswipedrestorebtncomponent.ScreenSwipedRestoreBtnComponentFactory
import com.tencent.ilive.components.roomclose.RoomCloseComponentFactory
import com.tencent.ilive.components.roomlikecomponent.FullscreenRoomLikeComponentBuilder
import com.tencent.ilive.components.roomlikecomponent.RoomLikeComponentBuilder
import com.tencent.ilive.components.videosticknotice.VideoStickNoticeComponentFactory
import com.tencent.ilive.components.chatroomcomponent.ChatRoomComponentFactory
import com.tencent.ilive.components.h5bannercomponent.H5BannerComponentBuilder
import com.tencent.ilive.components.lowerrightpendantcomponent.LowerRightPendantComponentBuilder
import com.tencent.ilive.components.morelivecomponent.MoreLiveComponentBuilder
import com.tencent.ilive.components.heartclickguide.HeartClickGuideComponentBuilder
import com.tencent.ilive.components.followguidecomponent.FollowGuideComponentFactory
import com.tencent.ilive.components.livesubscribecomponent.LiveSubscribeComponentBuilder
import com.tencent.ilive.components.livecovercomponent.LiveCoverComponentBuilder
import com.tencent.ilive.components.livenewsh5component.LiveNewsH5ComponentBuilder
import com.tencent.ilive.components.playeraccessorycomponent.PlayerAccessoryComponentBuilder
import com.tencent.ilive.components.playererrorretrycomponent.PlayerErrorRetryComponentBuilder
import com.tencent.ilive.components.emotionbarrage.EmotionBarrageComponentBuilder
import com.tencent.ilive.components.newspopularitycomponentbuilder.FullscreenPopularityComponentBuilder
import com.tencent.ilive.components.newspopularitycomponentbuilder.WindowedPopularityComponentBuilder
import com.tencent.ilive.components.floatnewsdetailcomponent.FloatNewsDetailComponentBuilder
import com.tencent.ilive.components.audvotecomponent.AudVoteComponentFactory
import com.tencent.ilive.components.liveswiftcommentbanner.LiveSwiftCommentBannerBuilder
import com.tencent.ilive.components.locationswiftcomment.LocationSwiftCommentBuilder
import com.tencent.ilive.components.liveswiftcommenteffect.LiveSwiftCommentEffectBuilder
import com.tencent.ilive.components.programcalendarcomponent.ProgramCalendarComponentBuilder
import com.tencent.ilive.components.livecolumnpendantcomponent.LiveColumnPendantComponentBuilder
import com.tencent.ilive.components.livecolumnentrancecomponent.LiveColumnEntranceComponentBuilder
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

/**
 * Declared as a Kotlin object, so there is exactly one instance and it has no fields. The only
 * shared state touched is the ComponentBuilderMap passed in by the caller. Calling
 * registerComponents more than once is allowed by this code, but each call builds a new set of
 * builder instances and registers them again. What a repeated registration does to an existing
 * entry is decided by ComponentBuilderMap, not here.
 */
object ComponentRegistrar {

        @JvmStatic
        fun registerComponents(builders: ComponentBuilderMap) {
            // Looks up a patch redirector for this method before doing any work, keyed by an
            // integer and a short that are passed through as they stand. The declared type is
            // nullable, and a null result is the normal case that leads to the plain registration
            // path below. The redirector is fetched on every call and not cached, so whether a
            // replacement applies is decided afresh each time the method is entered.
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(13792, 2.toShort())
            // Only a non-null redirector diverts the call. With null, control falls through to the
            // long run of registerBuilder calls, so the map ends up with every
            // interface-to-builder pair listed below, in source order. If the lookup or the
            // redirect throws, the exception leaves this method and none of the pairs below are
            // registered.
            if (redirector != null) {
                // Hands the same short used in the lookup and the caller's builders map to the
                // redirector, so the replacement receives the very map object the caller will read
                // afterwards. The value returned by redirect is ignored because this method
                // returns Unit. Any registrations the caller expects must therefore be made by the
                // redirector on that map object.
                redirector.redirect(2.toShort(), builders)
                // Returning here keeps the built-in registrations from also running after a
                // redirect. Without it, the map would get both the redirector's entries and all of
                // the default builders below. The default builders could then be added on top of,
                // or in place of, what the replacement chose. Keeping the early return means
                // exactly one of the two paths fills the map on any call.
                return
            }
            //主播头像信息
            builders.registerBuilder(
                    AudAnchorInfoWindowedComponent::class.java,
                    AnchorInfoWindowedComponent()
            )
            // Second half of the anchor-info pair: the windowed and fullscreen interfaces are
            // separate keys, each mapped to its own builder class, so a layout can ask for either
            // variant on its own. The same split is used further down for float hearts, like
            // buttons, float windows and popularity modules. Every registration here constructs a
            // new builder with a no-argument constructor at the moment this method runs. All
            // builders therefore exist as soon as registration finishes, even for components a
            // given room never shows. Entries are keyed by the interface's Class object, so a
            // component type must match the class passed here exactly to find this builder.
            builders.registerBuilder(
                    AudAnchorInfoFullscreenComponent::class.java,
                    AnchorInfoFullscreenComponent()
            )
            //资料卡
            builders.registerBuilder(
                    MiniCardComponent::class.java,
                    MiniCardCreateProcessor()
            )
            //聊天
            builders.registerBuilder(
                    ChatComponent::class.java,
                    ChatComponentFactory()
            )
            //房间滑动组件
            builders.registerBuilder(
                    RoomViewPagerView::class.java,
                    RoomViewPagerComponentBuilder()
            )
            //主播大厅
            builders.registerBuilder(
                    AnchorHallCallback::class.java,
                    AnchorHallComponentBuilder()
            )

            //图文顶部
            builders.registerBuilder(
                    PicTextLiveHeader::class.java,
                    PicTextLiveComponentBuilder()
            )
            //图文无PK顶部
            builders.registerBuilder(
                    PixTextLiveNopkHeader::class.java,
                    PicTextPkLiveComponentBuilder()
            )
            //介绍
            builders.registerBuilder(
                    IntroductionComponent::class.java,
                    IntroductionComponentBuilder()
            )
            //礼物面板
            builders.registerBuilder(
                    GiftPanelComponent::class.java,
                    GiftPanelComponentBuilder()
            )
            //观众端UI
            builders.registerBuilder(
                    RoomAudienceUIInterface::class.java,
                    RoomAudienceComponentFactory()
            )
            //输入框
            builders.registerBuilder(
                    InputComponent::class.java,
                    InputComponentBuilder()
            )
            //分享
            builders.registerBuilder(
                    ShareComponent::class.java,
                    ShareComponentFactory()
            )
            //连送礼物
            builders.registerBuilder(
                    ComboGiftComponent::class.java,
                    ComboGiftComponentBuilder()
            )
            //电商组件
            builders.registerBuilder(
                    ECommerceComponent::class.java,
                    ECommerceComponentFactory()
            )
            //飘心
            builders.registerBuilder(
                    FloatHeartComponent::class.java,
                    FloatHeartComponentBuilder()
            )
            //全屏飘心
            builders.registerBuilder(
                    FullscreenFloatHeartComponent::class.java,
                    FullscreenFloatHeartComponentBuilder()
            )
            //豪华礼物特效
            builders.registerBuilder(
                    LuxuryGiftComponent::class.java,
                    LuxuryGiftComponentBuilder()
            )
            //管理员组件
            builders.registerBuilder(
                    RoomAdminListComponent::class.java,
                    RoomAdminComponentBuilder()
            )
            //监管历史列表
            builders.registerBuilder(
                    SupervisionHistoryComponent::class.java,
                    SupervisionHistoryComponentFactory()
            )
            //监管菜单
            builders.registerBuilder(
                    SupervisionMenuComponent::class.java,
                    SupervisionMenuComponentFactory()
            )
            //人气值
            builders.registerBuilder(
                    PopularityComponent::class.java,
                    com.tencent.ilive.components.popularitycomponent.PopularityComponentBuilder()
            )
            //弹窗
            builders.registerBuilder(
                    PopupComponent::class.java,
                    com.tencent.ilive.components.popupcomponent.PopupComponentBuilder()
            )
            //主播状态
            builders.registerBuilder(
                    AnchorStateComponent::class.java,
                    AnchorStateComponentFactory()
            )
            //转屏
            builders.registerBuilder(
                    ScreenSwitchComponent::class.java,
                    ScreenSwitchComponentFactory()
            )
            //横屏返回
            builders.registerBuilder(
                    LandBackComponent::class.java,
                    LandBackComponentBuilder()
            )
            //锁屏
            builders.registerBuilder(
                    LockScreenComponent::class.java,
                    LockScreenComponentBuilder()
            )
            //弹幕
            builders.registerBuilder(
                    BarrageComponent::class.java,
                    BarrageComponentFactory()
            )
            //挂件
            builders.registerBuilder(
                    PendantComponent::class.java,
                    com.tencent.ilive.components.pendantcomponent.PendantComponent()
            )
            //关播
            builders.registerBuilder(
                    LiveOverComponentApi::class.java,
                    LiveOverComponentBuilder()
            )
            //Rose关播
            builders.registerBuilder(
                    RoseLiveOverComponent::class.java,
                    RoseLiveOverComponentFactory()
            )
            //连麦观众组件
            builders.registerBuilder(
                    LinkMicAudienceComponent::class.java,
                    LinkMicAudienceComponentBuilder()
            )
            //连麦蒙层
            builders.registerBuilder(
                    LinkMicMaskView::class.java,
                    LinkMicMaskComponentBuilder()
            )
            //设置画质
            builders.registerBuilder(
                    VideoRateView::class.java,
                    ChangeVideoRateComponentFactory()
            )
            //小窗组件
            builders.registerBuilder(
                    FloatWindowComponent::class.java,
                    FloatWindowComponentFactory()
            )
            //画中画小窗组件
            builders.registerBuilder(
                    PipFloatWindowComponent::class.java,
                    PipFloatWindowComponentBuilder()
            )
            //滑屏还原按钮
            builders.registerBuilder(
                    ScreenSwipedRestoreBtnComponent::class.java,
                    ScreenSwipedRestoreBtnComponentFactory()
            )
            //关闭房间
            builders.registerBuilder(
                    RoomCloseComponent::class.java,
                    RoomCloseComponentFactory()
            )
            //点赞
            builders.registerBuilder(
                    RoomLikeButtonVariantC::class.java,
                    RoomLikeComponentBuilder()
            )
            //全屏点赞
            builders.registerBuilder(
                    RoomLikeButtonVariantB::class.java,
                    FullscreenRoomLikeComponentBuilder()
            )
            //关闭房间
            builders.registerBuilder(
                    RoomCloseComponent::class.java,
                    RoomCloseComponentFactory()
            )
            //视频置顶公告
            builders.registerBuilder(
                    VideoStickNoticeOuter::class.java,
                    VideoStickNoticeComponentFactory()
            )
            //聊天室蒙层
            builders.registerBuilder(
                    ChatRoomMaskComponent::class.java,
                    ChatRoomComponentFactory()
            )
            //H5 Banner
            builders.registerBuilder(
                    H5BannerComponent::class.java,
                    H5BannerComponentBuilder()
            )
            //右下挂件
            builders.registerBuilder(
                    LowerRightPendantComponent::class.java,
                    LowerRightPendantComponentBuilder()
            )
            //挂件管理
            builders.registerBuilder(
                    PendantControllerComponent::class.java,
                    com.tencent.ilive.components.pendantcomponent.PendantControllerComponentBuilder()
            )
            //更多直播
            builders.registerBuilder(
                    MoreLiveView::class.java,
                    MoreLiveComponentBuilder()
            )
            //点赞引导
            builders.registerBuilder(
                    HeartClickGuideComponent::class.java,
                    HeartClickGuideComponentBuilder()
            )
            //关注引导
            builders.registerBuilder(
                    UserFollowGuideComponent::class.java,
                    FollowGuideComponentFactory()
            )
            // 直播预约
            builders.registerBuilder(
                    LiveSubscribeComponent::class.java,
                    LiveSubscribeComponentBuilder()
            )
            //直播封面
            builders.registerBuilder(
                    LiveCoverComponent::class.java,
                    LiveCoverComponentBuilder()
            )
            //直播新闻H5页面
            builders.registerBuilder(
                    LiveNewsH5Component::class.java,
                    LiveNewsH5ComponentBuilder()
            )
            //播放器配件
            builders.registerBuilder(
                    PlayerAccessory::class.java,
                    PlayerAccessoryComponentBuilder()
            )
            //播放错误重试
            builders.registerBuilder(
                    PlayerErrorRetryComponent::class.java,
                    PlayerErrorRetryComponentBuilder()
            )
            //表情弹幕
            builders.registerBuilder(
                    EmotionBarrageComponent::class.java,
                    EmotionBarrageComponentBuilder()
            )
            //小窗人气模块
            builders.registerBuilder(
                    WindowedPopularityModuleComponent::class.java,
                    WindowedPopularityComponentBuilder()
            )
            //全屏人气模块
            builders.registerBuilder(
                    FullscreenPopularityModuleComponent::class.java,
                    FullscreenPopularityComponentBuilder()
            )
            //浮层新闻详情
            builders.registerBuilder(
                    FloatNewsDetailComponent::class.java,
                    FloatNewsDetailComponentBuilder()
            )
            //投票
            builders.registerBuilder(
                    VotePanelView::class.java,
                    AudVoteComponentFactory()
            )
            //快捷评论横幅
            builders.registerBuilder(
                    SwiftCommentBanner::class.java,
                    LiveSwiftCommentBannerBuilder()
            )
            //秒评气泡
            builders.registerBuilder(
                    LocationSwiftCommentComponent::class.java,
                    LocationSwiftCommentBuilder()
            )
            //快捷评论特效
            builders.registerBuilder(
                    SwiftCommentView::class.java,
                    LiveSwiftCommentEffectBuilder()
            )
            //直播日历
            builders.registerBuilder(
                    ProgramCalendarOuter::class.java,
                    ProgramCalendarComponentBuilder()
            )
            //专栏挂件
            builders.registerBuilder(
                    LiveColumnComponent::class.java,
                    LiveColumnPendantComponentBuilder()
            )
            // 专栏入口
            builders.registerBuilder(
                    LiveColumnEntranceComponent::class.java,
                    LiveColumnEntranceComponentBuilder()
            )
        }
}
