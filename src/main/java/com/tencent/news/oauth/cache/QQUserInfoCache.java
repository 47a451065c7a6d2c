/*
 * Keeps the logged-in QQ account's user info in memory and stores it as JSON rows in two SQLite
 * databases: one for the current user and one for a backup. Reads go through loadUserInfo, which
 * returns the in-memory object unless told to force a reload or read the backup. Otherwise it
 * queries the table and parses the last row with Gson. Writes update memory at once and post an
 * upsert, keyed by account id, to a task pool that runs it inside a transaction. Both database
 * handles open lazily and are reused, and most methods plus the posted tasks lock on the instance.
 */
package com.tencent.news.oauth.cache;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.news.oauth.MainAccountHelper;
import com.tencent.news.oauth.backup.LastLoginManager;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.oauth.newstoken.NewsTokenManager;
import com.tencent.news.oauth.qq.QQUserInfoImpl;
import com.tencent.news.oauth.rx.event.FlagMessageEvent;
import com.tencent.news.oauth.rx.event.MainLoginExpiredEvent;
import com.tencent.news.oauth.shareprefrence.LoginPreferences;
import com.tencent.news.rx.RxBus;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utilshelper.DatabaseUtil;

import rx.functions.Action0;

/**
 * QQ登录用户的本地缓存
 */
public class QQUserInfoCache {
    /**
     * Process-wide singleton built lazily by getInstance; volatile so the double-checked creation
     * there publishes a fully constructed object.
     */
    public static volatile QQUserInfoCache instance;
    /**
     * Open handle to the backup database, created on demand by getBackupDatabase and reused while
     * it reports isOpen.
     */
    public SQLiteDatabase backupDb;
    public Context context;

    /**
     * In-memory copy of the current user. Once non-null it is returned without touching the
     * database unless a forced load is requested.
     */
    public QQUserInfoImpl userInfo;
    /**
     * Open handle to the current-user database, created on demand by getUserDatabase.
     */
    public SQLiteDatabase userDb;

    public QQUserInfoCache(Context context) {
        this.context = context;
    }

    /**
     * Static bridge used by the posted save task. hasRecordInTable chooses the database from the
     * table name, not from the database the caller writes to.
     */
    public static boolean isRecordExists(QQUserInfoCache manager, UserInfo userInfo, String tableName) {
        return manager.hasRecordInTable(userInfo, tableName);
    }

    /**
     * Despite its name this deletes nothing: it records the user's cache key as the uin in
     * LoginPreferences and under sp_main_uin in sp_config. It runs as the after-save callback of
     * saveUserInfo.
     */
    public static void deleteUserCache(UserInfo user) {
        final String uin = user.getUserCacheKey();
        LoginPreferences.saveUserUin(uin);
        saveMainUin(uin);
    }

    public static SQLiteDatabase getUserDb(QQUserInfoCache manager) {
        return manager.getUserDatabase();
    }

    public static SQLiteDatabase getBackupDb(QQUserInfoCache manager) {
        return manager.getBackupDatabase();
    }

    public static Context getContext(QQUserInfoCache manager) {
        return manager.context;
    }

    /**
     * apply() writes asynchronously, so a read in the same instant may still see the old value in
     * memory only if it uses the same SharedPreferences instance.
     */
    public static void saveMainUin(String mainUin) {
        SharedPreferences sp = AppUtil.getSharedPreferences("sp_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sp.edit();
        e.putString("sp_main_uin", mainUin);
        e.apply();
    }

    /**
     * Only in debug mode, this overwrites the credentials with fixed values. The wtlogin branch
     * sets the lskey and both uins; otherwise only the openid is set.
     */
    public static void applyDebugAccount(QQUserInfoImpl userInfo) {
        if (AppUtil.isDebugMode() && userInfo != null) {
            if (LoginPreferences.isUseWtloginNow()) {
                userInfo.setQQLskey("sfsfdsdfaewfweffsfeewe");
                userInfo.setQQLuin("12345456");
                userInfo.setQQUin("12345456");
            } else {
                userInfo.setOpenid("12345456");
            }
        }
    }

    /**
     * Double-checked locking: the unsynchronized check keeps the common path lock-free, and the
     * second check inside the lock stops two threads each creating an instance.
     */
    public static QQUserInfoCache getInstance() {
        if (instance == null) {
            synchronized (QQUserInfoCache.class) {
                if (instance == null) {
                    instance = new QQUserInfoCache(AppUtil.getGlobalApplication());
                }
            }
        }
        return instance;
    }

    /**
     * Always false in release builds, so the kill_user_cookie debug flag in sp_config can only
     * take effect in debug mode.
     */
    public static boolean isKillUserCookie() {
        if (!AppUtil.isDebugMode()) {
            return false;
        }

        SharedPreferences sp = AppUtil.getSharedPreferences("sp_config", Context.MODE_PRIVATE);
        return sp.getBoolean("kill_user_cookie", false);
    }

    /**
     * getQQUserInfo never returns null, since loadUserInfo substitutes an empty object, so this
     * reduces to the stored flag.
     */
    public synchronized boolean isWtLoginExpired() {
        QQUserInfoImpl userInfo = getQQUserInfo();
        return userInfo != null ? userInfo.isForceWtLoginExpired() : false;
    }

    public synchronized boolean isQQExpired() {
        QQUserInfoImpl userInfo = getQQUserInfo();
        return userInfo != null ? userInfo.isQQExpiredError() : false;
    }

    public synchronized void clearUserInfo(boolean clearDatabase) {
        // Resets memory to an empty object rather than null. Later getQQUserInfo calls therefore
        // return this empty user and do not reload from disk, even when clearDatabase is false and
        // the row still exists.
        this.userInfo = new QQUserInfoImpl();
        if (!clearDatabase) {
            return;
        }
        // The row deletion runs later on a background thread, so a save posted right after this
        // call could land before or after the delete.
        TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("UserDBHelper#logoutUserInfo") {
            @Override
            public void run() {
                try {
                    if (getUserDb(QQUserInfoCache.this) != null) {
                        getUserDb(QQUserInfoCache.this).beginTransaction();
                        getUserDb(QQUserInfoCache.this).delete("USERINFO", null, null);
                        getUserDb(QQUserInfoCache.this).setTransactionSuccessful();
                    }
                } catch (Throwable e) {
                    LogUtils.logError("account", "fail to logout", e);
                } finally {
                    // Runs even when the database is null or delete throws, so an open transaction
                    // is always ended before the task returns.
                    DatabaseUtil.endTransactionSafely(getUserDb(QQUserInfoCache.this));
                }
            }
        });
    }

    /* 退出登录 */
    public synchronized void logout() {
        // Logout clears both memory and the current-user table; the backup table is left
        // untouched.
        clearUserInfo(true);
    }

    public void backupCurrentUserInfo() {
        backupUserInfo(getQQUserInfo());
    }

    /**
     * Users with an empty QQ user id are not backed up. No after-save callback is passed, so the
     * main uin in preferences is not changed.
     */
    public void backupUserInfo(QQUserInfoImpl info) {
        if (TextUtils.isEmpty(info.getQQUserId())) {
            return;
        }
        saveUserInfoToTable(info, getBackupDatabase(), getTableName(true), null);
    }

    /**
     * Anything other than QQUserInfoImpl is ignored. Memory is replaced even for an empty user id,
     * but disk is written only when the id is non-empty and saveToDatabase is true.
     */
    public synchronized void saveUserInfo(UserInfo userInfo, boolean saveToDatabase) {
        if (!(userInfo instanceof QQUserInfoImpl)) {
            return;
        }
        this.userInfo = (QQUserInfoImpl) userInfo;
        if (TextUtils.isEmpty(userInfo.getQQUserId())) {
            return;
        }

        NewsTokenManager.log("qq saveUserInfo： syncToDisk=" + saveToDatabase +
                " nick=" + ((QQUserInfoImpl) userInfo).getNickname());

        if (!saveToDatabase) {
            return;
        }

        // The callback runs in the posted task's finally block, so the uin is written to
        // preferences even if the database write failed.
        saveUserInfoToTable(userInfo, getUserDatabase(), getTableName(false), () -> {
            deleteUserCache(userInfo);
        });
    }

    /**
     * Returns true when at least one row's account equals the user's QQ id. Any query error is
     * treated as "no record", which makes the caller insert instead of update.
     */
    public final boolean hasRecordInTable(UserInfo userInfo, String tableName) {
        Cursor c = null;
        try {
            // The database is chosen by comparing against the backup table name; any other name,
            // including unknown ones, uses the current-user database.
            SQLiteDatabase db = getTableName(true).equals(tableName) ? getBackupDatabase() : getUserDatabase();
            if (db != null) {
                String where = "account=?";
                String[] selectionArgs = {userInfo.getQQUserId()};
                c = db.query(tableName, null, where, selectionArgs, null, null, null);
                if (c != null && c.getCount() > 0) {
                    return true;
                }
            }
        } catch (Throwable e) {
            return false;
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return false;
    }

    public synchronized void saveUserInfo(UserInfo userInfo) {
        saveUserInfo(userInfo, true);
    }

    /**
     * Empties the whole backup table on a background thread. Like clearUserInfo, it does not wait
     * for the delete to finish.
     */
    public synchronized void deleteBackupUserInfo() {
        TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("UserDBHelper#deleteBackupUserInfo") {
            @Override
            public void run() {
                try {
                    if (getBackupDb(QQUserInfoCache.this) != null) {
                        getBackupDb(QQUserInfoCache.this).beginTransaction();
                        getBackupDb(QQUserInfoCache.this).delete("USERINFO_BACKUP", null, null);
                        getBackupDb(QQUserInfoCache.this).setTransactionSuccessful();
                    }
                } catch (Throwable e) {
                    LogUtils.logError("account", "fail to deleteBackupUserInfo", e);
                } finally {
                    DatabaseUtil.endTransactionSafely(getBackupDb(QQUserInfoCache.this));
                }
            }
        });
    }


    /**
     * Publishes MainLoginExpiredEvent only when MainAccountHelper reports login type 0 and the
     * state became expired. Clearing the flag publishes nothing here.
     */
    public final void postLoginExpiredEvent(boolean isExpired) {
        if (MainAccountHelper.getLoginType() == 0 && isExpired) {
            RxBus.getDefault().publish(new MainLoginExpiredEvent());
            LogUtils.logWarn("UserDBHelper", "send qq MainLoginExpiredEvent");
        }
    }

    /**
     * 设置QQ过期状态
     */
    public synchronized void updateQQExpiredState(boolean isExpired) {
        // The returned object is the in-memory instance, so the flag change is visible at once
        // before the save persists it.
        QQUserInfoImpl info = getQQUserInfo();
        if (info != null) {
            info.setQQExpiredError(isExpired);
        }
        // Goes through saveUserInfo, which writes to disk only if the user has a non-empty QQ id.
        // FlagMessageEvent below is published for both true and false.
        saveUserInfo(info);
        postLoginExpiredEvent(isExpired);

        RxBus.getDefault().publish(new FlagMessageEvent(isExpired, "QQ"));

        LogUtils.logInfo("QQUserInfo", "UserDBHelper setQQExpiredError:" + isExpired
                + " isWtLogin:" + LoginPreferences.isUseWtloginNow());
    }

    /**
     * The first check runs without the lock so the common case of an open handle costs nothing.
     * The locked re-check handles two callers racing to open.
     */
    public final SQLiteDatabase getBackupDatabase() {
        if (backupDb != null && backupDb.isOpen()) {
            return backupDb;
        }

        BackupDbHelper helper = null;
        try {
            synchronized (this) {
                if (backupDb != null && backupDb.isOpen()) {
                    return backupDb;
                } else {
                    helper = new BackupDbHelper();
                    backupDb = helper.getWritableDatabase();
                }
            }
        } catch (Exception e) {
            // On failure both the helper and any stale handle are closed, and the field is nulled.
            // Callers therefore get null and must skip database work.
            try {
                if (helper != null) {
                    helper.close();
                }
                if (backupDb != null) {
                    backupDb.close();
                    backupDb = null;
                }
            } catch (Throwable throwable) {
                // close failures are ignored
            }
            LogUtils.logError("UserDBHelper", "open userBackupDB error", e);
        }
        return backupDb;
    }

    /**
     * Same lazy open-and-reuse scheme as getBackupDatabase, applied to the current-user database
     * and its helper.
     */
    public final SQLiteDatabase getUserDatabase() {
        if (userDb != null && userDb.isOpen()) {
            return userDb;
        }

        UserDbHelper helper = null;
        try {
            synchronized (this) {
                if (userDb != null && userDb.isOpen()) {
                    return userDb;
                } else {
                    helper = new UserDbHelper();
                    userDb = helper.getWritableDatabase();
                }
            }
        } catch (Exception e) {
            try {
                if (helper != null) {
                    helper.close();
                }
                if (userDb != null) {
                    userDb.close();
                    userDb = null;
                }
            } catch (Throwable throwable) {
                // close failures are ignored
            }
            LogUtils.logError("UserDBHelper", "open userDB error", e);
        }
        return userDb;
    }

    /**
     * 获取登录相关信息
     */
    public synchronized QQUserInfoImpl getQQUserInfo() {
        return getQQUserInfo(false);
    }

    /**
     * The caller's lock covers only the posting. The actual write happens later on the UI task
     * pool and re-acquires the instance lock there.
     */
    public final synchronized void saveUserInfoToTable(UserInfo userInfo, SQLiteDatabase database, String tableName, final Action0 afterSave) {
        TaskDispatcher.postToUiPool(new NamedPriorityTask("UserDBHelper#saveUserInfo") {
            @Override
            public void run() {
                // Locking here serializes the write with loadUserInfo and the other synchronized
                // methods, so a reader cannot see a half-applied upsert.
                synchronized (QQUserInfoCache.this) {
                    String userId = userInfo.getQQUserId();
                    String jsonstring = userInfo.toString();
                    try {
                        if (database != null) {
                            database.beginTransaction();
                            ContentValues values = new ContentValues();
                            values.put("ACCOUNT", userId);
                            values.put("JSON", jsonstring);

                            // Upsert keyed by account: for example, saving user 100 twice updates
                            // the one row, while saving user 200 afterwards adds a second row.
                            if (isRecordExists(QQUserInfoCache.this, userInfo, tableName)) {
                                database.update(tableName, values, "account=?", new String[]{userId});
                            } else {
                                database.insert(tableName, null, values);
                            }

                            database.setTransactionSuccessful();
                            LastLoginManager.logMessage("saveDB QQUserInfo success " + tableName + " " + userInfo.getQQUserId());
                        }
                    } catch (Throwable e) {
                        LogUtils.logError("account", "fail to save login info", e);
                    } finally {
                        DatabaseUtil.endTransactionSafely(database);
                        if (afterSave != null) {
                            afterSave.call();
                        }
                    }
                }
            }
        });
    }

    /**
     * With isForce false the cached object is returned; with true the current-user table is
     * re-read and replaces the cache.
     */
    public synchronized QQUserInfoImpl getQQUserInfo(boolean isForce) {
        return loadUserInfo(isForce, false);
    }

    public synchronized QQUserInfoImpl loadUserInfo(boolean isForece, boolean isBackup) {
        QQUserInfoImpl userInfo = this.userInfo;
        // A backup read never uses the in-memory user, because that object always represents the
        // current-user table.
        if (isForece || isBackup) {
            userInfo = null;
        }

        SQLiteDatabase db = isBackup ? getBackupDatabase() : getUserDatabase();
        if (userInfo == null && db != null) {
            // Reads every row. The loop keeps overwriting userInfo, so the last row returned by
            // the query wins. Parse errors are swallowed, leaving the last successful parse or
            // null.
            Cursor cursor = db.query(getTableName(isBackup), new String[]{
                            "ACCOUNT", "JSON"},
                    null, null, null, null, null);
            if (cursor != null) {
                try {
                    String jsonstring;
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        jsonstring = cursor.getString(1);
                        userInfo = new Gson().fromJson(jsonstring, QQUserInfoImpl.class);
                        cursor.moveToNext();
                    }
                } catch (Exception | Error e) {
                } finally {
                    cursor.close();
                }
            }
        }

        // The debug account is applied only in debug mode with kill_user_cookie set, and only to a
        // user flagged as the main login.
        boolean isKillUserCookie = AppUtil.isDebugMode() && QQUserInfoCache.isKillUserCookie();
        // The empty fallback means callers always get a non-null object; an empty one reports not
        // logged in through its own fields.
        if (userInfo == null) {
            userInfo = new QQUserInfoImpl();
        }
        if (userInfo.isMainLogin() && isKillUserCookie) {
            applyDebugAccount(userInfo);
        }
        // Backup loads are returned but never cached, so they cannot replace the current user in
        // memory.
        if (!isBackup) {
            this.userInfo = userInfo;
        }

        return userInfo;
    }

    /**
     * Always re-reads the backup table; a missing or unreadable table yields an empty user.
     */
    public synchronized QQUserInfoImpl getBackupUserInfo() {
        QQUserInfoImpl userInfo = loadUserInfo(false, true);
        return userInfo;
    }

    /**
     * @return QQ账号是否登录
     */
    public synchronized boolean isLoggedIn() {
        // Reads from the cache when present, so after clearUserInfo this is decided by the empty
        // object, not by what is on disk.
        QQUserInfoImpl qqUserInfo = getQQUserInfo();
        return qqUserInfo != null ? qqUserInfo.hasLogin() : false;
    }


    /**
     * Both tables share the ACCOUNT and JSON columns, so this name alone selects which database
     * and table a read or write targets.
     */
    public final String getTableName(boolean isUserInfoFromBackupDb) {
        return isUserInfoFromBackupDb ? "USERINFO_BACKUP" : "USERINFO";
    }

    /**
     * Opens the current-user database at schema version 1, creating a USERINFO table of account id
     * and JSON text.
     */
    public class UserDbHelper extends SQLiteOpenHelper {
        public UserDbHelper() {
            super(getContext(QQUserInfoCache.this), "TencentCookie.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS USERINFO ( 'ACCOUNT' TEXT, 'JSON' TEXT );");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade drops the table and recreates it empty, so stored users are discarded
            // rather than migrated.
            db.execSQL("DROP TABLE IF EXISTS USERINFO;");
            onCreate(db);
        }
    }

    /**
     * Mirrors UserDbHelper for the backup database and its USERINFO_BACKUP table. An upgrade
     * likewise drops and recreates the table.
     */
    public class BackupDbHelper extends SQLiteOpenHelper {
        public BackupDbHelper() {
            super(getContext(QQUserInfoCache.this), "TencentCookieBackup.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS USERINFO_BACKUP ( 'ACCOUNT' TEXT, 'JSON' TEXT );");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS USERINFO_BACKUP;");
            onCreate(db);
        }
    }
}
