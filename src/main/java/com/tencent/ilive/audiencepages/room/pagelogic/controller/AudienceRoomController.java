/*
 * Drives an audience live room from the launch Intent through entry, playback tracking and exit.
 * Entry sends two requests, one for news-side room info by cmsid and one for LiveSDK room info by
 * roomId. checkAllInfoReady goes on only after both have succeeded, and then onRoomEntered applies
 * the news data to the RoomDataStore once the fragment exists. Observers subscribed on the event
 * bus handle first frame, player state, room close, play over and over-page exit events, and they
 * route into exit paths that report the exit, release room services and engines, and notify the
 * page callback. A Timer polls the player's rendered frame count so that exit heartbeat reports
 * carry the time of the last rendered frame, and LoginPolicy with LoginCallback handles login
 * retries and login failures.
 */
package com.tencent.ilive.audiencepages.room.pagelogic.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.hostproxy.LiveRoomListener;
import com.tencent.falco.base.libapi.hostproxy.ProxyHost;
import com.tencent.falco.base.libapi.log.Logger2;
import com.tencent.falco.base.libapi.login.LoginService;
import com.tencent.falco.base.libapi.network.NetworkApi;
import com.tencent.falco.base.libapi.roomstatus.RoomStatusInterface;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.falco.utils.FlvPlayUtils;
import com.tencent.ilive.audiencepages.room.RoomExtrasHelper;
import com.tencent.ilive.audiencepages.room.events.SwitchScreenChangeRequestEvent;
import com.tencent.ilive.audiencepages.room.pagelogic.base.BasePageLogic;
import com.tencent.ilive.audiencepages.room.pagelogic.controller.policy.LoginPolicy;
import com.tencent.ilive.audiencepages.room.pagelogic.controller.policy.LoginPolicyCallback;
import com.tencent.ilive.audiencepages.room.pagelogic.controller.report.RoomReport;
import com.tencent.ilive.base.bizmodule.BootBizModules;
import com.tencent.ilive.base.model.NewsRoomInfo;
import com.tencent.ilive.base.model.NewsRoomInfoData;
import com.tencent.ilive.base.model.NewsRoomInfoHelper;
import com.tencent.ilive.base.utils.LiveLogger;
import com.tencent.ilive.base.utils.performance.PerformanceTimer;
import com.tencent.ilive.dialog.CustomizedDialog;
import com.tencent.ilive.dialog.DialogFactory;
import com.tencent.ilive.enginemanager.EngineManager;
import com.tencent.ilive.interfaces.RoomSwitchListener;
import com.tencent.ilive.pages.room.RoomBootBizModules;
import com.tencent.ilive.pages.room.RoomDataStore;
import com.tencent.ilive.pages.room.events.FirstFrameEvent;
import com.tencent.ilive.pages.room.events.OverPageExitEvent;
import com.tencent.ilive.pages.room.events.PlayOverEvent;
import com.tencent.ilive.pages.room.events.PlayerStateEvent;
import com.tencent.ilive.pages.room.events.ReEnterRoomEvent;
import com.tencent.ilive.pages.room.events.RoomCloseEvent;
import com.tencent.ilive.pages.room.events.ShowLiveOverEvent;
import com.tencent.ilive.pages.room.events.TurnToPortraitEvent;
import com.tencent.ilivesdk.avplayerservice_interface.push.AvPlayerPushService;
import com.tencent.ilivesdk.avpreloadservice_interface.AVPreloadServiceInterface;
import com.tencent.ilivesdk.liveconfigservice_interface.LiveConfigServiceInterface;
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.NewsVideoPlayer;
import com.tencent.ilivesdk.newsliveloginservice_interface.LiveLoginService;
import com.tencent.ilivesdk.newsroomservice_interface.NewsRoomListener;
import com.tencent.ilivesdk.newsroomservice_interface.NewsRoomService;
import com.tencent.ilivesdk.newsvideostatemessageserviceinterface.NewsVideoStateDispatcher;
import com.tencent.ilivesdk.qualityreportservice_interface.QualityReportListener;
import com.tencent.ilivesdk.roomextrainfoservice_interface.RoomExtraInfoProvider;
import com.tencent.ilivesdk.roompushservice_interface.RoomPushService;
import com.tencent.ilivesdk.roomservice_interface.RoomService;
import com.tencent.ilivesdk.roomservice_interface.RoomCallback;
import com.tencent.ilivesdk.roomservice_interface.model.EnterRoomInfo;
import com.tencent.ilivesdk.roomservice_interface.model.RoomInfo2;
import com.tencent.ilivesdk.roomservice_interface.model.RoomLiveStatus;
import com.tencent.ilivesdk.roomswitchservice_interface.RoomSwitchParams;
import com.tencent.ilivesdk.roomswitchservice_interface.VideoType;
import com.tencent.livesdk.accountengine.AccountEngine;
import com.tencent.livesdk.liveengine.LiveEngine;
import com.tencent.livesdk.liveengine.LiveEngineCallbacks;
import com.tencent.livesdk.roomengine.RoomEngineLogic;
import com.tencent.minisdk.chatroomcaseinterface.ViewCase;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.model.pojo.CalendarInfo;
import com.tencent.news.model.pojo.ILiveInfoKt;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.text.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.report.bugly.BuglyCustomException;
import com.tencent.news.utils.AppEnv;

@SuppressWarnings("unchecked")
public class AudienceRoomController extends BasePageLogic implements LiveEngineCallbacks.RoomListener {
    //房间状态信息变化
    public NewsRoomService newsRoomService;
    /**
     * Used only by refreshRoomExtraInfoNow, which skips the request when this service is null.
     */
    public RoomExtraInfoProvider roomExtraInfoService;

    public LiveEngine roomEngine2;//SDK
    public AccountEngine accountEngine;//登录相关
    /**
     * Becomes true when the page is leaving. After that, startEnterRoom refuses to enter and
     * checkAllInfoReady drops a late success, and releaseAll calls releaseEngines only while this
     * flag is still false.
     */
    public boolean isPageExit = false;
    public RoomControllerListener callback;
    /**
     * Starts at -1 when the Intent has no value; prepareEnterRoom and validateEnterParams treat 0
     * or less as an unknown room.
     */
    public long roomId = -1;//房间号
    public String cmsId;//房间的文章id
    /**
     * The constructor replaces this with the Intent extra, which may be null; validateEnterParams
     * treats null and empty the same.
     */
    public String videoId = "";
    public EnterRoomInfo enterRoomInfo;
    /**
     * True for the first entry and false after onSwitchRoom. It picks which quality report calls
     * are made and whether entry completion waits on isFragmentCreated or on isSwitchedFragment.
     */
    public boolean isOutEnter = true;
    /**
     * pollRenderFrame writes this on the Timer's thread and reportExit reads it on the caller's
     * thread, so it is volatile; it is on the elapsedRealtime clock.
     */
    public volatile long lastRenderUpdateTime;
    /**
     * Highest rendered frame count seen so far; it starts at 0 and only grows.
     */
    public long lastRenderFrameCount;
    /**
     * Set when both info requests finish on a first entry and never cleared here. reportExit uses
     * it to choose between a quit report and an unexpected-exit report, and LoginCallback returns
     * early once it is set.
     */
    public boolean isEnterRoom;
    /**
     * Comes from RoomSwitchParams.forced on a switch and becomes true after refreshModules
     * rebinds; checkAllInfoReady enters a switched room directly only while it is true.
     */
    public boolean isSwitchedFragment;//是否切换fragment
    /**
     * Set when both info requests finish on a switched entry, so that a later refreshModules can
     * complete onRoomEntered.
     */
    public boolean isSwitchEnterRoom;
    /**
     * Becomes true at the end of attach; checkAllInfoReady enters the first room directly only
     * after that.
     */
    public boolean isFragmentCreated;
    /**
     * Whether the roomId was known when prepareEnterRoom ran, which decides if the LiveSDK request
     * starts at once or waits for the news response.
     */
    public boolean isRoomIdPresent;
    //本次进房开始时间(ms)
    public long enterTimeMillis = System.currentTimeMillis();
    //本次进房开始时elapsedRealtime(ms)
    public volatile long enterElapsedTime = SystemClock.elapsedRealtime();
    /**
     * Timer thread that runs pollRenderFrame; a cancelled Timer cannot be scheduled again, so
     * cancelTimer sets this to null.
     */
    public Timer timer;
    /**
     * Polling interval for pollRenderFrame in milliseconds; the first run has no delay.
     */
    public int timerPeriod = 1000;
    public NewsVideoPlayer avPlayerService;
    /**
     * Taken from the Intent and copied into enterRoomInfo on each entry; it is not changed on a
     * room switch.
     */
    public String[] supportVideoFormats;
    /**
     * Article item from the Intent; when it is absent, applyNewsRoomInfoToRoom builds one from the
     * news room info.
     */
    public Item newsItem;
    /**
     * Host lifecycle listener from ProxyHost. attach fetches it, and startEnterRoom fetches it
     * again when it is still null.
     */
    public LiveRoomListener roomProxy;
    public LiveConfigServiceInterface liveConfigService;
    public LoginPolicy roomPolicy;
    /**
     * Told onRoomSwitchFinished when the room exits or cannot be entered; releaseAll sets it to
     * null, so only paths that run before releaseAll can reach it.
     */
    public RoomSwitchListener pageCallback;
    public CalendarInfo calendarInfo;
    //是否收到过服务器的 news/v1/live/info
    public boolean isNewsRoomInfoSet;
    //是否收到过 LiveSDK 本身房间信息
    public boolean isLiveSdkInfoSet;

    /**
     * News-side room info from the last onNewsRoomInfo reply; updateRoomIdAndCmsId and
     * applyNewsRoomInfoToRoom read it.
     */
    public NewsRoomInfoData newsRoomInfo;
    /**
     * Room data of the current fragment, set in bindFragmentAndObservers; onRoomEntered and
     * applyNewsRoomInfoToRoom dereference it without a null check.
     */
    public RoomDataStore roomPage;
    /**
     * Same context as hostContext; showExitConfirm casts it to FragmentActivity to show its
     * dialog.
     */
    public Context context;
    /**
     * Cleared on every prepareEnterRoom, so each entry attempt shows at most one info-error
     * dialog.
     */
    public boolean hasShownEnterError;


    /**
     * Reads the entry parameters from the Intent into fields and enterRoomInfo, resolves services
     * from the live and account engines, and registers this controller as the room manager's
     * listener. It does not start entering a room.
     */
    public AudienceRoomController(Intent intent, RoomSwitchListener listener) {
        pageCallback = listener;
        isFragmentCreated = false;

        enterRoomInfo = new EnterRoomInfo();
        enterRoomInfo.liteSdk = intent.getBooleanExtra("lite_sdk", false);
        roomId = intent.getLongExtra("roomid", -1);
        cmsId = intent.getStringExtra("cmsid");
        videoId = intent.getStringExtra("video_id");
        calendarInfo = intent.getParcelableExtra("calendar_info");
        supportVideoFormats = intent.getStringArrayExtra("support_video_format");

        enterRoomInfo.source = intent.getStringExtra("source");
        enterRoomInfo.programId = intent.getStringExtra("program_id");
        enterRoomInfo.bizExtData = intent.getBundleExtra("biz_ext_data");
        enterRoomInfo.trtcEnterRoom = intent.getBooleanExtra("trtc_enter_room", false);
        int videoFormat = intent.getIntExtra("video_format", 0);
        // A video_format of 3 selects VideoType.VIDEO; any other value, including a missing extra
        // that reads as 0, selects LIVE. The enum ordinal is stored.
        enterRoomInfo.videoType = (videoFormat == 3 ? VideoType.VIDEO : VideoType.LIVE).ordinal();

        // Runs here so that log and qualityReporter are ready before attach, which calls it again.
        initServices();

        newsItem = intent.getParcelableExtra("com.tencent.news.detail");
        roomEngine2 = EngineManager.getInstance().getLiveEngine();
        accountEngine = EngineManager.getInstance().getAccountEngine();
        // Lets the room manager call the overridden exitRoom and exitRoomAfterEnter on this
        // controller.
        roomEngine2.getRoomManager().setRoomListener(this);
        // The timer drives pollRenderFrame once per timerPeriod ms. cancelTimer nulls it, and
        // a later enterRoom creates it again before scheduling the polling.
        if (timer == null) {
            timer = new Timer();
        }

        // pollRenderFrame reads the frame count from this player service.
        avPlayerService = accountEngine.getLoginHelper().getService(NewsVideoPlayer.class);
        newsRoomService = roomEngine2.getService(NewsRoomService.class);
        roomExtraInfoService = roomEngine2.getService(RoomExtraInfoProvider.class);

        // enterPolicyListener is a field initializer, and Java runs those before the constructor
        // body, so the listener already exists here.
        roomPolicy = new LoginPolicy(accountEngine, enterPolicyListener);
    }

    //关注观察者数据变化
    public Observer firstFrameObserver = new Observer() {
        @Override
        public void onChanged(Object o) {
            onFirstFrame((FirstFrameEvent) o);
        }

        // Tells the host listener about the first frame through onShareResult, passing whether the
        // engine is not retrying, the source name and the engine's extras.
        public void onFirstFrame(FirstFrameEvent event) {
            if (getRoomProxy(AudienceRoomController.this) != null) {
                getRoomProxy(AudienceRoomController.this).onShareResult(!getRoomEngine().isRetrying(),
                        getSource2(AudienceRoomController.this), getReportParams(AudienceRoomController.this));
            }
        }
    };
    public Observer<PlayerStateEvent> playerStateObserver = new Observer() {
        @Override
        public void onChanged(@Nullable Object o) {
            onPlayerState((PlayerStateEvent) o);
        }

        // PLAY_ERROR is forwarded to the host listener's onLoginResult with its error code.
        // ORDER_PROGRAM_START makes the controller enter the room again, and all other states are
        // ignored.
        public void onPlayerState(@Nullable PlayerStateEvent order) {
            if (order == null) {
                return;
            }
            PlayerStateEvent.PlayerState state = order.playerState;
            if (state == PlayerStateEvent.PlayerState.PLAY_ERROR) {
                if (getRoomProxy(AudienceRoomController.this) != null) {
                    getRoomProxy(AudienceRoomController.this).onLoginResult(!getRoomEngine().isRetrying(), order.errCode,
                            getSource2(AudienceRoomController.this), getReportParams(AudienceRoomController.this));
                }
                return;
            }

            if (state == PlayerStateEvent.PlayerState.ORDER_PROGRAM_START) {
                // The controller enters again only when the engine's room info shows the preview
                // status or the page already shows the live as ended; otherwise the program start
                // is ignored.
                if (!checkRoomLiveStatus(AudienceRoomController.this, RoomLiveStatus.ROOM_LIVE_PREVIEW)
                        && !checkPageLiveOver(AudienceRoomController.this)) {
                    LiveLogger.logError("【直播开播】但当前状态不是'预告态'，不再重新拉去房间信息", null);
                    Logger2.i("lifecycle", "Not re-enter the room, because current live state is not preview.");
                    return;
                }
                // Before entering again, running playback is stopped, a screen switch request with
                // false is posted, and the engine is stopped.
                if (getAvPlayerService(AudienceRoomController.this) != null
                        && getAvPlayerService(AudienceRoomController.this).isPlaying()) {
                    getAvPlayerService(AudienceRoomController.this).stopPlay();
                }
                getEventBus().post(new SwitchScreenChangeRequestEvent(false));
                if (getRoomEngine() != null) {
                    getRoomEngine().onStop();
                }
                //退房重进
                dispatchEnterRoomFlow(AudienceRoomController.this, "【拉取房间信息】-直播开播");
            }
        }
    };
    public Observer roomCloseObserver = new Observer() {
        @Override
        public void onChanged(@Nullable Object order) {
            onRoomClose((RoomCloseEvent) order);
        }

        // Scene 3 leaves the page and may first show a confirm dialog. Scene 8 does the same with
        // the push flag set. Every other scene, such as 5 from showErrorDialog, exits at once with
        // the scene as the report type.
        public void onRoomClose(@Nullable RoomCloseEvent event) {
            if (event == null) {
                return;
            }
            Logger2.i("lifecycle", "Room close, reason: " + event.sceneId);
            int reason = event.sceneId;
            if (reason == 3) {
                exitRoomOnPageLeave();
            } else if (reason == 8) {
                handleExitRoom(true);
            } else {
                exitRoomWithReason(reason);
            }
        }
    };
    public Observer playOverObserver = new Observer() {
        @Override
        public void onChanged(@Nullable Object order) {
            onPlayOver((PlayOverEvent) order);
        }

        // Maps the play-over source to a live-over source. Anchor close, room destroy and anchor
        // end become ANCHOR_OVER, joining an audience room becomes WATCH_OVER, stream over stays
        // STREAM_OVER, and any other source leaves it null.
        public void onPlayOver(@Nullable PlayOverEvent event) {
            PlayOverEvent.Source inSource = event.source;
            ShowLiveOverEvent.Source outSource = null;

            switch (inSource) {
                case ANCHOR_CLOSE:
                case ROOM_DESTROY:
                case ANCHOR_END_LIVE:
                    outSource = ShowLiveOverEvent.Source.ANCHOR_OVER;
                    break;
                case JOIN_AUDIENCE_ROOM:
                    outSource = ShowLiveOverEvent.Source.WATCH_OVER;
                    break;
                case STREAM_OVER:
                    outSource = ShowLiveOverEvent.Source.STREAM_OVER;
                    break;
                default:
            }
            if (getCallback(AudienceRoomController.this) != null) {
                getCallback(AudienceRoomController.this).onPlayOver();
            }
            // Modules are paused, and the data model flag is set so reportExitIfLive will not
            // report again.
            if (getFirstFrameBizModules(AudienceRoomController.this) != null) {
                ((RoomBootBizModules) getPlayOverBizModules(AudienceRoomController.this)).onPause();
                getRoomPage(AudienceRoomController.this).getDataModel().dataModelFlag = true;
                NewsRoomInfoHelper.setLive(getRoomPage(AudienceRoomController.this).getNewsRoomInfo());
            }
            getEventBus().post(new ShowLiveOverEvent(event.notify, outSource));
            // Reports exit type 2 as active, which quits the room and stops the timer. Full
            // release waits for OverPageExitEvent, which runs finishExitRoom.
            exitRoomWithState(AudienceRoomController.this, 2, true);
        }
    };
    public Observer overPageExitObserver = new Observer() {
        @Override
        public void onChanged(@Nullable Object order) {
            onOverPageExit((OverPageExitEvent) order);
        }

        // Leaving the live-over page performs the full exit sequence.
        public void onOverPageExit(@Nullable OverPageExitEvent event) {
            finishExitRoom();
        }
    };
    /**
     * Installed on the room engine by enterRoom. A successful entry is reported like a re-login
     * success, and a failed one goes to onEnterRoomFail.
     */
    public RoomEngineLogic.RoomEngineCallback enterRoomListener = new RoomEngineLogic.RoomEngineCallback() {
        @Override
        public void onEnterStart(long roomId) {
            if (getRoomProxy(AudienceRoomController.this) != null) {
                getRoomProxy(AudienceRoomController.this).onEnterRoom(roomId, getCmsIdOf(AudienceRoomController.this), false, true,
                        getSource2(AudienceRoomController.this), getReportParams(AudienceRoomController.this));
            }
        }

        @Override
        public void onEnterSuccess(long roomId) {
            onReLoginSuccess(AudienceRoomController.this, roomId);
        }

        @Override
        public void onEnterFail(long roomId, int errCode, String errMsg) {
            dispatchEnterRoomFail(AudienceRoomController.this, roomId, errCode, errMsg);
        }
    };
    public LoginPolicyCallback enterPolicyListener = new LoginCallback();

    /**
     * The static helpers below each read or write one controller field or forward to one instance
     * method; the setters return the value they assign.
     */
    public static void dispatchEnterRoomFail(AudienceRoomController c, long roomId, int errCode, String errMsg) {
        c.onEnterRoomFail(roomId, errCode, errMsg);
    }

    public static void dispatchRequestLiveSdkInfo(AudienceRoomController c) {
        c.requestLiveSdkRoomInfo();
    }

    public static boolean checkRoomLiveStatus(AudienceRoomController c, RoomLiveStatus type) {
        return c.isRoomLiveStatus(type);
    }

    public static boolean setLiveSdkInfoSet(AudienceRoomController c, boolean v) {
        return c.isLiveSdkInfoSet = v;
    }

    public static boolean checkPageLiveOver(AudienceRoomController c) {
        return c.isLiveOverOnPage();
    }

    public static NewsVideoPlayer getAvPlayerService(AudienceRoomController c) {
        return c.avPlayerService;
    }

    public static void dispatchEnterRoomFlow(AudienceRoomController c, String source) {
        c.enterRoomFlow(source);
    }

    public static RoomControllerListener getCallback(AudienceRoomController c) {
        return c.callback;
    }

    public static BootBizModules getFirstFrameBizModules(AudienceRoomController c) {
        return c.bizModules;
    }

    public static BootBizModules getPlayOverBizModules(AudienceRoomController c) {
        return c.bizModules;
    }

    public static boolean isOutEnterOf(AudienceRoomController c) {
        return c.isOutEnter;
    }

    public static boolean isPageExitOf(AudienceRoomController c) {
        return c.isPageExit;
    }

    public static boolean hasShownEnterErrorOf(AudienceRoomController c) {
        return c.hasShownEnterError;
    }

    public static QualityReportListener getQualityReportService(AudienceRoomController c) {
        return c.qualityReporter;
    }

    public static RoomSwitchListener getPageCallback(AudienceRoomController c) {
        return c.pageCallback;
    }

    /**
     * Shows the error dialog with the given text and listener; no entry flow is started.
     */
    public static void enterRoomFlowWithCallback(AudienceRoomController c, String source, RoomSwitchListener callback) {
        c.showErrorDialog(source, callback);
    }

    public static HashMap getReportParams(AudienceRoomController c) {
        return c.getReportParamsMap();
    }

    public static QualityReportListener getQualityReportServiceForPlay(AudienceRoomController c) {
        return c.qualityReporter;
    }

    public static QualityReportListener getQualityReportServiceForEnter(AudienceRoomController c) {
        return c.qualityReporter;
    }

    public static NewsRoomInfoData getNewsRoomInfoData(AudienceRoomController c) {
        return c.newsRoomInfo;
    }

    public static boolean setNewsRoomInfoSet(AudienceRoomController c, boolean v) {
        return c.isNewsRoomInfoSet = v;
    }

    public static NewsRoomInfoData setNewsRoomInfoData(AudienceRoomController c, NewsRoomInfoData v) {
        return c.newsRoomInfo = v;
    }

    public static LiveRoomListener getRoomProxy(AudienceRoomController c) {
        return c.roomProxy;
    }

    public static void refreshRoomExtraInfo(AudienceRoomController c) {
        c.refreshRoomExtraInfoNow();
    }

    public static String getSource2(AudienceRoomController c) {
        return c.getSourceName();
    }

    public static boolean setShownEnterError(AudienceRoomController c, boolean v) {
        return c.hasShownEnterError = v;
    }

    public static RoomDataStore getRoomPage(AudienceRoomController c) {
        return c.roomPage;
    }

    public static void exitRoomWithState(AudienceRoomController c, int type, boolean quiet) {
        c.reportExit(type, quiet);
    }

    public static String getCmsIdOf(AudienceRoomController c) {
        return c.cmsId;
    }

    public static void onReLoginSuccess(AudienceRoomController c, long roomId) {
        c.onReLoginEnterSuccess(roomId);
    }

    public static void dispatchInitPushService(AudienceRoomController c) {
        c.initPushService();
    }

    public static void applyNewsRoomInfo(AudienceRoomController c) {
        c.updateRoomIdAndCmsId();
    }

    public static boolean isRoomIdPresentOf(AudienceRoomController c) {
        return c.isRoomIdPresent;
    }

    public static boolean isEnterRoomOf(AudienceRoomController c) {
        return c.isEnterRoom;
    }

    public static String getVideoId(AudienceRoomController c) {
        return c.videoId;
    }

    public static boolean isLiveSdkInfoSetOf(AudienceRoomController c) {
        return c.isLiveSdkInfoSet;
    }

    public static boolean setPageExit(AudienceRoomController c, boolean v) {
        return c.isPageExit = v;
    }

    @Override
    public void exitRoom() {
        // The room manager calls this, and it exits at once with report type 3.
        exitRoomWithReason(3);
    }

    /**
     * Returns 0 when a confirm dialog was shown because the ViewCase is open, the room manager's
     * exitRoom result when a room page exists, and -1 otherwise. handleExitRoom waits on 0, calls
     * exitPage on 1 and exits the room on any other value.
     */
    public final int showExitConfirm(boolean fromPush) {
        //是否处于连麦状态
        if (getRoomEngine().getCase(ViewCase.class).isOpened()) {
            // Confirming runs the full exitRoom, and cancelling only dismisses the dialog; the
            // dialog needs context to be a FragmentActivity.
            DialogFactory.createTwoButtonDialog(context, "", "当前正在连麦，是否退出直播间", "退出", "取消", new CustomizedDialog.ButtonListener() {
                @Override
                public void onButtonClick(Dialog dialog, CustomizedDialog.DialogBtn which) {
                    exitRoom();
                }
            }, new CustomizedDialog.ButtonListener() {
                @Override
                public void onButtonClick(Dialog dialog, CustomizedDialog.DialogBtn which) {
                    dialog.dismiss();
                }
            }).show(((FragmentActivity) context).getSupportFragmentManager(), "exit_chat_room");
            return 0;
        } else if (roomPage != null) {
            return roomEngine2.getRoomManager().exitRoom(fromPush);
        }
        return -1;
    }

    /**
     * Cancels and purges the Timer, then sets it to null so the next enterRoom builds a fresh one.
     */
    public final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    public final void releaseRoomService() {
        //清理房间服务
        if (getRoomEngine().getService(RoomService.class) != null) {
            getRoomEngine().getService(RoomService.class).clearEventOutput();
        }
        //清理推流服务
        if (getRoomEngine().getService(RoomPushService.class) != null) {
            getRoomEngine().getService(RoomPushService.class).onPause();
        }
        accountEngine.getService(ChannelApi.class).clearEventOutput();
        // Logs the account engine in again if it is logged out before the login service's event
        // output is cleared.
        if (!accountEngine.isLoggedIn()) {
            accountEngine.login();
        }
        accountEngine.getService(LoginService.class).clearEventOutput();
    }

    /**
     * With no room engine, only the controller and page callbacks are told and the page is marked
     * exited. Otherwise the room is exited actively, room services are released, and the page
     * callback is told that switching has finished.
     */
    public void exitRoomNow() {
        if (getRoomEngine() == null) {
            callback.onRoomExit();
            RoomSwitchListener callback = pageCallback;
            if (callback != null) {
                callback.onRoomSwitchFinished();
            }
            // Marking the page exited here makes the following releaseAll skip releaseEngines, so
            // onRoomExit is not sent twice.
            isPageExit = true;
            return;
        }
        exitRoomInternal(true);
        releaseRoomService();
        RoomSwitchListener callback = pageCallback;
        if (callback != null) {
            callback.onRoomSwitchFinished();
        }
    }

    /**
     * Pauses the host listener and tells the controller callback that the room was exited.
     */
    public final void releaseEngines() {
        if (roomProxy != null) {
            roomProxy.onPause();
        }
        if (callback != null) {
            callback.onRoomExit();
        }
    }

    /**
     * Puts up the live-over page for a room that is found ended on entry. It sets the data model
     * flag, reports a passive exit of type 5 and pauses the modules. On a first entry the quality
     * session ends, while a switched entry only stops the stream.
     */
    public final void showLiveOverState() {
        getEventBus().post(new ShowLiveOverEvent("", ShowLiveOverEvent.Source.ENTER_OVER));
        roomPage.getDataModel().dataModelFlag = true;
        reportExit(5, false);

        if (callback != null) {
            callback.onPauseChanged(isOutEnter);
        }
        if (bizModules != null) {
            ((RoomBootBizModules) bizModules).onPause();
        }

        if (isOutEnter) {
            qualityReporter.onSessionEnd();
        } else {
            qualityReporter.onStreamStop();
        }
    }

    public void reEnterRoom() {
        enterRoom();
    }

    /**
     * Stops early while the page is exiting. Otherwise it starts both info requests, installs the
     * engine callback and schedules frame polling to start now and repeat every timerPeriod ms.
     */
    public void enterRoom() {
        if (!startEnterRoom()) {
            getLog().i("AudienceRoomController", "enterRoomForInfo return");
            return;
        }

        prepareEnterRoom();
        getRoomEngine().setListener(enterRoomListener);

        if (timer == null) {
            timer = new Timer();
        }
        if (timer != null) {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    pollRenderFrame();
                }
            }, 0, timerPeriod);
        }
    }

    /**
     * Reports an active exit with the given type before running the full exit sequence.
     */
    public void exitRoomWithReason(int reason) {
        reportExit(reason, true);
        finishExitRoom();
    }

    /**
     * The order matters: exitRoomNow notifies the switch listener first, then releaseAll releases
     * the engines and nulls pageCallback, then releaseAudioServices releases the services.
     */
    public void finishExitRoom() {
        exitRoomNow();
        releaseAll();
        releaseAudioServices();
    }

    /**
     * Reports exit type 1 only when the data model flag is clear. The live-over paths set that
     * flag after reporting their own exit, so the exit is not reported twice.
     */
    public void reportExitIfLive() {
        if (roomPage != null && roomPage.getDataModel() != null && !roomPage.getDataModel().dataModelFlag) {
            reportExit(1, true);
        }
    }

    /**
     * Sends exit reports and quits the room. With no room engine, only an unexpected-exit event is
     * reported and the method returns.
     */
    public final void reportExit(int type, boolean isActive) {
        if (getRoomEngine() == null) {
            Map<String, String> map = new HashMap<>();
            map.put("zt_str1", "exit");
            map.put("zt_str2", "exitRoomEngineNull");
            RoomReport.reportUnexpected(
                    roomEngine2.getService(DataReporter.class),
                    "退房",
                    "RoomEngine为空",
                    map
            );
            return;
        }

        //已进房、退房.
        if (isEnterRoom) {
            // liveSdk is true unless enterRoomInfo exists and has liteSdk set.
            boolean liveSdk = enterRoomInfo == null || !enterRoomInfo.liteSdk;
            RoomReport.reportQuitRoom(roomEngine2.getService(DataReporter.class), roomPage, liveSdk, type, isActive, enterTimeMillis);
            // The heartbeat gets both lastRenderUpdateTime and enterElapsedTime on the
            // elapsedRealtime clock, so the two can be compared directly.
            RoomReport.reportHeartbeat(roomEngine2.getService(DataReporter.class), roomEngine2.getService(RoomStatusInterface.class), roomPage, liveSdk, type, isActive, lastRenderUpdateTime, enterElapsedTime);

            exitLive();
            // This checks for RoomPushService and then pauses it.
            if (getRoomEngine().getService(RoomPushService.class) != null) {
                getRoomEngine().getService(RoomPushService.class).onPause();
            }
        } else {
            //未进房、来退房.
            Map<String, String> reportMap = new HashMap<>();
            // An exit without a finished entry is reported as unexpected, with the exit type and,
            // when known, the small-window or full-screen mode.
            reportMap.put("zt_str3", String.valueOf(type));
            if (roomPage != null && roomPage.getDataModel() != null) {
                reportMap.put("zt_str4", roomPage.getDataModel().isSmallWindow ? "小窗" : "全屏");
            }
            reportMap.put("zt_str1", "exit");
            reportMap.put("zt_str2", "exitNotEnter");
            RoomReport.reportUnexpected(
                    roomEngine2.getService(DataReporter.class),
                    "退房",
                    "进房未成功但触发了退房",
                    reportMap
            );
        }
        // The timer stops in both branches, whether or not the room was entered.
        cancelTimer();
    }

    @Override
    public void exitRoomAfterEnter() {
        reportExit(3, true);
        releaseRoomService();
        releaseAll();
        releaseAudioServices();
    }

    /**
     * Asks the engine to enter with enterRoomInfo. Success sets the LiveSDK flag and checks
     * whether both replies are in, and failure goes to the shared info-error handling.
     */
    public final void requestLiveSdkRoomInfo() {
        Logger2.i("lifecycle", "Enter: requesting live sdk room info...");
        getRoomEngine().enterRoom(enterRoomInfo, new RoomCallback() {
            @Override
            public void onSuccess() {
                setLiveSdkInfoSet(AudienceRoomController.this, true);
                Logger2.i("lifecycle", "Enter: live sdk room info request success. ");
                checkAllInfoReady("【房间信息-SDK侧】拉取成功");
            }

            @Override
            public void onFail(int code, String msg) {
                Logger2.i("lifecycle", "live sdk room info request error, code: " + code + ", msg: " + msg);
                handleRoomInfoError(code, msg);
            }
        });
    }

    /**
     * Reads the timing keyed by cmsId and falls back to the roomId string when that lookup returns
     * a negative value.
     */
    public final long getEnterCostMillis() {
        PerformanceTimer instance = PerformanceTimer.INSTANCE;
        long costMills = instance.getElapsed(cmsId);
        if (costMills < 0) {
            costMills = instance.getElapsed(String.valueOf(roomId));
        }
        return costMills;
    }

    //获取文章ID或房间号
    public void prepareEnterRoom() {
        // Each attempt starts with both readiness flags cleared, so checkAllInfoReady waits for
        // fresh replies to this attempt.
        isNewsRoomInfoSet = false;
        isLiveSdkInfoSet = false;
        hasShownEnterError = false;

        // A roomId of 0 or less means it is still unknown. In that case the LiveSDK request is
        // deferred until the news response supplies a roomId.
        isRoomIdPresent = enterRoomInfo != null && enterRoomInfo.roomId > 0;

        if (isRoomIdPresent) {
            requestLiveSdkRoomInfo();
        }

        if (newsRoomService != null) {
            //根据cmsid拉取房间信息
            Logger2.i("lifecycle", "Enter: requesting news room info...");
            // roomId is sent as a string, so an unknown room goes out as "-1" or "0".
            newsRoomService.onEnterRoom(String.valueOf(roomId), cmsId, new NewsRoomListener() {
                @Override
                public void onNewsRoomInfo(@NonNull NewsRoomInfo info) {
                    setNewsRoomInfoSet(AudienceRoomController.this, true);
                    setNewsRoomInfoData(AudienceRoomController.this, info.getData());
                    // This replaces roomId and cmsId with the values parsed from the news info
                    // before anything else reads them.
                    applyNewsRoomInfo(AudienceRoomController.this);

                    Logger2.i("lifecycle", "Enter: news room info (v1/live/info) request success: " + getNewsRoomInfoData(AudienceRoomController.this));
                    refreshRoomExtraInfo(AudienceRoomController.this);
                    dispatchInitPushService(AudienceRoomController.this);
                    checkAllInfoReady("【房间信息-新闻侧】拉取成功：" + getNewsRoomInfoData(AudienceRoomController.this));
                    // When the roomId was already known, the LiveSDK request was sent in
                    // prepareEnterRoom and must not be sent twice.
                    if (isRoomIdPresentOf(AudienceRoomController.this)) {
                        return;
                    }
                    // If data or room info is missing, or the roomId is 0, processing stops here;
                    // isLiveSdkInfoSet then stays false and checkAllInfoReady never completes this
                    // attempt.
                    if (info.getData() == null
                            || info.getData().getRoomInfo() == null
                            || info.getData().getRoomInfo().getRoomId() == 0) {
                        Logger2.i("lifecycle", "Cannot get valid roomid from v1/live/info. So we not gonna request room info from liveSDK");
                        return;
                    }
                    // Writes the roomId into enterRoomInfo before the LiveSDK request so the
                    // engine enters that room.
                    roomId = info.getData().getRoomInfo().getRoomId();
                    enterRoomInfo.roomId = roomId;
                    dispatchRequestLiveSdkInfo(AudienceRoomController.this);
                }

                @Override
                public void onError(int errCode, @NonNull String errMsg) {
                    Logger2.i("lifecycle", "news room info (v1/live/info) request error, code: " + errCode + ", msg: " + errMsg);
                    handleRoomInfoError(errCode, errMsg);
                }
            });
        }
    }

    public final void refreshRoomExtraInfoNow() {
        if (roomExtraInfoService == null) {
            return;
        }
        roomExtraInfoService.requestRoomExtraInfo(cmsId);
    }

    public final HashMap<String, Object> getReportParamsMap() {
        HashMap<String, Object> extras = getRoomEngine().getExtras();
        return extras;
    }

    public final String getSourceName() {
        GeneralInfo generalInfo = EngineManager.getInstance().getLiveEngine().getService(GeneralInfo.class);
        String source = generalInfo.getSource();
        return source;
    }

    /**
     * Takes roomPage from the current fragment and subscribes all five observers on the current
     * bus; attach and refreshModules both call it.
     */
    public final void bindFragmentAndObservers() {
        if (getRoomInterface().getCurrentFragment() != null) {
            roomPage = ((RoomBootBizModules) getRoomInterface().getCurrentFragment().getBootBizModules()).getRoomData();
        }
        getEventBus().subscribe(FirstFrameEvent.class, firstFrameObserver);
        getEventBus().subscribe(PlayerStateEvent.class, playerStateObserver);
        getEventBus().subscribe(RoomCloseEvent.class, roomCloseObserver);
        getEventBus().subscribe(PlayOverEvent.class, playOverObserver);
        getEventBus().subscribe(OverPageExitEvent.class, overPageExitObserver);
    }

    public final void initPushService() {
        RoomEngineLogic engine = getRoomEngine();
        if (engine == null) {
            return;
        }
        // Hands the AV player push service to the video state dispatcher, then initializes the
        // news room push service if the engine provides one.
        NewsVideoStateDispatcher.dispatch(engine.getService(AvPlayerPushService.class));
        com.tencent.ilivesdk.newsliveroompushservice_interface.RoomPushService newsRoomService = engine.getService(com.tencent.ilivesdk.newsliveroompushservice_interface.RoomPushService.class);
        if (newsRoomService != null) {
            newsRoomService.init();
        }
    }

    /**
     * Missing room info counts as ended.
     */
    public final boolean isRoomLiveEnd(RoomInfo2 roomInfo) {
        if (roomInfo == null) {
            return true;
        }
        return RoomLiveStatus.ROOM_LIVE_END.equals(roomInfo.getLiveStatus());
    }

    /**
     * 是否在当前页面直播结束了
     */
    public final boolean isLiveOverOnPage() {
        if (roomPage == null) {
            return false;
        }
        return NewsRoomInfoHelper.isEnded(roomPage.getNewsRoomInfo());
    }

    /**
     * Returns false when the engine has no room info yet; otherwise it compares the engine's live
     * status with the target.
     */
    public final boolean isRoomLiveStatus(RoomLiveStatus targetStatus) {
        if (getRoomEngine().getRoomInfo() == null) {
            return false;
        }

        RoomLiveStatus liveStatus = getRoomEngine().getRoomInfo().getLiveStatus();
        return targetStatus.equals(liveStatus);
    }

    /**
     * 补充新闻端房间信息
     */
    public final void applyNewsRoomInfoToRoom() {
        // Shares the news info with roomPage and with the engine's pending map, then adds article
        // and calendar extras. Except for personal lives, it also copies room, anchor and program
        // fields into roomPage.roomInfo, which onRoomEntered sets before calling this.
        if (newsRoomInfo == null) {
            return;
        }
        roomPage.setNewsRoomInfo(newsRoomInfo);
        getRoomEngine().pending.put("news_room_info", newsRoomInfo);
        if (newsItem != null) {
            newsRoomInfo.getExtraInfo().put("a_ver", newsItem.getA_ver());
            newsRoomInfo.getExtraInfo().put("focusId", newsItem.getFocusNewsId());
        }
        newsRoomInfo.getExtraInfo().put("news_calendar_info", calendarInfo);
        // The article extras above are written only from an Intent item, so an item built here
        // adds no a_ver or focusId.
        if (newsItem == null) {
            newsItem = ILiveInfoKt.toItem(newsRoomInfo);
        }
        getRoomEngine().pending.put("news_room_item", newsItem);
        //个人直播要particular特殊处理。
        if (NewsRoomInfoHelper.isPersonalLive(newsRoomInfo)) {
            return;
        }
        RoomInfo2 roomInfo = roomPage.roomInfo;
        NewsRoomInfoHelper.copyRoomInfo(newsRoomInfo, roomInfo.roomInfo);
        NewsRoomInfoHelper.copyAnchorInfo(newsRoomInfo, roomInfo.anchorInfo);
        NewsRoomInfoHelper.copyProgramInfo(newsRoomInfo, roomInfo.programInfo);
    }

    /**
     * 退房
     */
    public final void exitRoomInternal(boolean isActive) {
        // Unregisters module events before the modules exit, then tells the host listener and the
        // news room service.
        RoomBootBizModules module = (RoomBootBizModules) bizModules;
        if (module != null) {
            //清理bizmodule回调内容
            module.unregisterEvents();
            module.exitRoom(isActive);
        }
        if (roomProxy != null) {
            roomProxy.onExitRoom();
        }
        if (newsRoomService != null) {
            newsRoomService.onExitRoom();
        }
    }

    /**
     * 退房
     */
    public void exitRoomOnPageLeave() {
        handleExitRoom(false);
    }

    /**
     * 退房
     */
    public void handleExitRoom(boolean isFromPush) {
        // While hidden, an exit request only asks to turn back to portrait, and no exit happens.
        if (hidden) {
            getEventBus().post(new TurnToPortraitEvent());
            return;
        }

        int confirmState = showExitConfirm(isFromPush);
        //0代表弹窗了
        if (confirmState == 0) {
            return;
        }
        // A result of 1 leaves the page without releasing room services; every other value,
        // including -1 when there is no room page, runs the full exitRoom.
        if (confirmState == 1) {
            exitPage();
            return;
        }
        exitRoom();
    }

    //页面stopped
    public void onPageStopped() {
        cancelTimer();
    }

    /**
     * onRoomEntered passes its liveSdk flag as the argument. The callback is told about the new
     * feed before the modules enter.
     */
    public final void onEnterRoomEvent2(boolean isFragmentCreated) {
        if (callback != null) {
            callback.onFeedChanged(isFragmentCreated, roomPage, newsItem);
        }
        try {
            if (bizModules != null) {
                RoomBootBizModules module = (RoomBootBizModules) bizModules;
                // An enterCount above 0 means the modules have entered before, so a
                // ReEnterRoomEvent goes out before they enter again.
                if (module.enterCount > 0) {
                    eventBus.post(new ReEnterRoomEvent());
                }
                module.enterRoom(isFragmentCreated);
                LoginService netService = accountEngine.getService(LoginService.class);
                if (netService instanceof LiveLoginService) {
                    ((LiveLoginService) netService).onEnterRoom();
                }
                Logger2.i("lifecycle", "Enter: on room enter. num: " + module.enterCount);
                // The cost is read before both timing keys are cleared, because clearing them
                // first would lose the measurement.
                long cost = getEnterCostMillis();
                PerformanceTimer.INSTANCE.clearTiming(cmsId);
                PerformanceTimer.INSTANCE.clearTiming(String.valueOf(roomId));
                Logger2.i("lifecycle", "Enter: enter room finish, using " + cost + " Mills.");
            }
        } catch (Exception e) {
            // Any exception from the module entry is only logged.
            Logger2.e("lifecycle", "onEnterRoomEvent() error: " + e);
        }
    }

    //进房成功
    public final void onRoomEntered(boolean liveSdk) {
        // The first entry passes true and gets onDisconnect, while a switched entry gets onFlush.
        if (liveSdk) {
            qualityReporter.onDisconnect();
        } else {
            qualityReporter.onFlush();
        }

        // The engine's room info is stored on the page. If it is null, an unexpected report is
        // sent and the modules never enter.
        roomPage.roomInfo = getRoomEngine().getRoomInfo();
        if (roomPage.roomInfo == null) {
            Map<String, String> reportMap = new HashMap<>();
            reportMap.put("zt_str1", "enter");
            reportMap.put("zt_str2", "enterLiveInfoNull");
            RoomReport.reportUnexpected(
                    roomEngine2.getService(DataReporter.class),
                    "进房",
                    "进房接口成功但是LiveInfo为空",
                    reportMap
            );
            return;
        }

        //补充新闻端相关信息
        applyNewsRoomInfoToRoom();

        // A personal portrait live that has ended shows the live-over state and stops, so the
        // modules do not enter.
        if (NewsRoomInfoHelper.isPersonalLive(roomPage.getNewsRoomInfo())
                && NewsRoomInfoHelper.isPortraitVideo(roomPage.getNewsRoomInfo())
                && isRoomLiveEnd(roomPage.roomInfo)) {
            showLiveOverState();
            return;
        }

        // When isLive holds and the room is not picture-text, the live-over state is shown and
        // entry still continues below.
        if (NewsRoomInfoHelper.isLive(roomPage.getNewsRoomInfo()) && !NewsRoomInfoHelper.isPicTextLive(roomPage.getNewsRoomInfo())) {
            showLiveOverState();
        }

        onEnterRoomEvent2(liveSdk);

        // Resets the entry start times that exit reports use, then reports the entry.
        markEnterTime();
    }

    public final void releaseAudioServices() {
        // Preload is cleared and released only when FLV is enabled.
        if (FlvPlayUtils.isFlvEnabled()) {
            AVPreloadServiceInterface preloadServiceInterface = accountEngine.getService(AVPreloadServiceInterface.class);
            preloadServiceInterface.clearPreload();
            preloadServiceInterface.releasePreload();
        }
        roomEngine2.getService(NetworkApi.class).clearEventOutput();
        // Marks the page exited so later entry attempts and late successes are dropped.
        isPageExit = true;
        if (accountEngine.getLoginHelper() != null) {
            accountEngine.getLoginHelper().destroyServices();
        }
    }

    /**
     * 初始化数据之前校验参数
     */
    public void validateEnterParams() {
        // Entry needs at least one of a positive roomId, a videoId or a cmsId. For example, roomId
        // -1 with a null videoId and an empty cmsId shows the toast and ends the switch, while a
        // cmsId alone is enough to continue.
        if (roomId <= 0 && TextUtils.isEmpty(videoId) && TextUtils.isEmpty(cmsId)) {
            accountEngine.getService(ToastService.class).showToast("获取直播间信息失败，请退出重试", 1);
            getLog().e("AudienceRoomController", "onInitAction  房间号错误或文章ID为空");
            if (pageCallback != null) {
                pageCallback.onRoomSwitchFinished();
            }
            return;
        }
        isOutEnter = true;
        enterRoomFlow("【拉取房间信息】-首次进入");
    }

    /**
     * The first parameter is the room id from the engine callback, which is reported as subCode.
     * The error dialog is shown only for non-lite entries.
     */
    public final void onEnterRoomFail(long subCode, int failCode, String errMsg) {
        if (enterRoomInfo == null || enterRoomInfo.liteSdk) {
            // ignore
        } else {
            showErrorDialog(errMsg, pageCallback);
        }
        if (roomProxy != null) {
            roomProxy.onRoomJoinResult(subCode, failCode, false, true, getSourceName(), getReportParamsMap());
        }
        RoomReport.reportEnterFailure(roomEngine2.getService(DataReporter.class), failCode);
    }

    /**
     * Reports success to the host listener as a retry entry, with whether the news info is not a
     * personal live.
     */
    public final void onReLoginEnterSuccess(long roomId) {
        if (roomProxy != null) {
            roomProxy.onRoomStateChanged(roomId, cmsId, NewsRoomInfoHelper.isNotPersonalLive(newsRoomInfo), false, true, getSourceName(), getReportParamsMap());
        }
        getLog().i("AudienceRoomController", "re-login enter room success");
        RoomReport.reportDebugStatistic(roomEngine2.getService(DataReporter.class), "重进房", "reWatch", "重进房成功");
    }

    /**
     * Releases engines only if the page was not already exited, releases the login policy, drops
     * the page callback and stops the timer.
     */
    public void releaseAll() {
        if (!isPageExit) {
            releaseEngines();
        }
        roomPolicy.release();
        isPageExit = true;
        pageCallback = null;
        cancelTimer();
    }

    /**
     * Switches to a new room's parameters, clears programId and marks the entry as switched before
     * running the entry flow again. enterRoomInfo.liteSdk and supportVideoFormats carry over
     * unchanged.
     */
    public void onSwitchRoom(RoomSwitchParams newRoomParams) {
        roomId = newRoomParams.roomId;
        cmsId = RoomExtrasHelper.getCmsId(newRoomParams);
        videoId = newRoomParams.videoId;
        calendarInfo = RoomExtrasHelper.getCalendarInfo(newRoomParams);
        isSwitchedFragment = newRoomParams.forced;
        isSwitchEnterRoom = false;
        enterRoomInfo.videoType = newRoomParams.videoType.ordinal();
        enterRoomInfo.bizExtData = newRoomParams.extras;
        enterRoomInfo.programId = "";
        isOutEnter = false;

        enterRoomFlow("【拉取房间信息】-用户手动切换房间");
    }

    public void handleRoomInfoError(int errCode, String errMsg) {
        LiveLogger.logError("【房间信息拉取失败】code=" + errCode + ", msg=" + errMsg, null);
        getLog().e("AudienceRoomController", "enterRoom--onFail--failCode=" + errCode + ";errMsg=" + errMsg);
        // Error 1008 passes control to the login policy with true and skips the dialog and all
        // reports.
        if (errCode == 1008) {
            roomPolicy.enterRoom(true);
            return;
        }
        //展示进房失败信息
        String errorStr = "进房失败（" + errCode + "）\n请稍后重试";
        // The dialog appears only for non-lite entries on an active page, and at most once per
        // attempt. If both info requests fail, only one dialog is shown but both failures are
        // reported.
        if (isPageExit || enterRoomInfo == null || enterRoomInfo.liteSdk) {
            // ignore
        } else {
            if (!hasShownEnterError) {
                showErrorDialog(errorStr, pageCallback);
                hasShownEnterError = true;
            }
        }
        //上报KV质量.
        RoomReport.reportEnterFailure(roomEngine2.getService(DataReporter.class), errCode);
        reportEnterError(errCode);
        if (roomProxy != null) {
            roomProxy.onRoomJoinResult(roomId, errCode, !getRoomEngine().isRetrying(), false, getSourceName(), getReportParamsMap());
        }
    }

    /**
     * Each info request calls this on success, and work is done only once both flags are set. For
     * example, if the news reply arrives first it only logs; the later LiveSDK success then finds
     * both flags set and goes on.
     */
    public void checkAllInfoReady(String from) {
        LiveLogger.logInfo(from);
        if (isNewsRoomInfoSet && isLiveSdkInfoSet) {
            Logger2.i("lifecycle", "Enter: all room info set. using " + getEnterCostMillis());
            if (isPageExit) {
                Map<String, String> map = new HashMap<>();
                map.put("zt_str1", "enter");
                map.put("zt_str2", "enterWhenPageExit");
                RoomReport.reportUnexpected(
                        roomEngine2.getService(DataReporter.class),
                        "进房",
                        "进房接口成功但是页面已退出",
                        map
                );
                getLog().i("AudienceRoomController", "enterRoom onSuccess isPageExit return");
                return;
            }
            if (isOutEnter) {
                getLog().i("AudienceRoomController", "enterRoom--onSuccess--isFragmentCreated=" + isFragmentCreated);
                // If the fragment does not exist yet, isEnterRoom lets attach call onRoomEntered
                // later.
                if (isFragmentCreated) {
                    onRoomEntered(true);
                }
                isEnterRoom = true;
            } else {
                getLog().i("AudienceRoomController", "swich enterRoom--onSuccess--isFragmentCreated=" + isFragmentCreated);
                // In the same way, refreshModules finishes a switched entry through
                // isSwitchEnterRoom when the fragment has not been rebound yet.
                if (isSwitchedFragment) {
                    onRoomEntered(false);
                }
                isSwitchEnterRoom = true;
            }

            getRoomEngine().activate();
            if (roomProxy != null) {
                roomProxy.onRoomStateChanged(roomId, cmsId, NewsRoomInfoHelper.isNotPersonalLive(newsRoomInfo), !getRoomEngine().isRetrying(), false, getSourceName(), getReportParamsMap());
            }
        }
    }

    /**
     * Like exitRoomNow, but it does not release the room services.
     */
    public void exitPage() {
        if (getRoomEngine() == null) {
            callback.onRoomExit();
            RoomSwitchListener callback = pageCallback;
            if (callback != null) {
                callback.onRoomSwitchFinished();
            }
            isPageExit = true;
            return;
        }

        exitRoomInternal(true);

        RoomSwitchListener callback = pageCallback;
        if (callback != null) {
            callback.onRoomSwitchFinished();
        }
    }

    /**
     * Returns false only while the page is exiting. Otherwise it starts the entry or switch
     * quality session, copies the current ids, client type and formats into enterRoomInfo, and
     * tells the host listener that entry has started.
     */
    public final boolean startEnterRoom() {
        if (isPageExit) {
            getLog().i("AudienceRoomController", "start enterRoom but isPageExit return");
            return false;
        }
        getLog().i("AudienceRoomController", "start enterRoom isOutEnter=" + isOutEnter);
        if (isOutEnter) {
            qualityReporter.onEnterStart();
        } else {
            qualityReporter.onSwitchEnterStart();
        }
        EnterRoomInfo info = enterRoomInfo;
        info.roomId = roomId;
        info.videoId = videoId;
        info.clientInfo = roomEngine2.getService(GeneralInfo.class).getClientType();
        enterRoomInfo.supportVideoFormats = supportVideoFormats;
        RoomReport.reportAgreementBegin(roomEngine2.getService(DataReporter.class));
        if (roomProxy == null) {
            roomProxy = roomEngine2.getService(ProxyHost.class).getLifecycleListener();
        }
        if (roomProxy != null) {
            roomProxy.onEnterRoom(roomId, cmsId, !getRoomEngine().isRetrying(), false, getSourceName(), getReportParamsMap());
        }
        return true;
    }

    /**
     * The quit result is only logged, and no exit step waits for it.
     */
    public final void exitLive() {
        getRoomEngine().quitRoom(new RoomCallback() {
            @Override
            public void onSuccess() {
                getLog().i("AudienceRoomController", "exitLive--onSuccess");
            }

            @Override
            public void onFail(int i, String s) {
                getLog().i("AudienceRoomController", "exitLive--onFail-failCode=" + i + ";errMsg=" + s);
            }
        });
    }

    /**
     * Runs on the Timer thread. Starting from 0, polls that return 30, 30 and 55 update the time
     * on the first and third polls only, so the stored time is accurate to within timerPeriod.
     */
    public void pollRenderFrame() {
        if (avPlayerService == null) {
            return;
        }
        long currentFrameCount = avPlayerService.getRenderFrameCount();
        if (currentFrameCount > lastRenderFrameCount) {
            lastRenderFrameCount = currentFrameCount;
            lastRenderUpdateTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * A first entry reports the error through onErrorCode, while a switched entry uses
     * onCodecChanged.
     */
    public final void reportEnterError(int errCode) {
        if (isOutEnter) {
            qualityReporter.onErrorCode(errCode);
        } else {
            qualityReporter.onCodecChanged(errCode);
        }
    }

    public final void markEnterTime() {
        enterTimeMillis = System.currentTimeMillis();
        enterElapsedTime = SystemClock.elapsedRealtime();

        DataReporter reporter = roomEngine2.getService(DataReporter.class);
        EnterRoomInfo rInfo = enterRoomInfo;
        RoomReport.reportEnterRoom(reporter, rInfo == null || !rInfo.liteSdk);
    }

    public final void enterRoomFlow(String msg) {
        LiveLogger.logInfo(msg);
        // With the remote switch login_after_enter_room on, which is the default, entry starts at
        // once. When it is off, only lite-SDK entries start here, and the login policy is started
        // in both cases.
        if (RDConfig.getSwitch("login_after_enter_room", true, true)) {
            enterRoom();
        } else {
            if (enterRoomInfo.liteSdk) {
                enterRoom();
            }
        }
        roomPolicy.enterRoom(false);
    }

    /**
     * 房间退出事件
     */
    public void setCallback(RoomControllerListener callback) {
        this.callback = callback;
    }

    /**
     * A passive exit used when switching rooms. Room services are released, but engines, callbacks
     * and the timer are kept for the next room.
     */
    public void exitRoomOnSwitch() {
        getLog().i("AudienceTime", "--switch--business--exitRoom--start");
        if (getRoomEngine() == null) {
            return;
        }
        exitRoomInternal(false);
        releaseRoomService();
        getLog().i("AudienceTime", "--switch--business--exitRoom--end");
    }

    /**
     * The roomId comes from parsing the news-side string. A value that cannot be parsed produces
     * whatever StringUtil.parseLongOrZero returns for it.
     */
    public final void updateRoomIdAndCmsId() {
        cmsId = NewsRoomInfoHelper.getCmsid(newsRoomInfo);
        roomId = StringUtil.parseLongOrZero(NewsRoomInfoHelper.getRoomId(newsRoomInfo));
    }

    @Override
    public void attach(Context context) {
        // Runs after super.attach so that bizModules and the event bus exist before observers are
        // bound.
        super.attach(context);
        this.context = context;

        roomProxy = roomEngine2.getService(ProxyHost.class).getLifecycleListener();
        if (roomProxy != null) {
            roomProxy.onResume();
        }
        liveConfigService = roomEngine2.getService(LiveConfigServiceInterface.class);
        bindFragmentAndObservers();
        getLog().i("AudienceRoomController", "enterRoom--fragment--onCreate--isEnterRoom=" + isEnterRoom);

        // If both info requests finished before the fragment existed, the room entry is completed
        // now.
        if (isEnterRoom) {
            onRoomEntered(isOutEnter);
        }

        // Set last, so checkAllInfoReady enters directly only after the observers and roomPage are
        // bound.
        isFragmentCreated = true;
    }

    @Override
    public void refreshModules() {
        super.refreshModules();
        // With no current fragment there is nothing to bind, and isSwitchedFragment is left
        // unchanged.
        if (bizModules == null) {
            return;
        }

        bindFragmentAndObservers();
        getLog().i("AudienceRoomController", "onSwitchFragment--isSwitchEnterRoom=" + isSwitchEnterRoom);
        if (isSwitchEnterRoom) {
            onRoomEntered(isOutEnter);
        }

        isSwitchedFragment = true;
    }

    /**
     * Receives login policy results; each callback stops early once the room has been entered.
     */
    public class LoginCallback implements LoginPolicyCallback {

        @Override
        public void onRetry() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13950, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this);
                return;
            }
            getLog().e("AudienceRoomController", "doEnterRoom -- handle onFail--;enterRoom=" + !enterRoomInfo.fromSwitch);
            if (isEnterRoomOf(AudienceRoomController.this)) {
                return;
            }
            // Only entries that did not come from a switch are entered again after a retry, and
            // that is reported with the value 100.
            if (!enterRoomInfo.fromSwitch) {
                reEnterRoom();
                getQualityReportService(AudienceRoomController.this).onFrameRate(100);
            }
        }

        @Override
        public void onLoginSuccess() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13950, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            if (isEnterRoomOf(AudienceRoomController.this)) {
                return;
            }
            if (isOutEnterOf(AudienceRoomController.this)) {
                getQualityReportServiceForPlay(AudienceRoomController.this).onSessionStart();
            }
            Logger2.info("lifecycle", "Start: Login live sdk success(roomId: " + roomId + ", cmsId: " + getVideoId(AudienceRoomController.this) + ").");
        }

        @Override
        public void onLoginFail(int code, String msg) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13950, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, code, msg);
                return;
            }
            final String message = "Start: Login live sdk failed(roomId:" + roomId + ", cmsId: " + getVideoId(AudienceRoomController.this) + "). code=" + code + ", message=" + msg;
            Logger2.info("lifecycle", message);
            if (isEnterRoomOf(AudienceRoomController.this)) {
                return;
            }
            if (code != 5000) { // 5000拦截，不进行上报
                AppEnv.getExceptionReporter().reportError(new BuglyCustomException(message));
            }

            // With the remote switch intercept_live_login_fail on, which is the default,
            // non-switch login failures schedule LoginRetryTask on the main thread.
            if (!enterRoomInfo.fromSwitch && RDConfig.getSwitch("intercept_live_login_fail", true)) {
                HandlerUtils.runOnMain(new LoginRetryTask());
            }
            // The failure code is reported through the quality listener in every case that reaches
            // here.
            getQualityReportServiceForEnter(AudienceRoomController.this).onFrameRate(code);
        }

        /**
         * Does nothing if LiveSDK room info has already arrived. Otherwise it marks the page
         * exited so that late entry results are dropped, and shows the login failure dialog, whose
         * button closes the room with scene 5.
         */
        public class LoginRetryTask implements Runnable {

            public LoginRetryTask() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13949, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, LoginCallback.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13949, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                if (isLiveSdkInfoSetOf(AudienceRoomController.this)) {
                    return;
                }
                setPageExit(AudienceRoomController.this, true);
                enterRoomFlowWithCallback(AudienceRoomController.this, "直播登录失败，请重试", getPageCallback(AudienceRoomController.this));
            }
        }

        public LoginCallback() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13950, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, AudienceRoomController.this);
            }
        }
    }
}
