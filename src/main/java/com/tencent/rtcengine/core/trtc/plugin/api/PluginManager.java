/*
 * Keeps the registered plugins and fans events out to them on a dedicated handler thread. onEvent
 * stamps the payload with uptime and wall-clock time, wraps it in a Message and posts it to
 * EventHandler2. Its handleMessage then calls sendEvent, which invokes onEvent on each non-null
 * plugin in turn. startThread must run before onEvent, because until then handler is null and
 * events are dropped without notice.
 */
package com.tencent.rtcengine.core.trtc.plugin.api;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.tencent.rtcengine.core.utils.Logger2;
import com.tencent.rtcengine.core.utils.thread.ThreadManager2;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 所有引擎插件的管理类
 */
public class PluginManager {

  public CopyOnWriteArrayList<RTCPlugin> plugins;

  /**
   * 插件分发逻辑，非UI线程
   */
  public HandlerThread handlerThread;
  public EventHandler2 handler;

  public PluginManager() {
    plugins = new CopyOnWriteArrayList<>();
    handlerThread = null;
    handler = null;
  }

  /**
   * Null and already-registered plugins are ignored, so the same plugin is never listed twice.
   */
  public synchronized void addPlugin(RTCPlugin plugin) {
    if (plugin != null && plugins != null) {
      if (!plugins.contains(plugin)) {
        plugins.add(plugin);
      }
    }
  }

  public synchronized void removePlugin(RTCPlugin plugin) {
    if (plugin != null && plugins != null) {
      if (plugins.contains(plugin)) {
        plugins.remove(plugin);
      }
    }
  }

  /**
   * Reuses the given param object and overwrites its param1, param2 and both timestamps; with null
   * it builds a plain RTCBaseParam, so plugins always get a non-null payload.
   */
  public void onEvent(int type, long param1, long param2, RTCBaseParam object) {
    Message msg = Message.obtain();
    msg.what = type;
    if (object != null) {
      object.param1 = param1;
      object.param2 = param2;
      object.eventTime = SystemClock.elapsedRealtime();
      object.eventRealTime = System.currentTimeMillis();
      msg.obj = object;
    } else {
      // 没有参数，是个空数据
      RTCBaseParam message = new RTCBaseParam();
      message.eventRealTime = System.currentTimeMillis();
      message.eventTime = SystemClock.elapsedRealtime();
      message.param1 = param1;
      message.param2 = param2;
      msg.obj = message;
    }

    if (handler != null) {
      handler.sendMessage(msg);
    }
  }

  /**
   * Runs on the calling thread; with no plugins it logs a warning and returns.
   */
  public final synchronized void sendEvent(int type, Object obj) {
    if (plugins.isEmpty()) {
      Logger2.w("RTCPluginManager", "sendEvent mPluginList is empty");
      return;
    }
    for (RTCPlugin plugin : plugins) {
      if (plugin != null) {
        plugin.onEvent(type, obj);
      }
    }
  }

  /**
   * Binds EventHandler2 to the looper of the thread returned by ThreadManager2, which lets onEvent
   * deliver.
   */
  public synchronized void startThread() {
    handlerThread = ThreadManager2.getInstance().createHandlerThread("RTC_PluginManager_Thread");
    handler = new EventHandler2(handlerThread.getLooper());
  }

  public class EventHandler2 extends Handler {

    public EventHandler2(Looper looper) {
      super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
      sendEvent(msg.what, msg.obj);
    }
  }
}
