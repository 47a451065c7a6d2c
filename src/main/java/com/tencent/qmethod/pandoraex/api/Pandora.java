/*
 * Entry point that stores initialization settings and external callbacks in static fields.
 * initialize copies a PandoraBuilder's values once, guarded by initGuard. It then applies the
 * strategy switch and storage, optionally runs device collection, starts the core and applies a
 * default config. The getters expose these statics to the rest of the library. onBackground and
 * onForeground relay app lifecycle changes to the core tracker and the monitor.
 */
package com.tencent.qmethod.pandoraex.api;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.core.CoreConfig;
import com.tencent.qmethod.pandoraex.core.CoreLauncher;
import com.tencent.qmethod.pandoraex.core.HookController;
import com.tencent.qmethod.pandoraex.core.LifecycleTracker;
import com.tencent.qmethod.pandoraex.core.PandoraLogger;
import com.tencent.qmethod.pandoraex.core.collector.DeviceCollector;
import com.tencent.qmethod.pandoraex.monitor.MonitorLifecycle;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * PandoraEx 入口，保存初始化配置与外部回调。
 */
public class Pandora {

    /**
     * Empty until initialize copies the package name from appContext.
     */
    public static String packageName = "";
    public static boolean cacheEnabled;
    /**
     * Defaults to 100 and is replaced during initialize by the builder's value, which is also 100
     * unless it was set.
     */
    public static int maxRecords = 100;
    /**
     * Taken from the builder's debugEnabled at init and changed later by setCollectEnabled;
     * isCollectEnabled reads it. It is separate from debugOverride, which is what isDebugEnabled
     * returns.
     */
    public static boolean debugEnabled = false;
    public static boolean debugOverride = false;

    public static Context appContext;
    public static Logger2 logger;
    public static CollectGate collectGate;
    public static ReportListener reportListener;
    public static Scheduler2 scheduler;
    public static com.tencent.qmethod.pandoraex.api.EventListener2 eventListener;
    public static Interceptor2 interceptor;
    public static LibraryLoader libraryLoader;
    public static Initializer2 initializer;

    /**
     * Flips to true on the first initialize call so that later calls skip setup. It is reset only
     * when the builder has no context, which allows a retry after that failed first attempt.
     */
    public static final AtomicBoolean initGuard = new AtomicBoolean(false);
    public static boolean initialized;

    /**
     * 初始化 SDK，仅首次生效。
     */
    public static boolean initialize(PandoraBuilder builder) {
        // compareAndSet lets exactly one caller run setup; every other caller falls straight
        // through to return true, even while setup may still be running on another thread.
        if (initGuard.compareAndSet(false, true)) {

            // A null context resets the guard and returns false; this is the only path that
            // returns false.
            if(PandoraBuilder.getContext(builder) == null){
                initGuard.set(false);
                return false;
            }
            appContext = PandoraBuilder.getContext( builder);
            logger = PandoraBuilder.getLogger(builder);
            reportListener = PandoraBuilder.getReportListener(builder);
            scheduler = PandoraBuilder.getScheduler(builder);
            collectGate = PandoraBuilder.getGate(builder);
            PandoraBuilder.isBootstrapEnabled(builder);
            cacheEnabled = PandoraBuilder.isCacheEnabled( builder);
            eventListener = PandoraBuilder.getEventListener(builder);
            interceptor = PandoraBuilder.getInterceptor(builder);
            maxRecords = PandoraBuilder.getMaxRecords(builder);
            // Relies on appContext being non-null, which the context check above ensures.
            packageName = appContext.getPackageName();
            debugEnabled = PandoraBuilder.getDebugEnabled(builder);
            libraryLoader = PandoraBuilder.getLibraryLoader( builder);
            initializer = builder.initializer;
            // True only if setCollectEnabled was called on the builder, so strategy state is left
            // untouched unless the caller chose a value. The value applied is the builder's
            // strategyEnabled field.
            boolean  b = PandoraBuilder.getStrategyFlag(builder);
            if (b) {
                String tag = PandoraBuilder.getTag(builder);
                // A non-empty tag scopes the switch through setEnabledFor; a null or empty tag
                // uses the untagged setEnabled.
                if(!TextUtils.isEmpty(tag)) {
                    StrategyApi.setEnabledFor(appContext,  PandoraBuilder.getCollectEnabled(builder), PandoraBuilder.getTag( builder));
                }else{
                    StrategyApi.setEnabled(appContext,  PandoraBuilder.getCollectEnabled(builder));
                }
            }

            // Custom storage is installed only when the builder carries one; otherwise setStorage
            // is not called.
            if(PandoraBuilder.getStorage( builder) != null){
                StrategyApi.setStorage(PandoraBuilder.getStorage(builder));
            }

            // Device collection runs unless the builder disabled it, and it always runs before
            // CoreLauncher.launch.
            if (!PandoraBuilder.isDataCollectionDisabled(builder)) {
                new DeviceCollector(appContext).collect();
            }
            CoreLauncher.launch();
            // 系统配置
            long t = System.nanoTime();
            if(PandoraBuilder.getDefaultConfig( builder)!=null) {
                CoreConfig.apply(PandoraBuilder.getDefaultConfig( builder));
            }
            // Logs elapsed milliseconds, for example 2,500,000 ns becomes 2.5. Nothing is logged
            // when no logger was set on the builder.
            if (logger != null) {
                logger.d("TraceUtil", "config cost = " + ((System.nanoTime() - t) / 1e6));
            }

        }
        // Returns true both after a successful setup and when an earlier call already claimed the
        // guard.
        return true;
    }

    /**
     * Notifies the lifecycle tracker first, then the monitor, then writes a debug log.
     */
    public static void onBackground() {
        LifecycleTracker.onBackground();
        MonitorLifecycle.onBackground();
        PandoraLogger.logDebug("PandoraEx","PandoraEx is onApplicationBackground");
    }

    public static void onForeground() {
        LifecycleTracker.onForeground();
        MonitorLifecycle.onForeground();
        PandoraLogger.logDebug("PandoraEx","PandoraEx is onApplicationForeground");
    }

    /**
     * Switches hooking through HookController; this does not depend on initialize having run.
     */
    public static void setHookEnabled(boolean enabled) {
        HookController.setEnabled(enabled);
    }

    public static void setDebugOverride(boolean value) {
        debugOverride = value;
    }

    /**
     * Reports debugOverride, not debugEnabled; only setDebugOverride changes it.
     */
    public static boolean isDebugEnabled() {
        return debugOverride;
    }

    public static Context getAppContext() { return appContext; }

    public static Logger2 getLogger() { return logger; }

    public static EventListener2 getEventListener() { return eventListener; }

    public static Interceptor2 getInterceptor() { return interceptor; }

    public static ReportListener getReportListener() { return reportListener; }

    public static Scheduler2 getScheduler() { return scheduler; }

    public static CollectGate getGate() { return collectGate; }

    public static int getMaxRecords() { return maxRecords; }

    /**
     * False until an Initializer2 is present, which initialize copies from the builder, and that
     * initializer's isReady reports true.
     */
    public static boolean isAppReady() {
        return initializer != null && initializer.isReady();
    }

    /**
     * Writes debugEnabled, the value isCollectEnabled returns. The Boolean is unboxed, so the
     * argument must not be null.
     */
    public static void setCollectEnabled(Boolean enabled) {
        debugEnabled = enabled;
    }

    public static boolean checkSettings(ConfigSettings settings) {
        return CoreConfig.check(settings);
    }

    public static boolean isCollectEnabled() { return debugEnabled; }

    public static String getPackageName() { return packageName; }

    public static boolean isCacheEnabled() { return cacheEnabled; }

    /**
     * Passes straight to DeviceSnapshot.load, which replaces every snapshot field.
     */
    public static void loadDeviceSnapshot(DeviceSnapshot.SnapshotBuilder builder) {
        DeviceSnapshot.load(builder);
    }

    /**
     * Collects settings for initialize; setters return this for chaining. Some fields, such as
     * eventListener, initializer, defaultConfig and debugEnabled, have no setter and are public
     * for direct assignment.
     */
    public static final class PandoraBuilder{

        public int maxRecords=100;
        /**
         * Final and set only by the constructor; a null context makes initialize return false.
         */
        public final Context context;
        public Logger2 logger;

        /**
         * Holds the value passed to setCollectEnabled; initialize hands it to the strategy switch.
         */
        public boolean strategyEnabled;

        public ReportListener reportListener;
        public Scheduler2 scheduler;

        public Interceptor2 interceptor;

        public boolean bootstrapEnabled;

        public boolean dataCollectionDisabled=false;

        /**
         * Set by setStrategyEnabled and copied into Pandora.cacheEnabled.
         */
        public boolean cacheEnabled;

        /**
         * Records that setCollectEnabled was called, so initialize can tell an explicit false from
         * the default false.
         */
        public boolean collectEnabledSet;

        public String tag;

        public boolean debugEnabled;

        public CollectGate collectGate;

        public EventListener2 eventListener;

        public StrategyStorage storage;

        public LibraryLoader libraryLoader;

        public Initializer2 initializer;

        public Constant.DefaultConfig defaultConfig;

        public PandoraBuilder(Context context){
            this.context = context;
        }

        public PandoraBuilder  setMaxRecords(int maxRecords){
            this.maxRecords = maxRecords;
            return this;
        }

        public static int getMaxRecords(PandoraBuilder builder) {
            return builder.maxRecords;
        }

        /**
         * Stores into cacheEnabled, which initialize copies to Pandora.cacheEnabled; it does not
         * touch strategyEnabled.
         */
        public PandoraBuilder  setStrategyEnabled(boolean enabled){
            this.cacheEnabled = enabled;
            return this;
        }

        /**
         * Stores into strategyEnabled and marks collectEnabledSet; together these make initialize
         * call StrategyApi.setEnabled or setEnabledFor.
         */
        public PandoraBuilder  setCollectEnabled(boolean enabled){
            this.strategyEnabled = enabled;
            collectEnabledSet = true;
            return this;
        }

        public PandoraBuilder  setTag(String tag){
            this.tag = tag;
            return this;
        }

        public PandoraBuilder setInterceptor(Interceptor2 interceptor){
            this.interceptor = interceptor;
            return this;
        }

        public PandoraBuilder setLogger(Logger2 logger){
            this.logger = logger;
            return this;
        }

        public PandoraBuilder setGate(CollectGate collectGate){
            this.collectGate = collectGate;
            return this;
        }

        /**
         * True skips the DeviceCollector run in initialize.
         */
        public PandoraBuilder setDataCollectionDisabled(boolean enabled){
            this.dataCollectionDisabled = enabled;
            return this;
        }

        public PandoraBuilder setReportListener(ReportListener reportListener){
            this.reportListener = reportListener;
            return this;
        }

        public PandoraBuilder setScheduler(Scheduler2 scheduler){
            this.scheduler = scheduler;
            return this;
        }

        public PandoraBuilder setStorage(StrategyStorage storage){
            this.storage = storage;
            return this;
        }

        public PandoraBuilder setBootstrapEnabled(boolean enabled){
            this.bootstrapEnabled = enabled;
            return this;
        }


        @NotNull
        public PandoraBuilder setLibraryLoader(@Nullable LibraryLoader libraryLoader) {
            this.libraryLoader = libraryLoader;
            return this;
        }

        /**
         * Static accessors that initialize uses to read the builder's fields; each dereferences
         * the builder, so a null builder throws NullPointerException.
         */
        public static Context getContext(PandoraBuilder builder) {
          return builder.context;
        }

        public static Logger2 getLogger(PandoraBuilder builder) {
            return builder.logger;
        }

        public static boolean getDebugEnabled(PandoraBuilder builder) {
            return builder.debugEnabled;
        }

        public static LibraryLoader getLibraryLoader(PandoraBuilder builder) {
            return builder.libraryLoader;
        }

        /**
         * Reports whether setCollectEnabled was called, not the value it was given.
         */
        public static boolean getStrategyFlag(PandoraBuilder builder) {
            return builder.collectEnabledSet;
        }

        public static String getTag(PandoraBuilder builder) {
            return builder.tag;
        }

        /**
         * Returns strategyEnabled, the value passed to setCollectEnabled.
         */
        public static boolean getCollectEnabled(PandoraBuilder builder) {
            return builder.strategyEnabled;
        }

        public static StrategyStorage getStorage(PandoraBuilder builder) {
            return builder.storage;
        }

        public static boolean isDataCollectionDisabled(PandoraBuilder builder) {
            return builder.dataCollectionDisabled;
        }

        public static Constant.DefaultConfig getDefaultConfig(PandoraBuilder builder) {
            return builder.defaultConfig;
        }

        public static ReportListener getReportListener(PandoraBuilder builder) {
            return builder.reportListener;
        }

        public static Scheduler2 getScheduler(PandoraBuilder builder) {
          return builder.scheduler;
        }

        public static CollectGate getGate(PandoraBuilder builder) {
          return builder.collectGate;
        }

        public static boolean isBootstrapEnabled(PandoraBuilder builder) {
            return builder.bootstrapEnabled;
        }

        public static boolean isCacheEnabled(PandoraBuilder builder) {
            return builder.cacheEnabled;
        }

        public static EventListener2 getEventListener(PandoraBuilder builder) {
            return builder.eventListener;
        }

        public static Interceptor2 getInterceptor(PandoraBuilder builder) {
            return builder.interceptor;
        }
    }
}
