/*
 * Tracks frame metrics for started activities on Android O and later by attaching itself to each
 * activity's window as the frame-metrics listener. start registers for lifecycle callbacks and
 * attaches to the current activity; after that, onStart attaches and onStop or onDestroy detaches,
 * with activities tracked in activityRefs by hashCode. stop detaches every activity still
 * reachable and clears the map. Every frame overwrites the single frameMetrics snapshot and passes
 * it to the callback on the handler's thread.
 */
package com.tencent.rmonitor.metrics.looper;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.view.FrameMetrics;
import android.view.Window;

import androidx.annotation.RequiresApi;

import com.tencent.rmonitor.common.lifecycle.ActivityLifecycleHelper;
import com.tencent.rmonitor.common.lifecycle.CurrentActivityHolder;
import com.tencent.rmonitor.common.lifecycle.SimpleLifecycleCallback;
import com.tencent.rmonitor.common.logger.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 通过FrameMetrics API监控卡顿帧
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public final class FrameMetricsWatcher extends SimpleLifecycleCallback
    implements Window.OnFrameMetricsAvailableListener {

  public interface FrameMetricsCallback{
    void onFrameMetrics(FrameMetricsSnapshot frameMetrics);
  }

  public final FrameMetricsCallback listener;
  public final Handler handler;
  /**
   * Weak references keep the map from holding activities alive, and the hashCode key stops a
   * repeated onStart from adding a second listener to the same window.
   */
  public final HashMap<Integer, WeakReference<Activity>> activityRefs = new HashMap<>();
  /**
   * The same object is overwritten for every frame, so a callback must copy any values it keeps.
   */
  public final FrameMetricsSnapshot frameMetrics = new FrameMetricsSnapshot();

  public boolean started = false;

  public FrameMetricsWatcher(FrameMetricsCallback listener, Handler handler) {
    this.listener = listener;
    this.handler = handler;
  }

  @Override
  public final void onDestroy(@NotNull Activity activity) {
    unregisterActivity(activity);
  }

  @Override
  public final void onFrameMetricsAvailable(Window window, FrameMetrics metrics,
                                            int dropCountSinceLastInvocation) {
    // The drop count is used only for verbose logging.
    if (Logger.verboseEnabled && dropCountSinceLastInvocation > 0) {
      Logger.INSTANCE.v("RMonitor_FrameMetricsWatcher", "onFrameMetricsAvailable dropCount: " + dropCountSinceLastInvocation);
    }

    // Frames that arrive before start or after stop are ignored.
    if (started && metrics != null) {
      frameMetrics.updateFromFrameMetrics(metrics);
      if (listener != null) {
        listener.onFrameMetrics(frameMetrics);
      }
    }
  }

  @Override
  public final void onStart(@NotNull Activity activity) {
    registerActivity(activity);
  }

  @Override
  public final void onStop(@NotNull Activity activity) {
    unregisterActivity(activity);
  }

  public final void stop() {
    if (started) {
      ActivityLifecycleHelper.unregister(this);
      // Only activities whose reference is still reachable are detached; the map is cleared
      // afterwards regardless.
      for (Map.Entry<Integer, WeakReference<Activity>> entry : activityRefs.entrySet()) {
        final WeakReference<Activity> ref = entry.getValue();
        final Activity activity = ref != null ? ref.get() : null;
        if (activity != null) {
          removeListener(activity);
        }
      }
      activityRefs.clear();
      started = false;
    }
  }

  public final void registerActivity(final Activity activity) {
    if (activity == null) {
      return;
    }

    final int hashCode = activity.hashCode();
    final WeakReference<Activity> ref = activityRefs.get(hashCode);
    if (ref != null) {
      return;
    }

    final WeakReference<Activity> newRef = new WeakReference<>(activity);
    // The entry is recorded before the listener is added, so a failed add still counts as
    // registered until the activity is unregistered.
    activityRefs.put(hashCode, newRef);
    try {
      activity.getWindow().addOnFrameMetricsAvailableListener(this, handler);
    } catch (Throwable e) {
      Logger.INSTANCE.exception("RMonitor_FrameMetricsWatcher", "addListener", e);
    }
  }

  public final void unregisterActivity(final Activity activity) {
    if (activity == null || activityRefs.isEmpty()) {
      return;
    }

    final int hashCode = activity.hashCode();
    // The listener is removed only if this activity was tracked, so an onStop followed by
    // onDestroy detaches just once.
    final WeakReference<Activity> ref = activityRefs.remove(hashCode);
    if (ref == null) {
      return;
    }

    removeListener(activity);
  }

  public final void removeListener(final Activity activity) {
    if (activity == null) {
      return;
    }

    try {
      activity.getWindow().removeOnFrameMetricsAvailableListener(this);
    } catch (Throwable e) {
      Logger.INSTANCE.exception("RMonitor_FrameMetricsWatcher", "removeListenerInner", e);
    }
  }

  public final void start() {
    // Starting needs both a listener and a handler, and calling start again while started does
    // nothing.
    if (listener == null || handler == null || started) {
      return;
    }
    started = true;
    // Lifecycle callbacks cover activities started later; the current activity is already past
    // onStart, so the next line attaches it directly.
    ActivityLifecycleHelper.register(this);
    // register already started activity
    registerActivity(CurrentActivityHolder.getCurrentActivity());
  }

}
