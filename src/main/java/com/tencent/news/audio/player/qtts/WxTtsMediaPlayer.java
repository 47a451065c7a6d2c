/*
 * Requests speech synthesis for one text fragment at a time through a plugin runtime service and
 * turns the plugin's asynchronous replies into the base player's success and error handling.
 * requestFragment stores a RequestTask in taskQueue, packs the text, model, ids and a nested
 * bundle of request metadata, and sends it. The TtsServiceCallback it installs receives "onError"
 * or "onSuccess" with a HashMap of args, reads them through getters that fall back to -1, "" or
 * empty values, and routes them to onError4 or onSuccess. onError4 separates network failures from
 * SDK failures and hands token errors (-102, -13) to taskQueue.
 */
package com.tencent.news.audio.player.qtts;

import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.tencent.news.audio.bridge.AudioBridge;
import com.tencent.news.audio.common.AudioEventDispatcher;
import com.tencent.news.audio.player.helper.PlaySpeedHelper;
import com.tencent.news.audio.player.nativeplayer.proxy.utils.NativeProxyLog;
import com.tencent.news.audioplay.common.log.AudioLog;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginCommunicateService;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginExportViewService;
import com.tencent.news.tts.AbsTtsMediaPlayer;
import com.tencent.news.utils.LogUtils;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class WxTtsMediaPlayer extends AbsTtsMediaPlayer<ByteBuffer> {
    /**
     * Gets the latest RequestTask from each requestFragment call, is reset after each success and
     * is asked for a token on token errors.
     */
    public WxTtsTokenRetry taskQueue ;
    /**
     * Static, so one voice model is shared by every instance; it is sent with each request and
     * also picks the play speed.
     */
    public static String model = "male3";
    public WxTtsMediaPlayer() {
        taskQueue = new WxTtsTokenRetry();
    }

    // 供回调类和请求任务调用的静态转发方法
    public static int readRequestFrom(WxTtsMediaPlayer player, HashMap args, String key) {
        return player.getBundleInt(args, key);
    }

    public static int readIntArg(WxTtsMediaPlayer player, HashMap args, String key) {
        return player.getInt(args, key);
    }

    public static long readLongArg(WxTtsMediaPlayer player, HashMap args, String key) {
        return player.getLong(args, key);
    }

    public static void handleError(WxTtsMediaPlayer player, long id, int index, int errorCode, int requestFrom) {
        player.onError4(id, index, errorCode, requestFrom);
    }

    public static ByteBuffer readBufferArg(WxTtsMediaPlayer player, HashMap args, String key) {
        return player.getByteBuffer(args, key);
    }

    public static long readBundleLongArg(WxTtsMediaPlayer player, HashMap args, String key) {
        return player.getBundleLong(args, key);
    }

    public static String readBundleStringArg(WxTtsMediaPlayer player, HashMap args, String key) {
        return player.getBundleString(args, key);
    }

    public static void notifySuccess(WxTtsMediaPlayer player, long index, long requestId, ByteBuffer byteBuffer, long requestTime, int requestFrom, String text) {
        player.onSuccess(index, requestId, byteBuffer, requestTime, requestFrom, text);
    }

    /**
     * Reports code 2000 against the player's requestId field, not a per-call id; this is the
     * action handed to taskQueue.requestToken.
     */
    private Unit retryAfterTokenError(int requestFrom) {
        onSdkError(requestId, String.valueOf(2000), "onError 微信TTS token重试请求失败", requestFrom);
        return Unit.INSTANCE;
    }

    @Override
    public void requestFragment(String text, String index, long requestId, long requestTime, @RequestFrom int requestFrom) {
        // Stored before the service check, so even a request that stops below leaves a task that
        // repeats this exact call through invokeRequest.
        taskQueue.setCallback(new RequestTask(WxTtsMediaPlayer.this, text, index, requestId, requestTime, requestFrom));
        IRuntimeService runtimeService = ServiceManager.getInstance().query(
                AudioBridge.getInstance().getSource(),
                "0.1"
        );
        // A null service also fails instanceof, so the error is dispatched, notifyError is raised
        // and nothing is sent.
        if (!(runtimeService instanceof IPluginCommunicateService)) {
            AudioEventDispatcher.getInstance().onWxTtsError(false, String.valueOf(-8000), "插件服务未就绪");
            notifyError(5, 1000, "onError wx tts 服务未就绪");
            return ;
        }
        IPluginCommunicateService service = (IPluginCommunicateService) runtimeService;
        // A fresh callback is installed per request; requestFrom 3 marks it as a pre-request,
        // which drops errors and stamps the success time as now.
        service.setCommunicator(new TtsServiceCallback(3 == requestFrom));
        Bundle bundle = new Bundle();
        bundle.putString("txt", text);
        bundle.putString("model", model);
        bundle.putLong("id", requestId);
        // index must be a decimal integer string, or parseInt throws NumberFormatException before
        // anything is sent.
        bundle.putInt("index", Integer.parseInt(index));

        // TtsServiceCallback reads REQUEST_TIME, KEY_REQUEST_TEXT and KEY_REQUEST_FROM back from a
        // "bundle" entry of its args through the getBundle helpers.
        Bundle bundle1 = new Bundle();
        bundle1.putLong("REQUEST_TIME", requestTime);
        bundle1.putString("KEY_REQUEST_TEXT", text);
        bundle1.putInt("KEY_REQUEST_FROM", requestFrom);
        bundle.putBundle("bundle", bundle1);

        service.request("requestTts", bundle, null);
        NativeProxyLog.logFormat("[requestFragment]" + ttsAudioText.getOffset() + " | " + text + " | request with model: " + model);
    }

    public final void onError4(long requestId, int index, int errorCode, @RequestFrom int requestFrom) {
        // Cleared before branching, so every error path ends the in-flight fetch.
        requestOngoing = false;
        NativeProxyLog.logFormat("[mIsFetching] onError : false");

        // Code 36 is always a network error; -9002 counts only while offline, so -9002 with a
        // connection falls through to the SDK branch with the "auth timeout" message.
        boolean netError = 36 == errorCode
                || (-9002 == errorCode && !NetStatusHelper.isConnected());
        if (netError) {
            // onNetError is raised only when no fragment is current; otherwise the failure is just
            // logged.
            if (fragmentPlayer.getCurrentFragment() == null) {
                onNetError(String.valueOf(errorCode), "网络不可用", requestFrom);
            } else {
                AudioLog.error(String.format("onNetError 音频拉取失败，code：%s", errorCode));
            }
            AudioEventDispatcher.getInstance().onWxTtsError(true, String.valueOf(errorCode), "网络不可用");
        } else {
            LogUtils.logWarn("TTS", "微信TTS音频SDK转换失败，code：" + errorCode);
            AudioEventDispatcher.getInstance().onWxTtsError(false, String.valueOf(errorCode), errorMessage(errorCode));
            // Token errors are not reported here: the report comes from retryAfterTokenError,
            // passed to taskQueue as its callback.
            if (-102 == errorCode || -13 == errorCode) {
                //token 不对, 去刷新
                taskQueue.requestToken(() -> retryAfterTokenError(requestFrom));
            } else {
                // Uses the requestId field rather than the parameter of the same name.
                onSdkError(this.requestId, String.valueOf(errorCode), "onError 微信TTS音频SDK转换失败", requestFrom);
            }
        }
    }

    public final void onSuccess(long index, long requestId, @NonNull ByteBuffer byteBuffer, long request_time, @RequestFrom int requestFrom, String text) {
        NativeProxyLog.logFormat("onSuccess " + byteBuffer);
        // Whole seconds on the elapsedRealtime clock; integer division drops the remainder, so
        // 2900 ms gives 2.
        long time = (SystemClock.elapsedRealtime() - request_time) / 1000;
        AudioEventDispatcher.getInstance().onTrackEvent(ttsAudioText.getIndex(), time);

        // Cleared before onRequestSuccess, so the fetch flag is already off when the base class
        // handles the data.
        requestOngoing = false;
        NativeProxyLog.logFormat("[mIsFetching] onSuccess : false");
        onRequestSuccess(byteBuffer, String.valueOf(index), text, requestId, request_time, requestFrom);

        //重置计数器
        taskQueue.resetSuccessCount();
    }

    /**
     * Returns a new empty Bundle when args is null or the value is not a Bundle, so this never
     * returns null.
     */
    public final Bundle getBundle(HashMap<String, Object> args, String bundleKey) {
        Bundle origin = new Bundle();
        if (args != null && args.get(bundleKey) instanceof Bundle) {
            origin = (Bundle) args.get(bundleKey);
        }
        return origin;
    }
    /**
     * Returns -1 when args is null, the key is missing or the value is not a boxed Long; an
     * Integer under the key also yields -1.
     */
    public final long getLong(HashMap args, String key) {
        if (args != null && args.get(key) instanceof Long) {
            return (long) args.get(key);
        }
        return -1;
    }
    /**
     * Same rules as getLong, for boxed Integer values.
     */
    public final int getInt(HashMap args, String key) {
        if (args != null && args.get(key) instanceof Integer) {
            return (int) args.get(key);
        }
        return -1;
    }
    /**
     * Falls back to a zero-length buffer instead of null.
     */
    public final ByteBuffer getByteBuffer(HashMap args, String key) {
        ByteBuffer origin = ByteBuffer.wrap(new byte[0]);
        if (args != null && args.get(key) instanceof ByteBuffer) {
            origin = (ByteBuffer) args.get(key);
        }
        return origin;
    }
    /**
     * Reads from the nested "bundle" entry; -1 when the key is absent.
     */
    public final long getBundleLong(HashMap<String, Object> args, String key) {
        Bundle bundle = getBundle(args, "bundle");
        if (bundle != null && bundle.containsKey(key)) {
            return bundle.getLong(key);
        }
        return -1;
    }
    public final int getBundleInt(HashMap<String, Object> args, String key) {
        Bundle bundle = getBundle(args, "bundle");
        if (bundle != null && bundle.containsKey(key)) {
            return bundle.getInt(key);
        }
        return -1;
    }
    /**
     * Returns "" when the nested bundle lacks the key.
     */
    public final String getBundleString(HashMap<String, Object> args, String key) {
        Bundle bundle = getBundle(args, "bundle");
        if (bundle != null && bundle.containsKey(key)) {
            return bundle.getString(key);
        }
        return "";
    }

    @Override
    public void setPlayRate(float rate) {
        // Looks up the speed for the current model, where the other two players look it up for "".
        super.setPlayRate(rate * PlaySpeedHelper.getPlaySpeed(model));
    }

    /**
     * Repeats requestFragment with the same arguments, which also stores a new RequestTask in
     * taskQueue.
     */
    private Unit requestWithRetry(String text, String index,
                                  long requestId, long requestTime,
                                  @RequestFrom int requestFrom) {
        this.requestFragment(text, index, requestId, requestTime, requestFrom);
        return Unit.INSTANCE;
    }

    public static Unit invokeRequest(WxTtsMediaPlayer player, String text, String index,
                                     long requestId, long requestTime, int requestFrom) {
        return player.requestWithRetry(text, index, requestId, requestTime, requestFrom);
    }

    /**
     * Gives the text sent with onWxTtsError; any unlisted code yields "".
     */
    public static String errorMessage(int errorCode) {
        switch (errorCode) {
            case -9002: return "auth请求超时";
            case -9003: return "tts请求创建失败";
            case -9004: return "so加载失败";
            case 36: return "tcp连接失败";
            case -13: return "token 错误";
            case -102: return "authkey错误";
            default:return "";
        }

    }

    /**
     * Receives the plugin's replies for one request; preRequest is fixed when requestFragment
     * creates it.
     */
    public class TtsServiceCallback implements IPluginExportViewService.ICommunicator {
        private boolean preRequest;

        public TtsServiceCallback(boolean pre) {
            preRequest = pre;
        }

        @Override
        public void accept(Object runtime, String key, HashMap<String, Object> args) {

            //查看requestFrom
            int requestFrom = readRequestFrom(WxTtsMediaPlayer.this, args, "KEY_REQUEST_FROM");

            if ("onError".equals(key)) {
                int errorCode = readIntArg(WxTtsMediaPlayer.this, args, "errCode");
                long id = readLongArg(WxTtsMediaPlayer.this, args, "id");
                int index = readIntArg(WxTtsMediaPlayer.this, args, "index");
                // Pre-request errors are dropped, so they never reach onError4 and never clear
                // requestOngoing.
                if (!preRequest) {
                    handleError(WxTtsMediaPlayer.this, id, index, errorCode, requestFrom);
                }
            } else if ("onSuccess".equals(key)) {
                ByteBuffer byteBuffer = readBufferArg(WxTtsMediaPlayer.this, args, "byteBuffer");
                long id = readLongArg(WxTtsMediaPlayer.this, args, "id");
                int index = readIntArg(WxTtsMediaPlayer.this, args, "index");
                long requestTime = readBundleLongArg(WxTtsMediaPlayer.this, args, "REQUEST_TIME");
                String requestText = readBundleStringArg(WxTtsMediaPlayer.this, args, "KEY_REQUEST_TEXT");
                if (preRequest) { //如果是预请求, 计算requestTime
                    NativeProxyLog.logFormat("[preRequest] 预请求成功");
                    // Passing the current time makes onSuccess measure about zero seconds for a
                    // pre-request.
                    notifySuccess(WxTtsMediaPlayer.this, index, id, byteBuffer, SystemClock.elapsedRealtime(), requestFrom, requestText);
                } else {
                    notifySuccess(WxTtsMediaPlayer.this, index, id, byteBuffer, requestTime, requestFrom, requestText);
                }
                // Stays -1 when REQUEST_TIME was absent, and is measured from the original request
                // time even for pre-requests.
                long current = -1;
                if (requestTime != -1) {
                    current = SystemClock.elapsedRealtime() - requestTime;
                }
                AudioEventDispatcher.getInstance().onPositionUpdate(current, System.currentTimeMillis(), requestText);
                long five = TimeUnit.SECONDS.toMillis(5);
                // Sent at 10000 ms and answered at 16500 ms gives 6500, above the 5000 ms limit,
                // so it is logged as an error.
                if (current > five) {
                    AudioLog.error(String.format(" 请求成功，但是时间过长，requestId:%s-%s，耗时: %s，时间戳:%s， 文字:%s", id, index, current, System.currentTimeMillis(), requestText), "[requestFragment]");
                } else {
                    AudioLog.info(String.format(" 请求成功，requestId:%s-%s，耗时: %s，时间戳:%s， 文字:%s", id, index, current, System.currentTimeMillis(), requestText), "[requestFragment]");
                }
            }
        }

        /**
         * Returns null for any call; replies are handled only in accept.
         */
        @Override
        public String invoke(String s, HashMap<String, String> hashMap, IRuntimeService.IRuntimeResponse iRuntimeResponse) {
            return null;
        }

        @Override
        public boolean stringOnly() {
            return false;
        }
    }
}
