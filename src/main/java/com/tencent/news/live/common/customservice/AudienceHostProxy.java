/*
 * Acts as the host side of the live SDK's proxy interface for audience rooms: the constructor
 * builds one anonymous implementation per proxy interface, and the getters hand those same
 * instances to the SDK. The instances share the outer fields. onCreate stores the context that the
 * player-state and startup proxies read preferences through, so it must run before either of them
 * is used, or context is still null. Room callbacks write roomId, businessUid and entered, and the
 * player-state proxy reads entered back. Many callbacks only write a log line, and several methods
 * return fixed values.
 */
package com.tencent.news.live.common.customservice;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy;
import com.tencent.falco.base.libapi.hostproxy.LiveProxyInterface;
import com.tencent.falco.base.libapi.hostproxy.LiveRoomListener;
import com.tencent.falco.base.libapi.hostproxy.PacketCallback;
import com.tencent.falco.base.libapi.hostproxy.PacketCodec;
import com.tencent.falco.base.libapi.hostproxy.PacketListener;
import com.tencent.falco.base.libapi.hostproxy.PlayerState2;
import com.tencent.falco.base.libapi.hostproxy.ProxyHost;
import com.tencent.falco.base.libapi.hostproxy.ProxyLifecycle;
import com.tencent.falco.base.libapi.hostproxy.ProxyPayload;
import com.tencent.falco.base.libapi.hostproxy.ProxyRegistrar;
import com.tencent.falco.base.libapi.hostproxy.ProxyStatus;
import com.tencent.falco.base.libapi.hostproxy.TrackProxy;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.falco.utils.PrefsWrapper;
import com.tencent.ilive.enginemanager.EngineManager;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.autoreport.ReportEvent2;
import com.tencent.news.autoreport.api.AutoReportData;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.live.common.hostUtils.HostLogUtils;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.api.ReportParamProvider;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Public mutable fields hold the proxies and room state, so code outside this class can also
 * replace or read them.
 */
public class AudienceHostProxy implements ProxyHost {
    public Context context;
    public PacketCodec eventInterface;
    public LiveRoomListener roomListener;
    public PlayerState2 floatWindowConfig;
    public ProxyLifecycle audienceListHandler;
    public ProxyStatus resourceProvider;
    public AutoReportProxy reportHandler;
    public TrackProxy appInfoProvider;
    /**
     * Written by onRoomStateChanged and onEnterRoom and set to -1 by onExitRoom; nothing shown
     * here reads it.
     */
    public long roomId;
    public String businessUid;
    /**
     * Only onRoomStateChanged writes this flag. onExitRoom leaves it as it was, so isInRoom keeps
     * its last value until the next state change.
     */
    public boolean entered;

    public AudienceHostProxy() {
        // The codec does nothing: decode returns null, and added listeners and callbacks are not
        // stored, so none will ever be called.
        this.eventInterface = new PacketCodec() {
            @Override
            public Pair<Integer, String> decode(byte[] source) {

                return null;
            }

            @Override
            public void addListener(PacketListener packetListener) {

            }

            @Override
            public void addCallback(PacketCallback packetCallback) {

            }
        };

        // Each callback logs under the tag "plugin_audience_HostPx"; only the room-state, enter,
        // exit and kick callbacks change anything beyond the log.
        roomListener = new LiveRoomListener() {
            @Override
            public void onRoomJoinResult(long roomId, int errorCode, boolean isSuccess, boolean isFirstLoad, String traceId, HashMap<String, Object> sessions) {
                HostLogUtils.log("plugin_audience_HostPx", "sdkEventInterface onEnterRoomSuccess, roomId = " + roomId + " errorCode = " + errorCode + " sessions = " + formatSessions(sessions));
            }

            @Override
            public void onRoomStateChanged(long roomId, String businessUid, boolean isEnterSuccess, boolean onRoomReady, boolean isReconnect, String traceId, HashMap<String, Object> sessions) {
                // Copies the SDK's view of the room into the outer fields, including whether
                // entering succeeded.
                AudienceHostProxy.this.roomId = roomId;
                AudienceHostProxy.this.businessUid = businessUid;
                AudienceHostProxy.this.entered = isEnterSuccess;
                HostLogUtils.log("plugin_audience_HostPx", "sdkEventInterface onEnterRoomSuccess, roomId = " + roomId + " sessions = " + formatSessions(sessions));
            }

            @Override
            public void onError(String moduleName, int errorCode, String traceId, @Nullable HashMap<String, Object> sessions) {
            }

            @Override
            public void onUserKicked(long uid) {
                // Posts a list write-back event of type 60 that maps the kicked uid, as a decimal
                // string, to the value 2L.
                ListWriteBackEvent.create(60).putLong(String.valueOf(uid), 2L).post();
            }

            @Override
            public void onReport(String event, String traceId, @Nullable HashMap<String, Object> sessions) {

                HostLogUtils.log("plugin_audience_HostPx", "onStartLogin: businessUid = " + event + " source = " + traceId + " sessions = " + formatSessions(sessions));
            }

            @Override
            public void onMessage(long uid, String businessUid, String traceId, @Nullable HashMap<String, Object> sessions) {

                HostLogUtils.log("plugin_audience_HostPx", "onLoginSuccess: uid = " + uid + " businessId = " + businessUid + " sessions = " + formatSessions(sessions));
            }

            @Override
            public void onLoginResult(boolean isSuccess, int errorCode, String traceId, HashMap<String, Object> sessions) {
                HostLogUtils.log("plugin_audience_HostPx", "sdkEventInterface onPlayError, errCode = " + errorCode + " sessions = " + formatSessions(sessions));
            }

            @Override
            public void onRoomReady() {
                HostLogUtils.log("plugin_audience_HostPx", "onCoreUILoaded");
            }

            @Override
            public void showPrompt(String content, Runnable transferCallbackRun, Map<String, String> params) {
                HostLogUtils.log("plugin_audience_HostPx", "sdkEventInterface onTransferWebViewAction");
            }

            @Override
            public void onPause() {
                HostLogUtils.log("plugin_audience_HostPx", "sdkEventInterface onDestroyRoom");
            }

            @Override
            public void onPayloadReady(ProxyPayload payload) {
                HostLogUtils.log("plugin_audience_HostPx", "sdkEventInterface onChargeJump");
            }

            @Override
            public void onResume() {
                HostLogUtils.log("plugin_audience_HostPx", "sdkEventInterface onCreateRoom");
            }

            @Override
            public boolean onBackPressed() {
                HostLogUtils.log("plugin_audience_HostPx", "sdkEventInterface onBackPress");
                // Returning false reports the back press as not handled by the host.
                return false;
            }

            @Override
            public void onEnterRoom(long roomId, String businessUid, boolean isEnterSuccess, boolean isReconnect, String traceId, @Nullable HashMap<String, Object> sessions) {
                // Unlike onRoomStateChanged, this records only the id and uid and does not touch
                // entered.
                AudienceHostProxy.this.roomId = roomId;
                AudienceHostProxy.this.businessUid = businessUid;
                HostLogUtils.log("plugin_audience_HostPx", "onStartEnterRoom: roomId = " + roomId + " sessions = " + formatSessions(sessions));
            }

            @Override
            public void onShareResult(boolean isSuccess, String traceId, HashMap<String, Object> sessions) {
                HostLogUtils.log("plugin_audience_HostPx", "sdkEventInterface onFirstFrame,  sessions = " + formatSessions(sessions));
            }

            // Null gives an empty string. Otherwise it writes a newline and then one line per
            // entry, in HashMap iteration order; for example {a=1} gives "\nkey = a value = 1\n".
            public final String formatSessions(HashMap<String, Object> sessions) {
                if (sessions == null) {
                    return "";
                }
                StringBuilder builder = new StringBuilder();
                builder.append("\n");
                for (Map.Entry<String, Object> entry : sessions.entrySet()) {
                    builder.append("key = ").append(entry.getKey()).append(" value = ").append(entry.getValue()).append("\n");
                }
                return builder.toString();
            }

            @Override
            public void onActivityCreated(Activity host) {

            }

            @Override
            public void onExitRoom() {
                HostLogUtils.log("plugin_audience_HostPx", "sdkEventInterface onExitRoom");
                // -1 and the empty string are the values left here once the room is left.
                AudienceHostProxy.this.roomId = -1;
                AudienceHostProxy.this.businessUid = "";
            }
        };

        // Each answer comes from app settings, shared preference files or remote config, or is a
        // fixed value, instead of from a player. The preference reads go through
        // context.getApplicationContext(), so they need onCreate first.
        this.floatWindowConfig = new PlayerState2() {
            @Override
            public boolean isLive() {

                return PrefsHelper.isBackgroundPlayLive();
            }

            @Override
            public boolean isPlaying() {
                // Reads the boolean "enabled" from the "accompany_video_sp_name" preferences and
                // falls back to true when it was never written.
                return PrefsWrapper.create(context.getApplicationContext(), "accompany_video_sp_name").getBoolean("enabled", true);
            }

            @Override
            public boolean isFullscreen() {
                // This is the same file that prepare writes to, but a different key: prepare
                // clears "enabled", while this reads "enabled_when_app_background", so prepare
                // does not change this result.
                return PrefsWrapper.create(context.getApplicationContext(), "ilive_float_window").getBoolean("enabled_when_app_background", true);
            }

            @Override
            public boolean isStopped() {
                //默认打开直播小窗
                return RemoteValueConfig.getRemoteInt("enable_ilive_float_window", 1) == 1;
            }

            @Override
            public boolean isBuffering() {
                return true;
            }

            @Override
            public boolean isPaused() {
                // Falls back to false, so the result is true only after "disable" has been stored
                // as true.
                return PrefsWrapper.create(context.getApplicationContext(), "external_minicard_click_sp_name").getBoolean("disable", false);
            }

            @Override
            public boolean isConnected() {
                return true;
            }

            @Override
            public boolean isMuted() {
                return PrefsHelper.isLiveCloseAutoPip();
            }

            @Override
            public void setMuted(boolean result) {
                // Gets ToastService from the engine that EngineManager holds and shows the fixed
                // prefix followed by the boolean result.
                EngineManager.getInstance().getEngine().getService(ToastService.class).showToast("悬浮框权限申请结果：" + result);
            }

            @Override
            public int getRetryCount() {
                return 0;
            }

            @Override
            public boolean isInRoom() {
                // The room state that onRoomStateChanged keeps.
                return entered;
            }

            @Override
            public boolean isInLiveRoom() {
                return entered;
            }

            @Override
            public boolean canStopPlayback() {
                // The host keeps no setting for this: the room may always stop its player.
                return true;
            }
        };

        // isAvailable only logs the context and returns false. prepare stores false under
        // "enabled" in "ilive_float_window" and then shows a toast.
        this.audienceListHandler = new ProxyLifecycle() {
            @Override
            public boolean isAvailable(Context ctx) {
                HostLogUtils.log("plugin_audience_HostPx", "onClickRoomAudienceList=" + ctx);
                return false;
            }

            @Override
            public void prepare() {
                PrefsWrapper.create(context.getApplicationContext(), "ilive_float_window").putBoolean("enabled", false);
                EngineManager.getInstance().getEngine().getService(ToastService.class).showToast("下次可在设置中开启悬浮窗");
            }
        };

        new Object() {
        };

        this.resourceProvider = new ProxyStatus() {
            @Override
            public int getStatus() {

                // Returns a resource id from ResIdsPrimary rather than a computed status, so every
                // call returns the same value.
                return ResIdsPrimary.s_live_container_header_decoration_bg;
            }
        };

        new Object() {
        };

        // Maps the SDK's arguments onto the element reporter builder: enableClick goes to
        // setClickReportAll and onlyClickFirst to setEnableExposure. Null params or data are
        // skipped, so the builder keeps its own defaults for them.
        reportHandler = new AutoReportProxy() {
            @Override
            public void autoReport(@Nullable Object id, @NonNull String eid, boolean enableClick, boolean onlyClickFirst,
                                   @Nullable Map<String, ?> params, @Nullable AutoReportData data) {
                ElementReporter.ElementReporterBuilder builder = new ElementReporter.ElementReporterBuilder();
                builder.setElementWithId(id, eid)
                        .setClickReportAll(enableClick)
                        .setEnableExposure(onlyClickFirst);
                if (params != null) {
                    builder.putParams(params);
                }
                if (data != null) {
                    builder.setDynamicParams(data);
                }
                builder.report();
            }

            @Override
            public void reportEvent(@NonNull String eid, @Nullable Object id, @Nullable Map<String, ?> params) {
                // eid becomes the event id and the id object becomes the source. params is passed
                // through a raw Map cast to fit the builder's signature.
                new ReportEvent2.ReportEventBuilder()
                        .setId(eid)
                        .setSource(id)
                        .putParams((Map) params)
                        .report();
            }
        };

        this.appInfoProvider = new TrackProxy() {
            @Override
            public Map<String, String> getParams() {
                // The provider is looked up through Services.getMayNull and handed to
                // buildExtraParams. That lookup decides what is returned when no
                // ReportParamProvider is registered.
                return Services.getMayNull(ReportParamProvider.class, provider -> buildExtraParams(provider));
            }

            @Override
            public Map<String, String> getParamMap(String host) {
                return null;
            }

            @Override
            public String buildUrl(String path, Bundle params) {
                return null;
            }

            @Override
            public String getParam(String key) {
                return null;
            }

            @Override
            public boolean isEnabled() {
                return false;
            }

            @Override
            public String getSource() {
                return "YOUR_APP_KEY";
            }

            public static Map buildExtraParams(ReportParamProvider provider) {
                // Asks the provider for extra parameters for the global application, passing an
                // empty string as the second argument.
                return provider.getExtraParams(AppUtil.getGlobalApplication(), "");
            }
        };
    }

    @Override
    public void onCreate(Context appCtx) {
        // Must be called before getPlayerState or getStartupProxy results are used, since their
        // preference reads use this field.
        this.context = appCtx;
    }

    @Override
    public ProxyStatus getStatusProxy() {
        return resourceProvider;
    }

    @Override
    public PlayerState2 getPlayerState() {
        return floatWindowConfig;
    }

    @Override
    public ProxyRegistrar getRegistrar() {
        // No registrar is provided, so callers get null.
        return null;
    }

    @Override
    public TrackProxy getReportProxy() {
        return appInfoProvider;
    }

    @Override
    public HashMap<String, Object> reportEvent(long cat, String type, @Nullable HashMap<String, Object> data) {
        // Ignores every argument and builds a new map holding only "switchEnter", set to the
        // current wall-clock time in milliseconds.
        HashMap<String, Object> cachedData = new HashMap<>();
        cachedData.put("switchEnter", System.currentTimeMillis());
        return cachedData;
    }

    @Override
    public PacketCodec getPacketProxy() {
        return eventInterface;
    }

    @Override
    public SparseArray<String> getCommitTexts(LiveProxyInterface.BizCommitScene param) {
        // Every branch is empty, so each scene, including null (compared with == and so not an
        // error), gets a new empty SparseArray.
        SparseArray<String> Map = new SparseArray<>();
        if (LiveProxyInterface.BizCommitScene.ENTER_ROOM == param) {

        } else if (LiveProxyInterface.BizCommitScene.EXIT_ROOM == param) {

        } else if (LiveProxyInterface.BizCommitScene.CHAT == param) {
        } else if (LiveProxyInterface.BizCommitScene.MSG_CHANNEL == param) {
        }
        return Map;
    }

    @Override
    public LiveRoomListener getLifecycleListener() {
        return roomListener;
    }

    @Override
    public ProxyLifecycle getStartupProxy() {
        return audienceListHandler;
    }

    @Override
    public AutoReportProxy getNavigator() {
        return reportHandler;
    }

    @Override
    public void clearEventOutput() {

    }

    @Override
    public void onDestroy() {
    }

    @Override
    public String getHostName() {
        // Returns the constant "1" on every call.
        return "1";
    }
}
