/*
 * Tracks whether the current SIM counts as a king card user and tells the rest of the app through
 * RxBus KingCardStatus.Changed events. A lazily created singleton first loads the last stored flag
 * and IMSI set from the "sp_king_card" preferences, then listens for network changes. When mobile
 * data comes up, refresh starts TalvaRixManager on a background task and then picks one of two
 * sources: the cached IMSI record, or the SDK's OrderCheckResult. onChanged merges the SDK answer
 * with the cache, stores the result and publishes it. Static helpers limit how many times a tip
 * shows per day and forward privacy reports from the SDK to PrivacyService.
 */
package com.tencent.news.kingcard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.framework.entry.KingCardStatus;
import com.tencent.news.framework.entry.RDeliveryGate;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.RemoteConfig;
import com.tencent.news.privacy.api.PrivacyItemCodes;
import com.tencent.news.privacy.api.model.PrivacyInfo;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.startup.hook.PrivacyMethodHookHelper;
import com.tencent.news.startup.privacy.PrivacyService;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.GsonUtils;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.status.ProcessStatus;
import com.tencent.news.utils.text.DateUtils2;
import com.tencent.news.webview.utils.WebBrowserIntent;
import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qmethod.pandoraex.monitor.PandoraMonitor;
import com.tencent.renews.network.netstatus.NetStatusListener;
import com.tencent.renews.network.netstatus.NetStatusManager;
import com.tencent.renews.network.netstatus.NetworkStatus;

import dualsim.common.IKingCardInterface;
import dualsim.common.ILogPrint;
import dualsim.common.ISimInterface;
import dualsim.common.OrderCheckResult;
import dualsim.common.PhoneInfoBridge;

import java.util.HashSet;
import java.util.Set;

import pelmelix.common.TalvaRixManager;

public class KingCardManager implements KingCardStatus, RDeliveryGate, IKingCardInterface.OnChangeListener {
    /**
     * getInstance uses double-checked locking, which needs this field to be volatile so other
     * threads only ever see a fully built manager.
     */
    public static volatile KingCardManager instance;
    /**
     * Current answer returned by isKingCard. It is written by onChanged and refreshByImsi, which
     * can run on dispatcher threads, so it is volatile.
     */
    public volatile boolean kingCardUser;
    /**
     * Set to true only when TalvaRixManager.init succeeds, and reset to false if initSdk throws.
     * It stops initSdkAsync from running init again and lets refreshFromSdkResult query the SDK.
     */
    public volatile boolean sdkReady = false;
    /**
     * Obtained once in initSdk, where this manager registers itself as the change listener.
     */
    public IKingCardInterface kingCardInterface;
    public String guid = "";
    public ISimInterface simInterface;
    /**
     * Added to NetStatusManager in the constructor, and passes every network switch to
     * onNetworkStatusChanged.
     */
    public NetStatusListener netStatusListener = (oldStatus, newStatus) ->
            onNetworkStatusChanged(oldStatus, newStatus);
    /**
     * Registered by registerPrivacyReceiver only when privacy authority was missing at init. On
     * the privacy_confirm broadcast it tells the SDK that permission is now granted. Errors are
     * logged and swallowed so the broadcast cannot crash the app.
     */
    public BroadcastReceiver permissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                TalvaRixManager.getInstance().onPermissionStateChanged(true);
            } catch (Throwable e) {
                LogFacade.error("KingCardManager", "PELMELIX onPermissionStateChanged: " + e.getMessage());
                SLog.logThrowable(e);
            }
        }
    };

    /**
     * IMSIs recorded as king card. They are read from, and written back to, the comma-separated
     * "key_king_card_imsi" preference.
     */
    public Set<String> savedImsis = new HashSet<>();

    /**
     * The saved IMSI set is loaded before the network listener is added, so a network event that
     * arrives at once can already use the cache. kingCardUser starts from the stored flag, so
     * isKingCard has an answer before any SDK result.
     */
    public KingCardManager() {
        loadSavedImsis();
        NetStatusManager.getInstance().addNetStatusListener(netStatusListener);

        LogFacade.warnMessage("KingCardManager", "saved king card imsi: " + savedImsis);

        kingCardUser = wasKingCardUser();
        LogFacade.warnMessage("KingCardManager", "isUsedToBeKingCardUser: " + kingCardUser);
    }

    public static KingCardManager getInstance() {
        if (instance == null) {
            synchronized (KingCardManager.class) {
                if (instance == null) {
                    instance = new KingCardManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a PrivacyInfo and passes it through Services.callMayNull, which gives the
     * PrivacyService to notifyPrivacyListener.
     */
    public static void dispatchPrivacyReport(String key, String errorType, String codeAddress,
                                             String[] canUseApis, String[] reportApis) {
        final PrivacyInfo privacyInfo2 = new PrivacyInfo(key, errorType, codeAddress, canUseApis, reportApis, 1);
        Services.callMayNull(PrivacyService.class, privacyService -> notifyPrivacyListener(privacyInfo2, privacyService));
    }

    /**
     * 通知隐私对象
     *
     * @param privacyInfo2   隐私信息对象
     * @param privacyService 管控对象
     */
    public static void notifyPrivacyListener(final PrivacyInfo privacyInfo2, final PrivacyService privacyService) {

        // The PrivacyInfo is serialised to JSON with GsonUtils.toJson8 and passed as the
        // policy-version string.
        privacyService.setPolicyVersion(GsonUtils.toJson8(privacyInfo2));
    }

    public static SharedPreferences getKingCardPrefs() {
        return AppUtil.getSharedPreferences("sp_king_card", Context.MODE_PRIVATE);
    }

    /**
     * Opens the guide URL from remote config in the in-app browser, with sharing turned off.
     */
    public static void openKingCardHelp(Context context) {
        Intent intent = new WebBrowserIntent.Builder(context)
                .url(RemoteConfigValues.getQqKingCardGuideFlowUrl())
                .shareSupported(false)
                .build();
        context.startActivity(intent);
    }

    /**
     * 是否可展示小浮窗
     *
     * @return true：可以展示，false：还是别了
     */
    public static boolean canShowKingCardTips() {
        // Checks run in this order: the remote switch, a non-empty guide URL, then the daily cap.
        // Example with a cap of 3: last shown today with a count of 2 gives true, and a count of 3
        // gives false. If the tip was last shown on an earlier day, the result is true whatever
        // the count.
        RemoteConfig remoteConfig = RemoteConfigHelper.getInstance().getRemoteConfig();
        if (!remoteConfig.canShowKingCardInTips()) {
            return false;
        }

        if (TextUtils.isEmpty(RemoteConfigValues.getQqKingCardGuideFlowUrl())) {
            return false;
        }

        int num = RemoteConfigHelper.getInstance().getRemoteConfig().getKingCardShowNumInTips();
        // A cap of 0 means there is no limit on how often the tip shows.
        if (num == 0) {
            return true;
        }
        // Both preference keys belong to the one counter kept by recordTipShown. A missing
        // timestamp defaults to 0, the epoch, so the first display is allowed.
        long lastTime = getKingCardPrefs().getLong("key_show_time_in_time", 0);
        if (!isSameDay(lastTime)) {
            return true;
        }
        int showNum = getKingCardPrefs().getInt("key_show_num_in_cover", 0);
        return showNum < num;
    }

    public static boolean isSameDay(long timeMillis) {
        // Same day means DateUtils2.daysBetween reports zero days between the stored time and now.
        final int between = DateUtils2.daysBetween(timeMillis, System.currentTimeMillis());
        return between == 0;
    }

    /**
     * On the same day the count goes up by one, for example 2 becomes 3. On a new day the window
     * restarts with the current time and a count of 1.
     */
    public static void recordTipShown() {
        long lastTime = getKingCardPrefs().getLong("key_show_time_in_time", 0);
        SharedPreferences.Editor editor = getKingCardPrefs().edit();
        if (isSameDay(lastTime)) {
            int showNum = getKingCardPrefs().getInt("key_show_num_in_cover", 0);
            editor.putInt("key_show_num_in_cover", ++showNum);
        } else {
            editor.putLong("key_show_time_in_time", System.currentTimeMillis());
            editor.putInt("key_show_num_in_cover", 1);
        }
        PrefsHelper.applyEditor(editor);
    }

    public static void markTipShown() {
        recordTipShown();
    }

    /**
     * Receives the SDK's log lines. initSdk installs it only when the
     * android_enable_kingcard_sdk_log switch is 1.
     */
    public static void logSdk(String msg) {
        LogFacade.warnMessage("KingCardManager-TalvaRix", msg);
    }

    public static void reportPrivacy(String key, String errorType, String codeAddress,
                                     String[] canUseApis, String[] reportApis) {
        dispatchPrivacyReport(key, errorType, codeAddress, canUseApis, reportApis);
    }

    @Override
    public void onChanged(OrderCheckResult result) {
        // In production, when the close-debug preference is set, a non-null result is forced to
        // kingcard -1. That reads as "not king card", though the cache check below can still turn
        // it into true.
        if (AppEnv.isProduction() && isCloseDebug() && result != null) {
            result.kingcard = -1;
        }
        logOrderResult(result);
        if (result != null) {
            // Only kingcard == 1 counts as true; every other value, including the forced -1, gives
            // false.
            boolean isKingCard = result.kingcard == 1;

            if (!isKingCard && isUseCacheEnabled() && isSavedImsiKingCard()) {
                // 返回的不是联通免流，但是sp中记录的该卡上次是免流
                LogFacade.warnMessage("KingCardManager", "sdk return not king card, but cache say is");
                isKingCard = true;
            }

            // The first argument stores the merged answer. The second is true only when the SDK
            // itself returned 1, so only a real positive renews the record time and IMSI. An
            // answer that came from the cache never extends its own expiry.
            saveKingCardState(isKingCard, result.kingcard == 1);
            kingCardUser = isKingCard;

            LogFacade.warnMessage("KingCardManager", "onChanged, final is kingcard = " + kingCardUser);
            // An event is published for every non-null result, even when the state did not change.
            // A null result changes nothing and publishes nothing.
            if (kingCardUser) {
                RxBus.getDefault().publish(new KingCardStatus.Changed(true));
            } else {
                RxBus.getDefault().publish(new KingCardStatus.Changed(false));
            }
        }
    }

    @Override
    public boolean isKingCard() {
        // Forcing true needs both the app's debug mode and the "key_king_card_debug" preference.
        if (AppUtil.isDebugMode() && isDebugMode()) {
            return true;
        }
        return kingCardUser;
    }

    /**
     * As the app's RDeliveryGate (ServiceRegistrar puts this manager in GateHolder): the gate's
     * remote switch stays the default gate's; the king card state is this manager's.
     */
    @Override
    public boolean isGateOpen() {
        // Only the remote switch is taken from the default gate; king card state is answered
        // separately by isKingCardActive.
        return RDeliveryGate.Default.INSTANCE.isGateOpen();
    }

    @Override
    public boolean isKingCardActive() {
        return isKingCard();
    }

    public final boolean isSavedImsiKingCard() {
        // True only when the record has not expired and the current IMSI is non-empty and in
        // savedImsis.
        if (!isRecentKingCardRecord()) {
            // 缓存的免流信息过期了
            return false;
        }

        String imsi = getImsi();
        if (TextUtils.isEmpty(imsi)) {
            return false;
        }
        return savedImsis.contains(imsi);
    }

    public final boolean isUseCacheEnabled() {
        // The switch counts as on when the remote int equals 1; 1 is also the fallback value.
        return RemoteValueConfig.getRemoteInt("android_king_card_use_cache", 1) == 1;
    }

    public final String getImsi() {
        return "";
    }

    public final boolean isKingCardSdkOpen() {
        // With no config the SDK is treated as open. Otherwise only closeKingCardSdk == 1 closes
        // it; any other value leaves it open.
        RemoteConfig config = RemoteConfigHelper.getInstance().getRemoteConfig();
        //config为空，就认为免流sdk是打开的
        if (config == null) {
            return true;
        }
        return config.closeKingCardSdk != 1;
    }

    public final boolean isRecentKingCardRecord() {
        // A value of -1 means the SDK has never returned a real positive.
        long recordTime = getKingCardPrefs().getLong("key_record_king_card_time", -1);

        if (recordTime < 0) {
            // 未记录过是免流
            return false;
        }

        // The window length comes from used_to_be_kingcard_day, default 7; a value of 0 or less
        // turns expiry off. Example: 7 days is 604,800,000 ms, so a record 8 days old gives false.
        // The cast to long matters: 30 days computed as an int would be 2,592,000,000, which is
        // more than Integer.MAX_VALUE.
        int usedToBeDays = getUsedToBeDays();
        return usedToBeDays <= 0 ||
                System.currentTimeMillis() - recordTime <= (long) usedToBeDays * 24 * 60 * 60 * 1000;
    }

    public final boolean wasKingCardUser() {
        return getKingCardPrefs().getBoolean("key_king_card_user", false);
    }

    public final boolean isSdkEnabled() {
        return getKingCardPrefs().getBoolean("key_enable_sdk", true);
    }

    public final void initSdk() {
        // The whole setup sits in one try block, so any SDK error leaves sdkReady false and the
        // app keeps running on the cached flag.
        try {
            TalvaRixManager.getInstance().setLogEnable(AppUtil.isDebugMode());
            if (RemoteValueConfig.getRemoteInt("android_enable_kingcard_sdk_log", 1) == 1) {
                TalvaRixManager.getInstance().setLogPrint((ILogPrint) msg -> logSdk(msg));
            }
            final PrivacyService privacyService = Services.get(PrivacyService.class);
            // The passed flag goes to init. When it is false, the receiver lets the SDK learn
            // about consent later.
            boolean passed = privacyService != null && privacyService.hasAuthority(AppUtil.getGlobalApplication());
            if (!passed) {
                registerPrivacyReceiver();
            }
            sdkReady = TalvaRixManager.getInstance().init(AppUtil.getGlobalApplication(), passed, new PhoneInfoBridge() {
                @Override
                public Object getInfo(String key) {
                    // Supplies device details through the app's own accessors; any other key gets
                    // null.
                    switch (key) {
                        case "manufacturer":
                            return PrivacyMethodHookHelper.getBuildManufacture();
                        case "build_version":
                            return Build.VERSION.SDK_INT;
                        case "model":
                            return DeviceInfoMonitor.getModel();
                        default:
                            break;
                    }
                    return null;
                }

                @Override
                public void onCalledOnThread(int type, String ip) {
                    // An empty ip, or a type other than 1 or 2, sends no report.
                    if (!TextUtils.isEmpty(ip)) {
                        if (type == 1) {
                            KingCardManager.reportPrivacy("C2-2", "C2-2-1", ip, PrivacyItemCodes.cs221Codes, PrivacyItemCodes.cr221Codes);
                        } else if (type == 2) {
                            KingCardManager.reportPrivacy("A2-1", "A2-1-4", ip, PrivacyItemCodes.as214Codes, PrivacyItemCodes.ar214Codes);
                        }
                    }
                }
            });

            if (sdkReady) {
                // The null checks mean repeated init calls keep the first interfaces, so the
                // listener is not registered twice.
                if (kingCardInterface == null) {
                    kingCardInterface = TalvaRixManager.getInstance().getKingCardManager(AppUtil.getGlobalApplication());
                    kingCardInterface.registerOnChangeListener(this);
                    guid = kingCardInterface.getGuid();

                    LogFacade.warnMessage("KingCardManager", "guid: " + guid);
                }

                if (simInterface == null) {
                    simInterface = TalvaRixManager.getInstance().getDualSimManager(AppUtil.getGlobalApplication());
                    LogFacade.warnMessage("KingCardManager", "isAdapter: " + simInterface.isDualSimAdapter());
                }

                // refresh calls initSdkAsync, which returns at once because sdkReady is now true,
                // so this does not loop back into initSdk.
                refresh(true);
            }
        } catch (Throwable throwable) {
            sdkReady = false;
            LogFacade.errorWithThrowable("KingCardManager", "PELMELIX init error: " + throwable.getMessage(), throwable);
            SLog.logThrowable(throwable);
        }
    }

    public final void loadSavedImsis() {
        String str = AppUtil.getSharedPreferences("sp_king_card", Context.MODE_PRIVATE)
                .getString("key_king_card_imsi", "");
        // The saved string ends with a comma, and an unset preference yields [""]; the isEmpty
        // filter drops such empty pieces.
        String[] split = str.split(",");
        for (String imsi : split) {
            if (!TextUtils.isEmpty(imsi)) {
                savedImsis.add(imsi);
            }
        }
    }

    public final boolean isDebugMode() {
        return getKingCardPrefs().getBoolean("key_king_card_debug", false);
    }

    public final boolean isCloseDebug() {
        return getKingCardPrefs().getBoolean("key_king_card_close_debug", false);
    }

    public final boolean isMobileNetwork() {
        NetworkStatus status = NetStatusManager.getInstance().getCurrentInfo();
        // True only when a network is connected and it is mobile.
        return status.hasNetwork() && status.isMobile();
    }

    public final void saveKingCardState(boolean kingCard, boolean saveImsi) {
        // The preferences are written first; the in-memory set is then updated and the whole set
        // is written back.
        SharedPreferences.Editor editor = getKingCardPrefs().edit();
        editor.putBoolean("key_king_card_user", kingCard);
        if (saveImsi) {
            editor.putLong("key_record_king_card_time", System.currentTimeMillis());
        }
        PrefsHelper.applyEditor(editor);

        if (saveImsi) {
            String imsi = getImsi();
            savedImsis.add(imsi);
            saveSavedImsis();
        }
    }

    public final void applyRemoteSdkSwitch() {
        // Copies the remote switch into "key_enable_sdk", which isSdkEnabled and initSdkAsync
        // read.
        this.setSdkEnabled(RemoteValueConfig.isKingCardSdkEnabled());
    }

    public final void logOrderResult(OrderCheckResult result) {
        String logCheckResult;
        if (result != null) {
            logCheckResult = "[OrderCheckResult] "
                    + "isKingCard:" + result.kingcard
                    + "; product:" + result.product
                    + "; operator:" + result.operator;
        } else {
            logCheckResult = "[OrderCheckResult] " + "null";
        }
        LogFacade.warnMessage("KingCardManager", logCheckResult);
    }

    /**
     * Answers from the cache alone when the SDK is switched off, and always publishes the outcome.
     */
    public final void refreshByImsi() {
        if (isSavedImsiKingCard()) {
            kingCardUser = true;
            RxBus.getDefault().publish(new KingCardStatus.Changed(true));
            LogFacade.warnMessage("KingCardManager", "imsi is king card, because saved king card imsi contains");
        } else {
            kingCardUser = false;
            RxBus.getDefault().publish(new KingCardStatus.Changed(false));
            LogFacade.warnMessage("KingCardManager", "imsi is not king card, because saved king card imsi not contains");
        }
    }

    public void refresh(boolean resfreshSdk) {
        // Does nothing off mobile data or in the init process.
        if (!isMobileNetwork() || ProcessStatus.isInitProcess()) {
            LogFacade.warnMessage("KingCardManager", "current net status is not mobile, do not refresh");
            return;
        }

        // The remote switch is stored before initSdkAsync and isSdkEnabled read it, so both see
        // the current value.
        applyRemoteSdkSwitch();

        initSdkAsync();
        if (!isSdkEnabled() || !isKingCardSdkOpen()) {
            // kcsdk开关关闭的情况，使用历史缓存判断
            LogFacade.warnMessage("KingCardManager", "refreshByImsi");
            refreshByImsi();
        } else if (resfreshSdk) {
            LogFacade.warnMessage("KingCardManager", "refreshBySdk");
            refreshFromSdkResult();
        }
    }

    public final void refreshFromSdkResult() {
        if (!sdkReady) {
            return;
        }
        // The field is read once into a local, so the null check and the call use the same
        // reference.
        IKingCardInterface cardInterface = kingCardInterface;
        if (cardInterface == null) {
            return;
        }
        try {
            // Errors from getResult are ignored, so the current state stays as it is.
            onChanged(cardInterface.getResult());
        } catch (Throwable e) {

        }
    }

    public final int getUsedToBeDays() {
        return RemoteValueConfig.getRemoteInt("used_to_be_kingcard_day", 7);
    }

    /**
     * 尽量避免在主线程init pelmelix
     */
    public final void initSdkAsync() {
        // sdkReady becomes true only at the end of initSdk, so two quick calls can both queue
        // init. The null checks in initSdk stop that from registering the listener twice.
        if (sdkReady) {
            return;
        }

        if (!isSdkEnabled()) {
            LogFacade.error("KingCardManager", "sdk is unable, do not init");
            return;
        }

        TaskBridge.getDispatcher().execute(() -> initSdk());
    }

    public final void saveSavedImsis() {
        // Each IMSI is followed by a comma, so {a, b} becomes "a,b,". HashSet order is not fixed,
        // so the string order can vary.
        StringBuilder temp = new StringBuilder();
        for (String imsi : savedImsis) {
            temp.append(imsi).append(",");
        }

        SharedPreferences.Editor editor = getKingCardPrefs().edit();
        editor.putString("key_king_card_imsi", temp.toString());
        PrefsHelper.applyEditor(editor);
    }

    public final void registerPrivacyReceiver() {
        IntentFilter filter = new IntentFilter("com.tencent.news.privacy_confirm");
        // RECEIVER_NOT_EXPORTED exists from API 33 (TIRAMISU) and limits the receiver to
        // broadcasts from this app. Older versions register through PandoraMonitor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppUtil.getGlobalApplication().registerReceiver(permissionReceiver, filter,
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            PandoraMonitor.registerReceiver(AppUtil.getGlobalApplication(), permissionReceiver, filter);
        }
    }

    public final void setSdkEnabled(boolean enable) {
        SharedPreferences.Editor editor = getKingCardPrefs().edit();
        editor.putBoolean("key_enable_sdk", enable);
        PrefsHelper.applyEditor(editor);
    }

    /**
     * Network changes reported by the SDK are ignored; this manager reacts to netStatusListener
     * instead.
     */
    @Override
    public void onNetworkChanged(OrderCheckResult result) {
        // ignore
    }

    private void onNetworkStatusChanged(NetworkStatus oldStatus, NetworkStatus newStatus) {
        // Only a switch to mobile triggers work. refresh(false) runs on the dispatcher, so the
        // listener thread does not block on SDK setup.
        if (newStatus.isMobile()) {
            // 切换成移动网络，直接刷新
            LogFacade.warnMessage("KingCardManager", "net status change, try refresh");
            TaskBridge.getDispatcher().execute(new NamedPriorityTask() {
                @Override
                public void run() {
                    refresh(false);
                }
            });
        }
    }
}
