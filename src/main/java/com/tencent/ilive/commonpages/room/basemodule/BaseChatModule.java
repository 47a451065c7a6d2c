/*
 * Runs the chat list of a live room: it builds the chat component, turns server messages, history
 * barrages, gift, like and system events into ChatMessageData rows, and sends, reports, copies and
 * replies to comments. onCreate fetches services and builds the component first, and
 * onUpdateLayout then shows room tips. It waits for the emotion service to be ready, shows the
 * startup hint and queries the history barrages. Live message listeners and event observers are
 * registered only by initChat, which runs once, after history arrives, after the query timeout
 * fires or at once when a needed service is missing. The paused, chatTopConstraint and
 * chatListOffset fields pass orientation and layout state from the lifecycle callbacks to the
 * component adapter, relayoutChatList and the report dialog.
 */
package com.tencent.ilive.commonpages.room.basemodule;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.falco.base.libapi.activitylife.ActivityTracker;
import com.tencent.falco.base.libapi.activitylife.AppStateListener;
import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.channel.helper.MsgExtInfo;
import com.tencent.falco.base.libapi.channel.helper.MsgSpeed;
import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.http.HttpInterface;
import com.tencent.falco.base.libapi.imageloader.ImageLoader;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.login.LoginServiceInterface;
import com.tencent.falco.base.libapi.login.NoLoginObserver;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.ilive.base.model.BarrageInfo;
import com.tencent.ilive.base.model.GiftMessageUtils;
import com.tencent.ilive.base.model.NewsRoomInfoData;
import com.tencent.ilive.base.model.NewsRoomInfoHelper;
import com.tencent.ilive.base.utils.Sha1Utils;
import com.tencent.ilive.enginemanager.EngineManager;
import com.tencent.ilive.misc.CommentLikePusher;
import com.tencent.ilive.pages.room.RoomStatusUtils;
import com.tencent.ilive.pages.room.datamodel.UserIdInfo;
import com.tencent.ilive.pages.room.events.ChatTopConstraintEvent;
import com.tencent.ilive.pages.room.events.ClearChatEvent;
import com.tencent.ilive.pages.room.events.ClickUserHeadEvent;
import com.tencent.ilive.pages.room.events.DisableChatEvent;
import com.tencent.ilive.pages.room.events.ECommerceBubbleVisibilityEvent;
import com.tencent.ilive.pages.room.events.GiftOverEvent;
import com.tencent.ilive.pages.room.events.LikeEvent;
import com.tencent.ilive.pages.room.events.PlayOverEvent;
import com.tencent.ilive.pages.room.events.LiveMessageReplyEvent;
import com.tencent.ilive.pages.room.events.SendChatMessageEvent;
import com.tencent.ilive.pages.room.events.ShowSystemNoticeEvent;
import com.tencent.ilive.uicomponent.chatcomponent.popupmenu.PopupLogger;
import com.tencent.ilive.uicomponent.chatcomponentinterface.ChatComponent;
import com.tencent.ilive.uicomponent.chatcomponentinterface.ChatComponentAdapter;
import com.tencent.ilive.uicomponent.chatcomponentinterface.model.ChatItemUserNameData;
import com.tencent.ilive.uicomponent.chatcomponentinterface.model.ChatMessageData;
import com.tencent.ilive.uicomponent.chatcomponentinterface.model.ChatMessageUtil;
import com.tencent.ilive.uicomponent.chatcomponentinterface.model.CommentLikeData;
import com.tencent.ilive.uicomponent.chatcomponentinterface.model.OnClickChatItemListener;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardClickFrom;
import com.tencent.ilivesdk.giftservice_interface.model.GiftExtType;
import com.tencent.ilivesdk.livecommentcacheservice_interface.LocalCommentCacheService;
import com.tencent.ilivesdk.livecommentcacheservice_interface.model.LocalComment;
import com.tencent.ilivesdk.messagefilterserviceinterface.MessageFilterService;
import com.tencent.ilivesdk.messageservice_interface.MessageService;
import com.tencent.ilivesdk.messageservice_interface.model.ChatMessage2;
import com.tencent.ilivesdk.liveconfigservice_interface.LiveConfigServiceInterface;
import com.tencent.ilivesdk.newsliveroompushservice_interface.RoomPushListener;
import com.tencent.ilivesdk.newsliveroompushservice_interface.RoomPushService;
import com.tencent.ilivesdk.newsroommessageservice_interface.MessageUserInfo;
import com.tencent.ilivesdk.newsroommessageservice_interface.NewsMessageData;
import com.tencent.ilivesdk.newsroommessageservice_interface.NewsMsgContent;
import com.tencent.ilivesdk.newsroomservice_interface.BarrageListener;
import com.tencent.ilivesdk.newsroomservice_interface.NewsRoomService;
import com.tencent.ilivesdk.roomemotionbarrageservice_interface.RoomEmotionBarrageService;
import com.tencent.ilivesdk.roomemotionbarrageservice_interface.commentreport.CommentReportApi;
import com.tencent.ilivesdk.roomemotionbarrageservice_interface.commentreport.CommentReportMessageInfo;
import com.tencent.ilivesdk.roomemotionbarrageservice_interface.commentreport.CommentReportParam;
import com.tencent.ilivesdk.roomservice_interface.RoomService;
import com.tencent.ilivesdk.userinfoservice_interface.UserInfoService;
import com.tencent.ilivesdk.userinfoservice_interface.model.UserInfo;
import com.tencent.livesdk.minisdkdepend.EventBus;
import com.tencent.livesdk.roomengine.RoomEngineLogic;
import com.tencent.news.cubetask.ChannelTaskRegistry;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.random.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for a room's chat module; subclasses can override the hooks onMessageSent,
 * onMessageSendFailed, getInitialMessages, getChatListGravity2 and messageDataToChatMessage.
 */
public class BaseChatModule extends BaseLayoutModule {

    public RoomEmotionBarrageService emotionService;
    public RoomService roomService;
    public ChatComponent chatComponent;
    public NewsRoomService newsRoomService;
    public LocalCommentCacheService commentCacheService;
    public DataReporter dataReportService;
    public LogInterface logger;
    public MessageService messageService;
    public LiveConfigServiceInterface liveConfigService;
    public LoginServiceInterface loginService;
    public UserInfoService userInfoService;

    /**
     * Set by initChat so that the live message listeners and event observers are registered at
     * most once, even when both the timeout task and the history callback reach initChat.
     */
    public boolean chatInitialized;
    /**
     * Mirrors the landscape flag from onOrientationChanged; the component adapter reports it
     * through isLandscape.
     */
    public boolean paused;

    /**
     * Sum of topPadding and bottomSpan from setTopPadding, handed to the report reason dialog as
     * its offset; for example 120 and 80 give 200.
     */
    public int chatListOffset;
    public CommentReportApi commentReportService;
    /**
     * Kept so that onPlayOver can dismiss an open report reason dialog when playback ends.
     */
    public DialogFragment reasonDialog;

    public com.tencent.ilivesdk.roompushservice_interface.RoomPushService roomPushService;
    /**
     * Forwards comment-like pushes from roomPushService to onCommentLike; it is subscribed in
     * onCreate and released in onDestroy.
     */
    public CommentLikePusher liveDataHelper = new CommentLikePusher();

    /**
     * Written by the e-commerce bubble observer; volatile so a read on another thread sees the
     * latest write.
     */
    public volatile boolean bubbleShowing = false;
    public volatile int bubbleHeight = 0;

    /**
     * Latest constraint received from ChatTopConstraintEvent; null until the first event, and
     * relayoutChatList then keeps the measured height.
     */
    public ChatTopConstraintEvent chatTopConstraint;

    /**
     * Fallback for a slow history query: queryRoomBarrageList posts this task with a 1000 delay,
     * and a history callback that arrives first removes it, so live chat still starts when no
     * history comes back.
     */
    public Runnable queryTimeoutTask = new Runnable() {
        @Override
        public void run() {
            Log.i("ChatModule", "请求新闻接口超时");
            initChat();
        }
    };


    /**
     * Copies the clicked sender's ids, client type, nickname and head URL into a UserIdInfo and
     * posts a ClickUserHeadEvent tagged as coming from chat, so another module can show the mini
     * card.
     */
    public OnClickChatItemListener clickItemListener = new OnClickChatItemListener() {
        @Override
        public void onClickItem(ChatItemUserNameData userNameData) {
            UserIdInfo headData = new UserIdInfo();
            headData.uid = userNameData.userId;
            headData.businessUid = userNameData.suid;
            headData.initialClientType = userNameData.clientType;
            headData.nick = userNameData.nickname;
            headData.headUrl = userNameData.headUrl;

            ClickUserHeadEvent event = new ClickUserHeadEvent(headData, MiniCardClickFrom.CHAT);
            getEventBus().post(event);
        }
    };


    /**
     * Converts each polled server message through messageDataToChatMessage and shows it in list
     * order; the list is only fed after registerMessageListeners has run from initChat.
     */
    public MessageService.MessageListener messageListener = new MessageService.MessageListener() {
        @Override
        public void onMessages(List<ChatMessage2> chatMessages) {
            for (ChatMessage2 message : chatMessages) {
                final ChatMessageData chatMessageData = messageDataToChatMessage(message);
                if (chatComponent != null) {
                    chatComponent.displayChatMessage(chatMessageData);
                }
            }
        }
    };

    public MessageService.TipListener messageErrorListener = new MessageService.TipListener() {
        @Override
        public void onTip(String reason) {
        }
    };

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);

        // Looks up the stub whose id comes from getChatListGravity2, so a subclass can place the
        // chat list in a different container.
        ViewStub chatListStub = (ViewStub) getRootView().findViewById(getChatListGravity2());

        // Services must be fetched before the component is built, because initChatComponent hands
        // commentCacheService and loginService to the component.
        initServices();
        initChatComponent(chatListStub);
        onInitActivityLife();
        getEventBus().subscribe(PlayOverEvent.class, event -> onPlayOver());

        // roomPushService was set by initServices on the line above, so this subscription has to
        // come after it.
        liveDataHelper.subscribe(roomPushService, this::onCommentLike);
    }

    // Id of the ViewStub that hosts the chat list
    public int getChatListGravity2() {
        return EventBus.CHAT_LIST_GRAVITY;
    }

    @Override
    public void setTopPadding(int pixelUnscaled, int topPadding, int bottomSpan) {
        super.setTopPadding(pixelUnscaled, topPadding, bottomSpan);
        // Only the sum is kept; it is the offset used later by showReportReasons.
        chatListOffset = topPadding + bottomSpan;
    }

    @Override
    public void onDestroy() {
        // Teardown undoes what onCreate set up: the head click listener, the comment-like
        // subscription and the app state listener added in onInitActivityLife.
        super.onDestroy();

        if (chatComponent != null) {
            chatComponent.removeOnClickChatItemListener(clickItemListener);
        }

        liveDataHelper.release();
        EngineManager.getInstance().getEngine().getService(ActivityTracker.class).removeListener(activityLifeObserver);
    }

    @Override
    public void onVisibleToUser(boolean isVisibleToUser) {
        super.onVisibleToUser(isVisibleToUser);
        if (chatComponent != null) {
            chatComponent.onVisibleToUser(isVisibleToUser);
        }
    }

    @Override
    public void onUpdateLayout(boolean initOnce) {
        super.onUpdateLayout(initOnce);

        // Room tips are shown before the history query starts, so they are among the first rows in
        // the list.
        showRoomTips();

        // The startup hint and history query wait until the emotion service says it is ready, so
        // emotion codes in history barrages can be matched by attachEmotion; without either
        // service, live chat starts at once and no history is loaded.
        if (newsRoomService != null && emotionService != null) {
            emotionService.setOnReadyListener(this::showStartupTipsAndQuery);
        } else {
            Log.e("ChatModule", "service为空，异常兜底");
            initChat();
        }

        if (commentReportService != null) {
            // noop is passed only because the call needs a callback; reasons are loaded again by
            // reportMessage when the user reports.
            commentReportService.clearReportReasons(BaseChatModule::noop);
        }

        if (chatComponent != null) {
            chatComponent.refreshGravity();
            // The component receives the current room info on each layout update, after its
            // gravity has been refreshed.
            chatComponent.onEnterRoom(guestUseCase.getNewsRoomInfo());
        }
        if (chatComponent != null) {
            chatComponent.setDisableChat(false);
            // The report and like switches start from the room info, and the push listener below
            // keeps both the room info and the component in step with server pushes.
            chatComponent.setDisableReport(NewsRoomInfoHelper.isReportBarrageDisabled(guestUseCase.getNewsRoomInfo()));
            chatComponent.setDisableLike(NewsRoomInfoHelper.isLikeBarrageDisabled(guestUseCase.getNewsRoomInfo()));

            // This is the news room push service imported at the top, a different type from the
            // roomPushService field used for comment likes.
            RoomPushService roomPushService = getServiceProvider().getService(RoomPushService.class);
            roomPushService.addPushListener(new RoomPushListener() {
                @Override
                public void setDisableChat(boolean disableChat) {
                    // Only the room info is updated here; onReplyClick reads this flag when the
                    // user tries to reply.
                    NewsRoomInfoHelper.setChatDisabled(guestUseCase.getNewsRoomInfo(), disableChat);
                }

                @Override
                public void setDisableReportBarrage(boolean disableReportBarrage) {
                    NewsRoomInfoHelper.setReportBarrageDisabled(guestUseCase.getNewsRoomInfo(), disableReportBarrage);
                    chatComponent.setDisableReport(disableReportBarrage);
                }

                @Override
                public void setDisableLikeBarrage(boolean disableLikeBarrage) {
                    NewsRoomInfoHelper.setLikeBarrageDisabled(guestUseCase.getNewsRoomInfo(), disableLikeBarrage);
                    chatComponent.setDisableLike(disableLikeBarrage);
                }
            });

        }
    }

    public void onInitActivityLife() {
        // Foreground and background switches reach the component only while the module is visible,
        // so a hidden room is not woken up by the app coming to the foreground.
        activityLifeObserver = new AppStateListener() {
            @Override
            public void onSwitchForeground() {
                if (!visible) {
                    return;
                }

                if (chatComponent != null) {
                    chatComponent.onVisibleToUser(true);
                }
            }

            @Override
            public void onSwitchBackground() {
                if (!visible) {
                    return;
                }

                if (chatComponent != null) {
                    chatComponent.onVisibleToUser(false);
                }
            }
        };
        EngineManager.getInstance().getEngine().getService(ActivityTracker.class).addListener(activityLifeObserver);
    }

    public AppStateListener activityLifeObserver;

    /**
     * Ends any open report flow by dismissing the reason dialog, then lets the component handle
     * playback end.
     */
    public void onPlayOver() {
        if (reasonDialog != null) {
            reasonDialog.dismiss();
        }
        if (chatComponent != null) {
            chatComponent.onPlayOver();
        }
    }

    @Override
    public void onOrientationChanged(boolean landscape) {
        super.onOrientationChanged(landscape);
        // Landscape pauses list refresh and portrait resumes it; the same flag is returned by the
        // adapter's isLandscape.
        paused = landscape;

        if (paused) {
            chatComponent.pauseRefreshList();
        } else {
            chatComponent.resumeRefreshList();
        }
    }

    @Override
    public void setRoomEngine(RoomEngineLogic roomEngineLogic) {
        super.setRoomEngine(roomEngineLogic);

        // The news room service is fetched here only if it is still null, so a value set earlier
        // is kept.
        if (newsRoomService == null) {
            newsRoomService = getServiceProvider().getService(NewsRoomService.class);
        }
    }

    /**
     * Called only from initChat, so each observer below is subscribed once per module.
     */
    public final void registerEventObservers() {
        getEventBus().subscribe(SendChatMessageEvent.class, new SendEventObserver(this));

        getEventBus().subscribe(GiftOverEvent.class, new Observer<GiftOverEvent>() {
            @Override
            public void onChanged(@Nullable GiftOverEvent giftOverEvent) {
                final ChatMessage2 message = giftOverEventToMessage(giftOverEvent);
                final ChatMessageData chatMessageData = messageDataToChatMessage(message);
                if (chatComponent != null) {
                    chatComponent.displayChatMessage(chatMessageData);
                }
            }
        });

        getEventBus().subscribe(ECommerceBubbleVisibilityEvent.class, new Observer<ECommerceBubbleVisibilityEvent>() {
            @Override
            public void onChanged(@Nullable ECommerceBubbleVisibilityEvent eCommerceBubbleVisibilityEvent) {
                // A null event leaves the bubble fields unchanged, but the chat list is still
                // relaid out.
                if (null != eCommerceBubbleVisibilityEvent) {
                    getLogger().i("ChatModule", "eCommerceBubbleVisibilityEvent eCommerceBubbleVisibilityEvent.mBubbleShow " + eCommerceBubbleVisibilityEvent.mBubbleShow);
                    if (eCommerceBubbleVisibilityEvent.mBubbleShow == true) {
                        bubbleShowing = true;
                        bubbleHeight = eCommerceBubbleVisibilityEvent.bubbleHeight;
                    } else {
                        bubbleShowing = false;
                        bubbleHeight = 0;
                    }
                }

                relayoutChatList();
            }
        });

        getEventBus().subscribe(ChatTopConstraintEvent.class, new Observer<ChatTopConstraintEvent>() {
            @Override
            public void onChanged(@Nullable ChatTopConstraintEvent event) {
                if (event != null) {
                    chatTopConstraint = event;
                    relayoutChatList();
                }
            }
        });


        getEventBus().subscribe(LikeEvent.class, new Observer<LikeEvent>() {
            @Override
            public void onChanged(@Nullable LikeEvent event) {
                //点赞消息转成普通消息
                ChatMessageData chatMessageData = new ChatMessageData();
                chatMessageData.rawStrContent = event.showText;
                //这里演示直接转换为两类点赞消息
                chatMessageData.messageType = (event.likeType == LikeEvent.LikeType.SINGLE_LIKE) ? 9 : 10;
                if (chatComponent != null) {
                    chatComponent.displayChatMessage(chatMessageData);
                }
            }
        });


        // Clear, notice and disable events are ignored while the component is null; a system
        // notice event shows the room tips again.
        getEventBus().subscribe(ClearChatEvent.class, event -> onClearChat(event));
        getEventBus().subscribe(ShowSystemNoticeEvent.class, event -> onShowSystemNotice(event));
        getEventBus().subscribe(DisableChatEvent.class, event -> onDisableChat(event));
    }

    private void onClearChat(ClearChatEvent event) {
        if (chatComponent == null) {
            return;
        }
        chatComponent.clearMessage();
    }

    private void onShowSystemNotice(ShowSystemNoticeEvent event) {
        if (chatComponent == null) {
            return;
        }
        showRoomTips();
    }

    private void onDisableChat(DisableChatEvent event) {
        if (chatComponent == null) {
            return;
        }

        // The disable message is shown as a system row with an empty sender name.
        displaySystemMessage("", event.getMessage());
    }

    public final void initServices() {
        dataReportService = getServiceProvider().getService(DataReporter.class);
        logger = getServiceProvider().getService(LogInterface.class);
        messageService = getServiceProvider().getService(MessageService.class);
        liveConfigService = getServiceProvider().getService(LiveConfigServiceInterface.class);
        loginService = getServiceProvider().getService(LoginServiceInterface.class);
        userInfoService = getServiceProvider().getService(UserInfoService.class);
        roomService = getServiceProvider().getService(RoomService.class);
        commentCacheService = getServiceProvider().getService(LocalCommentCacheService.class);
        emotionService = getServiceProvider().getService(RoomEmotionBarrageService.class);

        // The report service can be null; reportMessage and submitCommentReport skip their work in
        // that case.
        commentReportService = getServiceProvider().getService(CommentReportApi.class);

        roomPushService = getServiceProvider().getService(com.tencent.ilivesdk.roompushservice_interface.RoomPushService.class);
    }

    public final void initChatComponent(ViewStub chatListContainer) {
        // The component is inflated into the chat list stub; everything after this line assumes it
        // is non-null.
        chatComponent = (ChatComponent) getComponentFactory().create(ChatComponent.class)
                .into(chatListContainer)
                .build();

        chatComponent.setCommentCacheService(commentCacheService);

        chatComponent.init(new ChatComponentAdapter() {
            @Override
            public LogInterface getLogger() {
                return BaseChatModule.this.logger;
            }

            @Override
            public LoginServiceInterface getLoginService() {
                return BaseChatModule.this.loginService;
            }

            @Override
            public DataReporter getDataReport() {
                return BaseChatModule.this.dataReportService;
            }

            @Override
            public MessageFilterService getMessageFilter() {
                // This service and the others below are looked up on each call instead of being
                // cached in fields.
                return getServiceProvider().getService(MessageFilterService.class);
            }

            @Override
            public ChannelApi getChannel() {
                return getServiceProvider().getService(ChannelApi.class);
            }

            @Override
            public GeneralInfo getAppGeneralInfoService() {
                return getServiceProvider().getService(GeneralInfo.class);
            }

            @Override
            public ActivityTracker getActivityLifeService() {
                return getServiceProvider().getService(ActivityTracker.class);
            }

            @Override
            public HttpInterface getHttp() {
                return getServiceProvider().getService(HttpInterface.class);
            }

            @Override
            public long getAnchorId() {
                long anchorId = 0;
                // Each level of the room info is checked, so a missing room info yields anchor id
                // 0 instead of an exception.
                if (roomService != null && roomService.getRoomInfo() != null && roomService.getRoomInfo().roomInfo != null) {
                    anchorId = roomService.getRoomInfo().roomInfo.anchorId;
                }
                return anchorId;
            }

            @Override
            public ImageLoader getImageLoader() {
                return getServiceProvider().getService(ImageLoader.class);
            }

            @Override
            public int getRoomType() {
                int roomType = 0;
                if (roomService != null && roomService.getRoomInfo() != null && roomService.getRoomInfo().roomInfo != null) {
                    roomType = roomService.getRoomInfo().roomInfo.roomType;
                }
                return roomType;
            }

            @Override
            public int getChatListGravity() {
                // TOP is used only when room info exists and the room is not a portrait video;
                // portrait video or missing room info gives BOTTOM.
                boolean useTopGravity = (guestUseCase != null && guestUseCase.getNewsRoomInfo() != null && !NewsRoomInfoHelper.isPortraitVideo(guestUseCase.getNewsRoomInfo()));
                return useTopGravity ? Gravity.TOP : Gravity.BOTTOM;
            }

            @Override
            public boolean isLandscape() {
                return paused;
            }

            @Override
            public boolean isShowLandFlexibleChatItem() {
                // Compares the logged-in uid with getAnchorId, so this is true when the viewer is
                // the anchor; with no room info the anchor id is 0.
                return (loginService.getLoginInfo().uid == this.getAnchorId());
            }
        });

        // Each menu action is a Kotlin function returning Unit, which is why the handlers below
        // return Unit.INSTANCE.
        chatComponent.setOnClickHeadListener(clickItemListener);
        chatComponent.setOnReportClickListener(this::onReportClick);
        chatComponent.setOnCopyClickListener(BaseChatModule::onCopyClick);
        chatComponent.setOnReplyClickListener(this::onReplyClick);
        chatComponent.setOnLikeClickListener(BaseChatModule::onLikeClick);
        chatComponent.setLoginService(loginService);
    }

    private static Unit showReportFailedTip() {
        ToastHelper2.getInstance().showDefault("网络请求失败，请稍后重试");
        return Unit.INSTANCE;
    }

    /**
     * Used after a guest logs in: the user's own message is never reported, otherwise the normal
     * report flow runs.
     */
    private Unit reportIfNotSelf(ChatMessageData chatMessageData) {
        if (ChatMessageUtil.isSelfMessage(chatMessageData)) {
            return Unit.INSTANCE;
        }
        reportMessage(chatMessageData);
        return Unit.INSTANCE;
    }

    private Unit onReportClick(ChatMessageData chatMessageData) {
        // A guest cannot report right away; on a LiveLoginService the report is queued as a
        // callback, and the no-login notice asks the user to sign in.
        if (loginService != null && loginService.isGuest()) {
            if (loginService instanceof com.tencent.ilivesdk.newsliveloginservice_interface.LiveLoginService) {
                com.tencent.ilivesdk.newsliveloginservice_interface.LiveLoginService liveLoginService = (com.tencent.ilivesdk.newsliveloginservice_interface.LiveLoginService) loginService;
                liveLoginService.setLogoutCallback(() -> reportIfNotSelf(chatMessageData));
            }
            loginService.notifyNoLogin(NoLoginObserver.NoLoginReason.GUEST);
            return Unit.INSTANCE;
        }
        reportMessage(chatMessageData);
        return Unit.INSTANCE;
    }

    private Unit onReplyClick(ChatMessageData chatMessageData) {
        // Replying is blocked while chat is disabled in the room info, a flag that
        // RoomPushListener.setDisableChat also updates; otherwise the reply event carries the
        // tapped message.
        if (NewsRoomInfoHelper.isChatDisabled(guestUseCase.getNewsRoomInfo())) {
            PopupLogger.INSTANCE.log("not pop input dialog because chat been disable");
            ToastHelper2.getInstance().showDefault("作者已关闭评论功能");
            return Unit.INSTANCE;
        }
        getEventBus().post(new LiveMessageReplyEvent(chatMessageData));
        return Unit.INSTANCE;
    }

    private static Unit onLikeClick(ChatMessageData chatMessageData) {
        return Unit.INSTANCE;
    }

    private static Unit onCopyClick(ChatMessageData chatMessageData) {
        // Only the first text found in the message is copied, as returned by extractFirstText.
        DeviceInfo2.copyToClipboard(ChatMessageUtil.extractFirstText(chatMessageData));
        ToastHelper2.getInstance().showDefault("已复制");
        return Unit.INSTANCE;
    }

    private Unit onCommentLike(CommentLikeData commentLikeData) {
        // Forwards comment-like data pushed through liveDataHelper straight to the component.
        chatComponent.onReceiveCommentLikeData(commentLikeData);
        return Unit.INSTANCE;
    }

    public final void displaySystemMessage(String nickname, String msg) {
        ChatMessageData localMessageTip = new ChatMessageData();
        // Type 4 is the same type messageDataToChatMessage uses for server tips; NON_CONST speed
        // is set on every local system row built here.
        localMessageTip.messageType = 4;
        localMessageTip.senderInfo.displayName = nickname;
        localMessageTip.rawStrContent = msg;

        MsgExtInfo extInfo = new MsgExtInfo();
        extInfo.msgSpeed = MsgSpeed.NON_CONST;

        localMessageTip.channelInfo = extInfo;
        // Assumes chatComponent is non-null; the callers onDisableChat and the tip methods reach
        // here after the component was built.
        chatComponent.displayChatMessage(localMessageTip);
        Log.i("AudienceTime", "chatlist -- show");
    }

    public void onMessageSent(String content) {
    }

    public void onMessageSendFailed(int errorCode, String errorMessage) {
    }

    private static Unit noop() {
        return Unit.INSTANCE;
    }

    public final void initChat() {
        // Both the timeout task and the history callback call this method, so the flag makes the
        // second call return without registering twice.
        if (chatInitialized) {
            return;
        }
        chatInitialized = true;
        // The message listener is registered before the event observers, so live messages start
        // flowing as soon as chat starts.
        registerMessageListeners();
        registerEventObservers();
    }

    private Unit showStartupTipsAndQuery() {
        showStartupHint();
        return Unit.INSTANCE;
    }

    private Unit onReportReasonSelected(ChatMessageData chatMessageData, String reason) {
        submitCommentReport(chatMessageData, reason);
        return Unit.INSTANCE;
    }

    private Unit showReportReasons(ChatMessageData chatMessageData) {
        // Reasons are expected to be loaded already, since this method runs as the load callback
        // from reportMessage.
        ArrayList<String> reasonList = commentReportService.getReportReasons();
        if (reasonList.isEmpty()) {
            PopupLogger.INSTANCE.log("report reason list is empty");
            return Unit.INSTANCE;
        }

        // The dialog is kept in reasonDialog so onPlayOver can close it; a picked reason goes to
        // submitCommentReport with the same message.
        reasonDialog = chatComponent.showReasonSelectDialog(chatListOffset,
                chatMessageData, reasonList, value -> onReportReasonSelected(chatMessageData,
                        value));
        return Unit.INSTANCE;
    }

    public final void reportMessage(ChatMessageData chatMessageData) {
        // The server-side switch is checked first; when reporting is disabled no reasons are
        // loaded and no dialog opens.
        if (NewsRoomInfoHelper.isReportBarrageDisabled(guestUseCase.getNewsRoomInfo())) {
            PopupLogger.INSTANCE.log("report been disabled from server");
            return;
        }
        if (commentReportService != null) {
            // Reasons are fetched before each report, and the dialog opens only from the load
            // callback.
            commentReportService.loadReportReasons(() -> showReportReasons(chatMessageData));
        }
    }

    public final void sendChatMessage(SendChatMessageEvent event, UserInfo userInfo, int sendtype) {
        final NewsMessageData newsMessage = new NewsMessageData();

        // Both the main and sub room ids take the same roomId, narrowed from long to int by the
        // cast.
        newsMessage.mMainRoomId = (int) guestUseCase.getRoomDetail().roomId;
        newsMessage.mSubRoomId = (int) guestUseCase.getRoomDetail().roomId;
        newsMessage.mMessageType = 1;

        // Speaker fields must be set before fillMessageRequest, which copies them into the
        // MessageUserInfo.
        newsMessage.mSpeakerInfo.uid = loginService.getLoginInfo().uid;
        newsMessage.mSpeakerInfo.businessUid = loginService.getBusinessUid();
        newsMessage.mSpeakerInfo.nickName = userInfo.nick;
        newsMessage.mSpeakerInfo.logo = userInfo.avatarUrl;
        newsMessage.mSpeakerInfo.clientType = getServiceProvider().getService(GeneralInfo.class).getClientType();
        // Extra items from getInitialMessages go in first; fillMessageExtra adds its reply extra
        // after them.
        newsMessage.msgContent.extItems.addAll(getInitialMessages());
        // One type 1 text element carries the user's input, the same type messageDataToChatMessage
        // reads as text.
        ChatMessage2.ChatElement chatElement = newsMessage.new ChatElement();
        chatElement.elemType = 1;
        chatElement.textItem = newsMessage.new TextItem();
        chatElement.textItem.text = event.inputMsg;
        newsMessage.msgContent.elements.add(chatElement);
        // The message is marked as the user's own, and messageDataToChatMessage checks this mark
        // to put isSelf into the row extras.
        GiftMessageUtils.markAsSelfGift(newsMessage);
        fillMessageRequest(newsMessage, event.inputMsg);
        fillMessageExtra(newsMessage, event);

        if (messageService != null) {
            messageService.sendMessage(newsMessage, new MessageService.SendCallback() {
                @Override
                public void onSuccess(String msgId, boolean sendAsync) {
                    if (commentCacheService != null) {
                        LocalComment localComment = new LocalComment(msgId, System.currentTimeMillis(), event.inputMsg,
                                newsMessage.mSpeakerInfo.nickName, newsMessage.mSpeakerInfo.logo,
                                newsMessage.mSpeakerInfo.businessUid, "", "", "", "", 0);
                        localComment.fillReplyInfo(event.getReplyInfo());

                        if (guestUseCase != null) {
                            commentCacheService.saveComment(NewsRoomInfoHelper.getProgramId(guestUseCase.getNewsRoomInfo()), localComment);
                        }
                    }
                    // onMessageSent is skipped when the service reports an async send.
                    if (!sendAsync) {
                        onMessageSent(event.inputMsg);
                    }

                    // Runs after every successful send, whatever its mode, so a pending cube
                    // comment task passed in the intent is handled.
                    handleCubeCommentTask();
                }

                @Override
                public void onFail(int code, String msg) {
                    // Failure only reaches the onMessageSendFailed hook; this class shows no error
                    // to the user itself.
                    onMessageSendFailed(code, msg);
                }

            }, sendtype);
        }
    }

    // Extra elements attached to every outgoing message
    public ArrayList<ChatMessage2.ExtItem> getInitialMessages() {
        // Returns a new empty list on each call, so in this class sendChatMessage adds no extra
        // items.
        return new ArrayList<>();
    }

    public final void registerMessageListeners() {
        if (messageService != null) {
            // Live messages are polled with an interval of 50, and each batch reaches
            // messageListener.
            messageService.setPollInterval(50L);
            messageService.addMessageListener(messageListener);
            messageService.addTipListener(messageErrorListener);
        }
    }

    /**
     * 用于cube任务消耗
     */
    public final void handleCubeCommentTask() {
        // The task id comes from the "cube_comment_task" intent extra; a missing activity, intent
        // or empty id stops here.
        if (getActivity() == null) {
            return;
        }
        Intent intent = getActivity().getIntent();
        if (intent == null) {
            return;
        }
        String cubeTaskId = intent.getStringExtra("cube_comment_task");
        if (StringUtil.isEmpty(cubeTaskId)) {
            return;
        }
        // The registry is reached through Services.callMayNull, which hands it to
        // runCubeCommentTask with the task id.
        Services.callMayNull(ChannelTaskRegistry.class, cubeTaskRegistry ->
                runCubeCommentTask(cubeTaskId, cubeTaskRegistry));
    }

    private static void runCubeCommentTask(String cubeTaskId, ChannelTaskRegistry cubeTaskRegistry) {
        cubeTaskRegistry.addChannel(cubeTaskId);
    }

    private static Unit showReportSubmittedTip() {
        ToastHelper2.getInstance().showDefault("举报已提交，将尽快审核");
        return Unit.INSTANCE;
    }

    public final void submitCommentReport(ChatMessageData chatMessageData, String reason) {
        if (commentReportService == null) {
            return;
        }

        CommentReportParam param = new CommentReportParam();
        param.setReportReason(reason);
        param.setReporter(loginService.getBusinessUid());
        // The reportee and message info are set only when the sender profile exists; otherwise the
        // report carries just the reason and the reporter.
        if (chatMessageData != null) {
            if (chatMessageData.senderInfo != null && chatMessageData.senderInfo.userProfile != null) {
                param.setReportee(chatMessageData.senderInfo.userProfile.suid);
                CommentReportMessageInfo info = new CommentReportMessageInfo();
                info.setBarrageId(chatMessageData.messageId);
                if (chatMessageData.contentContainer != null) {
                    // Only the first text entry's text is sent as the content, and an empty or
                    // null list leaves the content unset.
                    if (chatMessageData.contentContainer.textEntries != null && chatMessageData.contentContainer.textEntries.size() != 0) {
                        info.setContent(chatMessageData.contentContainer.textEntries.get(0).textContent.text);
                    }
                }
                info.setProgramId(NewsRoomInfoHelper.getProgramId(guestUseCase.getNewsRoomInfo()));
                info.setRoomId(NewsRoomInfoHelper.getRoomIdString(guestUseCase.getNewsRoomInfo()));
                param.setBarrageInfo(info);
            }
        }

        // The two callbacks show a submitted toast or a network failure toast.
        commentReportService.reportComment(param, () -> showReportSubmittedTip(), () -> showReportFailedTip());
    }

    public void showRoomTips() {
        // Tips from the room info win; the config tips are used only when the room info has none.
        String chatTips = NewsRoomInfoHelper.getChatTips(getRoomDataStore().getNewsRoomInfo());
        if (!TextUtils.isEmpty(chatTips)) {
            displaySystemMessage("", chatTips);
        } else {
            showRoomTipsFromConfig();
        }
    }

    // Shows the notices configured under "room_tips" as system announcements
    public final void showRoomTipsFromConfig() {
        // Each non-empty string in the "content" array is shown as its own announcement, so an
        // array of three tips adds three rows.
        JSONObject roomTips = liveConfigService.getJson("room_tips");
        if (roomTips != null) {
            try {
                JSONArray contents = roomTips.getJSONArray("content");
                for (int i = 0; i < contents.length(); i++) {
                    String content = contents.getString(i);
                    if (!TextUtils.isEmpty(content)) {
                        logger.d("ChatModule", "onSucceed: content(" + content + ")");
                        displaySystemMessage("系统公告", content);
                    }
                }
            } catch (JSONException e) {
                // A JSON error stops the loop, and tips shown before the failing entry stay in the
                // list.
                e.printStackTrace();
            }
        }
    }


    public final void relayoutChatList() {
        // The measured height is the upper bound, and the constraint can only shrink it.
        int desiredHeight = chatComponent.getMeasuredHeight();
        if (chatTopConstraint != null && chatTopConstraint.top > 0) {
            int chatListLeftTopLocation[] = new int[2];
            chatComponent.getLocationOnScreen(chatListLeftTopLocation);
            int chatListTop = chatListLeftTopLocation[1];
            int top;
            int chatListHeight = chatComponent.getMeasuredHeight();
            int chatListBottom = chatListTop + chatListHeight;
            // Worked example: with the list top at 500 and height 800 the bottom is 1300. A
            // relative top of 600 gives 700, so the height becomes 700.
            if (!chatTopConstraint.absolutePosition) {
                top = chatListBottom - chatTopConstraint.top;
            } else {
                int anchorViewLeftTopLocation[] = new int[2];
                getRootView().getLocationOnScreen(anchorViewLeftTopLocation);
                int anchorViewTop = anchorViewLeftTopLocation[1];
                top = chatListBottom - anchorViewTop - chatTopConstraint.top;
            }
            // A result at or below zero would hide the list, so the measured height is kept
            // instead.
            if (top <= 0) {
                top = desiredHeight;
            }
            desiredHeight = Math.min(top, desiredHeight);
        }

        chatComponent.relayoutChatList(desiredHeight);
    }

    public final void queryRoomBarrageList(final String roomId) {
        Log.i("ChatModule", "queryRoomBarrageList 查询历史弹幕信息 roomId=" + roomId);
        // The timeout is armed before the listener is set, so initChat runs even if no history
        // callback ever comes.
        HandlerUtils.postDelayed(queryTimeoutTask, 1000L);
        newsRoomService.setLottieService(new BarrageListener() {
            @Override
            public void onBarrageReceived(@NonNull List<BarrageInfo> arrayList) {
                Log.i("ChatModule", "queryRoomBarrageList 获取到弹幕信息 size=" + arrayList.size());
                // History arrived in time, so the pending timeout is removed before the list is
                // shown and live chat starts.
                HandlerUtils.removeCallbacks(queryTimeoutTask);

                List<ChatMessageData> chatMessageList = new ArrayList<>();

                for (BarrageInfo barrageInfo : arrayList) {
                    // Each history barrage is mapped with barrageInfoToChatMessage, keeping the
                    // server's order.
                    chatMessageList.add(barrageInfoToChatMessage(barrageInfo));
                }

                if (chatComponent != null) {
                    chatComponent.displayHistoryChatMessage(chatMessageList);
                }

                initChat();
            }
        });
    }

    public final ChatMessageData barrageInfoToChatMessage(@NonNull BarrageInfo barrageInfo) {
        ChatMessageData chatMessage = new ChatMessageData();

        // A history barrage is shown as a type 1 text row with a single body, built like a live
        // text message.
        chatMessage.senderInfo = chatMessage.new SenderInfo();
        chatMessage.senderInfo.userProfile = new ChatItemUserNameData(barrageInfo.getLive_uid(),
                barrageInfo.getSuid(), barrageInfo.getClient_type());
        chatMessage.senderInfo.userProfile.nickname = barrageInfo.getNickname();
        chatMessage.senderInfo.userProfile.headUrl = barrageInfo.getHead_url();
        chatMessage.senderInfo.displayName = barrageInfo.getNickname();
        chatMessage.senderInfo.sourceKind = barrageInfo.getClient_type();

        chatMessage.messageType = 1;
        chatMessage.messageId = barrageInfo.getId();
        chatMessage.rawStrContent = barrageInfo.getContent();

        //下面属性是用于显示的
        chatMessage.contentContainer = chatMessage.new MessageContainer();
        ArrayList<ChatMessageData.MessageBody> textEntries = new ArrayList<>();
        ChatMessageData.MessageBody body = chatMessage.new MessageBody();
        body.textContent = chatMessage.new TextContent();
        body.textContent.text = barrageInfo.getContent();
        // If the whole text is a valid emotion code, attachEmotion turns the row into type 12 with
        // the emotion URL.
        attachEmotion(chatMessage, body);

        textEntries.add(body);
        chatMessage.contentContainer.textEntries = textEntries;
        chatMessage.contentContainer.elementEntries = new ArrayList<>();

        // A non-empty related barrage id marks the barrage as a reply; its reply bytes go into an
        // element of type 1071002, the same id that fillMessageExtra attaches when sending.
        if (barrageInfo.getRelate_barrage_id() != null && !barrageInfo.getRelate_barrage_id().isEmpty()) {
            ChatMessageData.ElementEntry replyEntry = chatMessage.new ElementEntry();
            replyEntry.elementType = 1071002;
            replyEntry.payload = barrageInfo.getReplyDataByte();
            chatMessage.contentContainer.elementEntries.add(replyEntry);
        }

        // The source BarrageInfo is kept in the extras under this key for later use by the
        // component.
        chatMessage.extras.put("KEY_MESSAGE_EXTRA_BARRAGE_INFO", barrageInfo);
        return chatMessage;
    }

    /**
     * Maps a server message to a display row: sender fields are always copied, and the rest
     * depends on mMessageType; unknown types keep the default messageType.
     */
    public ChatMessageData messageDataToChatMessage(ChatMessage2 message) {
        ChatMessageData chatMessage = new ChatMessageData();

        chatMessage.senderInfo = chatMessage.new SenderInfo();
        chatMessage.senderInfo.userProfile = new ChatItemUserNameData(message.mSpeakerInfo.uid,
                message.mSpeakerInfo.businessUid, message.mSpeakerInfo.clientType);
        chatMessage.senderInfo.userProfile.nickname = message.mSpeakerInfo.nickName;
        chatMessage.senderInfo.userProfile.headUrl = message.mSpeakerInfo.logo;
        chatMessage.senderInfo.displayName = chatMessage.senderInfo.userProfile.nickname;
        // sourceId takes the head URL, the same value as userProfile.headUrl.
        chatMessage.senderInfo.sourceId = chatMessage.senderInfo.userProfile.headUrl;
        chatMessage.senderInfo.sourceKind = message.mSpeakerInfo.clientType;

        chatMessage.channelInfo = message.mMsgExtInfo;

        if (GiftMessageUtils.isSelfGift(message)) {
            chatMessage.extras.put("isSelf", true);
        }

        switch (message.mMessageType) {
            case 1:
                chatMessage.messageType = 1;

                chatMessage.messageId = message.mMessageId;
                chatMessage.contentContainer = chatMessage.new MessageContainer();
                chatMessage.contentContainer.textEntries = new ArrayList<>();
                chatMessage.contentContainer.elementEntries = new ArrayList<>();

                // Elements of type 1 become text bodies and type 2 become image URLs; any other
                // type is logged and skipped by continue, so it adds no body.
                for (ChatMessage2.ChatElement newsElement : message.msgContent.elements) {
                    ChatMessageData.MessageBody body = chatMessage.new MessageBody();
                    switch (newsElement.elemType) {
                        case 1:
                            body.textContent = chatMessage.new TextContent();
                            body.textContent.text = newsElement.textItem.text;
                            attachEmotion(chatMessage, body);
                            break;

                        case 2:
                            body.rawContent = chatMessage.new RawContent();
                            body.rawContent.content = newsElement.imageItem.imageUrl;
                            break;

                        default:
                            getLogger().e("ChatModule", "data with unresolved type!! ");
                            continue;

                    }
                    chatMessage.contentContainer.textEntries.add(body);
                }

                // Every extra item becomes an element entry with its id and value, in order.
                for (ChatMessage2.ExtItem extItem : message.msgContent.extItems) {
                    ChatMessageData.ElementEntry entry = chatMessage.new ElementEntry();
                    entry.elementType = extItem.id;
                    entry.payload = extItem.value;
                    chatMessage.contentContainer.elementEntries.add(entry);
                }
                break;
            case 2:
                chatMessage.messageType = 2;
                ChatMessageData.UserProfile2 gift = chatMessage.userProfile;

                long giftId = message.mGiftInfo.giftId;
                gift.suid = message.mGiftInfo.giftName;
                boolean isBatch = message.mGiftInfo.isGift;
                int giftType = message.mGiftInfo.giftType;
                gift.liveUid = message.mGiftInfo.sendCount;
                long targetUin = message.mGiftInfo.playUin;
                String tagName = message.mGiftInfo.playName;
                gift.clientType = message.mGiftInfo.giftIconUrl;
                String GiftExtra = message.mGiftInfo.giftExtra;
                boolean hasGiftExtra = message.mGiftInfo.hasExtra;
                gift.nickname = message.mGiftInfo.isBlindBox;
                int gbfGiftId = message.mGiftInfo.blindBoxGiftId;
                gift.headUrl = message.mGiftInfo.blindBoxGiftName;
                break;
            // Type 4 rows show the raw tip string with the fixed sender name for system messages.
            case 4:
                chatMessage.messageType = 4;
                chatMessage.rawStrContent = message.mRawTipStr;
                chatMessage.senderInfo.displayName = "系统消息";
                break;
            // Type 5 rows show the raw tip string, which is also logged.
            case 5:
                chatMessage.messageType = 5;
                chatMessage.rawStrContent = message.mRawTipStr;
                getLogger().i("ChatModule", "FOLLOW_ANCHOR_MESSAGE " + message.mRawTipStr);
                break;
            case 3:
                chatMessage.messageType = 3;
                break;
            default:
                break;
        }

        return chatMessage;
    }

    public ChatMessage2 giftOverEventToMessage(GiftOverEvent giftOverEvent) {
        ChatMessage2 message = new ChatMessage2();
        // A finished gift event becomes a type 2 server message with the sender's ids, nickname,
        // head URL and client type, so it goes through the same conversion as live messages.
        message.mMessageType = 2;
        message.mSpeakerInfo.uid = giftOverEvent.mSpeakerId;
        message.mSpeakerInfo.nickName = giftOverEvent.mSendNickName;
        message.mSpeakerInfo.logo = giftOverEvent.mHeadUrl;
        message.mSpeakerInfo.businessUid = giftOverEvent.mBusinessUid;
        message.mSpeakerInfo.clientType = giftOverEvent.mSenderClientType;

        ChatMessage2.GiftInfo gefInfo = message.mGiftInfo;
        gefInfo.giftIconUrl = giftOverEvent.mGiftIconUrl;
        gefInfo.isGift = true;
        gefInfo.giftType = giftOverEvent.mGiftType;
        gefInfo.sendCount = giftOverEvent.mSendCount;
        gefInfo.playUin = giftOverEvent.mPlayUin;
        gefInfo.playName = giftOverEvent.mPlayName;
        gefInfo.giftName = giftOverEvent.mGiftName;
        gefInfo.giftId = giftOverEvent.mGiftId;
        // hasExtra is always false here, and the blind box fields are set only by
        // fillBlindBoxExtra.
        gefInfo.hasExtra = false;
        fillBlindBoxExtra(gefInfo, giftOverEvent);

        message.mMsgExtInfo = giftOverEvent.mMsgExtInfo;
        return message;
    }

    public final void fillBlindBoxExtra(ChatMessage2.GiftInfo giftInfo, GiftOverEvent eventGift) {
        // Blind box data is copied only when the ext type is INBOX and the blind box info is
        // non-null; otherwise these fields keep their defaults.
        if (GiftExtType.GIFT_EXT_TYPE_INBOX.equals(eventGift.mGiftExtType)
                && eventGift.mBlindBoxGiftInfo != null) {
            giftInfo.isBlindBox = true;
            giftInfo.blindBoxGiftId = eventGift.mBlindBoxGiftInfo.id;
            giftInfo.blindBoxGiftName = eventGift.mBlindBoxGiftInfo.name;
        }
    }

    /**
     * Any body whose whole text is a valid emotion code switches the whole message to type 12 and
     * puts the mapped URL into the body's rawContent; with no emotion service the body stays plain
     * text.
     */
    public final void attachEmotion(ChatMessageData chatMessage, ChatMessageData.MessageBody body) {
        if (emotionService == null) {
            return;
        }

        String textContent = body.textContent.text;
        if (emotionService.isEmotionCodeValid(textContent)) {
            chatMessage.messageType = 12;
            ChatMessageData.RawContent rawContent = chatMessage.new RawContent();

            rawContent.content = emotionService.getEmotionCodeToUrlMap().get(textContent);
            body.rawContent = rawContent;
        }
    }

    public final void showStartupHint() {
        // The title row of type 11 is shown only when the live has started and the title is
        // non-empty, but the history query below always runs.
        if (RoomStatusUtils.isRoomLiveStarted(getRoomDataStore())) {
            String title = RoomStatusUtils.getRoomTitle(getRoomDataStore());
            if (!TextUtils.isEmpty(title)) {
                ChatMessageData localMessageTip = new ChatMessageData();
                localMessageTip.messageType = 11;
                localMessageTip.senderInfo.displayName = "";
                localMessageTip.rawStrContent = title;

                MsgExtInfo extInfo = new MsgExtInfo();
                extInfo.msgSpeed = MsgSpeed.NON_CONST;

                localMessageTip.channelInfo = extInfo;
                chatComponent.displayChatMessage(localMessageTip);
            }
        }
        // The room id is turned into a string for the query and its log line.
        queryRoomBarrageList(String.valueOf(getRoomDataStore().getRoomDetail().roomId));
    }

    /**
     * 填充消息的额外信息
     */
    public final void fillMessageExtra(NewsMessageData newsMessageData, SendChatMessageEvent event) {
        // 是否是回复消息
        newsMessageData.addExtra(1071002, event.getRequestValue());

        // 填充评论、回复信息
        BarrageInfo replyInfo = event.getReplyInfo();
        // Reply fields are filled only for replies; a plain comment has no reply info.
        if (replyInfo != null) {
            replyInfo.fillInfoTo(newsMessageData);
        }
    }

    public final void fillMessageRequest(NewsMessageData newsMessageData, String content) {
        NewsRoomInfoData newsRoomInfoData = getRoomDataStore().getNewsRoomInfo();

        // Room fields come from the room data store at send time, so they match the current room
        // info.
        newsMessageData.setDisableSDK(NewsRoomInfoHelper.isSdkPublishBarrageDisabled(newsRoomInfoData));
        newsMessageData.setCmsId(NewsRoomInfoHelper.getCmsid(newsRoomInfoData));
        newsMessageData.setRoomId(NewsRoomInfoHelper.getRoomIdString(newsRoomInfoData));
        newsMessageData.setPid(NewsRoomInfoHelper.getProgramId(newsRoomInfoData));

        // The client type 16562 and app id 10002 are fixed values set on every outgoing message.
        newsMessageData.setClientType(16562);
        MessageUserInfo userInfo = new MessageUserInfo();
        userInfo.setUid(newsMessageData.mSpeakerInfo.uid);
        userInfo.setNickName(newsMessageData.mSpeakerInfo.nickName);
        userInfo.setLogo(newsMessageData.mSpeakerInfo.logo);
        userInfo.setSuid(newsMessageData.mSpeakerInfo.businessUid);
        newsMessageData.setUserInfo(userInfo);

        NewsMsgContent newsMsgContent = new NewsMsgContent();
        newsMsgContent.setType(newsMessageData.mMessageType);
        newsMsgContent.setText(content);
        newsMessageData.setNewsMsgContent(newsMsgContent);

        // The signature covers the timestamp in seconds and a nonce in the range 10000 to 99999.
        // For example, timestamp T and nonce 42817 hash "T:42817:live_app" with SHA-1.
        long timestamp = System.currentTimeMillis() / 1000L;
        long nonce = Random.Default.nextInt(10000, 100000);
        String sign = Sha1Utils.sha1Hex(timestamp + ":" + nonce + ":live_app");

        newsMessageData.setAppid(10002);
        newsMessageData.setTimestamp(timestamp);
        // The nonce is sent as a string and must be the same value used to build the signature.
        newsMessageData.setNonce(String.valueOf(nonce));
        newsMessageData.setSign(sign);
    }
}
