/*
 * Keeps one configuration object of type T for the signed-in user and one for guests, stored as
 * encoded strings in user preferences, and holds the latest copy in memory. Callers read with
 * getData, reload with refreshConfig and hand in server results with saveHttpData, while two
 * dispatcher tasks do the file reads and writes. Keys are the user cache key or a fixed guest
 * prefix, each followed by keySuffix. The hasLoaded flag, checked under the object's lock, lets
 * server data win over a slower file read. Each method first asks PatchRedirectCenter for a
 * redirector and, when one is returned, hands it the call and skips its own body.
 */
package com.tencent.news.ui.user;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.my.bean.Cacheable;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.file.FileUtil2;

/**
 * T must be Cacheable so each copy handed out can be flagged as coming from storage
 * (setCache(true)) or from the server (setCache(false)).
 */
public class UserCenterConfigHelper<T extends Cacheable> {
    /**
     * The copy getData returns; a file read may replace it until server data arrives, and
     * saveHttpData replaces it with that data.
     */
    public T currentData;
    /**
     * Fallback for an empty key, a missing or unreadable stored value and a null currentData; this
     * same instance is returned and flagged each time, not a new one.
     */
    public T defaultData;
    /**
     * Last known guest copy; refreshConfig shows it at once when no main account is signed in.
     */
    public T guestData;
    /**
     * Writes currentData back to storage; submitted by saveHttpData.
     */
    public NamedPriorityTask httpRecvTask;
    /**
     * Reads the stored copies; submitted by submitLocalLoad.
     */
    public NamedPriorityTask localLoadTask;
    /**
     * Appended to every storage key; for example the suffix "_v2" gives the guest key
     * "config_key_not_login_in_v2".
     */
    public String keySuffix;
    // Set once server data arrives, so the locally cached copy no longer replaces it.
    public boolean hasLoaded;

    /**
     * All three data slots start as the same object t, so getData returns t until a file read or a
     * server response replaces it.
     */
    public UserCenterConfigHelper(String str, T t) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7072, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, str, t);
            return;
        }
        this.hasLoaded = false;
        this.localLoadTask = new NamedPriorityTask("UserCenterConfigHelper#loadLocalConfig") {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(7070, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, UserCenterConfigHelper.this, "UserCenterConfigHelper#loadLocalConfig");
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7070, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                UserInfo userInfo = UserInfoManager.getUserInfo();
                // Starts from the guest key; a signed-in main account switches to its own cache
                // key plus the suffix.
                String key = "config_key_not_login_in" + UserCenterConfigHelper.getKeySuffix(UserCenterConfigHelper.this);
                boolean loggedIn = false;
                if (userInfo.isMainAvailable()) {
                    key = userInfo.getUserCacheKey() + UserCenterConfigHelper.getKeySuffix(UserCenterConfigHelper.this);
                    loggedIn = true;
                }
                // The file read runs outside the lock, so slow storage access does not hold up
                // saveHttpData.
                T data = UserCenterConfigHelper.this.readConfigFromFile(key);
                // Checked under the lock because saveHttpData sets hasLoaded inside the same lock;
                // without it, a file copy read while a server response arrives could overwrite the
                // newer data.
                synchronized (UserCenterConfigHelper.this) {
                    if (!UserCenterConfigHelper.isLoaded(UserCenterConfigHelper.this)) {
                        UserCenterConfigHelper.setCurrentData(UserCenterConfigHelper.this, data);
                    }
                }
                // The guest copy is read here only for a signed-in user, so refreshConfig has it
                // ready after the user signs out.
                if (loggedIn) {
                    UserCenterConfigHelper<T> userCenterConfigHelper = UserCenterConfigHelper.this;
                    // This guest key carries the suffix, matching the key the guest copy is
                    // written under.
                    UserCenterConfigHelper.setGuestData(userCenterConfigHelper, userCenterConfigHelper.readConfigFromFile("config_key_not_login_in" + UserCenterConfigHelper.getKeySuffix(userCenterConfigHelper)));
                }
            }
        };
        this.httpRecvTask = new NamedPriorityTask("UserCenterConfigHelper#onHttpRecvOK") {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(7071, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, UserCenterConfigHelper.this, "UserCenterConfigHelper#onHttpRecvOK");
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7071, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                UserInfo userInfo = UserInfoManager.getUserInfo();
                String key = "config_key_not_login_in" + UserCenterConfigHelper.getKeySuffix(UserCenterConfigHelper.this);
                // If currentData is null the key stays the guest one, but writeConfigToFile then
                // writes nothing because the object is null.
                if (userInfo.isMainAvailable() && UserCenterConfigHelper.getCurrentData(UserCenterConfigHelper.this) != null) {
                    key = userInfo.getUserCacheKey() + UserCenterConfigHelper.getKeySuffix(UserCenterConfigHelper.this);
                }
                UserCenterConfigHelper<T> userCenterConfigHelper = UserCenterConfigHelper.this;
                userCenterConfigHelper.writeConfigToFile(key, UserCenterConfigHelper.getCurrentData(userCenterConfigHelper));
            }
        };
        // The tasks read keySuffix and currentData only when they run, so setting these after the
        // tasks are built leaves nothing unset at run time.
        this.keySuffix = str;
        this.defaultData = t;
        this.currentData = t;
        this.guestData = t;
    }

    // Accessors used by the background tasks.
    public static String getKeySuffix(UserCenterConfigHelper helper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7072, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, helper);
        }
        return helper.keySuffix;
    }

    /**
     * Reads hasLoaded without taking the lock itself; the local load task calls it from inside its
     * own synchronized block.
     */
    public static boolean isLoaded(UserCenterConfigHelper helper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7072, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, helper);
        }
        return helper.hasLoaded;
    }

    public static Cacheable getCurrentData(UserCenterConfigHelper helper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7072, (short) 12);
        if (redirector != null) {
            return (Cacheable) redirector.redirect((short) 12, helper);
        }
        return helper.currentData;
    }

    /**
     * Returns the value it stored; the local load task calls it while holding the helper's lock.
     */
    public static Cacheable setCurrentData(UserCenterConfigHelper helper, Cacheable data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7072, (short) 10);
        if (redirector != null) {
            return (Cacheable) redirector.redirect((short) 10, helper, data);
        }
        helper.currentData = data;
        return data;
    }

    public static Cacheable setGuestData(UserCenterConfigHelper helper, Cacheable data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7072, (short) 11);
        if (redirector != null) {
            return (Cacheable) redirector.redirect((short) 11, helper, data);
        }
        helper.guestData = data;
        return data;
    }

    /**
     * A null currentData is replaced by defaultData flagged as cached, so the result is non-null
     * whenever defaultData is.
     */
    public T getData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7072, (short) 3);
        if (redirector != null) {
            return (T) redirector.redirect((short) 3, this);
        }
        if (this.currentData == null) {
            this.currentData = this.defaultData;
            this.currentData.setCache(true);
        }
        return this.currentData;
    }

    /**
     * Clearing hasLoaded reopens the local load, so a stored copy may again replace currentData
     * until the next saveHttpData; when signed out, the guest copy is shown at once instead of
     * waiting for the read.
     */
    public void refreshConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7072, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        this.hasLoaded = false;
        if (!UserInfoManager.getUserInfo().isMainAvailable()) {
            this.currentData = this.guestData;
        }
        submitLocalLoad();
    }

    /**
     * Skipped once server data has arrived, since the file copy would not replace it anyway.
     */
    public final void submitLocalLoad() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7072, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
        } else if (!this.hasLoaded) {
            TaskBridge.getDispatcher().execute(this.localLoadTask);
        }
    }

    /**
     * t must be non-null, as setCache is called on it; setting the data, its server flag and
     * hasLoaded in one locked block keeps a running file load from overwriting it.
     */
    public void saveHttpData(T t) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7072, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, t);
            return;
        }
        synchronized (this) {
            this.currentData = t;
            this.currentData.setCache(false);
            this.hasLoaded = true;
        }
        // While signed out, the server data also becomes the guest copy, so a later refreshConfig
        // can show it without a read.
        if (!UserInfoManager.getUserInfo().isMainAvailable()) {
            this.guestData = this.currentData;
        }
        // The write runs on the dispatcher, and httpRecvTask picks its key from the sign-in state
        // at the time it runs.
        TaskBridge.getDispatcher().execute(this.httpRecvTask);
    }

    @Nullable
    public T readConfigFromFile(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7072, (short) 6);
        if (redirector != null) {
            return (T) redirector.redirect((short) 6, this, str);
        }
        // An empty or null key skips the read and yields defaultData.
        if (!TextUtils.isEmpty(str)) {
            try {
                // A stored value that is not a Cacheable fails this cast and ends in the catch,
                // just like a decode error.
                Cacheable data = (Cacheable) FileUtil2.decodeObject(PrefsHelper.getUserConfigString(str));
                // No stored entry, or one that decodes to null, also falls back to defaultData.
                if (data == null) {
                    data = this.defaultData;
                }
                data.setCache(true);
                return (T) data;
            } catch (Exception e) {
                SLog.logException(e);
                LogFacade.warnMessage("InfoConfigUtil", "read user config fail key is " + str);
            }
        }
        this.defaultData.setCache(true);
        return this.defaultData;
    }

    /**
     * Does nothing for an empty key or a null object; encoding or save errors are logged and not
     * thrown.
     */
    public void writeConfigToFile(String str, Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7072, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, str, obj);
            return;
        }
        if (!TextUtils.isEmpty(str) && obj != null) {
            try {
                PrefsHelper.saveUserConfigString(str, FileUtil2.encodeObject(obj));
            } catch (Exception e) {
                SLog.logException(e);
                LogFacade.warnMessage("InfoConfigUtil", "write user config fail key is " + str);
            }
        }
    }
}
