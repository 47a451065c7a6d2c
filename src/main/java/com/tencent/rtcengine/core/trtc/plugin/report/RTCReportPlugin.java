/*
 * Moves engine events onto a dedicated handler thread and routes each one by message id to a
 * @DealMsg handler on this class through RTCReportMsgMap. init creates the thread and handler,
 * fills the common report parameters, and starts a timer that posts message 80001 every 10 s from
 * the first tick. onEvent, the timer and release all feed the same handler, whose handleMessage
 * calls dispatchMessage. init must run before onEvent, since the handler only exists after it.
 */
package com.tencent.rtcengine.core.trtc.plugin.report;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.tencent.news.perf.hook.ThreadEx;
import com.tencent.rtcengine.api.report.IRTCReportListener;
import com.tencent.rtcengine.core.trtc.plugin.api.RTCPlugin;
import com.tencent.rtcengine.core.trtc.plugin.api.RTCPluginContext;
import com.tencent.rtcengine.core.utils.Logger2;
import com.tencent.rtcengine.core.utils.thread.ThreadManager2;

import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicLong;

public class RTCReportPlugin implements RTCPlugin {
    private static final String TAG = "RTCReportPlugin";
    public Context context = null;
    public HandlerThread handlerThread = null;
    public ReportHandler handler = null;
    public IRTCReportListener listener;

    public final ReportParamsInitializer reportParams = new ReportParamsInitializer();

    public final Timer timer = ThreadEx.newTimer();
    public final ReportTimerTask timerTask = new ReportTimerTask(80001);
    /**
     * Static, so all plugin instances share one offset; only a timer task built with id 80000 adds
     * 2000 to it on each run.
     */
    public static final AtomicLong timeOffset = new AtomicLong(0);

    public static AtomicLong getTimeOffset() {
        return timeOffset;
    }

    public RTCReportPlugin(Context context, @NonNull IRTCReportListener listener) {
        new LinkedList<>();
        new LinkedList<>();
        if (context != null) {
            // Keeps the application context rather than the one passed in; a null context leaves
            // the field null, and that null reaches fillCommonParams.
            this.context = context.getApplicationContext();
        }
        this.listener = listener;
        Logger2.debug(TAG, "RTCReportPlugin delegate:" + listener);
    }

    @Override
    public void attach(@NonNull RTCPluginContext pluginContext) {

    }

    @Override
    public void init() {
        RTCReportMsgMap.ensureInitialized();
        handlerThread = ThreadManager2.getInstance().createHandlerThread("RTC_ReportPlugin_Thread");
        handler = new ReportHandler(handlerThread.getLooper());

        reportParams.fillCommonParams(context);

        // A TimerTask can be scheduled only once, so a second init on the same instance makes
        // Timer.schedule throw IllegalStateException.
        timer.schedule(timerTask, 0, 10000L);
    }

    @Override
    public void onEvent(int eventId, Object eventParam) {
        handler.obtainMessage(eventId, eventParam).sendToTarget();
    }

    @Override
    public void release() {
        Logger2.info(TAG, "release");
        if (handler != null) {
            // 80002 is queued before quitSafely, so it is still handled: quitSafely lets messages
            // already due finish before the looper stops.
            handler.sendEmptyMessage(80002);
        }
        timer.cancel();
        if (handlerThread != null) {
            handlerThread.quitSafely();
        }
    }

    public final void dispatchMessage(Message msg) {
        if (!RTCReportMsgMap.dispatchMessage(RTCReportPlugin.class, msg.what, this, msg.obj)) {
            Logger2.error(TAG, "handleMessage: " + msg.what + " not match deal method");
        }
    }


    public class ReportHandler extends Handler {

        public ReportHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            dispatchMessage(msg);
        }
    }

    public class ReportTimerTask extends TimerTask {
        public int msgId = 0;

        public ReportTimerTask(int msgId) {
            this.msgId = msgId;
        }

        @Override
        public void run() {
            if (msgId == 80000) {
                getTimeOffset().addAndGet(2000L);
            }
            onTimerTick(RTCReportPlugin.this, msgId);
        }

    }

    /**
     * 按消息ID将消息发送给上报线程
     *
     * @param eId 消息id
     */
    public final void sendEmptyEvent(int eId) {
        if (handler == null) {
            Logger2.warn(TAG, "mEventHandler is null, CaptureTask not run.");
            return;
        }
        // Dropping pending copies first keeps at most one queued message per id from this path, so
        // two ticks before the thread catches up give one dispatch.
        handler.removeMessages(eId);//用最新的覆盖旧消息
        handler.sendEmptyMessage(eId);
    }

    public static void onTimerTick(RTCReportPlugin reportPlugin, int eId) {
        reportPlugin.sendEmptyEvent(eId);
    }

    /**
     * Runs the dispatch on the caller's thread, bypassing the handler queue.
     */
    public static void forwardMessage(RTCReportPlugin reportPlugin, Message message) {
        reportPlugin.dispatchMessage(message);
    }

}
