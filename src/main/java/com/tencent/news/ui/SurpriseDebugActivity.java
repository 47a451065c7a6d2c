/*
 * A debug settings screen that the router can open. Its rows open other debug pages, flip network
 * and logging switches, or show build and runtime details. onCreate inflates the layout, binds
 * every row in initViews, makes this activity the one click listener and then arms a one-second
 * timer. Until that timer clears clickBlocked, onClick ignores every press. onPause cancels the
 * timer and onResume rearms it while clicks are still blocked, and each accepted press is routed
 * by view id to a toggle or a navigation call that keeps the row icons in step with the switches
 * it flips.
 */
package com.tencent.news.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.news.AppVersionInfo;
import com.tencent.news.LayoutResIds;
import com.tencent.news.biz.push.api.PushApi;
import com.tencent.news.biz.setting.SettingDrawableIds;
import com.tencent.news.biz.setting.SettingLayoutIds;
import com.tencent.news.biz.setting.SettingViewIds;
import com.tencent.news.dynamicfeature.interfaces.FeatureStatus;
import com.tencent.news.hippy.api.HippyApiBridge;
import com.tencent.news.hippy.framework.core.HippyEngineLauncher;
import com.tencent.news.hippy.utils.HippyMonitorHelper;
import com.tencent.news.http.ForbidListManager;
import com.tencent.news.log.DebugLogConfig;
import com.tencent.news.log.internal.LogcatCleaner;
import com.tencent.news.perf.hook.ThreadEx;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.replugin.util.PluginDumper;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.share.ShareIconIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.system.BeaconReporter;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.view.HeadPullRelativeLayout;
import com.tencent.news.ui.view.settingitem.SettingItemView;
import com.tencent.news.ui.view.titlebar.TitleBarType1;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.PushFeedbackBindInfoCreator;
import com.tencent.news.utils.LayoutInflaterUtils;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.text.DateUtils2;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.news.utilshelper.ChannelInfo2;
import com.tencent.news.video.player.bridge.PlayerNativeUtils;
import com.tencent.news.webview.api.pool.WebViewPoolKt;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.utils.CookieFilter;
import com.tencent.renews.network.utils.NetSwitches;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registers this screen under the given router path, so RouterFacade requests for that path land
 * here.
 */
@LandingPage(path = "/debug/release/settings")
public class SurpriseDebugActivity extends BaseActivity implements View.OnClickListener {

    public SettingItemView networkItem;
    public SettingItemView changtingItem;
    public SettingItemView networkSwitchItem;
    public SettingItemView networkCheckItem;
    public SettingItemView deviceIdItem;
    public SettingItemView rfixItem;
    public SettingItemView updateItem;
    public SettingItemView videoDownloadItem;
    public SettingItemView feedbackItem;
    public SettingItemView httpDnsItem;
    public SettingItemView logRecordItem;
    public SettingItemView videoLogItem;
    public SettingItemView metricsLogItem;
    public SettingItemView versionInfoItem;
    public SettingItemView buildItem;
    public SettingItemView targetApiItem;
    public SettingItemView versionItem;
    public SettingItemView debugInfoToggleItem;
    public HeadPullRelativeLayout headPullLayout;

    public TextView versionInfoText;
    public TextView debugInfoText;
    public TitleBarType1 titleBar;

    /**
     * Both hold the icon resource last applied to their row, either shareIconSlot6 or
     * shareIconSlot5, and are set from the same branch that flips the underlying switch.
     */
    public int networkState;
    public int httpDnsState;

    /**
     * Static, so once the video log row sets it, it stays true for the rest of the process after
     * this screen closes; nothing in this class sets it back to false.
     */
    public static boolean isVideoLogEnable = false;

    /**
     * Starts true so that presses in the first second are dropped; only the unlock task clears it,
     * and nothing here sets it true again.
     */
    public boolean clickBlocked = true;
    /**
     * Created with the instance; onPause cancels it and sets the field to null, which onResume
     * treats as the sign that it must be rebuilt.
     */
    public Timer timer = ThreadEx.newTimer();
    public TimerTask clickUnlockTask = new TimerTask() {
        @Override
        public void run() {
            clickBlocked = false;
        }
    };

    public ImageView networkIcon;
    public SettingItemView webViewPoolItem;
    public SettingItemView http2Item;
    public SettingItemView serviceRouteItem;
    public SettingItemView routerItem;
    public SettingItemView newRenderItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there reads from it;
        // setClickListeners in turn needs the fields that initViews assigns.
        setContentView(SettingLayoutIds.settingLayoutId7);
        initViews();
        setClickListeners();

        timer.schedule(clickUnlockTask, 1000); // FREEZE 1 seconds before first click
    }

    public final void initViews() {
        titleBar = findViewById(ResIds.titleBarId);
        headPullLayout = findViewById(ResIds.headPullLayoutId);
        networkItem = findViewById(SettingViewIds.settingViewId59);
        networkSwitchItem = findViewById(SettingViewIds.settingViewId69);
        networkCheckItem = findViewById(SettingViewIds.settingViewId128);
        deviceIdItem = findViewById(SettingViewIds.settingViewId130);
        rfixItem = findViewById(SettingViewIds.settingViewId44);
        updateItem = findViewById(SettingViewIds.settingViewId1); //找到item的id
        routerItem = findViewById(SettingViewIds.settingViewId54);
        serviceRouteItem = findViewById(SettingViewIds.settingViewId60);
        newRenderItem = findViewById(SettingViewIds.settingViewId32);
        videoDownloadItem = findViewById(SettingViewIds.settingViewId89);
        changtingItem = findViewById(SettingViewIds.settingViewId88);
        feedbackItem = findViewById(SettingViewIds.settingViewId52);
        httpDnsItem = findViewById(SettingViewIds.settingViewId84);
        logRecordItem = findViewById(SettingViewIds.settingViewId85);
        videoLogItem = findViewById(SettingViewIds.settingViewId87);
        metricsLogItem = findViewById(SettingViewIds.settingViewId86);

        versionInfoItem = findViewById(SettingViewIds.settingViewId20);

        buildItem = findViewById(SettingViewIds.settingViewId18);
        // The label joins the launch time from AppEnv, formatted by formatTime with the pattern
        // given here, and the channel name.
        buildItem.setLeftDesc("Build:" + formatTime("yyyy-MM-dd HH:mm:ss", AppEnv.getLaunchTime()) + "——" + ChannelInfo2.getChannel());
        targetApiItem = findViewById(SettingViewIds.settingViewId90);
        targetApiItem.setLeftDesc("TargetApi:" + AppUtil.getTargetSdkVersion());
        versionItem = findViewById(SettingViewIds.settingViewId103);
        versionItem.setLeftDesc("VersionInfo:" + AppVersionInfo.getFlavor() + StringUtil.capitalize(AppVersionInfo.getBuildType()));
        debugInfoToggleItem = findViewById(SettingViewIds.settingViewId19);
        webViewPoolItem = findViewById(SettingViewIds.settingViewId104);
        http2Item = findViewById(SettingViewIds.settingViewId125);
        // Runs only after http2Item is assigned, since it sets that row's right icon.
        updateForbidHttp2HttpsStatus();

        versionInfoText = findViewById(SettingViewIds.settingViewId79);
        // Starts empty; toggleVersionInfo fills it on the first press.
        versionInfoText.setText("");
        debugInfoText = findViewById(SettingViewIds.settingViewId49);
        // debugInfoText must be assigned just above, because showRuntimeInfo writes into it.
        showRuntimeInfo(); // 更新调试信息文本

        titleBar.showNewsBar("调试选项");
        // Cached so that toggleNetworkSwitch can repaint the same icon without another lookup.
        networkIcon = networkSwitchItem.getRightIcon();

        // The first icons mirror the current switch states with the same slot6/slot5 choice the
        // toggle methods make, so the first press flips from an accurate icon.
        if (NetSwitches.isNetworkEnabled()) {
            networkState = ShareIconIds.shareIconSlot6;
        } else {
            networkState = ShareIconIds.shareIconSlot5;
        }
        if (!NetSwitches.isCrashReportEnabled()) {
            httpDnsState = ShareIconIds.shareIconSlot5;
        } else {
            httpDnsState = ShareIconIds.shareIconSlot6;
        }

        SkinHelper.setImageViewRes(httpDnsItem.getRightIcon(), httpDnsState);
        SkinHelper.setImageViewRes(networkIcon, networkState);
        SkinHelper.setViewBackgroundRes(headPullLayout, AttrRes2.attrGroup9);

        SkinHelper.setViewBackgroundRes(deviceIdItem, SettingDrawableIds.settingDrawableId5);


        // layout27 serves as the background for most rows; the version info and debug toggle rows
        // use settingDrawableId3 instead.
        int itemBg = LayoutResIds.layout27;
        SkinHelper.setViewBackgroundRes(networkSwitchItem, itemBg);
        SkinHelper.setViewBackgroundRes(networkItem, itemBg);
        SkinHelper.setViewBackgroundRes(networkCheckItem, itemBg);
        SkinHelper.setViewBackgroundRes(rfixItem, itemBg);
        SkinHelper.setViewBackgroundRes(updateItem, itemBg);
        SkinHelper.setViewBackgroundRes(videoDownloadItem, itemBg);
        SkinHelper.setViewBackgroundRes(changtingItem, itemBg);
        SkinHelper.setViewBackgroundRes(feedbackItem, itemBg);
        SkinHelper.setViewBackgroundRes(versionInfoItem, SettingDrawableIds.settingDrawableId3);
        SkinHelper.setViewBackgroundRes(debugInfoToggleItem, SettingDrawableIds.settingDrawableId3);
        SkinHelper.setViewBackgroundRes(buildItem, itemBg);
        SkinHelper.setViewBackgroundRes(targetApiItem, itemBg);
        SkinHelper.setViewBackgroundRes(versionItem, itemBg);
        SkinHelper.setViewBackgroundRes(httpDnsItem, itemBg);
        SkinHelper.setViewBackgroundRes(logRecordItem, itemBg);
        SkinHelper.setViewBackgroundRes(videoLogItem, itemBg);
        SkinHelper.setViewBackgroundRes(metricsLogItem, itemBg);
        SkinHelper.setViewBackgroundRes(webViewPoolItem, itemBg);
        SkinHelper.setViewBackgroundRes(http2Item, itemBg);

        themeSettingsHelper.applyThemeTextColor(this, versionInfoText, SettingDrawableIds.settingDrawableId3);

        // update
        Boolean featureStatus = Services.getMayNull(FeatureStatus.class, "release", FeatureStatus::isInstalled);
        // The Boolean may be null, so it is checked before unboxing; null and false both show the
        // not-yet-updated text.
        if (featureStatus != null && featureStatus) {
            updateItem.setRightDesc("已更新到" + AppEnv.getStartupChannel());
        } else {
            updateItem.setRightDesc("尚未更新");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // After the first unlock, onResume leaves the timer null, so later pauses find it null and
        // skip the cancel.
        if (timer != null) {
            timer.cancel(); // 取消定时器任务
            timer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A Timer cancelled in onPause before the unlock fired is replaced here with a fresh one.
        if (timer == null && clickBlocked) {
            // A cancelled Timer cannot schedule again and a TimerTask cannot be scheduled twice,
            // so both are made anew, and the full one-second delay starts over from this resume.
            timer = ThreadEx.newTimer();
            clickUnlockTask = new TimerTask() {
                @Override
                public void run() {
                    clickBlocked = false;
                }
            };
            timer.schedule(clickUnlockTask, 1000);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up and true is returned, so the superclass does not run its own
        // back handling as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quitActivity();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void quitActivity() {
        super.quitActivity();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector is told before the superclass dispatch and again after it, the second time
        // with the dispatch result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

    @Override
    public void onClick(View v) {
        // The collector's before and after calls run on every press, including presses dropped by
        // the gate below.
        EventCollector.getInstance().onViewClickedBefore(v);
        // A press needs both the unlock and a pass from the rapid-click throttle; ids with no
        // branch fall through and do nothing.
        if (!clickBlocked && !ClickThrottleUtils.isRapidClick()) {
            int id = v.getId();
            if (id == SettingViewIds.settingViewId69) {
                toggleNetworkSwitch();
            } else if (id == SettingViewIds.settingViewId130) {
                String resultStr;
                // When the clipboard service is missing, nothing is copied and the failure toast
                // is shown instead.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) {
                    com.tencent.qmethod.pandoraex.monitor.ClipboardManagerMonitor.setText(cm, BeaconReporter.getInstance().getQimei());
                    resultStr = "复制设备号成功!";
                } else {
                    resultStr = "复制设备号失败";
                }
                Toast.makeText(this, resultStr, Toast.LENGTH_LONG).show();
            } else if (id == SettingViewIds.settingViewId20) {
                toggleVersionInfo();
            } else if (id == SettingViewIds.settingViewId128) {
                openNetworkCheck();
            } else if (id == SettingViewIds.settingViewId44) {
                RouterFacade.requestFromString(this, "/settings/rfix_debug").open();
            } else if (id == SettingViewIds.settingViewId89) {
                RouterFacade.requestFromString(this, "/shell").putExtra("routingKey", "/video/download/debug").open();
            } else if (id == SettingViewIds.settingViewId88){
                RouterFacade.requestFromString(this, "qqnews://article_9528?act=msapplet&name=changting").open();
            } else if (id == SettingViewIds.settingViewId52) {
                PushFeedbackBindInfoCreator creator = new PushFeedbackBindInfoCreator();
                creator.copyBindInfo(this);
            } else if (id == SettingViewIds.settingViewId84) {
                toggleHttpDns();
            } else if (id == SettingViewIds.settingViewId85) {
                // The log rows are one-way: each press sets the icon to shareIconSlot6 and
                // switches logging on, and nothing in this class turns them off.
                SkinHelper.setImageViewRes(logRecordItem.getRightIcon(), ShareIconIds.shareIconSlot6);
                // Posts the five-minute record-and-flush pair described on
                // recordLogcatTemporarily.
                recordLogcatTemporarily();
            } else if (id == SettingViewIds.settingViewId87) {
                SkinHelper.setImageViewRes(videoLogItem.getRightIcon(), ShareIconIds.shareIconSlot6);
                isVideoLogEnable = true; // 开启视频日志
                PlayerNativeUtils.setDebugEnabled(true);
            } else if (id == SettingViewIds.settingViewId86) {
                SkinHelper.setImageViewRes(metricsLogItem.getRightIcon(), ShareIconIds.shareIconSlot6);
                DebugLogConfig.setDebugLogEnabled(true);
                DebugLogConfig.setConsoleLogEnabled(true);
            } else if (id == SettingViewIds.settingViewId19) {
                toggleDebugInfo();
            } else if (id == SettingViewIds.settingViewId104) {
                // After forcing recycling on, the icon reads the state back from
                // isForceRecycleWebView instead of assuming it changed.
                WebViewPoolKt.forceEnableRecycleWebView();
                SkinHelper.setImageViewRes(webViewPoolItem.getRightIcon(),
                        WebViewPoolKt.isForceRecycleWebView() ?
                                ShareIconIds.shareIconSlot6 : ShareIconIds.shareIconSlot5);
            } else if (id == SettingViewIds.settingViewId125) {
                // The list is refreshed first so that the icon repaint below reflects the
                // refreshed state.
                ForbidListManager.INSTANCE.refreshForbidList();
                updateForbidHttp2HttpsStatus();
            } else if (id == SettingViewIds.settingViewId1) {
                RouterFacade.requestFromString(this, "/debug/aab/surprise").open();
            } else if (id == SettingViewIds.settingViewId54) {
                RouterFacade.requestFromString(this, "/debug/surprise/router").open();
            } else if (id == SettingViewIds.settingViewId60) {
                RouterFacade.requestFromString(this, "/debug/surprise/service").open();
            } else if (id == SettingViewIds.settingViewId32) {
                RouterFacade.requestFromString(this, "/debug/news_detail/new_render/test").open();
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    public void updateForbidHttp2HttpsStatus() {
        // The icon defaults to shareIconSlot5 and becomes shareIconSlot6 only while the default
        // forbid list is in use.
        int interceptorType = ShareIconIds.shareIconSlot5;
        if (ForbidListManager.INSTANCE.isUsingDefaultForbidList()) {
            interceptorType = ShareIconIds.shareIconSlot6;
        }

        SkinHelper.setImageViewRes(http2Item.getRightIcon(), interceptorType);
    }

    public final void showRuntimeInfo() {
        String s = PluginDumper.dumpPluginInfo();
        // A null dump becomes empty so the text does not start with the word null.
        if (s == null) {
            s = "";
        }

        // If getMayNull yields null, string concatenation writes the word null after the label.
        s += "\nhippy_cell: " + Services.
                getMayNull(HippyApiBridge.class, SurpriseDebugActivity::describeHippyCell);
        s += "\nhippy_res_ver: " + HippyMonitorHelper.getMonitorIds();
        s += "\nenable_turbo: " + HippyEngineLauncher.isTurboEnabled();
        s += "\nenable_x2c = " + LayoutInflaterUtils.isLegacyInflateEnabled();
        s += "\nenable_vh_bind_async = " + ClientExpHelper.isViewHolderBindAsyncEnabled();
        debugInfoText.setText(s);
    }

    /**
     * Used as a method reference, so it runs only when a HippyApiBridge service is found.
     */
    private static String describeHippyCell(HippyApiBridge hippyApi) {
        return hippyApi.getHippyPageName();
    }

    /**
     * The icon and NetSwitches both follow the branch below; the cookie filter flag is flipped
     * separately.
     */
    public final void toggleNetworkSwitch() {
        // The branch reads the live switch, not networkState. With the network enabled it picks
        // shareIconSlot5 and debug mode false; with it disabled it picks shareIconSlot6 and debug
        // mode true.
        if (!NetSwitches.isNetworkEnabled()) {
            networkState = ShareIconIds.shareIconSlot6;
            NetSwitches.setDebugMode(true);
        } else {
            networkState = ShareIconIds.shareIconSlot5;
            NetSwitches.setDebugMode(false);
        }
        SkinHelper.setImageViewRes(networkIcon, networkState);
        // The cookie filter flag is flipped on every press. The setDebugMode call below keeps the
        // debug mode the branch above set.
        CookieFilter.cookieFilterEnabled = !CookieFilter.cookieFilterEnabled;
        // Tracing the enabled case: networkState is shareIconSlot5, so this passes false again,
        // matching the branch; the disabled case passes true twice.
        NetSwitches.setDebugMode(networkState == ShareIconIds.shareIconSlot6);
    }

    public final void toggleHttpDns() {
        // Despite the row's field name, this flips NetSwitches logging: when on, it is turned off
        // with no directory; when off, it is turned on, writing to networkLogDir.
        if (NetSwitches.isCrashReportEnabled()) {
            NetSwitches.configureLogging(false, null);
            httpDnsState = ShareIconIds.shareIconSlot5;
        } else {
            NetSwitches.configureLogging(true, StoragePaths.networkLogDir);
            httpDnsState = ShareIconIds.shareIconSlot6;
        }
        SkinHelper.setImageViewRes(httpDnsItem.getRightIcon(), httpDnsState);
    }

    public final void toggleDebugInfo() {
        // Only VISIBLE and GONE are ever set here; any other state, such as INVISIBLE, also
        // becomes VISIBLE.
        if (debugInfoText.getVisibility() == View.VISIBLE) {
            debugInfoText.setVisibility(View.GONE);
        } else {
            debugInfoText.setVisibility(View.VISIBLE);
        }
    }

    public final void toggleVersionInfo() {
        String result;
        // The git.ini asset is the base text, and the whole string is rebuilt on every press, even
        // the press that hides it.
        result = FileUtil2.readAsset("git.ini");
        result += "IS PATCH VERSION:" + AppEnv.getConfig().isPatch() + "\n";
        result +=  "\n isPerformanceTestVersion:" + AppEnv.isDebugFlagOn();
        int puid = AppEnv.getConfig().getPuid();
        // The cast comes before the multiply: a puid of 1,700,000,000 times 1000 would pass
        // 2,147,483,647 as an int, but as a long it gives 1,700,000,000,000 milliseconds.
        String puidRes = DateUtils2.formatDateTime((long) puid * 1000);
        result += "\n hostPuid: " + puid + " " + puidRes;
        result += "\n ad_ver: 240814";
        String pushType = Services.call(PushApi.class).isPushEnabled() ? "新" : "老";
        result += "\n Push流程: " + pushType;
        versionInfoText.setText(result);
        // The text is set before the visibility flips, so a press that shows the view shows
        // freshly built text.
        if (versionInfoText.getVisibility() == View.VISIBLE) {
            versionInfoText.setVisibility(View.GONE);
        } else {
            versionInfoText.setVisibility(View.VISIBLE);
        }
    }

    public final void recordLogcatTemporarily() {
        // Recording starts on the serial pool, and the flush is posted with a delay of 300 * 1000
        // = 300,000 ms, five minutes; each press posts its own start and stop pair.
        TaskDispatcher.postToSerialPool(new StartRecordLogcatTask());
        TaskBridge.getDispatcher().postDelayed(new StopRecordLogcatTask(), 300 * 1000);
    }

    public final void openNetworkCheck() {
        String title = "网络状况检查";
        String fromSchemeValue = "debug_activity";
        // The extras pass a title, the source tag, no refresh and no share support to the page
        // opened for this address.
        RouterFacade.requestFromString(this, "https://netcheck.example/")
                .putExtra("com.tencent.news.newsdetail", title)
                .putExtra("scheme_from", fromSchemeValue)
                .putBoolean("com.tencent.news.webbrowser.refresh", false)
                .putBoolean("is_share_support", false)
                .open();
    }

    public final String formatTime(String pattern, long timestamp) {
        // A new formatter is made on each call, so none is shared between calls; format(Object)
        // takes the long as epoch milliseconds and renders it in the default locale.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(timestamp);
    }

    public final void setClickListeners() {
        // buildItem, targetApiItem and versionItem get no listener, so those rows only show text.
        networkSwitchItem.setOnClickListener(this);
        networkItem.setOnClickListener(this);
        networkCheckItem.setOnClickListener(this);
        deviceIdItem.setOnClickListener(this);
        rfixItem.setOnClickListener(this);
        updateItem.setOnClickListener(this);
        videoDownloadItem.setOnClickListener(this);
        changtingItem.setOnClickListener(this);
        feedbackItem.setOnClickListener(this);
        httpDnsItem.setOnClickListener(this);
        logRecordItem.setOnClickListener(this);
        videoLogItem.setOnClickListener(this);
        metricsLogItem.setOnClickListener(this);
        versionInfoItem.setOnClickListener(this);
        debugInfoToggleItem.setOnClickListener(this);
        webViewPoolItem.setOnClickListener(this);
        http2Item.setOnClickListener(this);

        // These three rows are bound like the rest, and their ids are routed in onClick to the
        // router, service and new-render debug pages.
        routerItem.setOnClickListener(this);
        serviceRouteItem.setOnClickListener(this);
        newRenderItem.setOnClickListener(this);
    }

    /**
     * Static nested tasks hold no reference to the activity, so the delayed stop task does not
     * keep a closed screen in memory.
     */
    public static class StartRecordLogcatTask extends NamedPriorityTask {
        public StartRecordLogcatTask() {
            // The name set here applies to the thread this task runs on, which helps tell it apart
            // in thread dumps.
            setThreadName("startRecordLogcat");
        }

        @Override
        public void run() {
            // Passes Integer.MAX_VALUE to LogcatCleaner.recordEvent as the start of the
            // record-and-flush pair.
            LogcatCleaner.recordEvent(Integer.MAX_VALUE);
        }
    }

    public static class StopRecordLogcatTask extends NamedPriorityTask {
        public StopRecordLogcatTask() {
            setThreadName("stopRecordLogcat");
        }

        @Override
        public void run() {
            // Flushes the recording begun by StartRecordLogcatTask; it is posted five minutes
            // after the start.
            LogcatCleaner.flushLogcat();
        }
    }
}
