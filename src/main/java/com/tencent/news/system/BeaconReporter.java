/*
 * Keeps the device qimei used for beacon reporting, sets the logged-in user id on BeaconReport,
 * and passes custom events to UserAction.onUserAction. One instance is built lazily through
 * InstanceHolder; its constructor picks the first qimei36 and subscribes to login events so the
 * user id follows the account. The qimei SDK result arrives in onQimeiUpdated, which saves the new
 * ids and notifies registered QimeiListeners. Events flow trackCustomEventProps → trackCustomEvent
 * (privacy check, then a background task that merges extra params) → report → reportEvent →
 * sendBeaconEvent. Each method and constructor first asks PatchRedirectCenter for a redirector
 * and, when one is returned, hands the call to it and skips its own body.
 */
package com.tencent.news.system;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.beacon.event.UserAction;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.DebugQimeiConfig;
import com.tencent.news.log.LogFacade;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.rx.event.LoginEvent;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.api.ReportParamProvider;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.QimeiStore;
import com.tencent.news.startup.privacy.PrivacyService;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.StackTraceUtils;
import com.tencent.news.utils.lang.StringMapBuilder;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.qimei.sdk.Qimei;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.functions.Action1;

/**
 * 灯塔上报管理，维护 qimei 及上报用户 id
 */
public class BeaconReporter {

    /**
     * Receives the qimei36 value; onQimeiUpdated calls it on the delivering thread while holding
     * this reporter's lock, so a slow implementation also holds up getQimei and getLegacyQimei.
     */
    public interface QimeiListener {
        void onQimeiChanged(String qimei);
    }

    /**
     * A CopyOnWriteArrayList, so addListener can run while onQimeiUpdated is iterating; duplicate
     * registrations are kept and each copy is notified.
     */
    public List<QimeiListener> listeners;
    /**
     * Value returned by getQimei and getLegacyQimei; set in the constructor and replaced in
     * onQimeiUpdated only by a non-empty SDK value. It is separate from the copy persisted by
     * saveQimei36 and read by getQimei36.
     */
    public String qimei36;
    /**
     * Read by getCachedQimei as its fallback when qimei36 is empty; a null here comes out of that
     * method as an empty string.
     */
    @Nullable
    public String qimei16;

    /**
     * Chooses the first qimei36 in priority order: the debug-configured value, then a fixed debug
     * constant, then a debug random id, otherwise the value in QimeiStore. The two debug override
     * branches return before the login subscription below is made, so in those cases the user id
     * is not refreshed on login.
     */
    public BeaconReporter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34373, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        listeners = new CopyOnWriteArrayList<QimeiListener>();

        // 调试包下可指定 qimei
        if (AppUtil.isDebug() && !TextUtils.isEmpty(DebugQimeiConfig.getDebugQimei())) {
            qimei36 = DebugQimeiConfig.getDebugQimei();
            return;
        } else if (AppUtil.isDebug() && AppUtil.isFixedQimeiEnabled()) {
            qimei36 = "4ac596b869a2d2157668c84110001a616b19";
            return;
        }

        if (isDebugRandomQimei()) {
            Random rand = new Random();
            // Seconds and the 0–999 random suffix are joined with no separator: at 1,000,000 ms
            // with nextInt returning 7 the id is "random_10007".
            qimei36 = "random_" + System.currentTimeMillis() / 1000 + rand.nextInt(1000);
        } else {
            qimei36 = QimeiStore.getQimei();
        }

        // Login events of type 0 or 4 re-run updateBeaconUserId and all other types are ignored;
        // the returned subscription is not kept, so it stays active for the life of this instance.
        RxBus.getDefault().toObservable(LoginEvent.class)
             .subscribe(new Action1<LoginEvent>() {
                 {
                     IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(34369, (short) 1);
                     if (redirector1 != null) {
                         redirector1.redirect((short) 1, this, BeaconReporter.this);
                     }
                 }

                 @Override
                 public void call(LoginEvent event) {
                     IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(34369, (short) 2);
                     if (redirector1 != null) {
                         redirector1.redirect((short) 2, this, event);
                         return;
                     }
                     switch (event.eventType) {
                         case 4:
                         case 0:
                             updateBeaconUserId();
                             break;
                     }
                 }
             });
    }

    /**
     * Delegates to InstanceHolder, whose class initializer runs once on first use, so the reporter
     * is created lazily and the JVM's class-initialization lock keeps two threads from each
     * building one.
     */
    public static BeaconReporter getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34373, (short) 1);
        if (redirector != null) {
            return (BeaconReporter) redirector.redirect((short) 1);
        }
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        /**
         * This code leaves it unassigned when the static block takes the redirect branch.
         */
        public static BeaconReporter instance;

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34371, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3);
            } else {
                instance = new BeaconReporter();
            }
        }

        public static BeaconReporter getInstance() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34371, (short) 2);
            if (redirector != null) {
                return (BeaconReporter) redirector.redirect((short) 2);
            }
            return instance;
        }
    }

    public void addListener(QimeiListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34373, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, listener);
            return;
        }
        // Null listeners are dropped; the class has no removal method, so added listeners stay
        // registered for the life of the singleton.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public final boolean isDebugRandomQimei() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34373, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        // Non-debug builds get false without reading the preference; in debug builds the
        // debug_random_qimei preference decides.
        return AppUtil.isDebug() && AppEnv.getDefaultPrefs().getBoolean("debug_random_qimei", false);
    }

    public String getQimei36() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34373, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        // Reads the persisted copy written by saveQimei36 under "qimei36" in the
        // "qimei_create_time" preferences, returning "" if nothing was saved; a debug build may
        // override it with DebugQimeiConfig's qimei36. The inner emptiness check repeats the outer
        // one on a second read of the config.
        if (AppUtil.isDebug() && !TextUtils.isEmpty(DebugQimeiConfig.getDebugQimei36())) {
            String canary = DebugQimeiConfig.getDebugQimei36();
            if (!TextUtils.isEmpty(canary)) {
                return canary;
            }
        }
        SharedPreferences sp = AppUtil.getSharedPreferences("qimei_create_time", Context.MODE_PRIVATE);
        return sp.getString("qimei36", "");
    }

    /**
     * Never returns null: a null qimei36 becomes "".
     */
    @Deprecated
    public synchronized String getQimei() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34373, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return StringUtil.nullToEmpty(qimei36);
    }

    public synchronized String getLegacyQimei() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34373, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        return StringUtil.nullToEmpty(qimei36);
    }


    @NonNull
    public String getCachedQimei() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34373, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        // getQimei and getLegacyQimei both return qimei36, so the result is qimei16 (or "" when it
        // is null) only when qimei36 is null or empty. For example qimei36 "" with qimei16 "abc"
        // gives "abc", while any non-empty qimei36 gives "".
        return StringUtil.isEmpty(getQimei()) && StringUtil.isEmpty(getLegacyQimei()) ? StringUtil.nullToEmpty(qimei16) : "";
    }

    /**
     * Null input is ignored; in debug random mode the random id is kept and nothing is stored;
     * with a debug qimei configured, that value is written into the SDK object's c field and the
     * method returns without saving or notifying.
     */
    public synchronized void onQimeiUpdated(@Nullable Qimei qimei) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34373, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, qimei);
            return;
        }
        if (qimei == null) {
            return;
        }

        if (isDebugRandomQimei()) {
            return;
        }

        if (AppUtil.isDebug() && !TextUtils.isEmpty(DebugQimeiConfig.getDebugQimei())) {
            qimei.c = DebugQimeiConfig.getDebugQimei();
            return;
        }

        // A non-empty qimei16 is saved even when qimei36 is empty, and an empty qimei36 from the
        // SDK leaves the previous field value in place.
        String qimei16 = qimei.getQimei16();
        if (!StringUtil.isEmpty(qimei16)) {
            QimeiStore.saveQimei(qimei16);
        }

        String newQimei = qimei.getQimei36();
        if (!StringUtil.isEmpty(newQimei)) {
            qimei36 = newQimei;
            QimeiStore.saveNewQimei(newQimei);
        }
        // Listeners are notified whenever qimei36 is non-empty, including when the SDK sent no new
        // qimei36 and the old value is sent again, so listeners must tolerate repeats.
        if (!StringUtil.isEmpty(qimei36)) {
            for (QimeiListener listener : listeners) {
                listener.onQimeiChanged(qimei36);
            }
        }
    }

    /**
     * Writes to the preference file and key that getQimei36 reads; empty or null input is ignored,
     * so this never clears a stored value. apply() writes to disk asynchronously, but the
     * in-memory value is updated at once, so a later getQimei36 sees it.
     */
    public void saveQimei36(String qimei36) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34373, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, qimei36);
            return;
        }
        if (StringUtil.isEmpty(qimei36)) {
            return;
        }

        SharedPreferences sp = AppUtil.getSharedPreferences("qimei_create_time", Context.MODE_PRIVATE);
        sp.edit().putString("qimei36", qimei36).apply();
    }

    public void updateBeaconUserId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34373, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        try {
            // An empty encoded uin/openid sets the user id to "nobody" instead of leaving the
            // previous id in place; any exception is only logged.
            String openid = UserInfoManager.getEncodedUinOrOpenid();
            if (StringUtil.isEmpty(openid)) {
                BeaconReport.getInstance().setUserID("nobody");
            } else {
                BeaconReport.getInstance().setUserID(openid);
            }
        } catch (Exception e) {
            SLog.logException(e);
        }
    }

    public static boolean isRealTimeEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34373, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20);
        }
        // Debug-only switch; when on, sendBeaconEvent sends every event as immediate regardless of
        // the caller's flag.
        return AppUtil.isDebug() && AppEnv.getDefaultPrefs().getBoolean("enable_beacon_real_time", false);
    }

    public static boolean reportEvent(String eventName, boolean isImmediate, Map<String, String> map) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34373, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, new Object[]{eventName, Boolean.valueOf(isImmediate), map});
        }
        // In debug builds the caller's map loses its "global_info" entry after sending, so the map
        // is changed for the caller and an unmodifiable map would throw here.
        boolean success = sendBeaconEvent(eventName, isImmediate, map);
        // 调试包下上报后移除 global_info
        if (AppUtil.isDebug()) {
            map.remove("global_info");
        }
        return success;
    }

    public static boolean reportEventSimple(String eventName, Map<String, String> extraMap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34373, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, eventName, extraMap);
        }
        // A non-immediate send that skips both the debug global_info removal in reportEvent and
        // the privacy check in trackCustomEvent.
        return sendBeaconEvent(eventName, false, extraMap);
    }

    public static boolean hasPrivacyAuthority() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34373, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13);
        }
        // Returns false when no PrivacyService is registered, which makes both track methods drop
        // their events.
        PrivacyService privacyAuthority = Services.get(PrivacyService.class);
        return privacyAuthority != null && privacyAuthority.hasAuthority(AppUtil.getAppContext());
    }

    /**
     * 在后台任务中补充额外参数后上报。
     *
     * @param eventName   事件名称
     * @param isImmediate 是否立即上报服务端
     * @param mapBuilder  属性对
     */
    public static void trackCustomEvent(final Context context, final String eventName, final boolean isImmediate, Map<String, String> mapBuilder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34373, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, new Object[]{context, eventName, Boolean.valueOf(isImmediate), mapBuilder});
            return;
        }

        // The check runs on the caller's thread before anything is queued; without authority the
        // event is dropped, not deferred.
        if (!hasPrivacyAuthority()) {
            return;
        }

        // Parameter gathering and the send run in a task posted to the UI pool, so this method
        // returns before the event is reported.
        TaskDispatcher.postToUiPool(new NamedPriorityTask("Boss#trackCustomEventImpl", 1) {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(34370, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, "Boss#trackCustomEventImpl", Integer.valueOf(1), context,
                            eventName, Boolean.valueOf(isImmediate), mapBuilder);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(34370, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                // extraMap is null when no ReportParamProvider is registered. Caller entries go in
                // first and provider extras second, both through putAllNotEmpty. Because trackMap
                // is a new map, the debug removal of global_info in reportEvent does not touch the
                // caller's map.
                Map extraMap = Services.getMayNull(ReportParamProvider.class,
                        provider -> provider.getExtraParams(context, eventName));
                Map trackMap = new StringMapBuilder().putAllNotEmpty(mapBuilder).putAllNotEmpty(extraMap).getMap();
                BeaconReporter.report(eventName, isImmediate, trackMap);
            }
        });
    }

    public static void trackCustomEventProps(final Context context, final String eventName, final boolean isImmediate, final Properties props) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34373, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, new Object[]{context, eventName, Boolean.valueOf(isImmediate), props});
            return;
        }

        if (!hasPrivacyAuthority()) {
            return;
        }

        // Null props report nothing; otherwise props are converted to strings and trackCustomEvent
        // repeats the privacy check.
        if (props != null) {
            trackCustomEvent(context, eventName, isImmediate, toStringMap(props));
        }
    }

    public static boolean report(String eventName, boolean isImmediate, Map map) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34373, (short) 22);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 22, new Object[]{eventName, Boolean.valueOf(isImmediate), map});
        }
        // Untyped entry point that forwards to reportEvent, so it also gets the debug global_info
        // removal.
        return reportEvent(eventName, isImmediate, map);
    }

    public static boolean sendBeaconEvent(String eventName, boolean isImmediate, Map<String, String> map) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34373, (short) 18);
        boolean result = false;
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 18, new Object[]{eventName, Boolean.valueOf(isImmediate), map});
        }

        if (AppUtil.isDebug()) {
            // 仅读取调试开关，结果未使用
            AppEnv.getDefaultPrefs().getBoolean("key_enable_boss_logcat", false);
        }

        try {
            // The send is immediate when the caller asks for it or the debug real-time switch is
            // on. Any exception is logged with its stack trace, and the method returns false
            // instead of throwing.
            result = UserAction.onUserAction(eventName, true, -1, -1, map, true, isImmediate || isRealTimeEnabled());
        } catch (Exception e) {
            LogFacade.error("BeaconManager", "灯塔上报失败：" + eventName + ", " + StackTraceUtils.getStackTraceString(e));
        }
        return result;
    }

    @NonNull
    public static Map<String, String> toStringMap(@Nullable Properties props) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34373, (short) 19);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 19, props);
        }
        Map<String, String> map = new HashMap<>();

        // Null props yield an empty, modifiable HashMap.
        if (props == null) {
            return map;
        }

        // Iterates over a copied list of the entries rather than the live Properties view. Entries
        // with a null key or value are skipped, and the rest are stored via toString, so an
        // Integer pair 1 → 2 becomes "1" → "2".
        for (Map.Entry<Object, Object> e : new ArrayList<>(props.entrySet())) {
            if (e != null && e.getKey() != null && e.getValue() != null) {
                map.put(e.getKey().toString(), e.getValue().toString());
            }
        }
        return map;
    }

}
