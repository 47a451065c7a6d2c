/*
 * Sends requests over the WNS client taken from the environment and hands the replies back to
 * callbacks. Each public send method builds a command string, wraps the payload in a Proxy
 * ForwardReq that carries app, login and report data, and passes both to bizSend. bizSend stores
 * the callback in pendingRequests under the listener's request id before sending. When the reply
 * arrives, onRecv removes that callback and sorts the reply into WNS failure, business failure,
 * busi error, decompression or parse failure, or data. It then delivers the outcome through
 * HandlerUtils and reports the cost or the error detail. setSdkContext must run before onCreate,
 * and clearEventOutput drops every pending callback.
 */
package com.tencent.ilivesdk.channelservice;

import android.content.Context;
import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.channel.ChannelCallback;
import com.tencent.falco.base.libapi.channel.ChannelEnvironment;
import com.tencent.falco.base.libapi.channel.helper.MessageBuilder;
import com.tencent.falco.base.libapi.datareport.DataReportSender;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.wns.WnsResponseListener;
import com.tencent.falco.base.libapi.wns.WnsSendCallback;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.falco.utils.EncodeUtils;
import com.tencent.falco.utils.PushLogger;
import com.tencent.ilivesdk.channelservice.cstask.ChannelRequestTask;
import com.tencent.now.wns.proxy.proto.Proxy$ForwardReq;
import com.tencent.now.wns.proxy.proto.Proxy$ForwardRsp;
import com.tencent.now.wns.proxy.proto.Proxy$ReportInfo;
import com.tencent.now.wns.proxy.proto.Proxy$TransInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 通道接口
 */
public class ChannelService implements ChannelApi, HandlerUtils.HandlerTarget {
    /**
     * Default timeout of 15000 ms, used by the bizSend overload without a timeout argument.
     */
    public static final int TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(15);
    /**
     * Set in onCreate from appInfo.isBackground(). buildForwardRequest reads it to pick target env
     * 2 (true) or 0 (false), and it is also passed to the WNS init.
     */
    public boolean testEnv = true;
    /**
     * Stays null until onCreate runs. While it is null, setChannelKey stores nothing and
     * buildForwardRequest leaves out the uid, A2, tinyid and original key and id.
     */
    public Context context;
    public ChannelEnvironment sdkContext;
    /**
     * Maps each WNS listener request id to the caller's callback. An entry is removed when its
     * reply arrives, or all entries at once by clearEventOutput.
     */
    public ConcurrentHashMap<Long, ChannelCallback> pendingRequests = new ConcurrentHashMap<>();

    @Override
    public void clearEventOutput() {
        // Clearing the map first means a reply that arrives later finds no callback, so onRecv
        // logs it as canceled and returns without calling anything.
        pendingRequests.clear();
        HandlerUtils.unregister(this);
        if (sdkContext != null) {
            DataReportSender reportSender = sdkContext.getReportSender();
            if (reportSender != null) {
                reportSender.flush();
            }
        }
    }

    @Override
    public void onCreate(Context context) {
        this.context = context;
        // Uses sdkContext without a null check, so setSdkContext has to be called before onCreate.
        GeneralInfo appInfo = sdkContext.getAppInfo();
        testEnv = appInfo.isBackground();
        int sceneType = sdkContext.getAppInfo().getSceneType();
        String language = sdkContext.getAppInfo().getLanguage();
        sdkContext.getWnsClient().init(context, sceneType, testEnv, language);
    }

    @Override
    public void onDestroy() {
        clearEventOutput();
    }

    public void setSdkContext(ChannelEnvironment sdkContext) {
        this.sdkContext = sdkContext;
    }

    public void sendCmdRequest(int cmd, int subcmd, final byte[] request, final ChannelCallback channelCallback) {
        // The command and subcommand are written as lowercase hex without padding. For example,
        // cmd 26 and subcmd 3 give "ilive.commproxy.cmd.0x1a_0x3".
        String reqStr = "ilive.commproxy.cmd." + "0x" + Integer.toHexString(cmd) + "_0x" + Integer.toHexString(subcmd);
        bizSend(reqStr, buildForwardRequest(reqStr, request), channelCallback, false);
    }

    @Override
    public void sendMessage(final String serviceCmd, final byte[] payload, final ChannelCallback callback) {
        String serviceCmdTemp = "ilive.commproxy.trpc." + serviceCmd;
        bizSend(serviceCmdTemp, buildForwardRequest(serviceCmdTemp, payload), callback, false);
    }

    @Override
    public MessageBuilder getMessageBuilder() {
        return new ChannelRequestTask(this);
    }

    @Override
    public void sendToChannel(String serviceCmd, String channelId, byte[] payload, ChannelCallback callback) {
        // The channel id is appended after a dash. For example, serviceCmd "a.b" with channelId
        // "7" gives "ilive.commproxy.trpc.a.b-7".
        String serviceCmdTemp = "ilive.commproxy.trpc." + serviceCmd + "-" + channelId;
        bizSend(serviceCmdTemp, buildForwardRequest(serviceCmdTemp, payload), callback, false);
    }

    /**
     * 设置通道所需的key
     */
    @Override
    public void setChannelKey(String id, String ticket) {
        sdkContext.getLogger().i("ChannelService", "setAuthTicket-> id=" + id);
        GeneralInfo loginInfo = sdkContext.getAppInfo();
        // Before onCreate has set the context, the id and ticket are dropped and only an error is
        // logged.
        if (context != null) {
            // A changed id is only logged; the new id and ticket are still stored below.
            if (!TextUtils.equals(id, loginInfo.getRegion())) {
                sdkContext.getLogger().e("ChannelService", "setAuthTicket-> Id has changed, oldId=" + loginInfo.getRegion()
                        + ", newId=" + id);
            }
            // The id is stored through setSdkVersion and the ticket through setRefer;
            // buildForwardRequest later reads them back as the SDK and app version names and the
            // original key (getUserSig).
            loginInfo.setSdkVersion(id);
            loginInfo.setRefer(ticket);
        } else {
            sdkContext.getLogger().e("ChannelService", "mLoginInfo is null");
        }

    }

    @Override
    public void sendMessageWithType(final String serviceCmd, final byte[] payload, final int timeOut, final ChannelCallback callback) {
        // Unlike the other send methods, the command is used exactly as given, with no proxy
        // prefix, and the caller's timeout replaces TIMEOUT_MS.
        String serviceCmdTemp = serviceCmd;
        bizSend(serviceCmdTemp, buildForwardRequest(serviceCmdTemp, payload), timeOut, callback, false);
    }

    @Override
    public void sendPacket(int cmd, int subcmd, byte[] data, ChannelCallback callback) {
        sendCmdRequest(cmd, subcmd, data, callback);
    }

    public final byte[] buildForwardRequest(String cmd, byte[] data) {
        byte[] req;
        Proxy$ForwardReq.Builder builder = Proxy$ForwardReq.newBuilder();
        // ByteString.copyFrom needs a non-null array, so every send path expects a non-null
        // payload.
        builder.setBusiBuf(ByteString.copyFrom(data));
        builder.setStreamType(1); // gzip
        builder.setReportInfo(buildReportInfo(cmd));
        builder.setTargetEnv(testEnv ? 2 : 0);
        builder.setOriginalKeyType(0x25);
        // If appInfo is null, appId stays empty and the "host_version" trans info is sent with an
        // empty value.
        String appId = "";
        GeneralInfo appInfo = sdkContext.getAppInfo();
        if (appInfo != null) {
            appId = String.valueOf(appInfo.getBizId());
            builder.setPlatform(appInfo.getClientType());
            builder.setRouterEnvName(appInfo.getOaid());
            builder.setClientId(ByteString.copyFromUtf8(appInfo.getDeviceId()));
            builder.setSdkVersionCode(appInfo.getVersionCode());
            builder.setSdkVersionName(appInfo.getSdkVersion());
            builder.setAppVersionCode(appInfo.getBizId());
            builder.setAppVersionName(appInfo.getSdkVersion());
            // Picks the original id type from the login type: WX gives 0x0A, QQ gives 0x09, and
            // any other type gives 0x03.
            switch (appInfo.getLoginType()) {
                case WX:
                    builder.setOriginalIdType(0x0A);
                    break;
                case QQ:
                    builder.setOriginalIdType(0x09);
                    break;
                default:
                    builder.setOriginalIdType(0x03);
                    break;
            }
            if (context != null) {
                builder.setUid(appInfo.getUid());
                builder.setA2(EncodeUtils.encode(appInfo.getA2()));
                builder.setTinyid(appInfo.getStartTime());
                // The original key and original id are set only when they are non-empty, so empty
                // values leave those protobuf fields unset.
                if (!TextUtils.isEmpty(appInfo.getUserSig())) {
                    builder.setOriginalKey(appInfo.getUserSig());
                }
                if (!TextUtils.isEmpty(appInfo.getRegion())) {
                    builder.setOriginalId(appInfo.getRegion());
                }

            }
        }
        // A trans info entry is always added, even when appInfo is null.
        Proxy$TransInfo.Builder transInfoBuilder = Proxy$TransInfo.newBuilder();
        transInfoBuilder.setKey("host_version");
        transInfoBuilder.setValue(appId);
        builder.addTransInfo(transInfoBuilder.build());
        req = builder.build().toByteArray();
        return req;
    }

    public final void bizSend(final String cmd, final byte[] data, final ChannelCallback channelCallback, final boolean forceToMainThread) {
        bizSend(cmd, data, TIMEOUT_MS, channelCallback, forceToMainThread);
    }

    public final void bizSend(final String cmd, final byte[] data, final int timeOut, final ChannelCallback callback, final boolean forceToMainThread) {
        // Taken before sending, so the cost computed in onRecv covers the whole round trip,
        // including the time spent in the WNS client.
        final long timePoint = System.currentTimeMillis();
        WnsResponseListener listener = new WnsResponseListener() {
            @Override
            public void onRecv(final WnsSendCallback.CallbackEngineType type, final int errorCode, final int bizCode, final String wnsMessage, final byte[] bizData) {
                // The remove both claims the callback and makes sure each request is answered at
                // most once. A null result means clearEventOutput already ran.
                final ChannelCallback dispatchCallback = pendingRequests.remove(getRequestId());
                if (dispatchCallback == null) {
                    sdkContext.getLogger().i("ChannelService", "listener callback canceled...");
                    return;
                }
                final long cost = System.currentTimeMillis() - timePoint;

                if (sdkContext != null) {
                    sdkContext.getLogger().i("ChannelService", "wnsSend--onRecv" + "--wnsCmd=" + cmd + ";wnsCode=" + errorCode + ";bizCode=" + bizCode + ";cost=" + cost);

                }
                //wns协议成功后解析body
                if (errorCode == 0) {
                    if (bizCode == 0) {
                        // When this flag is set, the raw bizData goes to onData without parsing
                        // the ForwardRsp, checking the busi error or gunzipping. Every caller in
                        // this class passes false.
                        if (forceToMainThread) {
                            HandlerUtils.runOnUi(ChannelService.this, new Runnable() {
                                @Override
                                public void run() {
                                    dispatchCallback.onData(bizData);
                                }
                            });
                            doReportRequestCost(type, cmd, cost);
                            return;
                        }
                        // The reply body is itself a ForwardRsp, whose busi error code and busi
                        // buffer carry the real result.
                        Proxy$ForwardRsp rsp = null;
                        try {
                            rsp = Proxy$ForwardRsp.parseFrom(bizData);
                            // A missing busi error code, or a code of 0, counts as success.
                            if (rsp.hasBusiErrorCode() && rsp.getBusiErrorCode() != 0) {
                                dispatchBizErrorToUi(dispatchCallback, rsp);
                                final String errStr = rsp.getBusiErrorCode() + " - " + rsp.getBusiErrorMsg();
                                doReportRequestResult(type, cmd, cost, errorCode, bizCode, errStr);
                                return;
                            }
                            // When stream type is 1, the same marker used on requests, the busi
                            // buffer is gunzipped before delivery.
                            byte[] dataStr = rsp.getBusiBuf().toByteArray();
                            //解压body
                            if (rsp.hasStreamType() && rsp.getStreamType() == 1) {
                                try {
                                    dataStr = PushLogger.gunzip(dataStr);
                                } catch (Exception e) {
                                    // A gunzip failure is reported to the callback as code
                                    // 1000001. It is posted through HandlerUtils with zero delay
                                    // rather than run inline.
                                    HandlerUtils.postDelayed(ChannelService.this,
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    dispatchCallback.onResult(false, 1000001, "GZ解析出错");
                                                }
                                            }, 0);
                                    doReportRequestResult(type, cmd, cost, errorCode, bizCode, "GZ解析出错");
                                    return;
                                }
                            }
                            // The decoded body reaches onData on the UI handler, and only this
                            // success path calls doReportRequestCost instead of
                            // doReportRequestResult.
                            if (dataStr != null) {
                                final byte[] finalDataStr = dataStr;
                                HandlerUtils.runOnUi(ChannelService.this, new Runnable() {
                                    @Override
                                    public void run() {
                                        dispatchCallback.onData(finalDataStr);
                                    }
                                });
                                doReportRequestCost(type, cmd, cost);
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // A reply that is not a valid ForwardRsp is also reported as code
                            // 1000001, with a different message from the gunzip failure.
                            HandlerUtils.postDelayed(ChannelService.this,
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            dispatchCallback.onResult(false, 1000001, "解析出错");
                                        }
                                    }, 0);
                            doReportRequestResult(type, cmd, cost, errorCode, bizCode, "解析出错");
                        }
                    } else {
                        // A non-zero bizCode with WNS success: parseBizError posts the callback
                        // and returns the message that is then reported.
                        final String errStr = parseBizError(bizCode, bizData, dispatchCallback);
                        doReportRequestResult(type, cmd, cost, errorCode, bizCode, errStr);
                    }
                } else {
                    // A transport-level failure passes the WNS errorCode and message straight to
                    // the callback.
                    HandlerUtils.postDelayed(ChannelService.this,
                            new Runnable() {
                                @Override
                                public void run() {
                                    dispatchCallback.onResult(false, errorCode, wnsMessage);
                                }
                            }, 0);

                    doReportRequestResult(type, cmd, cost, errorCode, bizCode, wnsMessage);
                }
            }
        };
        // Registering before send means that even an immediate reply finds its callback in the
        // map.
        pendingRequests.put(listener.getRequestId(), callback);
        sdkContext.getWnsClient().send(cmd, data, timeOut, listener);
    }

    public final Proxy$ReportInfo buildReportInfo(String cmd) {
        Proxy$ReportInfo.Builder reportInfoBuilder = Proxy$ReportInfo.newBuilder();
        // The host proxy may supply extra parameters for this command; null becomes an empty
        // string so the protobuf setter gets a value.
        String prvtV = sdkContext.getHostProxy().getParam(cmd);
        if (prvtV == null) {
            prvtV = "";
        }
        // The common host parameters and the reporter's parameters are serialized as JSON objects
        // using toJsonString.
        reportInfoBuilder
                .setMidAppKey(sdkContext.getChannelId())
                .setBizAppKey(sdkContext.getHostProxy().getSource())
                .setClientComnKv(toJsonString(sdkContext.getHostProxy().getParams()))
                .setClientPrvtKv(prvtV)
                .setClientMidKv(toJsonString(sdkContext.getReporter().getParams()));
        return reportInfoBuilder.build();
    }

    public final String toJsonString(Map<String, String> map) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null map gives "{}". Because org.json's put removes the key when the value is
            // null, entries with null values do not appear.
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {
            // If a put throws, the entries added so far are kept and the rest are skipped.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 处理后台返回的错误
     */
    public final String parseBizError(final int bizCode, byte[] bizData, final ChannelCallback callback) {
        // This default message is used when the body does not parse or has no busi error message.
        // For example, bizCode 5 gives "服务器错误5".
        String errRsp = "服务器错误" + bizCode;
        try {
            Proxy$ForwardRsp rsp = Proxy$ForwardRsp.parseFrom(bizData);
            if (rsp.hasBusiErrorMsg()) {
                errRsp = rsp.getBusiErrorMsg();
            }
        } catch (Exception e) {
            // A parse failure is only logged, and the default message is still delivered.
            sdkContext.getLogger().e("ChannelService", "handleBizError exception msg=" + e.getMessage());
        }

        final String errStr = errRsp;
        // The callback always fails with the original bizCode, not a code taken from the body.
        HandlerUtils.postDelayed(this, new Runnable() {
            @Override
            public void run() {
                callback.onResult(false, bizCode, errStr);
            }
        }, 0);
        return errStr;
    }

    public final void dispatchBizErrorToUi(final ChannelCallback callback, final Proxy$ForwardRsp rsp) {
        HandlerUtils.runOnUi(this, new Runnable() {
            @Override
            public void run() {
                // Only busi error code 100111 also shows a toast and logs an error before the
                // callback.
                if (rsp.getBusiErrorCode() == 100111) {
                    sdkContext.getToast().show("直播模块登录异常，请尝试重新登录");
                    sdkContext.getLogger().e("ChannelService", "wnsSend-> business ticket invalid");
                }
                callback.onResult(false, rsp.getBusiErrorCode(), rsp.getBusiErrorMsg());
            }
        });

    }

    public final void doReportRequestResult(final WnsSendCallback.CallbackEngineType type, final String cmd, long cost, int wnsCode, int bizCode, String wnsMessage) {
        // With no sdkContext or no report sender, nothing is reported and no error is raised.
        if (sdkContext == null) {
            return;
        }
        DataReportSender reportSender = sdkContext.getReportSender();
        if (reportSender != null) {
            // The engine type is sent as its enum ordinal, so reordering the CallbackEngineType
            // constants changes the reported values.
            reportSender.reportDetail(type.ordinal(), cmd, cost, wnsCode, bizCode, wnsMessage);
        }
    }

    public final void doReportRequestCost(WnsSendCallback.CallbackEngineType type, String cmd, long cost) {
        if (sdkContext == null) {
            return;
        }
        DataReportSender reportSender = sdkContext.getReportSender();
        if (reportSender != null) {
            // Used only for successful replies, so it carries no codes or message.
            reportSender.reportSimple(type.ordinal(), cmd, cost);
        }

    }

}
