/*
 * Tracks a session id, kept in SharedPreferences under "cur_session_id", and reports each change
 * to the registered listeners. Calling start() subscribes to activity lifecycle events, loads and
 * reports the stored id, and schedules a SessionChecker that re-reads the stored id every
 * sessionTimeout milliseconds and reports any difference as not new. onPause records the pause
 * time and activity name. onResume compares the pause time with the current time and, past the
 * timeout, stores a fresh id and reports it as new. Preference work in those callbacks and the
 * checker runs through ThreadManager.runInMonitorThread.
 */
package com.tencent.bugly.proguard;

import android.app.Activity;
import android.content.SharedPreferences;

import com.tencent.bugly.common.thread.ThreadManager;
import com.tencent.bugly.common.trace.TraceGenerator;
import com.tencent.bugly.common.utils.ContextUtil;
import com.tencent.rmonitor.common.lifecycle.LifecycleCallback;
import com.tencent.rmonitor.common.lifecycle.ActivityLifecycleHelper;
import com.tencent.rmonitor.common.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class SessionManager implements LifecycleCallback {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile SessionManager instance;
    /**
     * Holds "" until start() replaces it with the stored id.
     */
    private String currentSessionId;
    public boolean isForeground;
    public List<SessionListener> listeners;
    public final SharedPreferences prefs;
    /**
     * In milliseconds; it is both the pause gap that starts a new session and the interval between
     * checker runs.
     */
    public long sessionTimeout;
    private SessionChecker sessionChecker;
    public boolean started;

    /**
     * These static helpers let the inner runnables reach state through an explicit instance, which
     * must be non-null.
     */
    public static String getCurrentSessionId(SessionManager sessionManager) {
       return sessionManager.currentSessionId;
    }

    public static long getSessionTimeout(SessionManager sessionManager) {
        return sessionManager.sessionTimeout;
    }

    public static SharedPreferences getPrefs(SessionManager sessionManager) {
       return sessionManager.prefs;
    }


    /**
     * Besides returning the id, this persists it, so a later loadSessionId() returns the same
     * value.
     */
    public static String newSessionId(SessionManager sessionManager) {
       return sessionManager.createSessionId();
    }


    /**
     * Periodically picks up a session id stored by another component and
     * notifies listeners when it differs from the current one.
     */
    public final class SessionChecker implements Runnable {
        public SessionChecker() {
        }

        @Override
        public final void run() {
            String sessionId = loadSessionId();
            // Because onResume adopts the id that createSessionId stored, the checker finds a
            // match afterwards and does not report that session a second time.
            if (!getCurrentSessionId(SessionManager.this).equals(sessionId)) {
                dispatchSessionChange(SessionManager.this, sessionId, false);
                setCurrentSessionId(SessionManager.this, sessionId);
            }
            // The task reposts itself, so the check repeats at sessionTimeout intervals after
            // start().
            ThreadManager.runInMonitorThread(this, getSessionTimeout(SessionManager.this));
        }

    }

    public interface SessionListener {
        /**
         * isNewSession is true only from the timeout path in onResume; start() and the checker
         * pass false.
         */
        void onSessionChanged(String sessionId, boolean isNewSession);
    }

    private SessionManager() {
        this.sessionTimeout = 30000L;
        this.listeners = new ArrayList<>();
        this.started = false;
        this.isForeground = false;
        this.currentSessionId = "";
        this.sessionChecker = new SessionChecker();
        this.prefs = PrefsProvider.getInstance().getSharedPreferences(ContextUtil.getGlobalContext(), "SessionPrefs", true);
        Logger.INSTANCE.i("RMonitor_SessionManager", "create new session manager object");
    }

    public static String setCurrentSessionId(SessionManager sessionManager, String sessionId) {
        sessionManager.currentSessionId = sessionId;
        return  sessionId;
    }

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each call registers the callback and schedules another checker loop; started is set here but
     * never tested.
     */
    public final void start() {
        this.started = true;
        ActivityLifecycleHelper.register(this);
        this.currentSessionId = loadSessionId();
        // Listeners added after this call miss this initial report and hear only later changes.
        notifyListeners(this.currentSessionId, false);
        ThreadManager.runInMonitorThread(this.sessionChecker, this.sessionTimeout);
    }

    public final String loadSessionId() {
        // If no id has been stored yet, the first report from start() carries
        // "default_session_id".
        return this.prefs.getString("cur_session_id", "default_session_id");
    }

    public static void dispatchSessionChange(SessionManager sessionManager, String sessionId, boolean isNewSession) {
        sessionManager.notifyListeners(sessionId, isNewSession);
    }

    /**
     * Iterates the ArrayList directly, so a listener that adds or removes listeners during the
     * callback makes the loop throw ConcurrentModificationException.
     */
    public final void notifyListeners(String sessionId, boolean isNewSession) {
        for (SessionListener sessionListener : this.listeners) {
            sessionListener.onSessionChanged(sessionId, isNewSession);
        }
    }

    public final String createSessionId() {
        String generateLaunchID = TraceGenerator.generateLaunchID();
        // apply() writes asynchronously, so the id is returned before the write reaches disk.
        this.prefs.edit().putString("cur_session_id", generateLaunchID).apply();
        return generateLaunchID;
    }

    /**
     * Only onPause and onResume have bodies; every other lifecycle hook is empty.
     */
    @Override
    public void onBackground() {
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onPause(Activity activity) {
        // Only the class name is captured, so the posted task holds no reference to the activity.
        final String activityName = activity.getClass().getName();
        ThreadManager.runInMonitorThread(new Runnable() {
            @Override
            public final void run() {
                SharedPreferences.Editor edit = getPrefs(SessionManager.this).edit();
                edit.putLong("last_pause_time", System.currentTimeMillis());
                edit.putString("last_pause_activity_name", activityName);
                edit.apply();
            }
        }, 0L);
    }

    @Override
    public void onPostCreate(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
        ThreadManager.runInMonitorThread(new Runnable() {
            @Override
            public final void run() {
                // With no recorded pause the default is 0, so elapsed equals the current epoch
                // time, far above 30000, and the first resume starts a new session.
                long lastPauseTime = getPrefs(SessionManager.this).getLong("last_pause_time", 0L);
                String lastPauseActivityName = getPrefs(SessionManager.this).getString("last_pause_activity_name", "");
                long currentTimeMillis = System.currentTimeMillis();
                // Start a new session when the app stayed paused longer than the timeout.
                if (lastPauseTime >= 0) {
                    long elapsed = currentTimeMillis - lastPauseTime;
                    // Strictly greater: with a pause at 100000 ms, a resume at 130000 gives 30000
                    // and keeps the session, while one at 131000 gives 31000 and starts a new one.
                    if (elapsed > getSessionTimeout(SessionManager.this)) {
                        // The new id is stored first and then made current, so the in-memory and
                        // stored values agree before listeners are told.
                        String sessionId = setCurrentSessionId(SessionManager.this, newSessionId(SessionManager.this));
                        dispatchSessionChange(SessionManager.this, sessionId, true);
                        Logger.INSTANCE.i("RMonitor_SessionManager",
                                "new session, session_id: " + sessionId + ", threshold: " + getSessionTimeout(SessionManager.this) + ", currentTime: " + currentTimeMillis + ", lastPauseTime: " + lastPauseTime + ", lastPauseActName: " + lastPauseActivityName);
                    }
                }
            }
        }, 0L);
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }
}
