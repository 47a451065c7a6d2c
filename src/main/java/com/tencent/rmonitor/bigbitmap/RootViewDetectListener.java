/*
 * Waits for layout activity on a root view to settle, then walks its view tree on the monitor
 * thread and reports the bitmaps that are over the limit. Each global layout cancels the pending
 * scan message and schedules a new one one second later, so a burst of layouts leads to a single
 * scan. The scan visits every visible, sized view with the collector, which fills a shared list. A
 * non-empty list goes to the reporter and then to each registered big-bitmap listener. The root is
 * held weakly, so a scan that fires after the view is gone does nothing.
 */
package com.tencent.rmonitor.bigbitmap;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.tencent.bugly.common.thread.ThreadManager;
import com.tencent.bugly.common.util.ClassUtil;
import com.tencent.rmonitor.base.plugin.listener.IBaseListener;
import com.tencent.rmonitor.base.plugin.listener.PluginListenerRegistry;
import com.tencent.rmonitor.bigbitmap.datainfo.ExceedBitmapInfo;
import com.tencent.rmonitor.bigbitmap.listener.BigBitmapListener;
import com.tencent.rmonitor.common.logger.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 遍历当前界面的View树，收集超过阈值的Bitmap信息并上报
 */
public class RootViewDetectListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Debounce window: a scan runs only after no layout has happened for this long.
     */
    public static final Long DELAY_MS = 1000L;

    public final String rootName;

    /**
     * A weak reference means a pending scan does not keep the root alive; once it is cleared,
     * every later scan returns early.
     */
    public final WeakReference<View> rootView; // 当前主View
    public final BitmapInfoCollector collector;
    public final BigBitmapReporter reporter;

    /**
     * Bound to the monitor thread looper, so the tree walk and the reporting run there. The
     * message's what value is ignored: any message delivered here triggers a full scan.
     */
    public final Handler handler = new Handler(ThreadManager.getMonitorThreadLooper()) {
        @Override
        public void handleMessage(@NotNull Message msg) {
            try {

                // Only ViewGroup roots are scanned; a plain View root or a cleared reference ends
                // the scan without reporting.
                if (rootView == null || rootView.get() == null || !(rootView.get() instanceof ViewGroup)) {
                    return;
                }

                List<ExceedBitmapInfo> bitmapInfoArray = new ArrayList<>();
                // The root's path starts as its class name with a null index; each deeper level
                // appends to it.
                collectViewTree(bitmapInfoArray, rootName, ClassUtil.getClassName(rootView.get(), null), rootView.get());
                if (bitmapInfoArray.size() > 0) {
                    reportExceedingBitmaps(bitmapInfoArray);
                }
            } catch (Throwable t) {
                // Any failure during the scan is logged and goes no further than handleMessage.
                Logger.INSTANCE.exception("RMonitor_BigBitmap_RootViewDetectListener", t);
            }
        }
    };

    public RootViewDetectListener(
            String rootName,
            View rootView,
            BitmapInfoCollector collector,
            BigBitmapReporter reporter) {
        this.rootName = rootName;
        this.rootView = new WeakReference<>(rootView);
        this.collector = collector;
        this.reporter = reporter;
    }

    @Override
    public void onGlobalLayout() {
        // 避免频繁触发Collector的分析逻辑
        handler.removeMessages(0);
        // Example: layouts at 0, 300 and 800 ms leave one message, which runs a single scan at
        // about 1800 ms.
        handler.sendEmptyMessageDelayed(0, DELAY_MS);
    }

    /**
     * Pre-order depth-first walk: a parent is collected before its children. A null, GONE or
     * zero-sized view is skipped together with its whole subtree, while INVISIBLE views are still
     * scanned.
     */
    public final void collectViewTree(
            List<ExceedBitmapInfo> bitmapInfoArray, String rootName, String viewPath, View child) {
        if (child == null
                || child.getVisibility() == View.GONE
                || child.getWidth() <= 0
                || child.getHeight() <= 0) {
            return;
        }

        collector.collect(bitmapInfoArray, rootName, viewPath, child);

        if (child instanceof ViewGroup && ((ViewGroup) child).getChildCount() > 0) {
            ViewGroup group = (ViewGroup) child;
            for (int i = 0; i < group.getChildCount(); ++i) {
                View subChild = group.getChildAt(i);
                if (subChild != null) {
                    // Paths grow by one " \n "-joined segment per level, naming each child with
                    // its index within its parent.
                    collectViewTree(bitmapInfoArray, rootName, viewPath + " \n " + ClassUtil.getClassName(subChild, i), subChild);
                }
            }
        }
    }

    /**
     * The reporter runs first. Every registered listener that implements BigBitmapListener then
     * receives the same list, and other listener types are skipped.
     */
    public final void reportExceedingBitmaps(List<ExceedBitmapInfo> bitmapInfoArray) {
        // 上报大Bitmap信息
        reporter.report(bitmapInfoArray);
        // 进行预设的回调操作
        List<IBaseListener> listenerArray  = PluginListenerRegistry.INSTANCE.getListeners();
        for (IBaseListener listener: listenerArray) {
            if (listener instanceof BigBitmapListener) {
                ((BigBitmapListener)listener).onBigBitmapFound(bitmapInfoArray);
            }
        }
    }
}
