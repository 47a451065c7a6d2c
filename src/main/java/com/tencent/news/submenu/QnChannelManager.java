/*
 * Starts the channel service and tracks when channel data becomes usable. `initService` registers
 * a `ChannelTask` and starts a config request, then sets `initialized`. `initData` must come after
 * it in debug builds; it registers a data observer that posts a sticky `SubmenuEvent`, adds a
 * network listener and requests channel data. `runWhenReady` runs a `Runnable` at once when the
 * service has user channels, or else queues it in `pendingTasks` until the task's `release`
 * callback drains the queue. `startTime`, set by `initData`, is the base for the elapsed times
 * that `prepare` and `release` log.
 */
package com.tencent.news.submenu;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.debug.DebugInfoUtils;
import com.tencent.news.log.LogFacade;
import com.tencent.news.log.constants.LogModuleConstants;
import com.tencent.news.qnchannel.api.ChannelManager;
import com.tencent.news.qnchannel.api.ChannelTask;
import com.tencent.news.rx.RxBus;
import com.tencent.news.submenu.event.SubmenuEvent;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.CollectionUtils2;
import com.tencent.news.utils.platform.DeviceBrandUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.netstatus.NetStatusManager;
import com.tencent.renews.network.netstatus.NetworkStatus;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class QnChannelManager {
    /**
     * Set from `elapsedRealtimeMillis()` at the start of `initData`; the `ChannelTask` callbacks
     * subtract it from the same clock to log durations in milliseconds.
     */
    public static long startTime;
    /**
     * Set by `initService` once it has started a request, or by `initData` on the
     * `DeviceBrandUtil` path; `volatile` so a write on one thread is seen by reads on others.
     */
    public static volatile boolean initialized;
    /**
     * Runnables deferred by `runWhenReady`; they are run and then cleared in the `ChannelTask`'s
     * `release`.
     */
    public static List<Runnable> pendingTasks;

    static {
        // When a redirector exists for this slot it handles static setup in place of the default
        // assignments below; every method here follows the same pattern of handing the call to its
        // redirector and skipping the body.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21364, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18);
        } else {
            initialized = false;
            pendingTasks = new ArrayList<>();
        }
    }

    public static void initData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21364, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
            return;
        }
        // On this branch no listeners are registered and nothing is requested, but `initialized`
        // still becomes true.
        if (DeviceBrandUtil.isEnabled()) {
            initialized = true;
            return;
        }
        startTime = elapsedRealtimeMillis();
        if (getService() != null) {
            // Debug builds insist that `initService` ran first, for example `initialized` false in
            // debug throws, while release builds go on regardless. Registering the data observer
            // before `loadChannelData` means updates caused by that request reach
            // `postChannelEvent`.
            if (initialized || !AppUtil.isDebugMode()) {
                registerDataListener();
                preInit();
                registerNetworkListener();
                loadChannelData();
                return;
            }
            throw new RuntimeException("must initService before initData");
        }
        // A null service always throws here, in debug and release alike.
        throw new RuntimeException("initData fail, service is null");
    }

    /**
     * Requests channels with mode 1 when a location ad code is already recorded, otherwise with
     * mode 2; returns quietly when no service exists.
     */
    public static void loadChannelData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21364, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
            return;
        }
        if (getService() == null) {
            return;
        }
        if (!StringUtil.isEmpty(DebugInfoUtils.getLocationAdCode())) {
            logInit("已处理过定位，直接初始化频道数据", new Object[0]);
            getService().requestChannels(1);
        } else {
            logInit("尚未完成定位，等待定位后再拉取频道数据", new Object[0]);
            getService().requestChannels(2);
        }
    }

    /**
     * Ready means the service reports user channels; `runWhenReady` uses this to decide between
     * running now and queueing.
     */
    public static boolean isServiceReady() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21364, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12);
        }
        return getService().hasUserChannels();
    }

    public static void registerDataListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21364, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
            return;
        }
        if (getService() == null) {
            return;
        }
        // The observer's int argument is passed on but `postChannelEvent` ignores it and always
        // posts `SubmenuEvent(false)`.
        getService().addObserver2(i -> postChannelEvent(i));
    }

    public static void postChannelEvent(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21364, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, new Object[]{Integer.valueOf(i)});
            return;
        }
        RxBus.getDefault().postSticky(new SubmenuEvent(false));
    }

    /**
     * Without a redirector this method does nothing.
     */
    public static void preInit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21364, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
        }
    }

    public static void registerNetworkListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21364, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
            return;
        }
        NetStatusManager.getInstance().addNetStatusListener((oldStatus, newStatus) -> onNetworkChanged(oldStatus, newStatus));
    }

    /**
     * A ready service runs the `Runnable` synchronously on the caller's thread; otherwise it waits
     * in `pendingTasks` for the next `release` of the task registered by `initService`.
     */
    public static void runWhenReady(Runnable runnable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21364, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, runnable);
            return;
        }
        if (isServiceReady()) {
            runnable.run();
        } else {
            pendingTasks.add(runnable);
        }
    }

    /**
     * Registers the timing and drain task first, then starts one request pair, then marks the
     * manager initialized; a null service only logs an error and leaves `initialized` untouched.
     */
    public static void initService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21364, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        if (DeviceBrandUtil.isEnabled()) {
            LogFacade.warnMessage(LogModuleConstants.CAR_PREFIX.getModulePrefix() + "QnChannel", "car platform forbid qnChannel initService");
            return;
        }
        if (getService() == null) {
            LogFacade.error("QnChannel", "initService fail, service is null");
        } else {
            getService().runTask(new ChannelTask() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(21363, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                @Override
                public void prepare() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21363, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                        return;
                    }
                    // Logged from the task's `prepare` step with the time since `initData` set
                    // `startTime`.
                    ChannelDataHelper.logEvent("Cost/All", "磁盘数据初始化结束，总耗时：%d ms", Long.valueOf(QnChannelManager.currentTimeMillis() - QnChannelManager.getStartTime()));
                }

                @Override
                public void release() {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(21363, (short) 3);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 3, this);
                        return;
                    }
                    ChannelDataHelper.logEvent("Cost/All", "网络数据初始化结束，总耗时：%d ms", Long.valueOf(QnChannelManager.currentTimeMillis() - QnChannelManager.getStartTime()));
                    // Nothing queued means there is nothing to drain.
                    if (CollectionUtils.isEmpty(QnChannelManager.getPendingTasks())) {
                        return;
                    }
                    // Run the tasks queued while the channel data was not ready yet
                    CollectionUtils2.forEach(QnChannelManager.getPendingTasks(), runnable -> {
                        ((Runnable) runnable).run();
                        return Unit.INSTANCE;
                    });
                    // Clearing after the loop makes each queued `Runnable` run once per drain.
                    QnChannelManager.getPendingTasks().clear();
                }
            });
            if (getService() != null) {
                // A service already reporting `isReady()` gets the `Ext` store and request pair;
                // otherwise the `LocalChannelFetcher` with `ChannelConfigRequest` is used.
                if (getService().isReady()) {
                    getService().startRequest(new ExtChannelConfigStore(), new ExtChannelConfigRequest());
                } else {
                    getService().startRequest(new LocalChannelFetcher(), new ChannelConfigRequest());
                }
            }
            initialized = true;
        }
    }

    /**
     * May return null; every caller fetches it again from `ChannelDataHelper` instead of caching
     * it.
     */
    @Nullable
    public static ChannelManager getService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21364, (short) 4);
        if (redirector != null) {
            return (ChannelManager) redirector.redirect((short) 4);
        }
        return ChannelDataHelper.getChannelService();
    }

    /**
     * Routes messages to `ChannelDataHelper.logEvent` under the `Init` tag, with `args` as format
     * arguments.
     */
    public static void logInit(String message, Object... args) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21364, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, message, args);
            return;
        }
        ChannelDataHelper.logEvent("Init", message, args);
    }

    /**
     * Acts only when the new status has a network and a service exists. Three cases follow: a
     * service not yet initialized requests mode 1, a service with user channels needs nothing, and
     * an initialized service without user channels requests mode 8.
     */
    public static void onNetworkChanged(NetworkStatus oldStatus, NetworkStatus newStatus) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21364, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, oldStatus, newStatus);
            return;
        }
        if (newStatus == null || !newStatus.hasNetwork() || getService() == null) {
            return;
        }
        if (!getService().isInitialized()) {
            logInit("网络状态变化，尝试初始化【磁盘】数据...", new Object[0]);
            getService().requestChannels(1);
        } else if (getService().hasUserChannels()) {
        } else {
            logInit("网络状态变化，尝试初始化【网络】数据...", new Object[0]);
            getService().requestChannels(8);
        }
    }

    /**
     * Despite the name this is `elapsedRealtime`, the same clock as `startTime`, so differences
     * are durations rather than wall-clock times.
     */
    public static long currentTimeMillis() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21364, (short) 15);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 15);
        }
        return elapsedRealtimeMillis();
    }

    /**
     * Raw `List` view of `pendingTasks` used by the anonymous task's `release`.
     */
    public static List getPendingTasks() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21364, (short) 17);
        if (redirector != null) {
            return (List) redirector.redirect((short) 17);
        }
        return pendingTasks;
    }

    /**
     * Milliseconds since boot from `SystemClock`, which keeps counting during deep sleep, so
     * durations are unaffected by changes to the wall clock.
     */
    public static long elapsedRealtimeMillis() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21364, (short) 9);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 9);
        }
        return SystemClock.elapsedRealtime();
    }

    public static long getStartTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21364, (short) 16);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 16);
        }
        return startTime;
    }
}
