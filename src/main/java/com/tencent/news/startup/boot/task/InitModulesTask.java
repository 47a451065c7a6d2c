/*
 * Runs one startup step that wires the app's modules together. execute sets up core services,
 * posts four warm-up jobs to TaskDispatcher pools without waiting for them, and then runs
 * initModules. initModules loads configs, registers services and installs implementations into
 * static holders (list style, user info, audio list, pull-refresh, share) that other modules read
 * later. Every method here, including those of the anonymous classes, first asks
 * PatchRedirectCenter for a redirector under a fixed class id and method index; when one comes
 * back, the call is handed to it and the local body is skipped. Some steps run only in the main
 * process or only when DeviceBrandUtil.isEnabled() is false.
 */
package com.tencent.news.startup.boot.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ads.api.AdStreamController;
import com.tencent.news.audio.api.AudioReleaseApi;
import com.tencent.news.audio.list.bridge.IAudioListConfig;
import com.tencent.news.basic.ability.AbilityRegistry;
import com.tencent.news.boot.BootTask;
import com.tencent.news.commonutils.GraySwitchHelper;
import com.tencent.news.config.ExpConfigHelper;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.config.wuwei.WuWeiConfigs;
import com.tencent.news.config.wuwei.WuweiConfigRegistry;
import com.tencent.news.core.page.model.PageWidgetParser;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.http.NetworkConfig;
import com.tencent.news.injection.GsonRegistryInjector;
import com.tencent.news.injection.ExposureFilterRegistrar;
import com.tencent.news.injection.NewsInjectionHelper;
import com.tencent.news.injection.ServiceRegistrar;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.bridge.ListStyleBridge;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.location.LocationManager2;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.DiffUserInfoConf;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.UserInfoProviderHolder;
import com.tencent.news.oauth.cache.QQUserInfoCache;
import com.tencent.news.paike.api.PaikeApiHelper;
import com.tencent.news.performance.PerfLoggerInstaller;
import com.tencent.news.pubvideo.VideoUploadHelper;
import com.tencent.news.pullrefreshrecyclerview.PullRefreshInjection;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.replugin.util.PluginInitializer;
import com.tencent.news.report.SchemeJumpReporter;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.share.ShareCallbackHolder;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.skin.core.SkinEnabledChecker;
import com.tencent.news.skin.view.SkinTag;
import com.tencent.news.storage.util.AppFileUtil;
import com.tencent.news.submenu.ChannelExposureKt;
import com.tencent.news.submenu.ChannelRefreshController;
import com.tencent.news.submenu.ChannelTabReporter;
import com.tencent.news.submenu.QnChannelManager;
import com.tencent.news.submenu.RedDotManager;
import com.tencent.news.submenu.TabRedDotService;
import com.tencent.news.submenu.widget.TabDataHelper;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.tndownload.reshub.ResHubInitializer;
import com.tencent.news.ui.debug.DebugApi;
import com.tencent.news.ui.debug.DebugNetworkConfig;
import com.tencent.news.ui.mainchannel.ChannelForegroundTracker;
import com.tencent.news.ui.mainchannel.HotSpotRefreshManager;
import com.tencent.news.ui.view.channelbar.DebugChannelBarInit;
import com.tencent.news.upgrade.ShellUpdatePrefs;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.io.CacheDirs;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.news.utils.platform.DeviceBrandUtil;
import com.tencent.news.utils.qrcode.QrCodeHelper;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.status.ProcessStatus;
import com.tencent.news.utils.theme.NightThemeResources;
import com.tencent.news.utils.theme.ThemeBootstrap;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.theme.ThemeViewSet;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.wuweiconfig.WwConfigInfo;
import com.tencent.news.wuweiconfig.reg.WwConfigRegistry;

import java.util.List;

import rx.functions.Action1;

/**
 * Boot task that initialises the app modules and registers the bridge implementations they need.
 */
public class InitModulesTask extends BootTask {

    /**
     * Passes the task name to BootTask, then offers the new instance to redirector index 1 of
     * class id 3449. Unlike most methods here, that hook runs in addition to the constructor body,
     * which has no else branch.
     */
    public InitModulesTask() {
        super("InitModulesTask");
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3449, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    /**
     * Builds a bitmap through QrCodeHelper and reports it asynchronously through action1, which is
     * the bridge installed by initShareBridge. The result arrives in the callback, not as a return
     * value, so callers must not expect the bitmap to exist when this method returns.
     */
    private void loadBitmap(String str, int i, boolean z, boolean z2, final Action1 action1) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3449, (short) 15);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 15, this, str, Integer.valueOf(i), Boolean.valueOf(z), Boolean.valueOf(z2), action1);
        } else {
            // Forwards str, i, z and z2 unchanged. The fixed -1 and false arguments are the same
            // on every call from this bridge, so changing them changes every image the share
            // callback asks for.
            QrCodeHelper.createQrCodeInternal(str, i, -1, z, false, z2, new QrCodeHelper.BitmapCallback() {
                {
                    // The anonymous callback has its own class id, 3445. Its initializer hands the
                    // redirector the callback, the outer task and the captured action1, so a
                    // redirected version can reach all three.
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3445, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, this, InitModulesTask.this, action1);
                    }
                }

                @Override // com.tencent.news.utils.qrcode.QrCodeHelper.BitmapCallback
                public void onBitmapReady(Bitmap bitmap) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3445, (short) 2);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 2, this, bitmap);
                    } else {
                        // A ready bitmap is passed straight to action1, on whatever thread
                        // QrCodeHelper calls back on; no thread switch happens here.
                        action1.call(bitmap);
                    }
                }

                @Override // com.tencent.news.utils.qrcode.QrCodeHelper.BitmapCallback
                public void onFailed() {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3445, (short) 3);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 3, this);
                    } else {
                        // On failure action1 still gets called, with null. Each consumer of this
                        // bridge must therefore treat null as "no image" rather than wait for a
                        // second call.
                        action1.call(null);
                    }
                }
            });
        }
    }

    /**
     * The order of the three calls matters. Gson factories and KMM are set up before anything
     * else, and the warm-up jobs are queued before the longer synchronous initModules run. execute
     * does not wait for the queued jobs, so initModules can run while they are still in flight.
     */
    @Override
    public void execute() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3449, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this);
            return;
        }
        // Registers the Gson factories first, so JSON parsing done later in this task and in the
        // posted jobs sees them.
        initCoreServices();
        // Only posts work to the pools; the posted bodies run later on TaskDispatcher threads.
        scheduleBackgroundTasks();
        // Runs on the calling thread and contains every bridge installation, so those holders are
        // filled by the time execute returns.
        initModules();
    }

    /**
     * Sets the update-from-shell flag only when PrefsHelper reports the lite flag. Otherwise it
     * does nothing, and it never clears a flag that is already set.
     */
    public final void checkUpgrade() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3449, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, this);
        } else if (PrefsHelper.isLiteFlag()) {
            ShellUpdatePrefs.setUpdateFromShell(true);
        }
    }

    /**
     * Sets up serialization and KMM unconditionally. When DeviceBrandUtil.isEnabled() is true it
     * returns before the ad-stream step, so AdStreamController.onResume runs only when that check
     * is false.
     */
    public void initCoreServices() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3449, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this);
            return;
        }
        GsonRegistryInjector.registerGsonFactories();
        KmmInitializer.INSTANCE.initKmm();
        if (DeviceBrandUtil.isEnabled()) {
            return;
        }
        // AdStreamController is looked up through Services, and onResume is passed as a method
        // reference; no local state is touched.
        Services.callMayNull(AdStreamController.class, AdStreamController::onResume);
    }

    /**
     * Main synchronous wiring, done in a fixed sequence: configs, abilities, network and services
     * first; then the bridges; then the main-process-only channel and red-dot services; and last
     * the upgrade check, debug, perf, route and location setup.
     */
    public void initModules() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3449, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this);
            return;
        }
        // RDConfig is started before loadWuweiConfig, so both remote-delivery and Wuwei configs
        // are in place before the ability, network and service registrations that follow in this
        // method.
        initRDeliveryConfig();
        loadWuweiConfig();
        AbilityRegistry.loadAbilities();
        NetworkConfig.setupNetwork();
        ServiceRegistrar.registerServices();
        // The bridges are installed before NewsInjectionHelper.setup and
        // ExposureFilterRegistrar.registerExposureFilters. This ensures the pull-refresh, user,
        // list and audio-list holders already hold implementations when the rest of the injection
        // runs.
        initPullRefresh();
        initPlaceholder();
        initUserBridge();
        initListBridge();
        NewsInjectionHelper.setup();
        initAudioListBridge();
        GraySwitchHelper.init();
        ExposureFilterRegistrar.registerExposureFilters();
        // Sharing and Paike task sync run only when DeviceBrandUtil.isEnabled() is false, the same
        // gate initCoreServices uses. With that check true, ShareCallbackHolder never gets a
        // callback from this task.
        if (!DeviceBrandUtil.isEnabled()) {
            initShareBridge();
            PaikeApiHelper.INSTANCE.syncTasks();
        }
        // The plugin framework gets the global Application context in every process, not only the
        // main one.
        PluginInitializer.initPlugin(AppUtil.getGlobalApplication());
        // Everything in this block is skipped in secondary processes. Code running there must not
        // assume the channel manager, tab listener, red-dot services or video upload helper are
        // initialised.
        if (ProcessStatus.isMainProcess()) {
            ResHubInitializer.init();
            QnChannelManager.initService();
            // Installs a new ChannelTabReporter as the TabDataHelper listener each time this block
            // runs.
            TabDataHelper.setListener(new ChannelTabReporter());
            TabRedDotService.instance.init();
            RedDotManager.INSTANCE.init();
            ChannelRefreshController.INSTANCE.subscribeEvents();
            ChannelExposureKt.registerExposureListener();
            ChannelForegroundTracker.register();
            HotSpotRefreshManager.register();
            VideoUploadHelper.init();
            // In the main process, AdStreamController.clear runs here, after the onResume call
            // made in initCoreServices when the DeviceBrandUtil check was false.
            Services.callMayNull(AdStreamController.class, AdStreamController::clear);
        }
        // Runs in every process, after the main-process block.
        checkUpgrade();
        DebugChannelBarInit.initDebugConfig();
        PerfLoggerInstaller.installLogger();
        SchemeJumpReporter.INSTANCE.registerRouteCallback();
        // Location setup is the last step, so it runs after every bridge and service above is
        // registered.
        LocationManager2.getInstance().init();
    }

    /**
     * Queues four independent jobs: three on the UI pool and one on the background pool. The
     * method returns at once; nothing here orders the jobs against each other or against
     * initModules.
     */
    public final void scheduleBackgroundTasks() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3449, (short) 14);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 14, this);
            return;
        }
        // First UI-pool job: warms the page widget parser and the shared Gson instance, and fills
        // the file, storage and cache path holders before other code asks for them.
        TaskDispatcher.postToUiPool(new NamedPriorityTask() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3446, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, InitModulesTask.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3446, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, this);
                    return;
                }
                PageWidgetParser.INSTANCE.warmUp();
                // The return value is discarded. The call is made only so the Gson instance is
                // created now, in this job.
                GsonProvider.getGsonInstance();
                AppFileUtil.initPaths();
                StoragePaths.initPaths();
                CacheDirs.INSTANCE.initPaths();
                // Any exception from loading the night theme resources is dropped. This is the
                // last step of the job, so a failure here leaves the earlier warm-ups done and
                // keeps the job from throwing.
                try {
                    NightThemeResources.getActiveResources();
                } catch (Exception unused) {
                }
            }
        });
        // Second UI-pool job: touches the experiment config singleton and reads the SSL block
        // list, discarding the result, so both are loaded early.
        TaskDispatcher.postToUiPool(new NamedPriorityTask() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3447, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, InitModulesTask.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3447, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, this);
                } else {
                    ExpConfigHelper.getInstance();
                    RemoteValueConfig.getBlockSslList();
                }
            }
        });
        // The only background-pool job. It logs a warning-level startup marker, releases audio
        // through AudioReleaseApi when that service resolves, and warms the task dispatcher, the
        // Wuwei config manager and the cached QQ user info.
        TaskDispatcher.postToBackgroundPool(new NamedPriorityTask() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3448, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, InitModulesTask.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3448, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, this);
                    return;
                }
                LogFacade.warnMessage("startUp", "InitModule");
                // Uses callMayNull, so this step depends on whether an AudioReleaseApi is
                // registered with Services.
                Services.callMayNull(AudioReleaseApi.class, AudioReleaseApi::release);
                TaskBridge.getDispatcher();
                // Only obtains the config manager. The config list itself is loaded synchronously
                // by loadWuweiConfig inside initModules, which may run before or after this job.
                WuWeiConfigs.INSTANCE.getConfigManager();
                QQUserInfoCache.getInstance().getQQUserInfo();
            }
        });
        // Fourth job: initialises the theme with the global Application, on the UI pool and
        // independently of the night-resource warm-up in the first job.
        TaskDispatcher.postToUiPool(new NamedPriorityTask() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3440, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, InitModulesTask.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3440, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, this);
                } else {
                    ThemeBootstrap.initTheme(AppUtil.getGlobalApplication());
                }
            }
        });
    }

    /**
     * Reads the full config list from a new WwConfigRegistry and loads it into WuWeiConfigs.
     */
    public final void loadWuweiConfig() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3449, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this);
            return;
        }
        try {
            // Any exception here or in the next line sends control to the catch block, so
            // WuWeiConfigs gets some list loaded on both paths.
            List<WwConfigInfo> read = new WwConfigRegistry().getAllConfigs();
            WuWeiConfigs.INSTANCE.loadConfigs(read);
        } catch (Exception unused) {
            // Fall back to the built-in registry when reading fails
            WuWeiConfigs.INSTANCE.loadConfigs(WuweiConfigRegistry.INSTANCE.getConfigs());
        }
    }

    /**
     * Starts RDConfig; this is all the body does when no redirector is registered.
     */
    public final void initRDeliveryConfig() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3449, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this);
        } else {
            RDConfig.start();
        }
    }

    /**
     * Installs one ListStyle implementation into ListStyleBridge. It covers layout setup, fixed
     * sizes from dimension resources, day/night highlight and background colours, and a debug hook
     * run when an item is prepared.
     */
    public final void initListBridge() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3449, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, this);
            return;
        }
        ListStyleBridge.setStyle(new ListStyleBridge.ListStyle() {
            {
                // The anonymous ListStyle uses class id 3443; every method below has its own
                // redirector index under it.
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3443, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, InitModulesTask.this);
                }
            }

            @Override // com.tencent.news.list.framework.bridge.ListStyleBridge.ListStyle
            public void setupLayout(ViewGroup viewGroup, int i, BaseListFragment baseListFragment) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3443, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, new Object[]{this, viewGroup, Integer.valueOf(i), baseListFragment});
                    return;
                }
                ListWriteBackEvent.create(22).post();
            }

            @Override // com.tencent.news.list.framework.bridge.ListStyleBridge.ListStyle
            public int getDividerHeight() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3443, (short) 8);
                if (iPatchRedirector2 != null) {
                    return (Integer) iPatchRedirector2.redirect((short) 8, this);
                }
                // Reads the dimension on every call rather than caching it.
                return DimenUtils.getDimen(ResourceIds.listDividerHeight);
            }

            @Override // com.tencent.news.list.framework.bridge.ListStyleBridge.ListStyle
            public int getFooterHeight() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3443, (short) 9);
                if (iPatchRedirector2 != null) {
                    return (Integer) iPatchRedirector2.redirect((short) 9, this);
                }
                return DimenUtils.getDimen(ResourceIds.listDividerHeight);
            }

            @Override // com.tencent.news.list.framework.bridge.ListStyleBridge.ListStyle
            public int getLoadingHeight() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3443, (short) 7);
                if (iPatchRedirector2 != null) {
                    return (Integer) iPatchRedirector2.redirect((short) 7, this);
                }
                // Loading-row height comes from its own dimension resource, listLoadingHeight.
                return DimenUtils.getDimen(ResourceIds.listLoadingHeight);
            }

            // Picks the night highlight only when the app is not in day mode and skinning is not
            // disabled for this context. For example, night mode with skin disabled still yields
            // the day highlight.
            @Override // com.tencent.news.list.framework.bridge.ListStyleBridge.ListStyle
            public int getDefaultHighlightColor(Context context) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3443, (short) 5);
                if (iPatchRedirector2 != null) {
                    return (Integer) iPatchRedirector2.redirect((short) 5, this, context);
                }
                if (!ThemeSettingsHelper.getInstance().isDayMode() && !SkinEnabledChecker.isSkinDisabled(context)) {
                    return ThemeViewSet.getThemeColor(ResColors.nightHighlight);
                }
                return ThemeViewSet.getThemeColor(ResColors.dayHighlight);
            }

            // Lets a SkinTag override the global theme. A null tag, or a tag forcing neither mode,
            // falls back to getDefaultHighlightColor.
            @Override // com.tencent.news.list.framework.bridge.ListStyleBridge.ListStyle
            public int getHighlightColor(Context context, SkinTag skinTag) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3443, (short) 6);
                if (iPatchRedirector2 != null) {
                    return (Integer) iPatchRedirector2.redirect((short) 6, this, context, skinTag);
                }
                if (skinTag == null) {
                    return getDefaultHighlightColor(context);
                }
                // Day mode is checked before night mode, so a tag reporting both forceDayMode and
                // forceNightMode gets the day highlight.
                if (skinTag.forceDayMode()) {
                    return ThemeViewSet.getThemeColor(ResColors.dayHighlight);
                }
                if (skinTag.forceNightMode()) {
                    return ThemeViewSet.getThemeColor(ResColors.nightHighlight);
                }
                return getDefaultHighlightColor(context);
            }

            // Same rule as getDefaultHighlightColor, applied to the background colour pair: night
            // background only when not in day mode and skin not disabled.
            @Override // com.tencent.news.list.framework.bridge.ListStyleBridge.ListStyle
            public int getDefaultBackgroundColor(Context context) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3443, (short) 3);
                if (iPatchRedirector2 != null) {
                    return (Integer) iPatchRedirector2.redirect((short) 3, this, context);
                }
                if (!ThemeSettingsHelper.getInstance().isDayMode() && !SkinEnabledChecker.isSkinDisabled(context)) {
                    return ThemeViewSet.getThemeColor(ResColors.nightBackground);
                }
                return ThemeViewSet.getThemeColor(ResColors.dayBackground);
            }

            // Mirrors getHighlightColor with background colours: a null tag means default, forced
            // day wins over forced night, and any other tag means default.
            @Override // com.tencent.news.list.framework.bridge.ListStyleBridge.ListStyle
            public int getBackgroundColor(Context context, SkinTag skinTag) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3443, (short) 4);
                if (iPatchRedirector2 != null) {
                    return (Integer) iPatchRedirector2.redirect((short) 4, this, context, skinTag);
                }
                if (skinTag == null) {
                    return getDefaultBackgroundColor(context);
                }
                if (skinTag.forceDayMode()) {
                    return ThemeViewSet.getThemeColor(ResColors.dayBackground);
                }
                if (skinTag.forceNightMode()) {
                    return ThemeViewSet.getThemeColor(ResColors.nightBackground);
                }
                return getDefaultBackgroundColor(context);
            }

            // Called with a list item holder and a string. It does nothing for a null holder or
            // when no DebugApi resolves; otherwise it passes the holder's item and position, with
            // the string, to DebugApi.onItemClick.
            @Override // com.tencent.news.list.framework.bridge.ListStyleBridge.ListStyle
            public void prepare(ListItemHolder listItemHolder, String str) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3443, (short) 10);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 10, this, listItemHolder, str);
                } else if (listItemHolder == null) {
                } else {
                    // The item is resolved before the DebugApi lookup, so it is read even on calls
                    // where DebugApi is absent.
                    Item item = NewsListItem.getItemOf(listItemHolder);
                    DebugApi debugApi = Services.call(DebugApi.class);
                    if (debugApi == null) {
                        return;
                    }
                    debugApi.onItemClick(item, listItemHolder.getPosition(), str);
                }
            }
        });
    }

    /**
     * Installs one IAudioListConfig into its static holder. Both getters read the image
     * placeholder block from remote config on each call and fall back to a fixed string when the
     * remote value is null or empty.
     */
    public final void initAudioListBridge() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3449, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, this);
        } else {
            IAudioListConfig.AudioListConfigHolder.setConfig(new IAudioListConfig() {
                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3444, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, this, InitModulesTask.this);
                    }
                }

                @Override // com.tencent.news.audio.list.bridge.IAudioListConfig
                @NonNull
                public String getPageName() {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3444, (short) 2);
                    if (iPatchRedirector2 != null) {
                        return (String) iPatchRedirector2.redirect((short) 2, this);
                    }
                    // getNonNullImagePlaceholderUrl is used for the placeholder block, but the
                    // field read from it can still be empty, hence the check below.
                    String str = RemoteConfigHelper.getInstance().getRemoteConfig().getNonNullImagePlaceholderUrl().album_guide_bar_image;
                    // TextUtils.isEmpty treats null and "" alike, so either case returns the fixed
                    // fallback.
                    if (TextUtils.isEmpty(str)) {
                        return "https://cdn.example/placeholder/album_guide_bar";
                    }
                    return str;
                }

                @Override // com.tencent.news.audio.list.bridge.IAudioListConfig
                @NonNull
                public String getChannelName() {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3444, (short) 3);
                    if (iPatchRedirector2 != null) {
                        return (String) iPatchRedirector2.redirect((short) 3, this);
                    }
                    // Same as getPageName, but reads the night-variant field and has its own night
                    // fallback string.
                    String str = RemoteConfigHelper.getInstance().getRemoteConfig().getNonNullImagePlaceholderUrl().album_guide_bar_image_night;
                    if (TextUtils.isEmpty(str)) {
                        return "https://cdn.example/placeholder/album_guide_bar_night";
                    }
                    return str;
                }
            });
        }
    }

    /**
     * Installs one user info provider into UserInfoProviderHolder. Each getter resolves
     * DebugNetworkConfig through Services at call time; when none is available, the getters return
     * "", false, 0 and "" respectively, and getDiffUserInfoConf reads remote config instead.
     */
    public final void initUserBridge() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3449, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, this);
        } else {
            UserInfoProviderHolder.setProvider(new UserInfoProviderHolder.UserInfoProvider() {
                {
                    // The anonymous provider uses class id 3442; its redirector indexes are not in
                    // declaration order, so match by index, not by position.
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3442, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, this, InitModulesTask.this);
                    }
                }

                @Override // com.tencent.news.oauth.UserInfoProviderHolder.UserInfoProvider
                public String getUserId() {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3442, (short) 3);
                    if (iPatchRedirector2 != null) {
                        return (String) iPatchRedirector2.redirect((short) 3, this);
                    }
                    DebugNetworkConfig debugNetworkConfig = Services.get(DebugNetworkConfig.class);
                    if (debugNetworkConfig != null) {
                        return debugNetworkConfig.getHost();
                    }
                    return "";
                }

                @Override // com.tencent.news.oauth.UserInfoProviderHolder.UserInfoProvider
                public boolean isLoggedIn() {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3442, (short) 2);
                    if (iPatchRedirector2 != null) {
                        return (Boolean) iPatchRedirector2.redirect((short) 2, this);
                    }
                    DebugNetworkConfig debugNetworkConfig = Services.get(DebugNetworkConfig.class);
                    if (debugNetworkConfig != null) {
                        return debugNetworkConfig.isEnabled();
                    }
                    return false;
                }

                @Override // com.tencent.news.oauth.UserInfoProviderHolder.UserInfoProvider
                public int getUserType() {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3442, (short) 5);
                    if (iPatchRedirector2 != null) {
                        return (Integer) iPatchRedirector2.redirect((short) 5, this);
                    }
                    DebugNetworkConfig debugNetworkConfig = Services.call(DebugNetworkConfig.class);
                    return debugNetworkConfig != null ? debugNetworkConfig.getCacheMode() : 0;
                }

                @Override // com.tencent.news.oauth.UserInfoProviderHolder.UserInfoProvider
                public DiffUserInfoConf getDiffUserInfoConf() {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3442, (short) 6);
                    if (iPatchRedirector2 != null) {
                        return (DiffUserInfoConf) iPatchRedirector2.redirect((short) 6, this);
                    }
                    // Returns the field straight from the current remote config on every call,
                    // with no caching or null check here.
                    return RemoteConfigHelper.getInstance().getRemoteConfig().diffUserInfoConf;
                }

                @Override // com.tencent.news.oauth.UserInfoProviderHolder.UserInfoProvider
                public String getUserName() {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3442, (short) 4);
                    if (iPatchRedirector2 != null) {
                        return (String) iPatchRedirector2.redirect((short) 4, this);
                    }
                    DebugNetworkConfig debugNetworkConfig = Services.call(DebugNetworkConfig.class);
                    return debugNetworkConfig != null ? debugNetworkConfig.getBaseUrl() : "";
                }
            });
        }
    }

    /**
     * Wires ShareCallbackHolder to loadBitmap; only reached when initModules passes its
     * DeviceBrandUtil check.
     */
    public final void initShareBridge() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3449, (short) 13);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 13, this);
        } else {
            // The lambda passes its five arguments through in the same order, so the share side
            // gets loadBitmap's asynchronous callback contract, including a null bitmap on
            // failure.
            ShareCallbackHolder.setCallback((str, i, z, z2, action1) -> loadBitmap(str, i, z, z2, action1));
        }
    }

    /**
     * Injects a logger and a config object into PullRefreshInjection in one call. initModules runs
     * this first among the bridges, before NewsInjectionHelper.setup.
     */
    public final void initPullRefresh() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3449, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, this);
        } else {
            PullRefreshInjection.getIns().inject(new PullRefreshInjection.ILog() {
                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3439, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, this, InitModulesTask.this);
                    }
                }

                // Debug output is not forwarded
                @Override // com.tencent.news.pullrefreshrecyclerview.PullRefreshInjection.ILog
                public void d(String str, String str2) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3439, (short) 2);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 2, this, str, str2);
                    }
                }

                @Override // com.tencent.news.pullrefreshrecyclerview.PullRefreshInjection.ILog
                public void uploadE(String str, String str2) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3439, (short) 3);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 3, this, str, str2);
                    } else {
                        // Only error uploads reach the app log; they go through LogFacade.error
                        // with tag and message unchanged.
                        LogFacade.error(str, str2);
                    }
                }
            }, new PullRefreshInjection.IConfig() {
                {
                    // The config object uses class id 3441, separate from the logger's 3439.
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3441, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, this, InitModulesTask.this);
                    }
                }

                @Override // com.tencent.news.pullrefreshrecyclerview.PullRefreshInjection.IConfig
                public boolean enableSubItemViewPool() {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3441, (short) 2);
                    if (iPatchRedirector2 != null) {
                        return (Boolean) iPatchRedirector2.redirect((short) 2, this);
                    }
                    return RemoteValueConfig.getRemoteInt("disable_sub_item_view_pool", 0) == 0;
                }

                @Override // com.tencent.news.pullrefreshrecyclerview.PullRefreshInjection.IConfig
                public int getNormalChannelRemainItemCount() {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3441, (short) 4);
                    if (iPatchRedirector2 != null) {
                        return (Integer) iPatchRedirector2.redirect((short) 4, this);
                    }
                    // Delegated to RemoteValueConfig on every call, so a changed remote value
                    // takes effect without reinjecting.
                    return RemoteValueConfig.getNormalChannelRemainItemCount();
                }

                @Override // com.tencent.news.pullrefreshrecyclerview.PullRefreshInjection.IConfig
                public boolean isDebugMode() {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3441, (short) 3);
                    if (iPatchRedirector2 != null) {
                        return (Boolean) iPatchRedirector2.redirect((short) 3, this);
                    }
                    // Returns whatever AppUtil reports for debug mode; no separate setting is kept
                    // here.
                    return AppUtil.isDebugMode();
                }

                @Override // com.tencent.news.pullrefreshrecyclerview.PullRefreshInjection.IConfig
                public int getAnimMoveDistance() {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(3441, (short) 5);
                    if (iPatchRedirector2 != null) {
                        return (Integer) iPatchRedirector2.redirect((short) 5, this);
                    }
                    // A fixed 8 dp converted to pixels through DimenUtils on each call, so the
                    // pixel value follows the device density.
                    return DimenUtils.dpToPx(8);
                }
            });
        }
    }

    /**
     * Only performs the redirector lookup; with no redirector registered, calling it changes
     * nothing.
     */
    public final void initPlaceholder() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3449, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, this);
        }
    }
}
